/*
 * Stand-in for the ads SDK's full-screen ad. There is no ad service: nothing loads, nothing shows
 * and the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	/**
	 * Unlike the SDK, loading without an ad unit id does not throw.
	 */
	public void loadAd(AdRequest adRequest) {}

	public void setAdListener(AdListener adListener) {}

	public void show() {}
}
