/*
 * Runs after the final concat. It marks the processor finished, then calls the callback originally
 * given to process(), reached six links back through ThumbnailCallable.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class FinishCallable implements Callable {

	final ConcatCallable outer;

	FinishCallable(ConcatCallable concatCallable)
	{
		this.outer = concatCallable;
	}

	@Override
	public Object call()
	throws Exception
	{
		this.outer.outer.outer.outer.outer.outer.processor.finished = true;
		this.outer.outer.outer.outer.outer.outer.callback.call();
		return null;
	}
}
