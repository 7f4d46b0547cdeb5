/*
 * Adapter that fills the sound-choice spinner from three parallel arrays of titles, subtitles and
 * file names, all indexed by spinner position. Each row gets a preview button that plays the
 * matching file from the app's assets folder on external storage. One MediaPlayer is shared by all
 * rows.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvevia.gangstervideomaker.R;

public class AudioSpinnerAdapter extends ArrayAdapter {

	/**
	 * Must have at least as many entries as titles, because rows index fileNames, titles and
	 * subtitles with the same position.
	 */
	String[] fileNames;
	String[] titles;
	String[] subtitles;
	CustomizeEffectsActivity activity;
	/**
	 * Null until the first preview is played; after that it holds the most recent player.
	 */
	MediaPlayer mediaPlayer;

	public AudioSpinnerAdapter(Context context, int resource, String[] titles, String[] subtitles, String[] fileNames) {
		super(context, resource, titles);
		// The context must be a CustomizeEffectsActivity, or this cast throws ClassCastException
		// when the adapter is built.
		this.activity = (CustomizeEffectsActivity) context;
		this.titles = titles;
		this.subtitles = subtitles;
		this.fileNames = fileNames;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent);
	}
	
	/**
	 * Both the closed spinner and the dropdown rows come from here, and a new row is inflated on
	 * every call.
	 */
	public View createView(int position, View convertView, ViewGroup parent) {
		// This is the same directory VideoProcessor builds as appDir: external storage plus the
		// app name with whitespace removed.
		String path = Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name).replaceAll("\\s", "");
		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.custom_audio_spinner, parent, false);
		((TextView) view.findViewById(R.id.text_main_seen)).setText(titles[position]);
		((TextView) view.findViewById(R.id.sub_text_seen)).setText(subtitles[position]);
		View previewButton = view.findViewById(R.id.buttonPreviewAudio);
		previewButton.setOnClickListener(new PreviewClickListener(this, path, position) );
		
		// Premium builds hide the preview button on the last entry
		Boolean premium = Boolean.parseBoolean(activity.getResources().getString(R.string.app_is_premium));
		// With five titles, only position 4 loses its button, and only when app_is_premium parses
		// as true.
		if (position == titles.length - 1 && premium) {
			previewButton.setVisibility(View.GONE);
		}
		return view;
	}
	
	public void playAudio(String path, String filename) {
		// Releasing the old player first means a new preview stops the one already playing.
		if (mediaPlayer != null) mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		// A missing or unreadable file is caught and printed; the new player then stays unstarted.
		try {
			mediaPlayer.setDataSource(path + "/" + filename);
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) { e.printStackTrace(); }
	}
}
