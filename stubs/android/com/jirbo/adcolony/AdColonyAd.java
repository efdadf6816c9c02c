/* Stand-in for the AdColony video-ad SDK: an ad, as handed to an AdColonyAdListener. */
package com.jirbo.adcolony;

public class AdColonyAd {

	boolean shown;

	/** Whether the ad was shown; no video plays here, so a shown ad is never skipped. */
	public boolean shown() {
		return shown;
	}

	public boolean skipped() {
		return false;
	}
}
