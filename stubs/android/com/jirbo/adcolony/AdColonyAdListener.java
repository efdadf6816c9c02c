/* Stand-in for the AdColony video-ad SDK: hears when a shown ad starts and when it has finished. */
package com.jirbo.adcolony;

public interface AdColonyAdListener {

	void onAdColonyAdStarted(AdColonyAd ad);

	void onAdColonyAdAttemptFinished(AdColonyAd ad);
}
