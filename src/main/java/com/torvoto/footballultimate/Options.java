/*
 * Settings screen: it shows the coin balance and offers sign-out, an About screen, external
 * profile links and a wallpaper switcher. The wallpaper state is kept in the "wallimageid"
 * preferences. "wall_count" is the index of the next wallpaper to apply, and "wallimageid0" is the
 * resource id of the current one, which MainMenu also reads for its background. Sign-out empties
 * the "email_id" entry in the "login" preferences, and MainMenu treats that as logged out. Back
 * returns by starting a new MainMenu, since the menu finished itself when it opened this screen.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Options extends Activity {

	Button btnsignout, btnAbout, btnchangewallpaper;
	ImageView iv_facebook, iv_linkedin, iv_plus, iv_twitter;
	TextView tv_options_coins;
	databasemanager dbm;
	RelativeLayout rlwall_options;
	/**
	 * There are nine drawable ids, reached by wall_count values 0 to 8; the last one is the
	 * default background that both screens fall back to.
	 */
	int wallarray[] = new int[] { R.drawable.argentina_wall,
			R.drawable.brazil_wall, R.drawable.england_wall,
			R.drawable.france_wall, R.drawable.germany_wall,
			R.drawable.holland_wall, R.drawable.italy_wall,
			R.drawable.spain_wall,R.drawable.background1 };
	/**
	 * This is the position in wallarray that the next wallpaper tap will apply.
	 */
	int wall_count = 0;
	SharedPreferences sp_wall;
	SharedPreferences.Editor se_wall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);

		btnsignout = (Button) findViewById(R.id.Button02);
		iv_facebook = (ImageView) findViewById(R.id.ImageView01);
		iv_linkedin = (ImageView) findViewById(R.id.ImageView02);
		iv_plus = (ImageView) findViewById(R.id.ImageView03);
		iv_twitter = (ImageView) findViewById(R.id.ImageView04);
		dbm = new databasemanager(this);
		btnAbout = (Button) findViewById(R.id.Button03);

		tv_options_coins = (TextView) findViewById(R.id.tv_options_coins);
		// This has to run after dbm and tv_options_coins are assigned above, because setcoins uses
		// both.
		setcoins();
		btnchangewallpaper = (Button) findViewById(R.id.btnchangewallpaper);
		rlwall_options = (RelativeLayout) findViewById(R.id.rlwall_options);
		// Restoring the saved index lets the cycle continue where it stopped the last time the
		// screen was open.
		wall_count = getSharedPreferences("wallimageid", Context.MODE_PRIVATE).getInt(
				"wall_count", 0);

		ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);
		coin_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Options.this.getApplicationContext(),
						CoinShop.class);
				startActivity(i);
				finish();
			}
		});
		
		rlwall_options.setBackgroundResource(getSharedPreferences("wallimageid",
				Context.MODE_PRIVATE).getInt("wallimageid0",
				R.drawable.background1));
		
		SharedPreferences sharedpreferences;
		 sharedpreferences =  getSharedPreferences("login",
				Context.MODE_PRIVATE);

		// Sign-out is only available while a user is logged in
		if (sharedpreferences.contains("email_id")) {
			String check_email_id=sharedpreferences.getString("email_id" , "");
			// A present but empty email is what sign-out leaves behind, so it also disables the
			// button.
			if (check_email_id.equalsIgnoreCase("")) {
				btnsignout.setEnabled(false);
			}
		}
		else{
			btnsignout.setEnabled(false);
		}
			

		
		btnAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Options.this, About.class);
				startActivity(i);
				finish();
			}
		});

		btnsignout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences sharedpreferences;

				sharedpreferences = getSharedPreferences("login",
						Context.MODE_PRIVATE);
				
				if (sharedpreferences.contains("email_id")) {
					String check_email = sharedpreferences.getString("email_id", "");
					if (!check_email.equalsIgnoreCase("")) {

						SharedPreferences.Editor eMail = sharedpreferences.edit();
						// The key is kept and set to "", which both screens read as signed out, so
						// a later login can simply overwrite it.
						eMail.putString("email_id", "");
						eMail.commit();
						// Disabling right after clearing stops a second tap from showing the
						// confirmation dialog again.
						btnsignout.setEnabled(false);
						AlertDialog.Builder builder = new AlertDialog.Builder(
								Options.this);
						builder.setIcon(R.drawable.ic_launcher);
						builder.setMessage("You have successfully signed out");
						builder.setTitle("Signned Out");

						builder.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {

									public void onClick(
											DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
						AlertDialog alert = builder.create();
						alert.show();
					}
				}
			}
		});
		
		btnchangewallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cycle through the wallpapers and remember the current one
				if(wall_count==9)
				{
					wall_count=0;
				}
				
				// Every case does the same thing: it shows wallarray[wall_count], saves that id as
				// the current wallpaper, and advances the index. se_wall is assigned inside the
				// case so that it can be reused below.
				switch (wall_count) {
				case 0:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							Context.MODE_PRIVATE);
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();	
					wall_count += 1;
					break;
				case 1:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							Context.MODE_PRIVATE);
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();	
					wall_count += 1;
					break;
				case 2:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							Context.MODE_PRIVATE);
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();
					wall_count += 1;
					break;
				case 3:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							Context.MODE_PRIVATE);
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();
					wall_count += 1;
					break;
				case 4:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							MODE_APPEND);
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();
					wall_count += 1;
					break;
				case 5:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							MODE_APPEND);
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();
					wall_count += 1;
					break;
				case 6:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							MODE_APPEND);
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();
					wall_count += 1;
					break;
				case 7:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							MODE_APPEND);
					
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();
					wall_count += 1;
					break;
				case 8:
					rlwall_options.setBackgroundResource(wallarray[wall_count]);
					sp_wall = getSharedPreferences("wallimageid",
							Context.MODE_PRIVATE);
					
					se_wall = sp_wall.edit();
					se_wall.putInt("wallimageid0", wallarray[wall_count]);
					se_wall.commit();
					wall_count += 1;
					break;

				default:
					break;
				}

				// The value saved is the already incremented index. After applying index 2, for
				// example, 3 is stored, so reopening the screen moves on to the next wallpaper
				// rather than repeating the current one.
				se_wall.putInt("wall_count", wall_count);
				se_wall.commit();
			}
		});
		
		// Each profile icon opens its address through an ACTION_VIEW intent without finishing, so
		// Options is still there when the user comes back.
		iv_facebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://facebook.example/maker-page"));
				startActivity(i);
			}
		});
		iv_linkedin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://linkedin.example/company/maker-page"));
				startActivity(i);
			}
		});
		iv_plus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://plus.example/maker-page/about"));
				startActivity(i);
			}
		});
		iv_twitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://twitter.example/maker-page"));
				startActivity(i);
			}
		});

	}

	/**
	 * The balance is read from the database manager each time this is called; in the code shown,
	 * that happens only once, during onCreate.
	 */
	public void setcoins() {
		tv_options_coins.setText(dbm.getcoins() + "");
	}
	@Override
	public void onBackPressed() {
		// MainMenu is started again instead of relying on the back stack, because it finished
		// itself when it opened this screen.
		Intent i = new Intent(getApplicationContext(), MainMenu.class);
		startActivity(i);
		finish();

	}
}
