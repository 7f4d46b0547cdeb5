/*
 * Covers the edit screen from a picked video to the cut. Each test starts the app, picks a clip
 * made by the host's ffmpeg and checks what EditVideoActivity did: its copy in temp played in a
 * loop with an ad, the two parts cut at the playing position, and both parts turned when the
 * metadata claims a rotation of 90.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.KeyEvent;

import com.velvevia.gangstervideomaker.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditVideoTest {

	MainActivity main;
	File temp;

	@Before
	public void start() throws Exception
	{
		main = Phone.startApp();
		temp = new File(Phone.appFolder(), "temp");
	}

	@Test
	public void playsCopyInLoopWithAdAndBackReturnsToMain() throws Exception
	{
		// The phone's picker answers with a media row whose _data column names the clip
		File clip = new File(Phone.makeClip("clip.mp4", "160x120", 2).getPath());
		// The media authority routes the query to the provider registered below, which answers any
		// Uri with one row holding the clip's path, the path that DocumentPathUtils reads.
		Uri picked = Uri.parse("content://media/external/video/media/7");
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
			{
				// The cursor takes the requested projection as its columns, so the one value lands
				// in _data.
				MatrixCursor row = new MatrixCursor(projection);
				row.addRow(new Object[] {clip.getPath()});
				return row;
			}

			// The remaining methods only satisfy the abstract class and give empty answers.
			@Override public boolean onCreate() { return true; }
			@Override public String getType(Uri uri) { return null; }
			@Override public Uri insert(Uri uri, ContentValues values) { return null; }
			@Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
			@Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
		});
		EditVideoActivity edit = Phone.pickVideo(main, picked);
		File copy = new File(temp, "copiedFile.mp4");
		// The screen works on a copy in temp, equal in size to the picked file, and plays that
		// copy rather than the original.
		assertEquals(clip.length(), copy.length());
		assertEquals(Uri.fromFile(copy).toString(), shadowOf(edit.videoView).getVideoURIString());
		edit.videoView.pause();
		// Firing completion on a paused player must start it again, which is the loop.
		shadowOf(edit.videoView).getOnCompletionListener().onCompletion(null);
		assertEquals(ShadowVideoView.START, shadowOf(edit.videoView).getCurrentVideoState());
		// The banner must have been given a request.
		assertNotNull(((AdView) edit.findViewById(R.id.adView)).request);

		// Back through the media controller must open MainActivity with FLAG_ACTIVITY_CLEAR_TOP,
		// so the screens above it are dropped.
		edit.mediaController.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(edit).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void shareCutsAtPlayingPositionAndOpensEffects() throws Exception
	{
		EditVideoActivity edit = Phone.pickVideo(main, Phone.makeClip("clip.mp4", "160x120", 4));
		// Rotation 0 leaves the frames as they are.
		Phone.cut(edit, "0");

		double first = Phone.duration(new File(temp, "splitted1.mp4"));
		double second = Phone.duration(new File(temp, "splitted2.mp4"));
		// A 4000 ms player seeked to 2000 gives a first part near 2 s, and the two parts add back
		// to the whole 4 s, each within 0.2 s.
		assertEquals(2, first, 0.2);
		assertEquals(4, first + second, 0.2);
		// The latest dialog must be closed by the time the effects screen opens.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent effects = shadowOf(edit).getNextStartedActivity();
		assertEquals(CustomizeEffectsActivity.class.getName(), effects.getComponent().getClassName());
		// The effects screen gets the same videoUri that the edit screen held.
		assertEquals(edit.videoUri.toString(), effects.getStringExtra("videoUri"));
	}

	@Test
	public void rotationMetadataTurnsPartsPortrait() throws Exception
	{
		EditVideoActivity edit = Phone.pickVideo(main, Phone.makeClip("clip.mp4", "160x120", 2));
		// The metadata claims 90 degrees for a clip stored as 160x120.
		Phone.cut(edit, "90");

		for (String part : new String[] {"splitted1.mp4", "splitted2.mp4"}) {
			// ffprobe prints width,height, so each part must come out 120 wide and 160 high,
			// turned to portrait.
			assertEquals("120,160", Phone.run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=width,height", "-of", "csv=p=0", new File(temp, part).getPath()));
		}
	}
}
