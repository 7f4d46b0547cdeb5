/*
 * Moves from the splash screen to MainActivity, finishing the splash so Back does not return to
 * it.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;

class OpenMainActivityRunnable implements Runnable {

	final SplashScreenActivity activity;

	OpenMainActivityRunnable(SplashScreenActivity splashScreenActivity)
	{
		this.activity = splashScreenActivity;
	}

	@Override
	public void run()
	{
		this.activity.startActivity(new Intent(this.activity, MainActivity.class));
		this.activity.finish();
	}
}
