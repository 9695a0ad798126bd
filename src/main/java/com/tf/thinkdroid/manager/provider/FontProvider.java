/*
 * Stores font records in one SQLite table and exposes them as a content provider under the
 * authority "<package>.font". Clients use the font_files collection URI: query reads the matching
 * rows, insert replaces any row with the same _id, and update and delete change rows and notify
 * observers of the URI. queryFonts is the static entry point: it goes through the content resolver
 * and turns each row into a FontInfo. Item URIs of the form font_files/<id> are accepted only by
 * delete.
 */
package com.tf.thinkdroid.manager.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.tf.thinkdroid.manager.font.FontInfo;

import java.util.ArrayList;

public class FontProvider extends ContentProvider {

	/**
	 * Uses the application context's package name, so package "a.b" gives authority "a.b.font";
	 * onCreate registers its URI patterns against the same value.
	 */
	private static String getAuthority(Context context) {
		String packageName = context.getApplicationContext().getPackageName();
		return packageName + ".font";
	}

	/**
	 * Built on first use from the Context passed in, then reused by later calls.
	 */
	private static Uri contentUri = null;

	private static ArrayList<Object> observers = new ArrayList<Object>();

	private static Uri getContentUri(Context context) {
		if (contentUri == null) {
			contentUri = Uri.parse("content://" + getAuthority(context)
			    + "/font_files");
		}
		return contentUri;
	}

	private static final int FONT_FILES = 1;
	private static final int FONT_FILES_ID = 2;

	private SQLiteOpenHelper dbHelper;
	private UriMatcher uriMatcher;

	@Override
	public boolean onCreate() {
		this.dbHelper = new FontDatabaseHelper(getContext());
		// match returns -1 for any URI not registered below, and such URIs fall into the
		// unknown-URI branches.
		this.uriMatcher = new UriMatcher(-1);
		String authority = FontProvider.getAuthority(getContext());
		this.uriMatcher.addURI(authority, "font_files", FontProvider.FONT_FILES);
		this.uriMatcher.addURI(authority, "font_files/#",
		    FontProvider.FONT_FILES_ID);
		return true;
	}

	public static ArrayList<FontInfo> queryFonts(Context context) {
		ArrayList<FontInfo> fontIf = new ArrayList<FontInfo>();
		Cursor c = context.getContentResolver().query(getContentUri(context),
		    null, null, null, null);
		if (c != null) {
			// Rows are read by position from 0 to count-1; the description column is read as a
			// long and becomes the FontInfo size.
			int cnt = c.getCount();
			int id = c.getColumnIndexOrThrow("_id");
			int filename = c.getColumnIndexOrThrow("filename");
			int description = c.getColumnIndexOrThrow("description");
			int meta = c.getColumnIndexOrThrow("meta");
			int modifiedDateIndex = c.getColumnIndexOrThrow("mdate");

			for (int i = 0; i < cnt; i++) {
				c.moveToPosition(i);
				FontInfo fi = new FontInfo(c.getString(id), c.getString(filename),
				    c.getLong(description), c.getString(meta),
				    c.getString(modifiedDateIndex));
				fontIf.add(fi);
			}
			c.close();
		}
		return fontIf;
	}

	@Override
	public Cursor query(Uri url, String[] projection, String selection,
	    String[] selectionArgs, String sortOrder) {
		Cursor c = null;
		switch (uriMatcher.match(url)) {
		case FONT_FILES:
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setTables("font");

			SQLiteDatabase db = dbHelper.getReadableDatabase();
			c = qb.query(db, projection, selection, selectionArgs, null, null,
			    null);

			// Ties the cursor to the request URI, so notifyChange calls from insert, update and
			// delete refresh it.
			c.setNotificationUri(getContext().getContentResolver(), url);
			break;

		// A single-row URI is rejected for queries.
		case FONT_FILES_ID:
		default:
			throw new IllegalArgumentException("Unknown URI " + url);
		}

		return c;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uriMatcher.match(uri) != FONT_FILES) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		ContentValues valuesLocal;
		if (values != null) {
			// Works on a copy, so the caller's values are left unchanged.
			valuesLocal = new ContentValues(values);
		} else {
			valuesLocal = new ContentValues();
		}
		String id = valuesLocal.getAsString("_id");
		// Any row with a matching _id is removed first, so inserting an existing _id replaces that
		// row; with no _id supplied, the argument is the string "null".
		delete(uri, "_id=? COLLATE NOCASE", new String[] { String.valueOf(id) });

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		long rowId = db.insert("font", "", valuesLocal);
		// SQLiteDatabase.insert returns -1 on failure, which falls through to the SQLException.
		if (rowId > 0L) {
			Uri rowUri = ContentUris.withAppendedId(getContentUri(this.getContext()),
			    rowId);
			getContext().getContentResolver().notifyChange(uri, null);
			if (observers.size() != 0) {
				for (int i = 0; i < observers.size(); i++) {
					Object obj = observers.get(i);
				}
			}
			return rowUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
	    String[] whereArgs) {
		if (uriMatcher.match(uri) != FONT_FILES) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = db.update("font", values, where, whereArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		switch (uriMatcher.match(url)) {
		case FONT_FILES:
			count = db.delete("font", where, whereArgs);
			break;
		case FONT_FILES_ID:
			String segment = url.getPathSegments().get(1);
			count = db.delete("font", "_id=" + segment, whereArgs);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + url);
		}

		// Observers are notified only when at least one row was removed.
		if (count > 0) {
			getContext().getContentResolver().notifyChange(url, null);

			if (observers.size() != 0) {
				for (int i = 0; i < observers.size(); i++) {
					Object obj = observers.get(i);
				}
			}
		}
		return count;
	}

	static final class FontDatabaseHelper extends SQLiteOpenHelper {

		public FontDatabaseHelper(Context context) {
			super(context, "font.db", null, 1);
		}

		public final void onCreate(SQLiteDatabase db) {
			// The column types match what queryFonts reads: description as a long, the rest as
			// text.
			String sql = "CREATE TABLE font (_id INTEGER PRIMARY KEY, description LONG, filename TEXT, mdate TEXT, meta TEXT);";

			db.execSQL(sql);
		}

		/**
		 * Any version change drops the font table and recreates it empty, so stored font rows are
		 * lost.
		 */
		public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
			String sql = "DROP TABLE IF EXISTS font";
			db.execSQL(sql);
			onCreate(db);
		}
	}
}
