/*
 * Runnable that pauses the effects screen's videoPreview when it runs.
 */
package com.velvevia.wastedvideomaker;

class PausePlayerTask implements Runnable {

	final CustomizeEffectsActivity activity;

	PausePlayerTask(CustomizeEffectsActivity customizeEffectsActivity)
	{
		this.activity = customizeEffectsActivity;
	}

	@Override
	public void run()
	{
		this.activity.videoPreview.pause();
	}
}
