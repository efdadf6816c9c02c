/*
 * Shows Prediction_history entries as rows with a date, team names, a time and a button whose
 * label and background reflect the prediction result and its claim state. Only a correct,
 * unclaimed prediction gets a click handler. That handler checks connectivity, disables the button
 * and runs PostCoinCollectionData. The task posts the user's email and the match id to a server
 * and reads the JSON reply. On success it marks the entry claimed, calls the local coin database
 * and refreshes the score view. The clicked match id reaches the task through the static matchId,
 * and the raw reply through claim_respons.
 */
package com.torvoto.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvoto.classes.ConnectionDetector;
import com.torvoto.classes.Prediction_history;
import com.torvoto.classes.responsetostring;
import com.torvoto.constands.Constands;
import com.torvoto.footballultimate.PredictionActivity;
import com.torvoto.footballultimate.R;
import com.torvoto.footballultimate.databasemanager;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class History_Adapter extends BaseAdapter
{
    private ArrayList<Prediction_history> history_data;
    private LayoutInflater l_Inflater;
   
    private Context appContext;
    
    
    /**
     * Cleared in onPreExecute, filled in doInBackground and read in onPostExecute; a null value
     * there means no response body was obtained.
     */
    public String claim_respons;
    /**
     * Static, so it is shared by all instances and holds the id from the most recent claim click;
     * the running task reads it both when posting and when marking entries.
     */
    public static String matchId;
    public ArrayList<NameValuePair> nameValuePairs_Claim;
	/**
	 * A view outside the list that shows the coin total; it is rewritten only after a successful
	 * claim.
	 */
	public TextView txtScore;
	protected ConnectionDetector cd;
    
    public History_Adapter(Context context, ArrayList<Prediction_history> history_data,Activity act, TextView txtScore)
    {
    	this.history_data = history_data;
    	l_Inflater = LayoutInflater.from(context);
    	appContext=context;
    	this.txtScore =txtScore;   
    	
    }
 
    public int getCount()
    {
        return history_data.size();
    }
 
    public Object getItem(int position)
    {
        return history_data.get(position);
    }
 
    public long getItemId(int position)
    {
        return position;
    }
 
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final HisHolder holder;
        if (convertView == null)
        {
            convertView = l_Inflater.inflate(R.layout.history_list_item, null);
            holder = new HisHolder();
            
            holder.txtDate = (TextView) convertView.findViewById(R.id.textView3);
            holder.txtcountry1 = (TextView) convertView.findViewById(R.id.textView2);
            holder.txtcountry2 = (TextView) convertView.findViewById(R.id.TextView01);
            holder.txtTime = (TextView) convertView.findViewById(R.id.textView1);  
           
            holder.answer=(Button)convertView.findViewById(R.id.button1);
            
            
    
            convertView.setTag(holder);
          
        }
        else
        {
            holder = (HisHolder) convertView.getTag();
        }
        
        holder.txtDate.setText(history_data.get(position).date);
        holder.txtcountry1.setText(history_data.get(position).team_name1);
        holder.txtcountry2.setText(history_data.get(position).team_name2);
        
        holder.txtTime.setText(history_data.get(position).time);
        
        
       // Putting the match id on the button tag lets the shared click handler tell which row was
       // tapped.
       holder.answer.setTag(history_data.get(position).match_id);
       // Rows are recycled, so a reused button may still carry the listener or disabled state of
       // an earlier row; both are reset here before the branches below decide.
       holder.answer.setOnClickListener(null);
       holder.answer.setEnabled(true);
       
       
       // Status "1" with claim_status "NO" is the only case that gets a handler; "1" with "YES"
       // shows Correct, "0" Wrong and "-" Pending, all compared ignoring case.
       if(history_data.get(position).claim_status.equalsIgnoreCase("NO") && history_data.get(position).status.equalsIgnoreCase("1"))
       {
    	   holder.answer.setText("Collect Reward");
   		holder.answer.setBackgroundResource(R.drawable.correct_button);
   		holder.answer.setOnClickListener(new View.OnClickListener() {
       		
       		
            @Override
            public void onClick(View v) 
            {
            
            	
            matchId=	v.getTag().toString();
           	
          	cd = new ConnectionDetector(appContext);
      				
      				// The connectivity result is stored in the shared Constands.Config flag, not
      				// only used locally.
      				Constands.Config.isInternetPresent = cd.isConnectingToInternet();
      				
      				if (!Constands.Config.isInternetPresent)
      				{
      					
      					// When offline only a dialog is shown and the button stays enabled, so the
      					// user can tap it again.
      					final AlertDialog.Builder builder = new AlertDialog.Builder(History_Adapter.this.appContext);  
      				   
      					builder.setIcon(R.drawable.ic_launcher);
      				    builder.setMessage("Connection Not Available !\nPlease enable your Internet Connection");  
      				    builder.setTitle("INTERNET CONNECTION");  
      				    
      				    
      				    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
      				           public void onClick(DialogInterface dialog, int which) {    				   
      				            dialog.cancel();  
      				           }  
      				          });
      				     
      				    final AlertDialog alert = builder.create();  
      				   alert.show();  
      				}
      				else
      				{

            	
            	
            	
            	((Button)v).setText("Correct");
            	((Button)v).setBackgroundResource(R.drawable.correct_button);
            	((Button)v).setEnabled(false);
            	// The button is disabled before the task starts, so repeated taps on the same row
            	// cannot queue more claims while the request runs.
            	new PostCoinCollectionData().execute();

            }
            
            }
        });
       	

       }
       else if(history_data.get(position).claim_status.equalsIgnoreCase("YES") && history_data.get(position).status.equalsIgnoreCase("1"))
       {
    	   holder.answer.setText("Correct");
    		holder.answer.setBackgroundResource(R.drawable.correct_button);
       }
       else if(history_data.get(position).status.equalsIgnoreCase("0"))
       {
    	   holder.answer.setText("Wrong");
    		holder.answer.setBackgroundResource(R.drawable.wrong_button);
       }
       else if(history_data.get(position).status.equalsIgnoreCase("-"))
       {
    	   holder.answer.setText("Pending");
    		holder.answer.setBackgroundResource(R.drawable.wrong_button);
       }
      
        
        return convertView;
    }

    public class PostCoinCollectionData extends AsyncTask<String, String,String>
	{
		private ProgressDialog pDialog;
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();



			// The dialog is created on the adapter's context, so dialogs appear only if that
			// context is an Activity.
			pDialog = new ProgressDialog(appContext);
			pDialog.setMessage(Html.fromHtml("Posting Data..."));
			pDialog.show();
			// Clearing this keeps a reply from an earlier claim from being read as the result of
			// this one.
			claim_respons=null;




		}

		@Override
		protected String doInBackground(String... params) 
		{
			 // A new client is made for each claim. Its shutdown sits after the try block, so it
			 // runs even when the request throws.
			 final HttpClient httpclient = new DefaultHttpClient();
				final	HttpPost httppost = new HttpPost("https://fixtures.example/fifa/index.php/api/userClaim");
				HttpResponse response = null;
				try
				{
					// The form body has two fields: the email from PredictionActivity.email and
					// the clicked matchId.
					nameValuePairs_Claim = new ArrayList<NameValuePair>(2);
					nameValuePairs_Claim.add(new BasicNameValuePair("email_id", PredictionActivity.email));
					nameValuePairs_Claim.add(new BasicNameValuePair("match_id", matchId));


				
					
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs_Claim));
					response = httpclient.execute(httppost);
					//assign the resp to our class level global variable.
					claim_respons=responsetostring.getResponseBody(response);

					

				}
				catch(Exception e)
				{

				}
				httpclient.getConnectionManager().shutdown();

			// The result is always null; the reply reaches onPostExecute through claim_respons
			// instead.
			return null;

		}

		@Override
		protected void onPostExecute(String result)
		{
			pDialog.dismiss();
			// This stays false unless the reply parses and server_response.message equals "sucess"
			// in any case. A missing reply, invalid JSON or any other message all lead to the
			// failure dialog below.
			boolean claimed=false;

			if(claim_respons!=null)
			{
				try 
				{
					JSONObject json = new JSONObject(claim_respons);
					JSONObject jsonObject = json.getJSONObject("server_response");
					String	response_Resource=jsonObject.getString("message");

					if(response_Resource.equalsIgnoreCase("sucess"))
					{
						claimed=true;
						// Every entry with this match id is marked, so duplicates change together;
						// the rebind below reads this data to pick the Correct branch.
						for(Prediction_history h : history_data)
							if(h.match_id.equals(matchId))
								h.claim_status="YES";
						
						 final AlertDialog.Builder builder = new AlertDialog.Builder(appContext);  
						   
					       builder.setIcon(R.drawable.ic_launcher);
					       builder.setMessage("You have claimed your rewards!");  
					       builder.setTitle("Claim");  
					     
					       builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
					              public void onClick(DialogInterface dialog, int which) {    				   
					               dialog.cancel();  
					              }  
					             });
					        
					       final AlertDialog alert = builder.create();  
					      alert.show();  
					      final databasemanager dbm = new databasemanager(appContext);
  						// Passes 5 to updatecoins, then shows whatever getcoins returns, so the
  						// displayed total comes from the database rather than being counted here.
  						dbm.updatecoins(5);
  						txtScore.setText(""+dbm.getcoins());
						
					}


				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			// Shown for every path that did not set claimed, including network failures that left
			// claim_respons null.
			if(!claimed)
			{
				final AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setIcon(R.drawable.ic_launcher);
				builder.setMessage("Your reward could not be claimed. Please try again.");
				builder.setTitle("Claim");
				builder.setPositiveButton("Ok", null);
				builder.create().show();
			}
			// the row shows Correct once claimed, else Collect Reward again
			notifyDataSetChanged();




		}


	}
    	

/**
 * Caches a row's four text views and its button so they are looked up only when the row is first
 * inflated.
 */
static class HisHolder
    {
        TextView txtDate,txtcountry1,txtcountry2,txtTime;
        Button answer;
        
        
    }
}
