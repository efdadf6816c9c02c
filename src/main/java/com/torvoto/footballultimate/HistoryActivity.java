/*
 * Shows the user's past predictions as a list, over the saved wallpaper, with the coin balance in
 * the header. It builds nothing from the server itself; it reads the history that
 * PredictionActivity left in its static objHistory field. So that field and its predictionHistory
 * list must be filled before this screen opens.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvoto.adapters.History_Adapter;

public class HistoryActivity extends Activity {
	private TextView tv_coins;
	private databasemanager dbm;
	RelativeLayout rl_history;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		dbm = new databasemanager(HistoryActivity.this);
		rl_history = (RelativeLayout) findViewById(R.id.rlwall_history);
		SharedPreferences wallsharedkey = getSharedPreferences("wallimageid",
				Context.MODE_APPEND);
		int imgid = wallsharedkey.getInt("wallimageid0",
				R.drawable.background1);
		rl_history.setBackgroundResource(imgid);
		tv_coins = (TextView) findViewById(R.id.txtCoin);
		setcoins();
		ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);
		coin_main.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						CoinShop.class);
				startActivity(intent);
				finish();
			}

		});
		// With no history entries the list is left hidden.
		if (PredictionActivity.objHistory.predictionHistory.size() != 0) {
			ListView lv_history = (ListView) findViewById(R.id.listView1);
			lv_history.setVisibility(View.VISIBLE);
			// The adapter receives the coin label along with the entries, and both this activity
			// and the adapter share that same view.
			lv_history.setAdapter(new History_Adapter(HistoryActivity.this, PredictionActivity.objHistory.predictionHistory, HistoryActivity.this,tv_coins));
		}
	}
	protected void setcoins() {
		int dbcoins = dbm.getcoins();

		tv_coins.setText(dbcoins + "");
	}
	/**
	 * Back always goes to MainMenu and closes this screen.
	 */
	public void onBackPressed() {
		Intent i = new Intent(getApplicationContext(),
				MainMenu.class);
		startActivity(i);
		finish();
	}
}
