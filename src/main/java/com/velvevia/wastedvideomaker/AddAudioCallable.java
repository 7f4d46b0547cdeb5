/*
 * Step that runs after slow motion. It promotes the slowed clip to processing.mp4 and muxes in the
 * audio file at appDir plus audioPath. When ffmpeg succeeds, the chain continues with
 * desaturation.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class AddAudioCallable implements Callable {

	final SlowMotionCallable outer;

	AddAudioCallable(SlowMotionCallable slowMotionCallable)
	{
		this.outer = slowMotionCallable;
	}

	@Override
	public Object call()
	{
		this.outer.outer.processor.renameOutput();
		this.outer.outer.processor.addAudio(this.outer.outer.processor.processingBase + ".mp4", this.outer.outer.processor.appDir + this.outer.outer.processor.audioPath, new DesaturateCallable(this));
		return null;
	}
}
