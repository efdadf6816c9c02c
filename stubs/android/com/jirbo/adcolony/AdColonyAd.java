/* Stand-in for the AdColony video-ad SDK: an ad, as handed to an AdColonyAdListener. */
package com.jirbo.adcolony;

public class AdColonyAd {
}
