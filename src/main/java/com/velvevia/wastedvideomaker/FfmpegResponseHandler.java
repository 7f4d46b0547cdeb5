/*
 * Receives the events of one ffmpeg run and drives the shared progress UI stored on the
 * VideoProcessor. onStart sets up the dialog only when processing is false, either directly for
 * premium builds or through ProgressAdListener once an ad is involved. onProgress shows a random
 * effect label, and onFailure replaces the dialog with an error. onSuccess starts the next step by
 * calling the callback, which is how each pipeline stage chains to the following one.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.velvevia.gangstervideomaker.R;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class FfmpegResponseHandler extends ExecuteBinaryResponseHandler {

	final VideoProcessor processor;
	final Context context;
	final Callable callback;

	FfmpegResponseHandler(VideoProcessor videoProcessor, Context handlerContext, Callable nextCallback)
	{
		this.processor = videoProcessor;
		this.context = handlerContext;
		this.callback = nextCallback;
	}

	@Override
	public void onStart()
	{
		// processFile sets processing to true before the import runs, so those runs skip this
		// block. The first run of process() finds it false and sets up the UI once for the whole
		// effect chain.
		if (!this.processor.processing)
		{
			this.processor.processing = true;
			// Resource strings other than "true" (ignoring case) count as not premium.
			Boolean isPremium = Boolean.valueOf(Boolean.parseBoolean(this.context.getResources().getString(R.string.app_is_premium)));
			if (!isPremium.booleanValue())
			{
				// The progress dialog is shown from the ad listener
				this.processor.interstitialAd.setAdListener(new ProgressAdListener(this));
			}
			else
			{
				// Clearing silent lets onProgress and onSuccess touch the dialog created just
				// below.
				this.processor.silent = false;
				this.processor.progressDialog = new ProgressDialog(this.context);
				this.processor.progressDialog.setTitle("Processing video");
				this.processor.progressDialog.setMessage("Applying effects...");
				this.processor.progressDialog.show();
			}
		}
	}

	@Override
	public void onProgress(String message)
	{
		Log.d("FFMPEG PROGRESS OUT: ", message);
		// Messages are shown only once process() has run and a dialog exists; import runs only
		// log.
		if (this.processor.started && !this.processor.silent)
		{
			List<String> effects = new ArrayList<>();
			effects.add("merging files");
			effects.add("rotating to correct angle");
			effects.add("M4AT5 filter");
			effects.add("MM44s filter");
			effects.add("zoom");
			effects.add("adding sounds");
			effects.add("syncing sounds");
			effects.add("textfilter");
			effects.add("colorfilter");
			effects.add("quality optimization");
			effects.add("rendering");
			effects.add("rendering");
			// randomInt is inclusive at both ends, so 0..11 covers all twelve labels. The label is
			// chosen fresh on each progress line, not from the actual ffmpeg step.
			String effect = effects.get(VideoProcessor.randomInt(0, effects.size() - 1));
			this.processor.progressDialog.setMessage("Applying effect: " + effect);
		}
	}

	@Override
	public void onFailure(String message)
	{
		Log.d("FFMPEG FAILURE OUTPUT: ", message);
		this.processor.processing = false;
		// Any previous dialog is closed first, so only the error dialog stays on screen.
		// Processing is cleared so a later run can set up the UI again.
		if (this.processor.progressDialog != null) this.processor.progressDialog.dismiss();
		this.processor.progressDialog = new ProgressDialog(this.context);
		this.processor.progressDialog.setTitle("Oops! Something went wrong");
		this.processor.progressDialog.setMessage("Something went wrong while processing your video. Please try again or try another videofile, sorry!");
		this.processor.progressDialog.show();
	}

	@Override
	public void onSuccess(String message)
	{
		// A null callback ends the chain, and the success is only logged.
		if (this.callback != null)
		{
			// The finished flag is read before the callback runs. FinishCallable sets it inside
			// its own call, so the run that ends with FinishCallable still sees it false here.
			if (this.processor.finished && !this.processor.silent)
			{
				this.processor.processing = false;
				this.processor.progressDialog.dismiss();
			}
			try
			{
				// An exception thrown by the next step is printed and not passed back to ffmpeg.
				this.callback.call();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.d("FFMPEG SUCCESS OUTPUT: ", message);
	}

	@Override
	public void onFinish() {}
}
