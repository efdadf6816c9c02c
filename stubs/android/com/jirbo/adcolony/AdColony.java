/*
 * Stand-in for the AdColony video-ad SDK, with only the members the app calls. No video is shown:
 * configure() makes its zones available, and the registered availability listeners hear so on the
 * main thread once the caller's current work (such as an activity's onCreate) has finished.
 */
package com.jirbo.adcolony;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdColony {

	static final List<String> zones = new ArrayList<String>();
	private static final List<AdColonyAdAvailabilityListener> listeners = new ArrayList<AdColonyAdAvailabilityListener>();

	public static void configure(Activity activity, String clientOptions, String appId,
			final String... zoneIds) {
		for (String zone : zoneIds) {
			if (!zones.contains(zone))
				zones.add(zone);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (AdColonyAdAvailabilityListener listener : new ArrayList<AdColonyAdAvailabilityListener>(listeners))
					for (String zone : zoneIds)
						listener.onAdColonyAdAvailabilityChange(true, zone);
			}
		});
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		listeners.add(listener);
	}

	public static void removeAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		listeners.remove(listener);
	}

	public static boolean isTablet() {
		return false;
	}

	public static void pause() {
	}

	public static void resume(Activity activity) {
	}
}
