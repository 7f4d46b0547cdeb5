/*
 * Keeps the preview overlay's text colour in step with the colour spinner. The selected position
 * indexes the textcolor_arrays string resource, and that entry is parsed with Color.parseColor and
 * set on previewOverlay. The array must line up with the spinner's items, and an entry
 * Color.parseColor cannot read throws IllegalArgumentException. Clearing the selection changes
 * nothing.
 */
package com.velvevia.wastedvideomaker;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvevia.gangstervideomaker.R;

class TextColorSelectedListener implements AdapterView.OnItemSelectedListener {

	final CustomizeEffectsActivity activity;

	TextColorSelectedListener(CustomizeEffectsActivity customizeEffectsActivity)
	{
		this.activity = customizeEffectsActivity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id)
	{
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		((TextView) this.activity.findViewById(R.id.previewOverlay)).setTextColor(Color.parseColor(this.activity.getResources().getStringArray(R.array.textcolor_arrays)[position]));
	}

	@Override
	public void onNothingSelected(AdapterView parent) {}
}
