package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class RunFfmpegCallable implements Callable {

	final VideoProcessor processor;
	final String path;
	final Callable callback;

	RunFfmpegCallable(VideoProcessor videoProcessor, String command, Callable nextCallback)
	{
		this.processor = videoProcessor;
		this.path = command;
		this.callback = nextCallback;
	}

	@Override
	public Object call()
	{
		this.processor.runFfmpeg(this.path, this.processor.context, this.callback);
		return null;
	}
}
