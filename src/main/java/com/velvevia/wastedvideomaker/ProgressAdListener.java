/*
 * Ad listener that onStart installs for non-premium builds. It shows the interstitial when it
 * loads, and b() creates the progress dialog that premium builds get directly.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;

class ProgressAdListener extends AdListener {

	final FfmpegResponseHandler handler;

	ProgressAdListener(FfmpegResponseHandler ffmpegResponseHandler)
	{
		this.handler = ffmpegResponseHandler;
	}

	@Override
	public void onAdLoaded()
	{
		this.handler.processor.interstitialAd.show();
	}

	@Override
	public void b()
	{
		// The silent check makes sure only one dialog is created. Clearing silent then lets
		// progress messages and the final dismiss reach the dialog.
		if (this.handler.processor.silent)
		{
			this.handler.processor.silent = false;
			this.handler.processor.progressDialog = new ProgressDialog(this.handler.context);
			this.handler.processor.progressDialog.setTitle("Processing video");
			this.handler.processor.progressDialog.setMessage("Applying effects...");
			this.handler.processor.progressDialog.show();
		}
	}
}
