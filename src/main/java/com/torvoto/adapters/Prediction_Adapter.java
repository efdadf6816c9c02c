/*
 * Shows one row per match with its date, time, two team icons and three vote buttons (first team,
 * second team, draw), and records the user's pick for each match. getView binds a row and
 * highlights the button whose index ("0", "1" or "2") is stored in the shared preferences under
 * the match id. A click checks paid or free access, then writes the new choice and repaints the
 * row before anything is sent. It then either posts the choice with PostPrediction_voteData or,
 * when offline, reverts it through restoreVote. The click handlers and the task share state
 * through clicked_item_id, clicked_item_name, previous_vote and vote_respons. The task reads these
 * when it runs, so each click must set them before it starts the task.
 */
package com.torvoto.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvoto.classes.ConnectionDetector;
import com.torvoto.classes.Prediction_data;
import com.torvoto.classes.responsetostring;
import com.torvoto.constands.Constands;
import com.torvoto.footballultimate.PredictionActivity;
import com.torvoto.footballultimate.R;
import com.torvoto.footballultimate.shopcoins;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Prediction_Adapter extends BaseAdapter {
	
	private LayoutInflater l_Inflater;
	/**
	 * Row data, kept by reference from the caller. getCount, getItem and getView all index into
	 * this list, so changes to it appear only after notifyDataSetChanged.
	 */
	private ArrayList<Prediction_data> pred_data;
	/**
	 * Used to inflate rows, look up drawables, build dialogs and start activities. Dialogs need an
	 * activity context to be shown, so callers should pass one.
	 */
	private Context appContext;
	/**
	 * Store of votes keyed by match_id, with the value "0", "1" or "2". getView reads it for
	 * highlighting, and the clicks and restoreVote write to it through editor, so both must refer
	 * to the same store.
	 */
	protected SharedPreferences sharedpreferences;
	public SharedPreferences.Editor editor;
	public static String votedValue = "";
	public static Button selectedBtn;
	/**
	 * Raw body of the latest post. It is null until a response is read, and onPostExecute treats
	 * null as a failed post.
	 */
	public String vote_respons;
	/**
	 * Value stored for the clicked match before this click, or "" when there was none. restoreVote
	 * writes it back.
	 */
	public String previous_vote;
	public ArrayList<NameValuePair> nameValuePairs_Prediction;
	/**
	 * Static, so it is shared by every adapter instance. A click sets it and the posting task
	 * reads it later.
	 */
	public static String clicked_item_id;
	/**
	 * The prediction value sent to the server: team_image1 for the first button, team_image2 for
	 * the second, and "draw" for the third.
	 */
	public static String clicked_item_name;
	protected ConnectionDetector cd;

    /**
     * The Activity parameter is not stored. The editor is expected to write to the same
     * preferences that are passed in.
     */
    public Prediction_Adapter(Context context, ArrayList<Prediction_data> pred_data, Activity act, SharedPreferences.Editor editor, SharedPreferences sharedpreferences) {
        this.pred_data = pred_data;
        l_Inflater = LayoutInflater.from(context);
        this.appContext = context;
        this.editor =  editor;
        this.sharedpreferences = sharedpreferences;      
    }    
    
    @Override
    public int getCount() {
        return pred_data.size();
    }

    @Override
    public Object getItem(int position) {
        return pred_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PredHolder holder;
        // Rows are recycled. A reused view keeps its holder in the tag, so the findViewById
        // lookups run only once per inflated view.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.predict_list_item, null);
            holder = new PredHolder();
            holder.txtDate = (TextView) convertView.findViewById(R.id.textView2);
            holder.txtTime = (TextView) convertView.findViewById(R.id.textView3);
            holder.txtcountry1 = (TextView) convertView.findViewById(R.id.textView4);
            holder.txtcountry2 = (TextView) convertView.findViewById(R.id.textView5);
            holder.btnvote1 = (Button) convertView.findViewById(R.id.btnVideoad);
            holder.btnvote2 = (Button) convertView.findViewById(R.id.button2);
            holder.btnvote3 = (Button) convertView.findViewById(R.id.button3);
            holder.img_icon1 = (ImageView) convertView.findViewById(R.id.ImageView01);
            holder.img_icon2 = (ImageView) convertView.findViewById(R.id.imageView1);
            
            // The holder travels with the view, so recycled views skip the lookups in the branch
            // above.
            convertView.setTag(holder);
        } else {
            holder = (PredHolder) convertView.getTag();
        }
        
        holder.txtDate.setText(pred_data.get(position).date);
        holder.txtTime.setText(pred_data.get(position).time);
        
		//set images according to name
		String drawableImage1[] = pred_data.get(position).team_image1.split(".png");
		String drawableImage2[] = pred_data.get(position).team_image2.split(".png");
		Resources res = appContext.getResources();
		// getIdentifier returns 0 when no drawable of that name exists in the package.
		int drawableResourceId1 = res.getIdentifier(drawableImage1[0], "drawable", "com.torvoto.footballultimate");
		holder.img_icon1.setImageResource(drawableResourceId1);
		int drawableResourceId2 = res.getIdentifier(drawableImage2[0], "drawable", "com.torvoto.footballultimate");
		holder.img_icon2.setImageResource(drawableResourceId2);
        
		holder.btnvote1.setText(pred_data.get(position).team_name1);
        holder.btnvote2.setText(pred_data.get(position).team_name2);
        
		// Each button carries the current row's data. Because rows are reused, the listeners read
		// the match from the tag at click time rather than capturing it.
		holder.btnvote1.setTag(pred_data.get(position));
		holder.btnvote2.setTag(pred_data.get(position));
		holder.btnvote3.setTag(pred_data.get(position));
        
        // Highlight the option already chosen for this match; a reused row starts with none
        holder.btnvote1.setBackgroundResource(R.drawable.small_button);
        holder.btnvote2.setBackgroundResource(R.drawable.small_button);
        holder.btnvote3.setBackgroundResource(R.drawable.small_button);
        // If the key is present but its value is not "0", "1" or "2" (for example "" after
        // restoreVote), no button is highlighted.
        boolean isVoted = sharedpreferences.contains(pred_data.get(position).match_id);
    	if(isVoted){
    		String selectedId = sharedpreferences.getString(pred_data.get(position).match_id, "");
    		if(selectedId.equalsIgnoreCase("0")){
    			holder.btnvote1.setBackgroundResource(R.drawable.small_btn_clicked);
    		}else if(selectedId.equalsIgnoreCase("1")){
    			holder.btnvote2.setBackgroundResource(R.drawable.small_btn_clicked);
    		}else if(selectedId.equalsIgnoreCase("2")){
    			holder.btnvote3.setBackgroundResource(R.drawable.small_btn_clicked);
    		}

    	}
    	
        //Here is button click event
        holder.btnvote1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				clicked_item_id = ((Prediction_data)v.getTag()).match_id;
				// This must be captured before the new value is written, because restoreVote
				// relies on it to undo the change.
				previous_vote = sharedpreferences.getString(clicked_item_id, "");
				
				boolean canVote = false;
				
				// A match_type that is neither "paid" nor "free" leaves canVote false, and the
				// click then does nothing and shows nothing.
				if (((Prediction_data)v.getTag()).match_type.equalsIgnoreCase("paid")){
					// This local variable shadows the field and reads the separate "premium"
					// store. Voting is allowed only when "premium_purchaced" is the string "true".
					SharedPreferences sharedpreferences = appContext.getSharedPreferences("premium", Context.MODE_PRIVATE);
					if(sharedpreferences.contains("premium_purchaced")){
						if(sharedpreferences.getString("premium_purchaced", "").equalsIgnoreCase("true")){
							canVote = true;
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
							builder.setIcon(R.drawable.ic_launcher);
                        	builder.setMessage("This Feature is available only for premium users!");
                        	builder.setTitle("Sorry");
                        	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        		@Override
                        		public void onClick(final DialogInterface dialog, final int id) {
                        					dialog.cancel();
											// Pressing Ok leads to the shopcoins screen, where
											// premium can be obtained.
											Intent i = new Intent(appContext, shopcoins.class);					
											appContext.startActivity(i);
   								}
                        		});

                        		AlertDialog alert = builder.create();
                        		alert.show();
						}
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
						builder.setIcon(R.drawable.ic_launcher);
                    	builder.setMessage("This Feature is available only for premium users!");
                    	builder.setTitle("Sorry");
                    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    		@Override
                    		public void onClick(final DialogInterface dialog, final int id) {
                    					dialog.cancel();
										Intent i = new Intent(appContext, shopcoins.class);					
										appContext.startActivity(i);
								}
                    		});

                    		AlertDialog alert = builder.create();
                    		alert.show();
					}

				}else if (((Prediction_data)v.getTag()).match_type.equalsIgnoreCase("free")){
					canVote = true;
				}
				
				if (canVote){
					//Check 'clicked condition'
					boolean isVoted = sharedpreferences.contains(clicked_item_id);
	    				
					// Both branches write the same value. The vote is stored and shown before the
					// post, and restoreVote undoes it if the post fails or cannot start.
					if (isVoted){
	    					
						editor.putString(clicked_item_id, "0");
						editor.commit();
	    					
						v.setBackgroundResource(R.drawable.small_btn_clicked);
            			  
						// The three buttons must share one RelativeLayout parent for this cast and
						// these lookups. The other two buttons are cleared so only the chosen one
						// stays highlighted.
						RelativeLayout rl = (RelativeLayout) v.getParent();
						Button bPrevious = (Button) rl.findViewById(R.id.button2);
						bPrevious.setBackgroundResource(R.drawable.small_button);
						Button bNext = (Button) rl.findViewById(R.id.button3);
						bNext.setBackgroundResource(R.drawable.small_button);
	    					
	    			}
	    			else{
						editor.putString(clicked_item_id, "0");
						editor.commit();
	    					
	    				v.setBackgroundResource(R.drawable.small_btn_clicked);

						RelativeLayout rl = (RelativeLayout) v.getParent();
						Button bPrevious = (Button) rl.findViewById(R.id.button2);
						bPrevious.setBackgroundResource(R.drawable.small_button);
						Button bNext = (Button) rl.findViewById(R.id.button3);
						bNext.setBackgroundResource(R.drawable.small_button);
	    					
	    			}
					
					
	    			// The first team's image name, not its display name, is what gets posted as
	    			// the prediction.
	    			clicked_item_name = ((Prediction_data)v.getTag()).team_image1;				
						
					// post the prediction
					cd = new ConnectionDetector(appContext);
					// The global connectivity flag is refreshed on every click.
					Constands.Config.isInternetPresent = cd.isConnectingToInternet();
					if (!Constands.Config.isInternetPresent)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
            			builder.setIcon(R.drawable.ic_launcher);
            			builder.setMessage("Connection Not Available !\nPlease enable your Internet Connection");
            			builder.setTitle("INTERNET CONNECTION");
            			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            				@Override
            				public void onClick(final DialogInterface dialog, final int id) {
            					dialog.cancel();
								}
            				});

            			AlertDialog alert = builder.create();
            			alert.show();
            			// Nothing was sent, so the stored choice goes back to previous_vote and
            			// the rows are redrawn.
            			restoreVote();
					}else{
						// A new task is created for each click, because an AsyncTask instance can
						// run only once.
						PostPrediction_voteData pd = new PostPrediction_voteData();
						pd.execute();
					}
				}
			}
		});
		
		// Second-team vote. It mirrors the first listener, but stores "1" and posts team_image2.
		holder.btnvote2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				clicked_item_id = ((Prediction_data)v.getTag()).match_id;
				previous_vote = sharedpreferences.getString(clicked_item_id, "");

				boolean canVote = false;
				
				if (((Prediction_data)v.getTag()).match_type.equalsIgnoreCase("paid")){
					SharedPreferences sharedpreferences = appContext.getSharedPreferences("premium", Context.MODE_PRIVATE);
					if(sharedpreferences.contains("premium_purchaced")){
						if(sharedpreferences.getString("premium_purchaced", "").equalsIgnoreCase("true")){
							canVote = true;
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
							builder.setIcon(R.drawable.ic_launcher);
                        	builder.setMessage("This Feature is available only for premium users!");
                        	builder.setTitle("Sorry");
                        	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        		@Override
                        		public void onClick(final DialogInterface dialog, final int id) {
                        					dialog.cancel();
											Intent i = new Intent(appContext, shopcoins.class);					
											appContext.startActivity(i);
   								}
                        		});

                        		AlertDialog alert = builder.create();
                        		alert.show();
						}
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
						builder.setIcon(R.drawable.ic_launcher);
                    	builder.setMessage("This Feature is available only for premium users!");
                    	builder.setTitle("Sorry");
                    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    		@Override
                    		public void onClick(final DialogInterface dialog, final int id) {
                    					dialog.cancel();
										Intent i = new Intent(appContext, shopcoins.class);					
										appContext.startActivity(i);
								}
                    		});

                    		AlertDialog alert = builder.create();
                    		alert.show();
					}

				}else if (((Prediction_data)v.getTag()).match_type.equalsIgnoreCase("free")){
					canVote = true;
				}
				
				if (canVote){
				
					//Check 'clicked condition'
					boolean isVoted = sharedpreferences.contains(clicked_item_id);
	    			// As in the first listener, both branches are the same: write "1", highlight
	    			// this button and clear the first-team and draw buttons.
	    			if (isVoted){
	    					
	    					editor.putString(clicked_item_id, "1");
	    					editor.commit();
	    					
	    					v.setBackgroundResource(R.drawable.small_btn_clicked);
						
							RelativeLayout rl = (RelativeLayout) v.getParent();
							Button bPrevious = (Button) rl.findViewById(R.id.btnVideoad);
							bPrevious.setBackgroundResource(R.drawable.small_button);
							Button bNext = (Button) rl.findViewById(R.id.button3);
							bNext.setBackgroundResource(R.drawable.small_button);
	    					
	    			}
	    			else{
	    					
	    					editor.putString(clicked_item_id, "1");
	    					editor.commit();
	    					
	    					v.setBackgroundResource(R.drawable.small_btn_clicked);
						
							RelativeLayout rl = (RelativeLayout) v.getParent();
							Button bPrevious = (Button) rl.findViewById(R.id.btnVideoad);
							bPrevious.setBackgroundResource(R.drawable.small_button);
							Button bNext = (Button) rl.findViewById(R.id.button3);
							bNext.setBackgroundResource(R.drawable.small_button);
	    					
	    			}
					 
					 
	    			// Must be set before the task starts, because doInBackground reads it from the
	    			// field.
	    			clicked_item_name = ((Prediction_data)v.getTag()).team_image2;

					cd = new ConnectionDetector(appContext);
					Constands.Config.isInternetPresent = cd.isConnectingToInternet();
					if (!Constands.Config.isInternetPresent)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
            			builder.setIcon(R.drawable.ic_launcher);
            			builder.setMessage("Connection Not Available !\nPlease enable your Internet Connection");
            			builder.setTitle("INTERNET CONNECTION");
            			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            				@Override
            				public void onClick(final DialogInterface dialog, final int id) {
            					dialog.cancel();
								}
            				});

            			AlertDialog alert = builder.create();
            			alert.show();
            			restoreVote();
	    			}else{
	    				// post the prediction
	    				PostPrediction_voteData pd = new PostPrediction_voteData();
	    				pd.execute();
	    			}
				}
			}
		});
		
		// Draw vote. It mirrors the other listeners, storing "2" and posting the fixed value
		// "draw".
		holder.btnvote3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				clicked_item_id = ((Prediction_data)v.getTag()).match_id;
				previous_vote = sharedpreferences.getString(clicked_item_id, "");
				
				boolean canVote = false;
				
				if (((Prediction_data)v.getTag()).match_type.equalsIgnoreCase("paid")){
					SharedPreferences sharedpreferences = appContext.getSharedPreferences("premium", Context.MODE_PRIVATE);
					if(sharedpreferences.contains("premium_purchaced")){
						if(sharedpreferences.getString("premium_purchaced", "").equalsIgnoreCase("true")){
							canVote = true;
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
							builder.setIcon(R.drawable.ic_launcher);
                        	builder.setMessage("This Feature is available only for premium users!");
                        	builder.setTitle("Sorry");
                        	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        		@Override
                        		public void onClick(final DialogInterface dialog, final int id) {
                        					dialog.cancel();
											Intent i = new Intent(appContext, shopcoins.class);					
											appContext.startActivity(i);
   								}
                        		});

                        		AlertDialog alert = builder.create();
                        		alert.show();
						}
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
						builder.setIcon(R.drawable.ic_launcher);
                    	builder.setMessage("This Feature is available only for premium users!");
                    	builder.setTitle("Sorry");
                    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    		@Override
                    		public void onClick(final DialogInterface dialog, final int id) {
                    					dialog.cancel();
										Intent i = new Intent(appContext, shopcoins.class);					
										appContext.startActivity(i);
								}
                    		});

                    		AlertDialog alert = builder.create();
                    		alert.show();
					}

				}else if (((Prediction_data)v.getTag()).match_type.equalsIgnoreCase("free")){
					canVote = true;
				}
				
				if (canVote){
			
					//Check 'clicked condition'
					boolean isVoted = sharedpreferences.contains(clicked_item_id);
	    			// Write "2", highlight the draw button and clear both team buttons, whether or
	    			// not a vote already existed.
	    			if (isVoted){
	    					
	    					editor.putString(clicked_item_id, "2");
	    					editor.commit();
	    					
	    					v.setBackgroundResource(R.drawable.small_btn_clicked);
							
							RelativeLayout rl = (RelativeLayout) v.getParent();
							Button bPrevious = (Button) rl.findViewById(R.id.button2);
							bPrevious.setBackgroundResource(R.drawable.small_button);
							Button bNext = (Button) rl.findViewById(R.id.btnVideoad);
							bNext.setBackgroundResource(R.drawable.small_button);
	    					
	    			}
	    			else{
	    					
	    					editor.putString(clicked_item_id, "2");
	    					editor.commit();
	    					
	    					v.setBackgroundResource(R.drawable.small_btn_clicked);
							
							RelativeLayout rl = (RelativeLayout) v.getParent();
							Button bPrevious = (Button) rl.findViewById(R.id.button2);
							bPrevious.setBackgroundResource(R.drawable.small_button);
							Button bNext = (Button) rl.findViewById(R.id.btnVideoad);
							bNext.setBackgroundResource(R.drawable.small_button);
	    					
	    			}
			 				 
					 
	    			clicked_item_name = "draw";
						
	    			cd = new ConnectionDetector(appContext);
	    			// When offline, the vote is reverted right after the dialog is shown, before
	    			// the user dismisses it.
	    			Constands.Config.isInternetPresent = cd.isConnectingToInternet();
	    			if (!Constands.Config.isInternetPresent)
	    			{
	    				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
	    				builder.setIcon(R.drawable.ic_launcher);
	    				builder.setMessage("Connection Not Available !\nPlease enable your Internet Connection");
	    				builder.setTitle("INTERNET CONNECTION");
	    				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    					@Override
	    					public void onClick(final DialogInterface dialog, final int id) {
	    						dialog.cancel();
	    					}
	    				});
					
	    				AlertDialog alert = builder.create();
	    				alert.show();
	    				restoreVote();
	    			}else{
	    				// post the prediction
	    				PostPrediction_voteData pd = new PostPrediction_voteData();
	    				pd.execute();
	    			}
				}
			}
		});
        
        return convertView;
    }

    // Puts back the choice the server holds for the clicked match, and redraws the rows
    private void restoreVote() {
    	// If previous_vote is "", the key is kept with an empty value rather than removed. getView
    	// then finds it present but highlights no button.
    	editor.putString(clicked_item_id, previous_vote);
    	editor.commit();
    	// Rebinding every visible row re-reads the preferences, which repaints the buttons that
    	// the click handler changed directly.
    	notifyDataSetChanged();
    }

    /**
     * Caches a row's views. txtcountry1 and txtcountry2 are looked up but never filled in getView.
     */
    static class PredHolder {
        TextView txtDate;
        TextView txtTime;
        TextView txtcountry1;
        TextView txtcountry2;
        
        ImageView img_icon1;
        ImageView img_icon2;
        
        Button btnvote1;
        Button btnvote2;
        Button btnvote3;
    }
    
	/**
	 * Sends the latest click's match id and prediction to the server. On a failed or rejected post
	 * it reverts the stored vote.
	 */
	public class PostPrediction_voteData extends AsyncTask<String, String, String> {
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the request. The dialog stays up until onPostExecute
			// dismisses it.
			pDialog = new ProgressDialog(appContext);
			pDialog.setMessage(Html.fromHtml("Posting Data..."));
			pDialog.show();
			// Cleared so that a response from an earlier post cannot count as success for this
			// one.
			vote_respons = null;
		}

		@Override
		protected String doInBackground(String... args) {
			HttpClient httpclient;
			HttpPost httppost = null;
            
           	//Setting params
			
			httpclient = new DefaultHttpClient();
			// Form-encoded POST to the server's prediction endpoint.
			httppost = new HttpPost("https://predictions.example/fifa/index.php/api/userPrediction");

			try {
                           	// Add your data
               	nameValuePairs_Prediction = new ArrayList<NameValuePair>(3);
               	// The user's email is read from a static field on PredictionActivity, so it must
               	// be set before any vote is posted.
               	nameValuePairs_Prediction.add(new BasicNameValuePair("email_id", PredictionActivity.email));
				// Reads the shared fields as they are when the task runs, not when it was created.
				nameValuePairs_Prediction.add(new BasicNameValuePair("match_id", clicked_item_id));
				nameValuePairs_Prediction.add(new BasicNameValuePair("user_prediction", clicked_item_name));
				               	
               	httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs_Prediction));

			// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);
				// An exception at any step leaves vote_respons null, which onPostExecute handles
				// as a failure.
				vote_respons = responsetostring.getResponseBody(response);
           		} catch (Exception e) {
           		}
			// Runs whether the request succeeded or threw, releasing the client's connections.
			httpclient.getConnectionManager().shutdown();
			
			// The outcome is passed through vote_respons rather than the return value, so
			// onPostExecute ignores its argument.
			return null;
		}


		@Override
		protected void onPostExecute(final String file_url) {
			pDialog.dismiss();
			boolean posted = false;
			if (vote_respons != null) {
				try {
					// Expects a body shaped like {"server_response":{"message":"..."}}. Bad JSON
					// or a missing key throws and leaves posted false. Any message other than the
					// one compared here also counts as a failure.
					posted = new JSONObject(vote_respons).getJSONObject("server_response").getString("message").equalsIgnoreCase("sucess");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (!posted) {
				// The vote is reverted before the dialog appears, so the row already shows the
				// earlier choice while the message is visible.
				restoreVote();
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setMessage("Your prediction could not be posted. Please try again.");
				builder.setTitle("OOPS");
				builder.setPositiveButton("Ok", null);
				builder.create().show();
			}
		}
	}
}
