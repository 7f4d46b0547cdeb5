/*
 * The videos array is filled once per onActivityCreated and shared by the adapter and
 * onListItemClick, so a list position is an index into it.
 */
package com.velvevia.wastedvideomaker;

import android.app.ListFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevia.gangstervideomaker.R;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/**
 * Drawer section 2: the made clips (.mp4) of the app folder. Tapping one plays it.
 */
public class MyVideosFragment extends ListFragment implements FileFilter {

	File[] videos;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		File appFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name).replaceAll("\\s", ""));
		// listFiles gives null when the folder is missing or unreadable; the empty array keeps the
		// list empty instead of failing.
		videos = appFolder.listFiles(this);
		if (videos == null) {
			videos = new File[0];
		}
		// Sorted before the names are taken, so names[i] and videos[i] always name the same file.
		Arrays.sort(videos);
		String[] names = new String[videos.length];
		for (int i = 0; i < videos.length; i++) {
			names[i] = videos[i].getName();
		}
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public boolean accept(File file)
	{
		// Folders are skipped, and the suffix check is case-sensitive, so a name ending in .MP4 is
		// left out.
		return file.isFile() && file.getName().endsWith(".mp4");
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id)
	{
		Intent intent = new Intent(getActivity(), VideoCompletedActivity.class);
		// The file Uri goes as a string under videoUri, the key VideoCompletedActivity reads.
		intent.putExtra("videoUri", Uri.fromFile(videos[position]).toString());
		startActivity(intent);
	}
}
