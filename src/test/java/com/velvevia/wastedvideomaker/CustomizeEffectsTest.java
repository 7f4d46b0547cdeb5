/*
 * Checks the effects screen that follows a cut. Before each test a 4 s clip is picked, cut at its
 * middle with no rotation, and CustomizeEffectsActivity is built from the intent that the edit
 * screen started. Each test then works on the parts splitted1 and splitted2 in temp; make presses
 * share, waits for the next activity and returns the file it will play. The tests cover the
 * finished clip, an own sound returned with request code 1, a failing ffmpeg run, and the live
 * preview and sound list.
 */
package com.velvevia.wastedvideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.velvevia.gangstervideomaker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomizeEffectsTest {

	CustomizeEffectsActivity effects;
	File temp;
	/**
	 * The first part's duration in seconds, measured once before each test; the finished clip's
	 * length is compared against it.
	 */
	double firstPart;

	@Before
	public void cut() throws Exception
	{
		// The cut seeks to half of the 4000 ms duration, so the first part lasts about 2 s.
		EditVideoActivity edit = Phone.pickVideo(Phone.startApp(), Phone.makeClip("clip.mp4", "160x120", 4));
		Phone.cut(edit, "0");
		// Building from the edit screen's intent gives the effects screen the same videoUri extra
		// that a real start would.
		effects = Robolectric.buildActivity(CustomizeEffectsActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
		temp = new File(Phone.appFolder(), "temp");
		firstPart = Phone.duration(new File(temp, "splitted1.mp4"));
	}

	/** Presses share and gives the clip that the next screen plays. */
	File make() throws Exception
	{
		effects.findViewById(R.id.buttonShareVideo).performClick();
		// ffmpeg works off the main thread, so the looper is pumped until a start is queued; peek
		// leaves it in place for the get below.
		Phone.waitFor(() -> shadowOf(effects).peekNextStartedActivity() != null);
		Intent completed = shadowOf(effects).getNextStartedActivity();
		assertEquals(VideoCompletedActivity.class.getName(), completed.getComponent().getClassName());
		// The videoUri extra is a file Uri string, and its path is the made clip.
		return new File(Uri.parse(completed.getStringExtra("videoUri")).getPath());
	}

	@Test
	public void shareMakesClipAfterFirstPart() throws Exception
	{
		((Switch) effects.findViewById(R.id.zoomOptionSwitch)).setChecked(true);
		File clip = make();

		assertTrue(clip.getName(), clip.getName().matches("ClipMaker\\d{14}\\.mp4"));
		assertEquals(Phone.appFolder(), clip.getParentFile());
		// ffprobe prints one codec type per line, so exactly one video stream followed by one
		// audio stream is required.
		assertEquals("video\naudio", Phone.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", clip.getPath()));
		// With a first part near 2 s, the clip must pass 3 s, which shows the effect part was
		// joined on after it.
		assertTrue(Phone.duration(clip) > firstPart + 1);
		// The temp files are gone; the folder of the concat list stays
		assertArrayEquals(new String[] {"notes"}, temp.list());
		// The last broadcast must ask the media scanner to index the new clip.
		List<Intent> broadcasts = shadowOf(effects).getBroadcastIntents();
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(clip), scan.getData());
	}

	@Test
	public void ownSoundGoesIntoNextClip() throws Exception
	{
		// The sound is made in the cache folder and handed to onActivityResult with request code
		// 1, as the picker would return it.
		File sound = new File(effects.getCacheDir(), "own.mp3");
		Phone.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=300:duration=1", sound.getPath());
		effects.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(sound)));
		// The copy in temp must have the same byte length as the picked file.
		assertEquals(sound.length(), new File(temp, "selectedMusic.mp3").length());

		// The bundled sounds last 3 s: the one picked here ends the effect part after 1 s
		assertEquals(firstPart + 1, Phone.duration(make()), 0.5);
	}

	@Test
	public void failingCommandShowsOopsDialogAndBackReturnsToMain() throws Exception
	{
		// Without the second part the app's ffmpeg step has a missing input, and the error dialog
		// must follow.
		new File(temp, "splitted2.mp4").delete();
		effects.findViewById(R.id.buttonShareVideo).performClick();
		Phone.waitFor(() -> "Oops! Something went wrong".equals(shadowOf(ShadowDialog.getLatestDialog()).getTitle()));
		Dialog oops = ShadowDialog.getLatestDialog();
		assertEquals("Oops! Something went wrong", shadowOf(oops).getTitle());
		assertTrue(oops.isShowing());

		// Back pressed on the activity while the dialog shows must start MainActivity.
		effects.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void previewOverlayFollowsSpinnersAndSoundsPlay()
	{
		// The preview plays splitted2 by path, the part that the effects apply to.
		assertEquals(new File(temp, "splitted2.mp4").getPath(), shadowOf(effects.videoPreview).getVideoPath());
		TextView overlay = (TextView) effects.findViewById(R.id.previewOverlay);
		((Spinner) effects.findViewById(R.id.spinnertextColor)).setSelection(2);
		((Spinner) effects.findViewById(R.id.textPositionSpinner)).setSelection(8);
		// Spinner selection callbacks are posted, so the looper must run before the overlay is
		// read: entry 2 must give red, entry 8 top right.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.RED, overlay.getCurrentTextColor());
		assertEquals(Gravity.RIGHT | Gravity.TOP, overlay.getGravity());

		Spinner music = (Spinner) effects.findViewById(R.id.musicEfectSpinner);
		// Eight music entries; the one at index 7 carries the premium hint in its sub text.
		assertEquals(8, music.getCount());
		TextView premium = (TextView) music.getAdapter().getView(7, null, music).findViewById(R.id.sub_text_seen);
		assertEquals("Buy the premium version in the appstore", premium.getText());
		String tone = new File(Phone.appFolder(), "assets/tone2.mp3").getPath();
		// The shadow player needs media info for the path, here 3000 ms with no preparation delay,
		// so it can prepare and start.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// The create listener catches the shadow of the player that the preview button makes.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Row 1's preview button must play tone2 from the installed assets folder.
		music.getAdapter().getView(1, null, music).findViewById(R.id.buttonPreviewAudio).performClick();
		assertEquals(DataSource.toDataSource(tone), players.get(0).getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// The file has content, so the sounds were copied into assets at start.
		assertTrue(new File(tone).length() > 0);
	}
}
