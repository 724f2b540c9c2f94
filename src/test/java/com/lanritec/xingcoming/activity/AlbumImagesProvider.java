/*
 * Answers image queries with one row per file in images, filling each requested column by its
 * name. DATA gets the file's path, _ID its position counted from 1, and DISPLAY_NAME its file
 * name; any other column gets a fixed folder value. A uri outside the external images uri gets an
 * empty cursor with the same columns. Insert, delete and update change nothing.
 */
package com.lanritec.xingcoming.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's image store as the tests give it (authority "media"): the photos in {@link #images},
 * in the columns asked for, for the images query of AlbumChoiceActivity.
 */
public class AlbumImagesProvider extends ContentProvider {
	/**
	 * Static, so every provider instance sees the same files; nothing in this class clears it.
	 */
	static final List<File> images = new ArrayList<File>();

	@Override
	public boolean onCreate() {
		// Returning true reports the provider as loaded.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Built from the caller's projection, so even the empty result carries the asked-for
		// columns.
		MatrixCursor cursor = new MatrixCursor(projection);
		if (!uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
			return cursor;
		}
		for (int i = 0; i < images.size(); i++) {
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				String column = projection[c];
				// For example, the third file gets _ID "3", and a column not named here reads
				// "Camera".
				row[c] = column.equals(MediaStore.Images.ImageColumns.DATA) ? images.get(i).getPath()
						: column.equals(MediaStore.Images.ImageColumns._ID) ? String.valueOf(i + 1)
						: column.equals(MediaStore.Images.ImageColumns.DISPLAY_NAME) ? images.get(i).getName()
						: "Camera";
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
