/*
 * Step after audio is added. It promotes the muxed clip to processing.mp4, then renders it in
 * grayscale; drawing the text comes next.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class DesaturateCallable implements Callable {

	final AddAudioCallable outer;

	DesaturateCallable(AddAudioCallable addAudioCallable)
	{
		this.outer = addAudioCallable;
	}

	@Override
	public Object call()
	{
		this.outer.outer.outer.processor.renameOutput();
		this.outer.outer.outer.processor.desaturate(this.outer.outer.outer.processor.processingBase + ".mp4", new DrawTextCallable(this));
		return null;
	}
}
