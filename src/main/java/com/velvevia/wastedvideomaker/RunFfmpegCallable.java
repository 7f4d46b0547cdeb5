/*
 * Deferred ffmpeg run. It holds a command and callback and starts them only when called, so that
 * two commands run one after the other.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class RunFfmpegCallable implements Callable {

	final VideoProcessor processor;
	final String command;
	final Callable callback;

	RunFfmpegCallable(VideoProcessor videoProcessor, String command, Callable nextCallback)
	{
		this.processor = videoProcessor;
		this.command = command;
		this.callback = nextCallback;
	}

	@Override
	public Object call()
	{
		this.processor.runFfmpeg(this.command, this.processor.context, this.callback);
		return null;
	}
}
