/*
 * Ad listener installed by process() that shows the interstitial as soon as it loads.
 */
package com.velvevia.wastedvideomaker;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	final VideoProcessor processor;

	InterstitialAdListener(VideoProcessor videoProcessor)
	{
		this.processor = videoProcessor;
	}

	@Override
	public void onAdLoaded()
	{
		this.processor.interstitialAd.show();
	}
}
