/*
 * Stand-in for the ads SDK's ad listener. There is no ad service, so nothing calls it but a test's
 * own call.
 */
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {}

	/** The ad was closed. */
	public void b() {}
}
