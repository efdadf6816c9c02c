/*
 * Shows the coin balance, loads the open matches the user can predict and lists them, and on the
 * history button loads past predictions and moves to the history screen. Both loads run as
 * AsyncTask subclasses that post the stored email and the device's UTC offset in seconds as form
 * fields. The background step only stores the raw response body in an activity field, and
 * onPostExecute parses it on the UI thread. offsetFromUtc is set just before each execute()
 * because doInBackground reads it. History results are left in the static objHistory, and each
 * match's saved pick lives in the "prediction" preferences keyed by match_id.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvoto.adapters.Prediction_Adapter;
import com.torvoto.classes.ConnectionDetector;
import com.torvoto.classes.HistoryData;
import com.torvoto.classes.Prediction_data;
import com.torvoto.classes.Prediction_history;
import com.torvoto.classes.User_score_data;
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

public class PredictionActivity extends Activity{

    RelativeLayout rl_prediction;
    private TextView tv_coins;
    private databasemanager dbm;
    ArrayList<Prediction_data> listPrediction;
    public SharedPreferences sharedpreferences;
    /**
     * Static, so the value outlives any one instance; it is overwritten only when the login
     * preferences hold email_id, otherwise the previous value (initially empty) is what gets
     * posted.
     */
    public static String email = "";
    /**
     * Raw body of the last history response; null means the request failed or has not finished,
     * and onPostExecute then skips parsing.
     */
    public String response_History;
    /**
     * Raw body of the match list response, written by PostPredictionData's background step and
     * parsed in its onPostExecute; null skips parsing.
     */
    public String response_Prediction;
    /**
     * Set just before HistoryActivity is started and this activity finishes; being static it stays
     * reachable after finish().
     */
    public static HistoryData objHistory;
    /**
     * Time zone offset from UTC in seconds at request time, daylight saving included, e.g.
     * UTC+5:30 gives 19800000 ms / 1000 = 19800.
     */
    private int offsetFromUtc; 
	private ConnectionDetector cd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predict);
        rl_prediction = (RelativeLayout) findViewById(R.id.rlwall_predict);
        // Background comes from the saved wallimageid0 value, falling back to background1 when
        // none was stored.
        rl_prediction.setBackgroundResource(getSharedPreferences("wallimageid", Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1));
        SharedPreferences shared = getSharedPreferences("login",
                MODE_PRIVATE);
        // Without a stored email_id the static email keeps whatever it already holds.
        if (shared.contains("email_id")) {
            email = shared.getString("email_id", "");
        }
        dbm = new databasemanager(this);
        tv_coins = (TextView) findViewById(R.id.coin_prediction);

        // dbm has to exist before this call because setcoins reads from it.
        setcoins();
        Button btnHistory = (Button) findViewById(R.id.btnVideoad);
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	cd = new ConnectionDetector(PredictionActivity.this);
            	// Connectivity is checked again at click time, since it may differ from the check
            	// made in onCreate; the shared Constands flag is updated as a side effect.
            	Constands.Config.isInternetPresent = cd.isConnectingToInternet();
                if (!Constands.Config.isInternetPresent) {
                	AlertDialog.Builder builder = new AlertDialog.Builder(PredictionActivity.this);
            		builder.setIcon(R.drawable.ic_launcher);	
            			builder.setMessage("Connection Not Available !\nPlease enable your Internet Connection");				
            		
                	builder.setTitle("INTERNET CONNECTION");
                	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                		
                		@Override
                		public void onClick(DialogInterface dialog, int which) {
      					  dialog.cancel();
                		}
                	});
                	AlertDialog alert = builder.create();
                	alert.show();
                }
                else {
                TimeZone tz = TimeZone.getDefault();
    	        Date now = new Date();
    	        // Recomputed on each click so the history request uses the offset in force at that
    	        // moment.
    	        offsetFromUtc = tz.getOffset(now.getTime()) / 1000;

                new PostHistoryData().execute();}
            }
        });
        //coins
        ImageView coin_main;
        coin_main = (ImageView) findViewById(R.id.imgCoin);
        coin_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getApplicationContext(), CoinShop.class);
                startActivity(i);
                // finish() ends this screen, so it is not kept on the back stack beneath the shop.
                finish();
            }
        });
        // The match list is requested once, on creation, and only when a connection is present;
        // otherwise only the alert is shown.
        cd = new ConnectionDetector(this);
    	Constands.Config.isInternetPresent = cd.isConnectingToInternet();
	    if (!Constands.Config.isInternetPresent) {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    	builder.setIcon(R.drawable.ic_launcher);	
	    		builder.setMessage("Connection Not Available !\nPlease enable your Internet Connection");				
	    	
	    	builder.setTitle("INTERNET CONNECTION");
	    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    		
	    		@Override
	    		public void onClick(DialogInterface dialog, int which) {
				  dialog.cancel();
	    		}
	    	});
	    	AlertDialog alert = builder.create();
	    	alert.show();
	    	
	    }
	    else {
        TimeZone tz = TimeZone.getDefault();
        Date now = new Date();
        offsetFromUtc = tz.getOffset(now.getTime()) / 1000;

        new PostPredictionData().execute();}
    }

    /**
     * Fetches past predictions; pDialog is shown before the request and dismissed in onPostExecute
     * whether or not a body arrived.
     */
    class PostHistoryData extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        private ArrayList<NameValuePair> nameValuePairs_History;
        private ArrayList<Prediction_history> listPrediction_History;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PredictionActivity.this);
            pDialog.setMessage(Html.fromHtml("Loadind data..."));
            pDialog.show();
            // Cleared so a failed request cannot leave an earlier body to be parsed a second time.
            response_History = null;
        }

        @Override
        protected String doInBackground(String... params) {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://predictions.example/fifa/index.php/api/predictionHistory");
            try {
                // Add your data
                nameValuePairs_History = new ArrayList<NameValuePair>(2);

                nameValuePairs_History.add(new BasicNameValuePair("email_id", email));
                // Sent as a decimal string of seconds, e.g. "-18000" for UTC-5.
                nameValuePairs_History.add(new BasicNameValuePair("time_offset", ""+ offsetFromUtc));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs_History));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                // Any exception in the request leaves response_History null, so onPostExecute only
                // closes the progress dialog.
                response_History = responsetostring.getResponseBody(response);

            } catch (Exception e) {
            }
            // Placed after the try so connections are released on success and on failure alike.
            httpclient.getConnectionManager().shutdown();

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();//dismiss progressbar
            if (response_History != null) {

                try {

                    // Expects a prediction_history array and a user_score_data object; a missing
                    // key or field throws, is caught below, and then neither a screen change nor
                    // an alert happens.
                    JSONObject respons_str = new JSONObject(response_History);

                    JSONArray server_res = respons_str.getJSONArray("prediction_history");

                    listPrediction_History = new ArrayList<Prediction_history>();

                    for (int i = 0; i < server_res.length(); i++) {

                        Prediction_history data = new Prediction_history();

                        JSONObject childJSONObject = server_res.getJSONObject(i);

                        data.claim_status = childJSONObject.getString("claim_status");
                        data.team_image1 = childJSONObject.getString("team_image1");
                        data.team_image2 = childJSONObject.getString("team_image2");
                        data.team_name1 = childJSONObject.getString("team_name1");
                        data.team_name2 = childJSONObject.getString("team_name2");
                        data.date = childJSONObject.getString("date");
                        data.status = childJSONObject.getString("status");
                        data.time = childJSONObject.getString("time");
                        data.user_prediction = childJSONObject.getString("user_prediction");
                        data.winning_team = childJSONObject.getString("winning_team");
                        data.match_id = childJSONObject.getString("match_id");
                        listPrediction_History.add(data);

                    }
                    
                    JSONObject userscr = respons_str.getJSONObject("user_score_data");
                    User_score_data ucData = new User_score_data();
                    // getString also accepts numeric JSON values, turning them into text.
                    ucData.total_count = userscr.getString("total_count");
                    ucData.total_score = userscr.getString("total_score");
                    // objHistory is replaced only after every entry has parsed, so a parse failure
                    // leaves the earlier value in place.
                    objHistory = new HistoryData();
                    objHistory.predictionHistory = listPrediction_History;
                    objHistory.userScore = ucData;
                    
                    // An empty array still stores objHistory, but the user gets an alert and stays
                    // on this screen.
                    if (listPrediction_History.size() > 0) {

                        Intent intent = new Intent(PredictionActivity.this, HistoryActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                    	AlertDialog.Builder builder = new AlertDialog.Builder(PredictionActivity.this);
                    	builder.setIcon(R.drawable.ic_launcher);	
                    	builder.setMessage("There is no history available!");			
                    	builder.setTitle("OOPS");
                    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    		
                    		@Override
                    		public void onClick(DialogInterface dialog, int which) {
        	  					  dialog.cancel();
                    		}
                    	});
                    	AlertDialog alert = builder.create();
                    	alert.show();

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
    }



    /**
     * Loads the open matches and restores each one's saved pick from the prediction preferences
     * before handing the list to the adapter.
     */
    class PostPredictionData extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        private ArrayList<NameValuePair> nameValuePairs_Prediction;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(PredictionActivity.this);
            pDialog.setMessage(Html.fromHtml("Loading data.."));
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://predictions.example/fifa/index.php/api/matchPrediction");
            try {
                // Add your data
                nameValuePairs_Prediction = new ArrayList<NameValuePair>(2);

                nameValuePairs_Prediction.add(new BasicNameValuePair("email_id", email));
                nameValuePairs_Prediction.add(new BasicNameValuePair("time_offset", ""+ offsetFromUtc));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs_Prediction));

                // Execute HTTP Post Request
                HttpResponse response = httpclient.execute(httppost);
                response_Prediction = responsetostring.getResponseBody(response);

            } catch (Exception e) {
            }
            httpclient.getConnectionManager().shutdown();

            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.dismiss();//dismiss progressbar
            if (response_Prediction != null) {

                try {

                    // These preferences map match_id to the user's selection; an empty string
                    // marks a match that has been seen but not yet picked.
                    sharedpreferences = getSharedPreferences("prediction",
                            Context.MODE_PRIVATE);
                    final SharedPreferences.Editor editor = sharedpreferences.edit();

                    JSONObject respons_str = new JSONObject(response_Prediction);

                    JSONArray server_res = respons_str.getJSONArray("prediction_data");

                    listPrediction = new ArrayList<Prediction_data>();

                    for (int i = 0; i < server_res.length(); i++) {

                        Prediction_data data = new Prediction_data();

                        JSONObject childJSONObject = server_res.getJSONObject(i);

                        data.match_id = childJSONObject.getString("match_id");
                        data.team_image1 = childJSONObject.getString("team_image1");
                        data.team_image2 = childJSONObject.getString("team_image2");
                        data.team_name1 = childJSONObject.getString("team_name1");
                        data.team_name2 = childJSONObject.getString("team_name2");
                        data.match_type = childJSONObject.getString("match_type");
                        data.date = childJSONObject.getString("date");
                        data.time = childJSONObject.getString("time");
                        // A known match gets its stored selection back; a new one is registered
                        // with an empty value so later lookups find the key, and its
                        // data.selection keeps its default.
                        if (sharedpreferences.contains(childJSONObject.getString("match_id"))) {
                        	
                        	data.selection = sharedpreferences.getString(childJSONObject.getString("match_id"), "");
                        } else {
                        	editor.putString(childJSONObject.getString("match_id"), "");
                        	// commit() writes synchronously, once for each newly seen match.
                        	editor.commit();
                        }
                        listPrediction.add(data);
                     
                    }

                    if (listPrediction.size() > 0) {
                        ListView lv_predictions = (ListView) findViewById(R.id.listView1);
                        lv_predictions.setVisibility(View.VISIBLE);
                        // The adapter gets the same editor and preferences used above, keyed by
                        // match_id.
                        lv_predictions.setAdapter(new Prediction_Adapter(PredictionActivity.this, listPrediction, PredictionActivity.this, editor, sharedpreferences));

                    } else {
                    	AlertDialog.Builder builder = new AlertDialog.Builder(PredictionActivity.this);
                    	builder.setIcon(R.drawable.ic_launcher);	
                    	builder.setMessage("No predictions available");			
                    	builder.setTitle("OOPS");
                    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    		
                    		@Override
                    		public void onClick(DialogInterface dialog, int which) {
                    			// With no matches, dismissing the alert goes to the main menu and
                    			// closes this screen instead of leaving an empty list.
                    			Intent i = new Intent(getApplicationContext(), MainMenu.class);
                                startActivity(i);
        	  					  dialog.cancel();
        	  					finish();
                    		}
                    	});
                    	AlertDialog alert = builder.create();
                    	alert.show();

                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens MainMenu and finishes this screen, regardless of what started it.
        Intent i = new Intent(getApplicationContext(), MainMenu.class);
        startActivity(i);
        finish();
    }
    /**
     * Shows the count returned by dbm.getcoins() as text; it is called only from onCreate, so the
     * figure does not refresh while the screen stays open.
     */
    protected void setcoins() {

        //read coins from db
        int coins = dbm.getcoins();
        //show
        tv_coins.setText("" + coins);
    }
}
