/*
 * Click handler for one spinner row's preview button. It plays that row's audio file through the
 * adapter's shared player.
 */
package com.velvevia.wastedvideomaker;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

	final AudioSpinnerAdapter adapter;
	final String path;
	final int position;

	PreviewClickListener(AudioSpinnerAdapter audioSpinnerAdapter, String basePath, int itemPosition)
	{
		this.adapter = audioSpinnerAdapter;
		this.path = basePath;
		this.position = itemPosition;
	}

	@Override
	public void onClick(View view)
	{
		// If the path is "<storage>/AppName", the file played is "<storage>/AppName/assets/"
		// followed by fileNames at this row's position.
		this.adapter.playAudio(this.path + "/assets", this.adapter.fileNames[this.position]);
	}
}
