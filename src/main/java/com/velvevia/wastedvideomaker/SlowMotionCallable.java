/*
 * First edit after the still clip is encoded. It promotes that clip to processing.mp4, slows it to
 * half speed, and then the audio step follows.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class SlowMotionCallable implements Callable {

	final ThumbnailCallable outer;

	SlowMotionCallable(ThumbnailCallable thumbnailCallable)
	{
		this.outer = thumbnailCallable;
	}

	@Override
	public Object call()
	{
		this.outer.processor.renameOutput();
		this.outer.processor.slowMotion(this.outer.processor.processingBase + ".mp4", new AddAudioCallable(this));
		return null;
	}
}
