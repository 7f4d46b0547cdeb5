/* Stand-in for the ads SDK's full-screen ad under its obfuscated name f. */
package com.google.android.gms.ads;

import android.content.Context;

public class f extends InterstitialAd {

	public f(Context context)
	{
		super(context);
	}

	/** Sets the ad unit. */
	public void a(String adUnitId)
	{
		setAdUnitId(adUnitId);
	}
}
