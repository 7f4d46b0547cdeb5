/*
 * Import step that runs after orientation is fixed. It promotes the rotated clip to
 * processing.mp4, then cuts it at the current playback position into splitted1.mp4 and
 * splitted2.mp4.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class ProcessVideoCallable implements Callable {

	final VideoProcessor processor;
	final double duration;
	final double position;
	final Callable callback;

	ProcessVideoCallable(VideoProcessor videoProcessor, double videoDuration, double videoPosition, Callable nextCallback)
	{
		this.processor = videoProcessor;
		this.duration = videoDuration;
		this.position = videoPosition;
		this.callback = nextCallback;
	}

	@Override
	public Object call()
	{
		// applyOrientation wrote processing_temp.mp4, and splitClips reads processing.mp4.
		processor.renameOutput();
		processor.splitClips(processor.processingBase + ".mp4", this.duration, this.position, new ClearBusyCallable(this));
		return null;
	}
}
