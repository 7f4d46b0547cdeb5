/*
 * Builds its whole view from one button; a tap starts the system picker for any video type with
 * request code 0, and an OK result passes the picked Uri, as a string under videoUri, to
 * EditVideoActivity.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.velvevia.gangstervideomaker.R;

/**
 * Drawer section 1: asks the phone for a video and opens it in EditVideoActivity.
 */
public class VideoActionHandler extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Button pickVideoButton = new Button(getActivity());
		pickVideoButton.setText(R.string.title_section1);
		pickVideoButton.setOnClickListener(this);
		return pickVideoButton;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("video/*");
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A cancelled pick starts nothing; only the result code is checked, not the request code.
		if (resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(getActivity(), EditVideoActivity.class);
			// The Uri is passed as a string, not resolved to a path here.
			intent.putExtra("videoUri", data.getData().toString());
			startActivity(intent);
		}
	}
}
