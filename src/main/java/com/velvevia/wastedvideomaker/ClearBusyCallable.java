/*
 * Last step of the import chain. It clears processing so that the next ffmpeg run's onStart sets
 * up the progress UI, then calls the caller's callback.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class ClearBusyCallable implements Callable {

	final ProcessVideoCallable outer;

	ClearBusyCallable(ProcessVideoCallable processVideoCallable)
	{
		this.outer = processVideoCallable;
	}

	@Override
	public Object call()
	throws Exception
	{
		this.outer.processor.processing = false;
		this.outer.callback.call();
		return null;
	}
}
