/*
 * Starts the app through the same splash route as the tests, then prints the main activity's
 * class, its action bar title and the label of every drawer section, numbered from 1.
 */
package com.velvevia.wastedvideomaker;

import android.widget.ListView;

import com.velvevia.gangstervideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in Robolectric, its host here, and prints what is up. Not one of the
 * tests: only the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception
	{
		MainActivity main = Phone.startApp();
		System.out.println("Activity: " + main.getClass().getSimpleName());
		System.out.println("Title: " + main.getActionBar().getTitle());
		// The drawer's view is found by the navigation_drawer id and read as a ListView.
		ListView sections = (ListView) main.findViewById(R.id.navigation_drawer);
		for (int i = 0; i < sections.getCount(); i++) {
			System.out.println("Drawer section " + (i + 1) + ": " + sections.getItemAtPosition(i));
		}
	}
}
