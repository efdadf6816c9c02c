/*
 * Sells coin packs and a premium pack through the Play Store in-app billing service and credits
 * them in the local database. onCreate shows the balance and wallpaper, then binds to the billing
 * service. Only once the service connects is the pack list given its adapter, so the list stays
 * empty until then. When a purchase flow returns to onActivityResult, the product id is read from
 * the result, or taken from shopcoins.clicked if the result carries none. The matching pack adds
 * its coins, or premium sets a saved flag and unlocks all levels, and the header balance is
 * refreshed.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

public class CoinShop extends Activity {
	private String purchased_pdt;
    databasemanager dbm;
    TextView tv_coinshop_coins;
    private SharedPreferences sharedpreferences_pre;
    ListView lv_coins;
    /**
     * Each entry is a display label followed by '#' and the pack's product id from constants, so a
     * label and its id travel as one string.
     */
    String items_arr[] = {"Pack 1 300 coins $0.99#"+constants.pack1,
                          "Pack 2 600 coins $1.99#"+constants.pack2,
                          "Pack 3 1000 coins $2.99#"+constants.pack3,
                          "Pack 4 1800 coins $4.99#"+constants.pack4,
                          "Pack 5 3600 coins $8.99#"+constants.pack5,
                          "Pack 6 9000 coins $17.99#"+constants.pack6,
                          "Pack 7 18000 coins $29.99#"+constants.pack7,
                          "Pack 8 36000 coins $49.99#"+constants.pack8};
    RelativeLayout rv_coin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coin_shop);
        dbm = new databasemanager(CoinShop.this);
        tv_coinshop_coins = (TextView)findViewById(R.id.tv_coinshop_coins);
        rv_coin = (RelativeLayout)findViewById(R.id.rlwall_coin_shop);
        SharedPreferences wallsharedkey =getSharedPreferences("wallimageid",Context.MODE_APPEND);
        int imgid = wallsharedkey.getInt("wallimageid0", R.drawable.background1);
        rv_coin.setBackgroundResource(imgid);
        setcoins();
        // Set before bindService, so the callbacks have a connection object to arrive on.
        connection = new ServiceConnection() {
            public void onServiceDisconnected(ComponentName name) {
                mservice = null;
            }

            public void onServiceConnected(ComponentName name, IBinder service) {
                mservice = IInAppBillingService.Stub.asInterface(service);
                // The adapter gets the live service handle, so it can only be built here, after
                // binding has succeeded.
                lv_coins =(ListView)findViewById(R.id.lv_coins);
                lv_coins.setAdapter(new CoinPackAdapter(CoinShop.this,items_arr,mservice));

            }

        };
        // Setting the package to com.android.vending pins the bind to the Play Store's billing
        // service; BIND_AUTO_CREATE starts that service if it is not already running.
        bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), connection, BIND_AUTO_CREATE);
	}
    public void setcoins()
    {
        tv_coinshop_coins.setText(dbm.getcoins()+"");
    }
    private ServiceConnection connection;
    protected IInAppBillingService mservice;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1001 are handled; any other code falls through and nothing
        // is credited.
        if (requestCode == 1001) {
            // a cancelled purchase may come back without an intent
            String cancel = data != null ? data.getStringExtra("INAPP_PURCHASE_DATA") : null;
            try {
                // A cancelled or failed flow is not RESULT_OK, so no coins or premium are granted.
                if (resultCode == RESULT_OK) {
                    // When present, the purchase data is JSON whose "productId" names the bought
                    // item.
                    if (cancel != null) {
                        JSONObject str_response = new JSONObject(cancel);
                        purchased_pdt = str_response.getString("productId");

                    }
                    else {
                        // Fallback for a successful result with no purchase data: the pack last
                        // recorded in shopcoins.clicked is credited.
                        purchased_pdt = shopcoins.clicked;
                    }
                    // Each pack id adds a fixed amount through updatecoins; for example pack3 adds
                    // 1000 coins.
                    if (purchased_pdt.equals(constants.pack1)) {
                        dbm.updatecoins(300);
                    }
                    if (purchased_pdt.equals(constants.pack2)) {
                        dbm.updatecoins(600);
                    }
                    if (purchased_pdt.equals(constants.pack3)) {
                        dbm.updatecoins(1000);
                    }
                    if (purchased_pdt.equals(constants.pack4)) {
                        dbm.updatecoins(1800);
                    }
                    if (purchased_pdt.equals(constants.pack5)) {
                        dbm.updatecoins(3600);
                    }
                    if (purchased_pdt.equals(constants.pack6)) {
                        dbm.updatecoins(9000);
                    }
                    if (purchased_pdt.equals(constants.pack7)) {
                        dbm.updatecoins(18000);
                    }
                    if (purchased_pdt.equals(constants.pack8)) {
                        dbm.updatecoins(36000);
                    }
                    // Premium adds no coins: it saves the string "true" under premium_purchaced
                    // and unlocks every level in the database.
                    if (purchased_pdt.equals(constants.packPremium)) {
                        sharedpreferences_pre = getSharedPreferences("premium", MODE_PRIVATE);
                        SharedPreferences.Editor editor_pre = sharedpreferences_pre.edit();
                        editor_pre.putString("premium_purchaced", "true");
                        editor_pre.commit();
                        dbm.unlockalllevels();
                    }
                    // Refreshes the header from the database, so it shows the balance after
                    // crediting.
                    setcoins();

                }
            } catch (Exception e) {
                System.out.println("Failed to parse purchase data.");
                e.printStackTrace();
            }
        }

    }

    /**
     * Back always goes to the shopcoins screen and closes this one.
     */
    public void onBackPressed()
    {
        Intent i = new Intent(getApplicationContext(),shopcoins.class);
        startActivity(i);
        finish();
    }
}
