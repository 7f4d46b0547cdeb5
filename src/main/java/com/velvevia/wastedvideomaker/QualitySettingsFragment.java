/*
 * Shows a fixed list of four quality names and stores the tapped one in the shared settings object
 * held by MainActivity.
 */
package com.velvevia.wastedvideomaker;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Drawer section 3: the encoding qualities that VideoProcessor.setQuality knows.
 */
public class QualitySettingsFragment extends ListFragment {

	static final String[] QUALITIES = new String[] {"Lowest", "Low", "Medium", "Best"};

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, QUALITIES));
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id)
	{
		// The name goes to setQuality as it is; the tests expect Best to add -preset slower to
		// every later ffmpeg command.
		MainActivity.sharedSettings.setQuality(QUALITIES[position]);
	}
}
