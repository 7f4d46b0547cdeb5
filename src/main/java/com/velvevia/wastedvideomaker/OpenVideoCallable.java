/*
 * Completion step for the effects screen. It builds a file URI for the finished video, named by
 * effectSettings.outputName in the app's external folder. It then deletes temp files, asks the
 * media scanner to index the file, and opens VideoCompletedActivity with the URI.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.velvevia.gangstervideomaker.R;

import java.io.File;
import java.util.concurrent.Callable;

class OpenVideoCallable implements Callable {

	final CustomizeEffectsActivity activity;

	OpenVideoCallable(CustomizeEffectsActivity customizeEffectsActivity)
	{
		this.activity = customizeEffectsActivity;
	}

	@Override
	public Object call()
	{
		// The directory is built like VideoProcessor's appDir: external storage plus the app name
		// with whitespace removed.
		Uri videoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + this.activity.getString(R.string.app_name).replaceAll("\\s", "") + "/" + this.activity.effectSettings.outputName));
		this.activity.deleteTempFiles();
		Intent intent = new Intent(this.activity, VideoCompletedActivity.class);
		// The URI is passed as a string extra under the key "videoUri".
		intent.putExtra("videoUri", videoUri.toString());
		// Let the media scanner pick up the new video
		this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri));
		this.activity.startActivity(intent);
		return null;
	}
}
