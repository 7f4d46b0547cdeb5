/*
 * Listens to the music spinner of CustomizeEffectsActivity and, for a premium user choosing the
 * final entry, opens the system content picker for any audio type.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MusicSpinnerListener implements AdapterView.OnItemSelectedListener {

	final CustomizeEffectsActivity activity;

	MusicSpinnerListener(CustomizeEffectsActivity customizeEffectsActivity)
	{
		this.activity = customizeEffectsActivity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		// Premium's last entry is the own sound: its result comes back to onActivityResult
		if (this.activity.isPremium && position == parent.getCount() - 1) {
			// Request code 1 is what the activity's result handler must match.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("audio/*");
			// Other entries, and the final entry when isPremium is false, do nothing here.
			this.activity.startActivityForResult(intent, 1);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {}
}
