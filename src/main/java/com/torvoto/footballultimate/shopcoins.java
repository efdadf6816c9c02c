/*
 * Runs the coin shop screen. It shows the coin balance from databasemanager, rewards a fully
 * watched AdColony video with 10 coins, and buys the premium product through the in-app billing
 * service. The service is bound in onCreate and its binder is kept in mservice, which stays null
 * until onServiceConnected runs; the premium button relies on it. The purchase result returns to
 * onActivityResult under request code 1001, where a premium purchase is saved to preferences and
 * unlocks all levels.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

import org.json.JSONObject;

public class shopcoins extends Activity implements AdColonyAdListener,AdColonyAdAvailabilityListener{
	ArrayAdapter<String> arradp;
	private Button btn,btnshare,btnFBlike,btnpremium;
	private AdColonyAdAvailabilityListener listener;
	RelativeLayout rl_shopcoins;
	TextView coin_shop;
	Button btnshopcoins;
	
	private ServiceConnection connection;
	protected IInAppBillingService mservice;

	static final String APP_ID = "YOUR_ADCOLONY_APP_ID";
	static final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
	
	private Handler button_text_handler;
	private Runnable button_text_runnable;
	
	private SharedPreferences sharedpreferences_pre;
	
	private String purchased_pdt;
	
	/**
	 * Static, so the last chosen product id outlives this instance. onActivityResult falls back to
	 * it when the result carries no purchase data.
	 */
	public static String clicked="";
	
	databasemanager dbm;
	
	String[] items_arr = { 
			"Pack 1 300 coins $0.99#" + constants.pack1,
			"Pack 2 600 coins $1.99#" + constants.pack2,
			"Pack 3 1000 coins $2.99#" + constants.pack3,
			"Pack 4 1800 coins $4.99#" + constants.pack4,
			"Pack 5 3600 coins $8.99#" + constants.pack5,
			"Pack 6 9000 coins $17.99#" + constants.pack6,
			"Pack 7 18000 coins $29.99#" + constants.pack7,
			"Pack 8 36000 coins $49.99#" + constants.pack8};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);					
		
		// Configured first, so the availability listener and the video ad below use this app id
		// and zone id.
		AdColony.configure( this,
				"version:1.0,store:google",
				APP_ID,
				ZONE_ID);
		
		AdColony.addAdAvailabilityListener( this );
		
		// Phones are locked to portrait. Tablets keep the orientation the system picks.
		if(!AdColony.isTablet())
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);		
		}
		
		setContentView(R.layout.activity_shop);
		dbm = new databasemanager(shopcoins.this);
		
		btnshopcoins=(Button)findViewById(R.id.btnshopcoins);
        btnshopcoins.setOnClickListener(new OnClickListener() 
        {
			
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(), CoinShop.class);
				startActivity(i);
				finish();
			}
		});
        
        
        
        rl_shopcoins = (RelativeLayout)findViewById(R.id.rlwall_shop);
        rl_shopcoins.setBackgroundResource(getSharedPreferences("wallimageid", Context.MODE_APPEND).getInt("wallimageid0", R.drawable.background1));   
    		    
		coin_shop = (TextView)findViewById(R.id.coin_shop);
		
		setcoins();
		
		btnpremium=(Button)findViewById(R.id.btnpremium);
	
		btn=(Button)findViewById(R.id.btnVideoad);

		button_text_handler = new Handler();
		// The video button gets its label and click action only when this runnable runs, which
		// happens after an ad is reported available. It is posted through a Handler created on the
		// main thread, so the button is changed on that thread.
		button_text_runnable = new Runnable(){
		  public void run(){
			btn.setText("Watch Video");
		    btn.setOnClickListener( new View.OnClickListener(){
		      public void onClick(View v){
			  AdColonyVideoAd ad = new AdColonyVideoAd( ZONE_ID )
			  .withListener( shopcoins.this );
			  ad.show();
		      }
		    });
		  }
		};
		
		// mservice is null until the bind completes and again after a disconnect. A premium tap in
		// that window throws NullPointerException, which the catch below turns into a sign-in
		// dialog.
		connection = new ServiceConnection()
		{
			@Override
			public void onServiceDisconnected(ComponentName name)
			{
				mservice = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service)
			{
				mservice = IInAppBillingService.Stub.asInterface(service);
				dbm = new databasemanager(shopcoins.this);
			}
		};

		bindService(new Intent(
				"com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				connection, Context.BIND_AUTO_CREATE);
		
		btnpremium.setOnClickListener(new OnClickListener()
		{
	        		    
		    public void onClick(View v)
		    {
			clicked = constants.packPremium;
			
			try
			{
				// Version 3 buy request for an in-app product. The returned PendingIntent starts
				// the purchase flow, and its result comes back to onActivityResult with request
				// code 1001.
				Bundle buyIntentBundle = mservice.getBuyIntent(3,
						"com.torvoto.footballultimate", clicked,
						"inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
				PendingIntent pendingIntent = buyIntentBundle
						.getParcelable("BUY_INTENT");
				startIntentSenderForResult(pendingIntent.getIntentSender(),
						1001, new Intent(), 0, 0, 0);
			}					 
			catch(NullPointerException e)
			{					
				// Reached when mservice is null or the bundle has no BUY_INTENT. In both cases the
				// user sees the same account message.
				AlertDialog.Builder ab = new AlertDialog.Builder(shopcoins.this);
				ab.setTitle("Sign in to playstore account");
				ab.setMessage("You need to sign in to Google account in order to make a purchase");
				ab.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				});
				ab.setCancelable(false);
				ab.show();
			}			
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		    }
		});
	}

	public void setcoins() 
	{

		coin_shop.setText(""+dbm.getcoins());
	}

	public void onBackPressed()
	{
		Intent i=new Intent(getApplicationContext(), MainMenu.class);
		startActivity(i);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1001)
		{

			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");

			try 
			{
				if (resultCode == RESULT_OK)
                {

					// The purchase JSON supplies productId. Without that JSON, the product is
					// taken from clicked.
					if (purchaseData!=null)
					{
						JSONObject jo = new JSONObject(purchaseData);
						purchased_pdt = jo.getString("productId");
					}
					else
					{
						purchased_pdt = clicked;
					}
					
					// Only the premium product changes state: it sets a flag in the premium
					// preferences and unlocks every level. Any other product id only refreshes the
					// balance.
					if(purchased_pdt.equals(constants.packPremium))
					{
						sharedpreferences_pre = getSharedPreferences("premium", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpreferences_pre.edit();
				        editor.putString("premium_purchaced", "true");
				        editor.commit();

				        dbm.unlockalllevels();
					}
					
					setcoins();
				}
			}
			catch (Exception e) 
			{
				System.out.println("Failed to parse purchase data.");
				e.printStackTrace();
			}		  
		}
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		AdColony.removeAdAvailabilityListener( this );
		// Unbinds the billing service that onCreate bound through connection.
		if ( connection != null )
			unbindService(connection);
	}
	
	public void onPause()
	{
		super.onPause();
		// AdColony is paused and resumed along with this activity's lifecycle.
		AdColony.pause();
	}
	
	public void onResume()
	{
		super.onResume();
		AdColony.resume( this );
	}
	
	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		Log.d( "AdColony", "onAdColonyAdStarted" );
	}

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		// Only a video that was shown and not skipped earns the reward: 10 coins are added, then
		// the label is refreshed.
		if (ad.shown() && !ad.skipped())
		{
			dbm.updatecoins(10);
			setcoins();
		}
		Log.d( "AdColony", "onAdColonyAdAttemptFinished");
	}
	
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id) 
	{
		  // Only a change to available is acted on. Losing availability leaves the button as it
		  // was.
		  if(available)
		  {
			  button_text_handler.post(button_text_runnable);
		  }
	}
}
