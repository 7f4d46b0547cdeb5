/*
 * Helpers shared by AppStart and the tests. startApp links ffmpeg, runs the splash and builds
 * MainActivity from the intent it started; pickVideo and cut then walk through section 1 and the
 * edit screen, with cut supplying the metadata and player answers that Robolectric does not read
 * from the file. makeClip, duration and run call host binaries directly, and waitFor pumps the
 * main looper while the library works in the background.
 */
package com.velvevia.wastedvideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.velvevia.gangstervideomaker.R;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone's part for the start class and the tests: the host's ffmpeg as the app's
 * binary, the splash delay, and waiting for ffmpeg's results on the main looper.
 */
final class Phone {

	private Phone() {}

	/** Links the host's ffmpeg where FFmpegAndroid runs its binary, for this test's application. */
	static void linkFfmpeg() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		// Clearing the singleton makes getInstance bind to this test's application rather than one
		// kept from an earlier test.
		ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
		// The library's debug check clears the flags of the application's info: on a phone that is
		// the app's own copy, here it is also the package manager's record, so they are put back
		int flags = app.getApplicationInfo().flags;
		FFmpeg.getInstance(app);
		app.getApplicationInfo().flags = flags;
		File binary = new File(app.getFilesDir(), "ffmpeg");
		// An existing file at the path is kept as it is.
		if (!binary.exists()) {
			// The host binary's path is fixed, so ffmpeg must be installed there.
			Files.createSymbolicLink(binary.toPath(), new File("/usr/bin/ffmpeg").toPath());
		}
	}

	/** Launches the splash, lets its delay pass and starts the activity that it asks for. */
	static MainActivity startApp() throws Exception
	{
		linkFfmpeg();
		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		// Advancing the looper clock by 5 s runs what the splash posted with a delay of up to 5 s,
		// without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Robolectric records starts without launching them, so MainActivity is built from the
		// recorded intent.
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** Section 1's button, answered by the phone's picker with a Uri: the edit screen that opens. */
	static EditVideoActivity pickVideo(MainActivity main, Uri picked)
	{
		((ViewGroup) main.findViewById(R.id.container)).getChildAt(0).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		// The picker's intent is answered by hand, and the edit screen is built from the start
		// that this result caused.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		return Robolectric.buildActivity(EditVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * Gives the phone's answers for the picked clip (its size, the rotation that its metadata
	 * claims, the player's duration and a playing position in the middle), presses the share
	 * button and waits for the next screen.
	 */
	static void cut(EditVideoActivity edit, String rotation) throws Exception
	{
		String path = edit.videoUri.getPath();
		// ffprobe prints width,height, so size[0] is the width and size[1] the height; they go
		// under keys 18 and 19, the rotation under 24, for this path only.
		String[] size = run("ffprobe", "-v", "error", "-show_entries", "stream=width,height", "-select_streams", "v", "-of", "csv=p=0", path).split(",");
		ShadowMediaMetadataRetriever.addMetadata(path, 18, size[0]);
		ShadowMediaMetadataRetriever.addMetadata(path, 19, size[1]);
		ShadowMediaMetadataRetriever.addMetadata(path, 24, rotation);
		// For a 4.0 s clip: 4000 ms, then a seek to 2000 as the playing position.
		int duration = (int) (1000 * duration(new File(path)));
		shadowOf(edit.videoView).setDuration(duration);
		edit.videoView.seekTo(duration / 2);
		edit.findViewById(R.id.buttonShareVideo).performClick();
		// peek leaves the started intent for the caller to take.
		waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
	}

	/** A clip of testsrc with a tone, made by the host's ffmpeg: its file Uri. */
	static Uri makeClip(String name, String size, int seconds) throws Exception
	{
		File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// A 30 fps test pattern with a 600 Hz tone of the same length, encoded as yuv420p video
		// and AAC audio.
		run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=30:duration=" + seconds,
				"-f", "lavfi", "-i", "sine=frequency=600:duration=" + seconds, "-pix_fmt", "yuv420p", "-c:a", "aac", clip.getPath());
		return Uri.fromFile(clip);
	}

	/** A media file's duration in seconds, by ffprobe. */
	static double duration(File media) throws Exception
	{
		// csv=p=0 prints the bare number, for example 4.000000, which parseDouble reads.
		return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", media.getPath()));
	}

	/** Runs a host command and gives its output. */
	static String run(String... command) throws Exception
	{
		// Error output is merged into standard output, so a failure's message ends up in the
		// exception.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// The output is read fully before waitFor, so a full pipe cannot stall the process.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		if (process.waitFor() != 0) {
			throw new IllegalStateException(String.join(" ", command) + ": " + output);
		}
		return output;
	}

	/** The app folder. */
	static File appFolder()
	{
		return new File(android.os.Environment.getExternalStorageDirectory(), "ClipMaker");
	}

	/** Runs the main looper until the condition holds, while ffmpeg works on its own thread. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException
	{
		// At most 1200 rounds of 50 ms, about a minute; it returns even if the condition never
		// holds, leaving the caller's checks to fail, and the last idle runs whatever the final
		// result posted.
		for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
