/*
 * Stand-in for the AdColony video-ad SDK: a video ad of one zone. No video is played; show() on an
 * available zone reports the ad as started and finished to its listener.
 */
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {

	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyVideoAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyVideoAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		if (!AdColony.zones.contains(zoneId) || listener == null)
			return;
		shown = true;
		listener.onAdColonyAdStarted(this);
		listener.onAdColonyAdAttemptFinished(this);
	}
}
