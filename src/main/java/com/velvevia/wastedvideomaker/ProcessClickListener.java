/*
 * Handler for the edit screen's process button. It shows a blocking loading dialog and starts the
 * import with the video's current playback position and length. DismissDialogCallable closes the
 * dialog and opens the effects screen once the import ends.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;
import android.view.View;

class ProcessClickListener implements View.OnClickListener {

	final EditVideoActivity activity;

	ProcessClickListener(EditVideoActivity editVideoActivity)
	{
		this.activity = editVideoActivity;
	}

	@Override
	public void onClick(View view)
	{
		// The four-argument show makes an indeterminate dialog with no title.
		ProgressDialog progressDialog = ProgressDialog.show(this.activity, "", "Loading. Please wait...", true);
		// Both values are in milliseconds; splitClips divides them by 1000.
		double position = this.activity.videoView.getCurrentPosition();
		double duration = this.activity.videoView.getDuration();
		EditVideoActivity.sharedSettings.processFile(this.activity.videoUri, duration, position, new DismissDialogCallable(this, progressDialog));
	}
}
