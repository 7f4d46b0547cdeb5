/*
 * Checks the start for a returning user: with navigation_drawer_learned already saved, the splash
 * leads to MainActivity with section 1 in its container and that section's title in the action
 * bar.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.velvevia.gangstervideomaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashLeadsToMainActivityShowingSection1() throws Exception
	{
		// A returning user: the drawer stays closed and the section's title shows
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("navigation_drawer_learned", true).commit();
		MainActivity main = Phone.startApp();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof VideoActionHandler);
		assertEquals("New clip", main.getActionBar().getTitle());
	}
}
