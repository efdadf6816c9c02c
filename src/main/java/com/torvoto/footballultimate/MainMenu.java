/*
 * Home screen of the app: it shows the coin balance and routes each button or banner tap to
 * another screen. Most routes start the target activity and then finish this one, so the menu is
 * rebuilt whenever a screen navigates back to it. Two shared-preference files link it to other
 * screens. "wallimageid" holds the background chosen in Options, and "login" holds the signed-in
 * email that decides between the login and prediction screens. Pressing back asks before ending
 * the whole process.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvoto.classes.ConnectionDetector;
import com.torvoto.constands.Constands;

public class MainMenu extends Activity {
	Button btnplay, btnshop, btnfixtures, btnprediction, btnoptions,btnsharehome;
	TextView tv_coins;
	databasemanager dbm;
	RelativeLayout rl_mainmenu;
	protected ConnectionDetector cd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		dbm = new databasemanager(this);

		rl_mainmenu = (RelativeLayout) findViewById(R.id.rlwall_home);
		// The background is a drawable resource id saved by the wallpaper button in Options under
		// "wallimageid0"; background1 is used until one has been chosen.
		rl_mainmenu.setBackgroundResource(getSharedPreferences("wallimageid",
				MODE_APPEND).getInt("wallimageid0",
				R.drawable.background1));

		tv_coins = (TextView) findViewById(R.id.tv_coins);
		btnplay = (Button) findViewById(R.id.btnplay);
		btnshop = (Button) findViewById(R.id.btnshop);
		btnfixtures = (Button) findViewById(R.id.btnfixtures);
		btnprediction = (Button) findViewById(R.id.btnprediction);
		btnoptions = (Button) findViewById(R.id.btnoptions);
		btnsharehome = (Button) findViewById(R.id.btnsharehome);
		
		ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);
		coin_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this.getApplicationContext(),
						CoinShop.class);
				startActivity(i);
				// Finishing here removes the menu from the back stack; screens such as Options
				// return by starting a fresh MainMenu.
				finish();
			}
		});

		ImageView predict_banner = (ImageView) findViewById(R.id.imageView2);
		predict_banner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String mail = "";
				SharedPreferences sharedpreferences;
				sharedpreferences = getSharedPreferences("login",
						Context.MODE_PRIVATE);
				// Both a missing key and an empty value count as signed out, because sign-out in
				// Options writes "" instead of removing the key.
				if (sharedpreferences.contains("email_id")) {
					mail = sharedpreferences.getString("email_id", "");
				}
				// With no stored email the user is sent to log in first; otherwise they go
				// straight to predictions.
				if (mail.equalsIgnoreCase("")) {

					Intent i = new Intent(MainMenu.this, LoginActivity.class);
					startActivity(i);
					finish();
				} else {
					Intent i = new Intent(MainMenu.this, PredictionActivity.class);
					startActivity(i);
					finish();

				}
			}

		});

		btnplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(MainMenu.this.getApplicationContext(),
						TypeSelection.class);
				startActivity(i);
				finish();
			}
		});

		btnshop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(MainMenu.this.getApplicationContext(),
						shopcoins.class);
				startActivity(i);
				finish();
			}
		});

		btnoptions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(MainMenu.this.getApplicationContext(),
							Options.class);
					startActivity(i);
					finish();
				} catch (Exception ex) {

				}
			}
		});

		btnprediction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String mail = "";
				SharedPreferences sharedpreferences;
				sharedpreferences = getSharedPreferences("login",
						Context.MODE_PRIVATE);
				// Same login gate as the banner above, so the button and the banner always lead to
				// the same screen.
				if (sharedpreferences.contains("email_id")) {
					mail = sharedpreferences.getString("email_id", "");
				}
				if (mail.equalsIgnoreCase("")) {

					Intent i = new Intent(MainMenu.this, LoginActivity.class);
					startActivity(i);
					finish();
				} else {
					Intent i = new Intent(MainMenu.this, PredictionActivity.class);
					startActivity(i);
					finish();

				}
			}

		});

		btnfixtures.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Connectivity is checked again on every tap, and the result is kept in a static
				// flag that other code can read.
				cd = new ConnectionDetector(MainMenu.this);
				Constands.Config.isInternetPresent = cd.isConnectingToInternet();
				// Without a connection only a dialog is shown and the menu stays open; the
				// fixtures screen is opened only when online.
				if (!Constands.Config.isInternetPresent) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							MainMenu.this);
					builder.setIcon(R.drawable.ic_launcher);
					builder.setMessage("Connection Not Available !\nPlease enable your Internet Connection");
					builder.setTitle("INTERNET CONNECTION");
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					Intent intent = new Intent(MainMenu.this,
							FixtureActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		btnsharehome.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					// Sharing opens the system chooser with plain text and does not finish the
					// menu, so the user comes back to it afterwards.
					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent
							.putExtra(
									Intent.EXTRA_TEXT,
									"Predict and win an iPhone through Football Ultimate: https://play.google.com/store/apps/details?id=com.torvoto.footballultimate");
					sendIntent.setType("text/plain");
					startActivity(sendIntent);
				}
		});
		// The balance is read once, when the activity is created, so it refreshes only when the
		// menu is created again.
		tv_coins.setText(dbm.getcoins() + "");

	}

	@Override
	public void onBackPressed() {
		// The dialog is not cancelable, so a back press or an outside tap cannot dismiss it; only
		// NO or YES closes it.
		AlertDialog.Builder ab = new AlertDialog.Builder(this);
		ab.setTitle("EXIT?");
		ab.setMessage("Do you want to quit the application?");
		ab.setCancelable(false);
		ab.setNegativeButton("NO", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		ab.setPositiveButton("YES", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// YES finishes the activity and then ends the process, instead of just leaving the
				// app in the background.
				finish();
				System.exit(0);
			}
		});

		ab.show();
	}

}
