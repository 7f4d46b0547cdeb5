/*
 * Step after desaturation. It promotes the gray clip to processing.mp4 and draws the fixed word
 * "Gangster" at font size 70. Position and colour come from the processor's textPosition and
 * fontColor, and the concat step follows.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class DrawTextCallable implements Callable {

	final DesaturateCallable outer;

	DrawTextCallable(DesaturateCallable desaturateCallable)
	{
		this.outer = desaturateCallable;
	}

	@Override
	public Object call()
	{
		this.outer.outer.outer.outer.processor.renameOutput();
		this.outer.outer.outer.outer.processor.drawText(this.outer.outer.outer.outer.processor.processingBase + ".mp4", "Gangster", this.outer.outer.outer.outer.processor.textPosition, this.outer.outer.outer.outer.processor.fontColor, "70", new ConcatCallable(this));
		return null;
	}
}
