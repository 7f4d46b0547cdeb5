/*
 * Extends the drawer toggle base to refresh the host's options menu whenever the drawer opens or
 * closes, and to record the first time the user opens it. Both handlers call the base handler
 * first and stop there when the fragment is not added.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NavigationDrawerToggle extends android.support.v4.app.a {

	final NavigationDrawerFragment fragment;

	NavigationDrawerToggle(NavigationDrawerFragment navigationDrawerFragment, Activity activity, DrawerLayout drawerLayout, int drawerImage, int openText, int closeText)
	{
		super(activity, drawerLayout, drawerImage, openText, closeText);
		this.fragment = navigationDrawerFragment;
	}

	@Override
	public void onDrawerClosed(View drawerView)
	{
		super.onDrawerClosed(drawerView);
		if (this.fragment.isAdded()) {
			this.fragment.b().invalidateOptionsMenu();
		}
	}

	@Override
	public void onDrawerOpened(View drawerView)
	{
		super.onDrawerOpened(drawerView);
		if (!this.fragment.isAdded()) {
			return;
		}
		// The user opened the drawer: later starts leave it closed
		if (!this.fragment.userLearnedDrawer) {
			// The field is set before saving, so later opens in this run skip the block; apply
			// writes the preference in the background.
			this.fragment.userLearnedDrawer = true;
			PreferenceManager.getDefaultSharedPreferences(this.fragment.b()).edit().putBoolean("navigation_drawer_learned", true).apply();
		}
		this.fragment.b().invalidateOptionsMenu();
	}
}
