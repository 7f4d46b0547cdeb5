/* Stand-in for the ads SDK's ad request builder (obfuscated name d_2). */
package com.google.android.gms.ads;

public class d_2 extends AdRequest.Builder {

	/** Builds the request. */
	public AdRequest a()
	{
		return build();
	}
}
