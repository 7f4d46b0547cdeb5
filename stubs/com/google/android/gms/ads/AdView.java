/*
 * Stand-in for the ads SDK's banner view. There is no ad service: it keeps the request that it was
 * asked to load and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/** The last request asked for, or null. */
	public AdRequest request;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Loads an ad. */
	public void a(AdRequest adRequest)
	{
		// Skips the SDK's demand that ad size and ad unit id be set first.
		this.request = adRequest;
	}
}
