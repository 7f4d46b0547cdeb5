/*
 * Stand-in for the analytics SDK's entry point (obfuscated name h). There is no analytics service:
 * it hands out trackers that send nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class h {

	/** The analytics instance. */
	public static h a(Context context)
	{
		// A new instance each call, unlike the SDK's single shared instance.
		return new h();
	}

	/** Dispatch period in seconds. */
	public void a(int seconds) {}

	/** A tracker for a tracking id. */
	public r a(String trackingId)
	{
		return new r();
	}
}
