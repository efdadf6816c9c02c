/*
 * Loads the match schedule from the server and shows it as a list. onCreate sets up the wallpaper
 * and coin balance and works out the device's UTC offset. If the device is online it starts
 * PostFixtureData; if not, it only shows an alert and leaves the list hidden. The task posts the
 * offset, stores the raw reply in the fixture_respons field, and on the UI thread parses it into
 * Shedule_data items for Fixture_Adapter. The reply is passed from the background step to the UI
 * step through that activity field, not through the task's return value.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvoto.adapters.Fixture_Adapter;
import com.torvoto.classes.ConnectionDetector;
import com.torvoto.classes.Shedule_data;
import com.torvoto.classes.responsetostring;
import com.torvoto.constands.Constands;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class FixtureActivity extends Activity {
	private ConnectionDetector cd;
	private databasemanager dbm;
	/**
	 * Seconds east of UTC for the current moment, written in onCreate before the task starts and
	 * read on its background thread.
	 */
	private static int offsetFromUtc;
	private TextView tv_coins;
	RelativeLayout rl_fixture;
	public JSONObject fixture_str;
	public ArrayList<Shedule_data> listShedule_data;
	public String fixture_respons;
	public ArrayList<NameValuePair> nameValuePairs_Fixture;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixtures);
		dbm = new databasemanager(FixtureActivity.this);
		rl_fixture = (RelativeLayout) findViewById(R.id.rlwall_fixtures);
		SharedPreferences wallsharedkey = getSharedPreferences("wallimageid",
				Context.MODE_APPEND);
		int imgid = wallsharedkey.getInt("wallimageid0",
				R.drawable.background1);
		rl_fixture.setBackgroundResource(imgid);
		tv_coins = (TextView) findViewById(R.id.txtCoin);
		setcoins();
		TimeZone tz = TimeZone.getDefault();
		Date now = new Date();
		// getOffset gives milliseconds and counts daylight saving at this instant; for example
		// UTC+05:30 gives 19800000 ms, so 19800 is sent.
		offsetFromUtc = tz.getOffset(now.getTime()) / 1000;
		ImageView coin_main = (ImageView) findViewById(R.id.imgCoin);
		coin_main.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						CoinShop.class);
				startActivity(intent);
				finish();
			}

		});
		cd = new ConnectionDetector(FixtureActivity.this);
		// Stored in the shared static flag; when it is false, no request is made and the list
		// stays hidden.
		Constands.Config.isInternetPresent = cd.isConnectingToInternet();
		if (!Constands.Config.isInternetPresent) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.ic_launcher);
			builder.setMessage("Connection Not Available !"
					+ "\nPlease enable your Internet Connection");
			builder.setTitle("INTERNET CONNECTION");

			builder.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});

			final AlertDialog alert = builder.create();
			alert.show();

		} else {
			new PostFixtureData().execute();
		}

	}

	/**
	 * The background step only fetches text. All parsing and view work happens in onPostExecute,
	 * which runs on the UI thread.
	 */
	class PostFixtureData extends AsyncTask<String, String, String> {
		private ProgressDialog pDialog;
		private Shedule_data data;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(FixtureActivity.this);
			pDialog.setMessage(Html.fromHtml("Loading Fixture"));
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(
					"https://scores-backend.example/fifa/index.php/api/matchShedule");
			try {

				// The form has a single time_offset field, with the offset in seconds as a decimal
				// string.
				nameValuePairs_Fixture = new ArrayList<NameValuePair>(1);
				nameValuePairs_Fixture.add(new BasicNameValuePair(
						Constands.register_data.TAG_TIME_OFFSET,
						offsetFromUtc + ""));
				httppost.setEntity(new UrlEncodedFormEntity(
						nameValuePairs_Fixture));
				HttpResponse response = httpclient.execute(httppost);
				// The body lands in an activity field that onPostExecute reads. If the request
				// throws, the empty catch below leaves the field unset and no list is shown.
				fixture_respons = responsetostring.getResponseBody(response);

			} catch (Exception e) {

			}
			// Releases the client's connections whether the request succeeded or not; the catch
			// above lets control reach this line either way.
			httpclient.getConnectionManager().shutdown();
			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			// The dialog is dismissed first, so it closes even when parsing fails.
			pDialog.dismiss();

			String all_res = fixture_respons;
			try {

				// A null reply means the request failed, so the screen stays empty without an
				// error message.
				if (all_res != null) {
					listShedule_data = new ArrayList<Shedule_data>();
					// The reply must be a JSON object with a "shedule_data" array. If that key is
					// missing, getJSONArray throws and nothing is shown.
					fixture_str = new JSONObject(fixture_respons);

					JSONArray server_res = fixture_str
							.getJSONArray("shedule_data");

					// getString throws when any of the six keys is missing from an entry, which
					// drops the whole list rather than skipping that entry.
					for (int i = 0; i < server_res.length(); i++) {
						data = new Shedule_data();
						JSONObject childJSONObject = server_res
								.getJSONObject(i);
						data.team_image1 = childJSONObject
								.getString("team_image1");
						data.team_image2 = childJSONObject
								.getString("team_image2");
						data.team_name1 = childJSONObject
								.getString("team_name1");
						data.team_name2 = childJSONObject
								.getString("team_name2");
						data.date = childJSONObject.getString("date");
						data.time = childJSONObject.getString("time");
						listShedule_data.add(data);

					}

					// The list is made visible only after every entry parsed; an empty array still
					// shows an empty, visible list.
					ListView lv_fixtures = (ListView) findViewById(R.id.listView1);
					lv_fixtures.setVisibility(View.VISIBLE);
					lv_fixtures.setAdapter(new Fixture_Adapter(FixtureActivity.this, listShedule_data,
							FixtureActivity.this));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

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
