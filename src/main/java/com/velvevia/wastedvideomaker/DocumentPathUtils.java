/*
 * Turns a picked Uri into a filesystem path for code that needs a File.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * The file behind a picked Uri: a file: Uri gives its path, a content: Uri the _data column of
 * the row that it names.
 */
public class DocumentPathUtils {

	public static String getPath(Context context, Uri uri)
	{
		// Every scheme but content, a null one included, returns the Uri's own path.
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
		if (cursor == null) {
			return null;
		}
		// No row gives null; finally closes the cursor on both paths.
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
