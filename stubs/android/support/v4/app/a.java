/*
 * Stand-in for the support library's action-bar drawer toggle (obfuscated name a): listens to the
 * DrawerLayout stand-in, shows the drawer image as the home indicator, and lets the home button
 * open and close the drawer.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class a implements DrawerLayout.DrawerListener {

	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final int drawerImage;

	public a(Activity activity, DrawerLayout drawerLayout, int drawerImage, int openText, int closeText)
	{
		// openText and closeText go unused; the support toggle uses them as accessibility text.
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.drawerImage = drawerImage;
	}

	@Override
	public void onDrawerOpened(View drawerView) {}

	@Override
	public void onDrawerClosed(View drawerView) {}

	/** Syncs the home indicator with the drawer. */
	public void a()
	{
		activity.getActionBar().setHomeAsUpIndicator(drawerImage);
	}

	/** Configuration changed. */
	public void a(Configuration newConfig)
	{
		a();
	}

	/** The home item toggles the drawer and is handled. */
	public boolean a(MenuItem item)
	{
		if (item == null || item.getItemId() != android.R.id.home) {
			return false;
		}
		// Takes the last child as the drawer; the support toggle finds it by gravity.
		View drawer = drawerLayout.getChildAt(drawerLayout.getChildCount() - 1);
		if (drawerLayout.j(drawer)) {
			drawerLayout.i(drawer);
		} else {
			drawerLayout.h(drawer);
		}
		return true;
	}
}
