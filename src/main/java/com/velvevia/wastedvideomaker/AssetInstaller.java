/*
 * Prepares the app folder on external storage: install makes its temp and assets subfolders, then
 * copies the font and every sound named in the music filenames array out of the packaged assets.
 * Each copy runs on its own, so one failing file is only printed and the rest are still copied.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.os.Environment;

import com.velvevia.gangstervideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes the app folder's temp and assets folders and copies the bundled font and sounds into
 * assets, where the ffmpeg commands read them.
 */
class AssetInstaller {

	final Context context;

	AssetInstaller(Context appContext)
	{
		this.context = appContext;
	}

	void install()
	{
		// The folder name is app_name with all whitespace removed; mkdirs leaves folders that
		// already exist as they are.
		String appDir = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name).replaceAll("\\s", "");
		new File(appDir + "/temp").mkdirs();
		File assetsDir = new File(appDir + "/assets");
		assetsDir.mkdirs();
		copyAsset("app/fonts/pricedown.ttf", new File(assetsDir, "pricedown.ttf"));
		for (String sound : context.getResources().getStringArray(R.array.music_files_filenames_arrays)) {
			copyAsset("app/sounds/" + sound, new File(assetsDir, sound));
		}
	}

	private void copyAsset(String assetPath, File destination)
	{
		try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(destination)) {
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 at the end, so only the bytes actually read go out each round.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
