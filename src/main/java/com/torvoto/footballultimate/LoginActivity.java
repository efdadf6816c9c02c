/*
 * Sign-in screen: the button first checks connectivity, then records the device's UTC offset and
 * starts PostLoginData. That task reads the form fields on the UI thread in onPreExecute, posts
 * them on a worker thread, and parses the reply in onPostExecute. The steps share state only
 * through the activity fields login_respons and nameValuePairs_Login, which AsyncTask's order of
 * pre, background and post steps keeps from overlapping. A success message stores the email and
 * moves on, any other message is shown in a dialog, and back always returns to MainMenu.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.torvoto.classes.ConnectionDetector;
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
import org.json.JSONObject;

/**
 * Sign-in form for the predictions. A successful sign-in stores email_id in the "login" prefs and
 * opens PredictionActivity.
 */
public class LoginActivity extends Activity {
	private ConnectionDetector cd;
	/**
	 * Device offset from UTC in seconds, set on each tap just before the task starts and sent as
	 * the time-offset field.
	 */
	private int offsetFromUtc;
	RelativeLayout rl_login;
	EditText et_email, et_password, et_phone, et_country;
	/**
	 * Raw body of the last sign-in reply, or null. It is written on the worker thread and read
	 * only in onPostExecute, which runs after doInBackground returns.
	 */
	public String login_respons;
	public ArrayList<NameValuePair> nameValuePairs_Login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		rl_login = (RelativeLayout) findViewById(R.id.rlwall_login);
		// Reads the same preference Options writes when the wallpaper changes; background1 until
		// one is chosen.
		rl_login.setBackgroundResource(getSharedPreferences("wallimageid",
				Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1));
		et_email = (EditText) findViewById(R.id.et_email);
		et_password = (EditText) findViewById(R.id.et_password);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_country = (EditText) findViewById(R.id.et_country);
		Button btnlogin = (Button) findViewById(R.id.btnlogin);
		btnlogin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cd = new ConnectionDetector(LoginActivity.this);
				// The result also lands in the shared Constands.Config flag, where other code can
				// read it, not just in a local.
				Constands.Config.isInternetPresent = cd.isConnectingToInternet();
				if (!Constands.Config.isInternetPresent) {
					showMessage("INTERNET CONNECTION",
							"Connection Not Available !\nPlease enable your Internet Connection");
				} else {
					TimeZone tz = TimeZone.getDefault();
					// Uses the offset at the current instant, so daylight saving is included; e.g.
					// UTC+5:30 gives 19800000 ms, sent as 19800.
					offsetFromUtc = tz.getOffset(new Date().getTime()) / 1000;
					new PostLoginData().execute();
				}
			}
		});
	}

	private void showMessage(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	class PostLoginData extends AsyncTask<String, String, String> {
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(LoginActivity.this);
			pDialog.setMessage(Html.fromHtml("Signing in..."));
			pDialog.show();
			// Cleared before each attempt so a reply from an earlier tap cannot be taken for this
			// one.
			login_respons = null;
			// Built on the UI thread, where the EditTexts may be read, before the worker thread
			// posts it; five fields, hence the capacity.
			nameValuePairs_Login = new ArrayList<NameValuePair>(5);
			nameValuePairs_Login.add(new BasicNameValuePair(Constands.register_data.TAG_EMAIL, et_email.getText().toString()));
			nameValuePairs_Login.add(new BasicNameValuePair(Constands.register_data.TAG_PASSWORD, et_password.getText().toString()));
			nameValuePairs_Login.add(new BasicNameValuePair(Constands.register_data.TAG_PHONE_NO, et_phone.getText().toString()));
			nameValuePairs_Login.add(new BasicNameValuePair(Constands.register_data.TAG_COUNTRY, et_country.getText().toString()));
			nameValuePairs_Login.add(new BasicNameValuePair(Constands.register_data.TAG_TIME_OFFSET, offsetFromUtc + ""));
		}

		@Override
		protected String doInBackground(String... params) {
			// A new client per attempt; its connection manager is shut down after the request
			// whether the request succeeded or threw.
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("https://predictions.example/fifa/index.php/api/userLogin");
			try {
				// UrlEncodedFormEntity without a charset argument encodes the fields as
				// ISO-8859-1.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs_Login));
				HttpResponse response = httpclient.execute(httppost);
				// Any failure in building, sending or reading leaves login_respons null, so
				// onPostExecute only closes the progress dialog and shows nothing.
				login_respons = responsetostring.getResponseBody(response);
			} catch (Exception e) {
			}
			httpclient.getConnectionManager().shutdown();
			// The return value goes unused; the result travels through login_respons.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (login_respons != null) {
				try {
					// Expects a body like {"server_response":{"message":"..."}}; missing keys or
					// non-JSON land in the catch below and are only printed.
					String message = new JSONObject(login_respons)
							.getJSONObject("server_response").getString("message");
					// Compared without case against the exact word checked here; any other
					// message, such as a wrong-password text, is shown in a dialog instead.
					if (message.equalsIgnoreCase("sucess")) {
						SharedPreferences.Editor editor = getSharedPreferences("login",
								Context.MODE_PRIVATE).edit();
						editor.putString("email_id", et_email.getText().toString());
						// commit writes synchronously, so the stored email is in place before
						// PredictionActivity starts.
						editor.commit();
						Intent i = new Intent(LoginActivity.this, PredictionActivity.class);
						startActivity(i);
						// Finished so that back from predictions does not return to the form.
						finish();
					} else {
						showMessage("Sign in", message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back always starts a new MainMenu and closes this screen instead of popping the back
		// stack.
		Intent i = new Intent(getApplicationContext(), MainMenu.class);
		startActivity(i);
		finish();
	}
}
