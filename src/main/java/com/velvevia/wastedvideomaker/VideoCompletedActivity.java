/*
 * A full-screen player: the content view is a single VideoView that starts playing as soon as the
 * activity is created.
 */
package com.velvevia.wastedvideomaker;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video passed as a string extra under "videoUri".
 */
public class VideoCompletedActivity extends android.support.v7.app.r {

	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		// The extra holds a Uri string, not a path, and is parsed back into a Uri.
		videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString("videoUri")));
		videoView.start();
	}
}
