/*
 * After the title text is drawn, this promotes that clip to processing.mp4. It then joins the
 * untouched first segment, splitted1.mp4, in front of it to form the final output, and
 * FinishCallable runs next.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class ConcatCallable implements Callable {

	final DrawTextCallable outer;

	ConcatCallable(DrawTextCallable drawTextCallable)
	{
		this.outer = drawTextCallable;
	}

	@Override
	public Object call()
	{
		this.outer.outer.outer.outer.outer.processor.renameOutput();
		this.outer.outer.outer.outer.outer.processor.concatSegments(this.outer.outer.outer.outer.outer.processor.appDir + "/temp/splitted1.mp4", this.outer.outer.outer.outer.outer.processor.processingBase + ".mp4", new FinishCallable(this));
		return null;
	}
}
