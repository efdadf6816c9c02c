/* Stand-in for the AdColony video-ad SDK: hears when a zone's ads become available. */
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {

	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
