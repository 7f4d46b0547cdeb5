/*
 * Click handler that passes the clicked view's context to the effects screen's applySettings.
 */
package com.velvevia.wastedvideomaker;

import android.view.View;

class EffectsClickListener implements View.OnClickListener {

	final CustomizeEffectsActivity activity;

	EffectsClickListener(CustomizeEffectsActivity customizeEffectsActivity)
	{
		this.activity = customizeEffectsActivity;
	}

	@Override
	public void onClick(View view)
	{
		this.activity.applySettings(view.getContext());
	}
}
