/*
 * Menu screen that shows the coin count and sends the user to one of three quiz screens or to the
 * coin shop. Every button starts its target and then finishes this activity, so none of them
 * returns here through the back stack. Back goes to MainMenu explicitly. The background and coin
 * count are read once in onCreate.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TypeSelection extends Activity {
    Button btnguessteam, btnguessplayer, btnguessleague;
    databasemanager dbm;
    TextView tv_coins1;
    RelativeLayout rl_typeselection;
    Button btnWallpaper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_game);
        // Created early because the coin count at the end of onCreate reads from it.
        dbm = new databasemanager(this);

    	rl_typeselection = (RelativeLayout) findViewById(R.id.rlwall_sub_game);
    	// Uses the same wallimageid0 preference as the other screens, defaulting to background1.
    	rl_typeselection.setBackgroundResource(getSharedPreferences("wallimageid",Context.MODE_APPEND).getInt("wallimageid0",R.drawable.background1));
    	
        btnguessplayer = (Button) findViewById(R.id.btnguessplayer);
        btnguessteam = (Button) findViewById(R.id.btnguessteam);
        btnguessleague = (Button) findViewById(R.id.btnguessleague);

        ImageView coin_main;
        coin_main = (ImageView) findViewById(R.id.imgCoin);
        coin_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), CoinShop.class);
                startActivity(i);
                finish();

            }
        });

        tv_coins1 = (TextView) findViewById(R.id.tv_coins1);
        btnguessplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), playerquizmain.class);
                startActivity(i);
                finish();
            }
        });
        btnguessteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), teamquizmain.class);

                startActivity(i);
                finish();
            }
        });
        btnguessleague.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), leaguequizmain.class);

                startActivity(i);
                finish();
            }
        });


        // Read once at creation, so a change in coins while this screen is visible is not
        // reflected.
        int coins = dbm.getcoins();
        tv_coins1.setText(coins + "");



    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainMenu.class);
        startActivity(i);
        finish();
    }
}
