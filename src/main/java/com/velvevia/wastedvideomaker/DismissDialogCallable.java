/*
 * Callback for the end of the import chain. It closes the loading dialog shown by
 * ProcessClickListener, then opens the effects screen through openCustomizeEffects.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;

import java.util.concurrent.Callable;

class DismissDialogCallable implements Callable {

	final ProgressDialog dialog;
	final ProcessClickListener outer;

	DismissDialogCallable(final ProcessClickListener processClickListener, final ProgressDialog progressDialog)
	{
		this.outer = processClickListener;
		this.dialog = progressDialog;
	}

	@Override
	public Object call()
	{
		this.dialog.dismiss();
		this.outer.activity.openCustomizeEffects();
		return null;
	}
}
