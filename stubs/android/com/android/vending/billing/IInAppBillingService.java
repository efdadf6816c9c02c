/*
 * Stand-in for Google Play's in-app billing service (the IInAppBillingService AIDL interface),
 * with only the members the app calls. No store exists here: every call answers as a store that
 * sells nothing would, so nothing is ever bought or marked paid.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {

	int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) throws RemoteException;

	int consumePurchase(int apiVersion, String packageName, String purchaseToken)
			throws RemoteException;

	abstract class Stub implements IInAppBillingService {

		public static IInAppBillingService asInterface(IBinder obj) {
			return new IInAppBillingService() {
				// unpaid: a response code and no BUY_INTENT
				public Bundle getBuyIntent(int apiVersion, String packageName, String sku,
						String type, String developerPayload) {
					Bundle answer = new Bundle();
					answer.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
					return answer;
				}

				public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
					return BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
				}
			};
		}
	}
}
