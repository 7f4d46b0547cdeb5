/*
 * Media controller for the edit screen that never hides itself and turns Back into a return to
 * MainActivity.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.MediaController;

class BackAwareMediaController extends MediaController {

	final EditVideoActivity activity;

	BackAwareMediaController(EditVideoActivity editVideoActivity, Context context)
	{
		super(context);
		this.activity = editVideoActivity;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Back returns to the main screen; all key events are consumed
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// This calls the parent's hide, because this class overrides hide to do nothing.
			super.hide();
			Intent intent = new Intent(this.activity, MainActivity.class);
			// CLEAR_TOP brings back an existing MainActivity and finishes the activities above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.activity.startActivity(intent);
		}
		// Every key event is reported as handled, so none reaches the default controller handling.
		return true;
	}

	// Keeps the controller visible
	@Override
	public void hide() {}
}
