/*
 * Backs a ListView of coin packs: each row shows a pack's label and a BUY button. Clicking BUY
 * stores the pack's product id in shopcoins.clicked and asks the static billing service to consume
 * any earlier purchase of that product. It then fetches a buy intent and launches it from the
 * hosting activity. The adapter keeps no selection state of its own, so the click path works only
 * through the shared static fields mservice and shopcoins.clicked. Missing billing pieces end in a
 * sign-in dialog, and other failures are printed only.
 */
package com.torvoto.footballultimate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

/**
 * List adapter for the coin packs. Each entry in data has the form "label#productId": the label is
 * shown and the product id is bought.
 */
class CoinPackAdapter extends BaseAdapter
{
      /**
       * Used for inflating rows, building the sign-in dialog and launching the buy intent from the
       * click listener.
       */
      Context context;
      /**
       * Rows map one-to-one to these entries; getCount, getItem and the click listener all index
       * it by position.
       */
      String[] data;
      private LayoutInflater inflater=null;
      /**
       * The billing service is static. Every new adapter replaces it for all instances.
       */
      public static IInAppBillingService mservice;
      databasemanager dbm;
      /**
       * mservice may be null here; that is not checked until a click, where the null surfaces as
       * the sign-in dialog.
       */
      public CoinPackAdapter(Context context, String[] data, IInAppBillingService mservice) {
    	  dbm = new databasemanager(context);
            this.context = context;
            this.data=data;
            CoinPackAdapter.mservice = mservice;
            inflater = (LayoutInflater)context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      public int getCount() {
            return data.length;
      }

      public Object getItem(int position) {
            return data[position];
      }

      /**
       * The position doubles as the id, so an id names the same pack only while data keeps its
       * order.
       */
      public long getItemId(int position) {
            return position;
      }

      /**
       * Reuses convertView when the list hands one back and inflates a new row only otherwise.
       * Either way the label and listener are set again, so a recycled row never keeps another
       * pack's product.
       */
      public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            if(vi == null)
                  vi = inflater.inflate(R.layout.coin_packs_list_item, null);
            TextView text=(TextView)vi.findViewById(R.id.T);
            // This shows the part before the first '#'. An entry without '#' still shows, but the
            // BUY click then fails on index [1], before the try below, so no catch takes it.
            text.setText(data[position].split("#")[0]);
            Button b=(Button)vi.findViewById(R.id.b);
            b.setText("BUY");
            // A fresh listener per call captures this row's position; setOnClickListener replaces
            // whatever listener a recycled row had.
            b.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View arg0) {
                	  // The chosen product id goes in the shared static shopcoins.clicked before
                	  // any billing call, so it is set even if the purchase never starts.
                	  shopcoins.clicked = data[position].split("#")[1];
                        try
                        {
                        	// For a product id p, the token is the fixed package prefix followed
                        	// by p.
                        	String purchaseToken = "inapp:com.torvoto.footballultimate:" + shopcoins.clicked;
                        	// Consume is requested before the buy intent is fetched, both with
                        	// billing API version 3 and this package name.
                        	mservice.consumePurchase(3, "com.torvoto.footballultimate", purchaseToken);
                              // The last argument is the developer payload, which Play returns
                              // with the purchase result.
                              Bundle buyIntentBundle = mservice.getBuyIntent(3, "com.torvoto.footballultimate", shopcoins.clicked, "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                              // Request code 1001 is the value the hosting activity's
                              // onActivityResult receives. context must be an Activity, or the
                              // cast fails and the failure is only logged.
                              PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                              ((Activity) context).startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
                                          new Intent(), 0, 0, 0);
                        }
                        catch (NullPointerException e) {
                        	// no billing service or account available
                        	AlertDialog.Builder ab = new AlertDialog.Builder(context);
                        	// This dialog is reached when mservice is null, or when the returned
                        	// bundle or its BUY_INTENT is null.
                        	ab.setTitle("Sign in to playstore account");
                        	ab.setMessage("You need to sign in to Google account in order to make a purchase");
                        	ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
                        	// Not cancelable, so the dialog closes only through OK.
                        	ab.setCancelable(false);
                        	ab.show();
                        }
                        catch (Exception e) {
                              // Other failures, such as a remote call error, a failed cast of
                              // context or a failed intent send, are printed only, so the user
                              // sees no message.
                              e.printStackTrace();
                        }
                  }

            });
           
            return vi;
      }
}
