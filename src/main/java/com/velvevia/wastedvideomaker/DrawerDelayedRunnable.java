/*
 * A Runnable that calls a() on the fragment's drawerToggle when run, so that call can be posted
 * for later.
 */
package com.velvevia.wastedvideomaker;

class DrawerDelayedRunnable implements Runnable {

	final NavigationDrawerFragment fragment;

	DrawerDelayedRunnable(NavigationDrawerFragment navigationDrawerFragment)
	{
		this.fragment = navigationDrawerFragment;
	}

	@Override
	public void run()
	{
		this.fragment.drawerToggle.a();
	}
}
