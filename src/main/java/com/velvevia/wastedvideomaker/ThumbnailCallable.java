/*
 * Runs after the frame is extracted. It encodes the saved PNG into a six-second clip, with zoom if
 * zoomEffect is set, then hands over to slow motion. The caller's callback is kept here for
 * FinishCallable.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class ThumbnailCallable implements Callable {

	final VideoProcessor processor;
	final Callable callback;

	ThumbnailCallable(VideoProcessor videoProcessor, Callable nextCallback)
	{
		this.processor = videoProcessor;
		this.callback = nextCallback;
	}

	@Override
	public Object call()
	{
		processor.runEncode(processor.processingBase + ".png", processor.zoomEffect, new SlowMotionCallable(this));
		return null;
	}
}
