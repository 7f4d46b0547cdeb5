/*
 * Drives MainActivity's navigation drawer and its three sections. tapSection clicks a row of the
 * drawer list, runs the main looper so the fragment change is applied and returns the fragment now
 * in the container. The tests cover the drawer opening by itself until the user opens it once, the
 * pick flow of section 1, the listing and playing of made clips in section 2, and a quality choice
 * in section 3 reaching every ffmpeg command of a later cut.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvevia.gangstervideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

	MainActivity main;

	@Before
	public void start() throws Exception
	{
		main = Phone.startApp();
	}

	NavigationDrawerFragment drawer(MainActivity activity)
	{
		// The drawer fragment is found by the same id as its list view.
		return (NavigationDrawerFragment) activity.getFragmentManager().findFragmentById(R.id.navigation_drawer);
	}

	@SuppressWarnings("unchecked")
	<T extends Fragment> T tapSection(int position)
	{
		((ListView) main.findViewById(R.id.navigation_drawer)).performItemClick(null, position, position);
		// Fragment transactions are posted, so the looper must run before the container is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (T) main.getFragmentManager().findFragmentById(R.id.container);
	}

	@Test
	public void tappingSectionClosesDrawerAndShowsItsFragmentAndTitle()
	{
		// On a fresh install the drawer is open at start.
		assertTrue(drawer(main).isDrawerOpen());
		// Position 2 is the third section, shown under the title Quality.
		assertTrue(tapSection(2) instanceof QualitySettingsFragment);
		assertFalse(drawer(main).isDrawerOpen());
		assertEquals("Quality", main.getActionBar().getTitle());
	}

	@Test
	public void drawerOpensByItselfUntilUserOpensIt()
	{
		assertTrue(drawer(main).isDrawerOpen());
		// The home button closes the drawer; closing is not opening, so nothing is saved and the
		// next start opens it again.
		shadowOf(main).clickMenuItem(android.R.id.home);
		assertFalse(drawer(main).isDrawerOpen());
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertTrue(drawer(again).isDrawerOpen());

		// Closing and then opening by hand runs onDrawerOpened, which saves the flag; only the
		// start after that keeps the drawer closed.
		shadowOf(again).clickMenuItem(android.R.id.home);
		shadowOf(again).clickMenuItem(android.R.id.home);
		assertTrue(drawer(again).isDrawerOpen());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("navigation_drawer_learned", false));
		assertFalse(drawer(Robolectric.setupActivity(MainActivity.class)).isDrawerOpen());
	}

	@Test
	public void section1OpensPickedVideoInEditScreen()
	{
		// Section 1's view is a single button, the container's first child.
		View pickButton = ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
		pickButton.performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("video/*", pick.getType());
		// A cancelled pick starts no activity.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());

		pickButton.performClick();
		pick = shadowOf(main).getNextStartedActivity();
		// An OK result is passed on as the same Uri string under videoUri.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/clip.mp4")));
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(EditVideoActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("file:///sdcard/clip.mp4", edit.getStringExtra("videoUri"));
	}

	@Test
	public void section2ListsMadeClipsAndPlaysTappedOne() throws Exception
	{
		// The app folder starts with no clips.
		assertEquals(0, ((ListFragment) tapSection(1)).getListAdapter().getCount());

		File clip = new File(Phone.appFolder(), "ClipMaker20261215123456.mp4");
		// One byte is enough, since listing checks only that it is a file ending in .mp4.
		Files.write(clip.toPath(), new byte[] {0});
		// Showing the section again lists the folder again, now with the clip.
		ListFragment videos = tapSection(1);
		assertEquals(1, videos.getListAdapter().getCount());
		videos.getListView().performItemClick(null, 0, 0);
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(Uri.fromFile(clip).toString(), play.getStringExtra("videoUri"));
		// The tapped clip's Uri reaches the player unchanged, and playback starts on create.
		VideoCompletedActivity completed = Robolectric.buildActivity(VideoCompletedActivity.class, play).setup().get();
		assertEquals(Uri.fromFile(clip).toString(), shadowOf(completed.videoView).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(completed.videoView).getCurrentVideoState());
	}

	@Test
	public void section3QualityGoesIntoEveryLaterCommand() throws Exception
	{
		((ListFragment) tapSection(2)).getListView().performItemClick(null, 3, 3);
		// Back to section 1, so its pick button is in the container again.
		tapSection(0);

		// The phone's binary records each command and makes nothing
		File binary = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ffmpeg");
		File log = new File(binary.getParentFile(), "commands.log");
		// Deleting first matters: writing through the symbolic link would overwrite the host's
		// ffmpeg instead of replacing the link.
		binary.delete();
		// The script appends each run's arguments to commands.log as one line and makes no output
		// file.
		Files.writeString(binary.toPath(), "#!/bin/sh\necho \"$@\" >> " + log + "\n");
		binary.setExecutable(true);
		EditVideoActivity edit = Phone.pickVideo(main, Phone.makeClip("clip.mp4", "160x120", 2));
		Phone.cut(edit, "0");

		// The cut must run three commands, each carrying the preset that Best sets.
		String[] commands = Files.readString(log.toPath()).trim().split("\n");
		assertEquals(3, commands.length);
		for (String command : commands) {
			assertTrue(command, command.contains("-preset slower "));
		}
	}
}
