/*
 * Exposes a SQLite database of cloud services, accounts, folders, loding entries, opened files,
 * revisions, searches and tfclicence rows through content URIs. UriMatcher maps each table path,
 * with or without a trailing numeric row id, to a code. query, insert, update, delete and getType
 * switch on that code to pick the table and, for single-row URIs, add an _id filter. The nested
 * DatabaseHelper owns the version-5 schema, creates and migrates the tables, and keeps one
 * InsertHelper per table that insert reuses. onCreate makes sure every enabled CloudServices entry
 * has a service row, and each write notifies observers of the touched URI unless update is told
 * not to.
 */
package com.lordedor.androidpc.cloud_service.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lordedor.androidpc.cloud_service.CloudPermissionCheckActivity;
import com.lordedor.androidpc.cloud_service.CloudServices;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.common.utils.PermissionUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 클라우드 Provider {@link com.lordedor.androidpc.cloud_service.data.CloudServiceConstants CloudServiceConstants}
 */
public class CloudServiceProvider extends ContentProvider {
	/**
	 * Collection URIs, one per table; insert appends the new row id to the matching one to build
	 * the URI it returns and notifies.
	 */
	public static final Uri serviceUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/service/");
	public static final Uri accountUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/account/");
	public static final Uri folderUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/folder/");
	public static final Uri lodingUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/loding/");
	public static final Uri openedUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/opened/");
	public static final Uri revisionUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/revision/");
	public static final Uri searchUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/search/");
	public static final Uri tfclicenceUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/tfclicence/");

	public static final Uri serviceIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/service/" + "/" + "#");
	public static final Uri accountIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/account/" + "/" + "#");
	public static final Uri folderIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/folder/" + "/" + "#");
	public static final Uri lodingIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/loding/" + "/" + "#");
	public static final Uri openedIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/opened/" + "/" + "#");
	public static final Uri revisionIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/revision/" + "/" + "#");
	public static final Uri searchIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/search/" + "/" + "#");
	public static final Uri tfclicenceIdUri = Uri.parse("content://" + CloudServiceConstants.APP_PACKAGE + "/tfclicence/" + "/" + "#");

	/**
	 * Per-table column projection maps, handed to SQLiteQueryBuilder.setProjectionMap in query and
	 * in onCreate.
	 */
	private static HashMap<String, String> serviceProjectionMap;
	private static HashMap<String, String> accountProjectionMap;
	private static HashMap<String, String> folderProjectionMap;
	private static HashMap<String, String> lodingProjectionMap;
	private static HashMap<String, String> openedProjectionMap;
	private static HashMap<String, String> revisionProjectionMap;
	private static HashMap<String, String> searchProjectionMap;
	private static HashMap<String, String> tfclicenceProjectionMap;

	/**
	 * Match codes come in pairs: the odd code is the whole table and the next even code is one row
	 * addressed by a trailing numeric id. query, getType, delete and update all switch on these
	 * values, so a new table needs a pair here, two addURI lines and a case in every switch.
	 */
	private static final int SERVICE = 1;
	private static final int SERVICE_ID = 2;
	private static final int ACCOUNT = 3;
	private static final int ACCOUNT_ID = 4;
	private static final int FOLDER = 5;
	private static final int FOLDER_ID = 6;
	private static final int LODING = 7;
	private static final int LODING_ID = 8;
	private static final int OPENED = 9;
	private static final int OPENED_ID = 10;
	private static final int REVISION = 11;
	private static final int REVISION_ID = 12;
	private static final int SEARCH = 13;
	private static final int SEARCH_ID = 14;
	private static final int TFCILICENCE = 15;
	private static final int TFCILICENCE_ID = 16;

	/**
	 * Built once in the static block and shared by all calls; match returns NO_MATCH (-1) for any
	 * URI not registered below.
	 */
	private static final UriMatcher uriMatcher;
	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// The # wildcard matches only a segment of digits, so service/12 yields SERVICE_ID while
		// service/abc yields NO_MATCH. The ID branches rely on this when they splice
		// getPathSegments().get(1) directly into SQL text.
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "service", SERVICE);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "service/#", SERVICE_ID);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "account", ACCOUNT);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "account/#", ACCOUNT_ID);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "folder", FOLDER);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "folder/#", FOLDER_ID);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "loding", LODING);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "loding/#", LODING_ID);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "opened", OPENED);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "opened/#", OPENED_ID);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "revision", REVISION);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "revision/#", REVISION_ID);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "search", SEARCH);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "search/#", SEARCH_ID);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "tfclicence", TFCILICENCE);
		uriMatcher.addURI(CloudServiceConstants.APP_PACKAGE, "tfclicence/#", TFCILICENCE_ID);
	}

	@Override
	public boolean onCreate() {
		// The helper must exist before any database access. getReadableDatabase below opens or
		// creates the file, which runs DatabaseHelper.onCreate or onUpgrade first and then onOpen.
		dbHelper = new DatabaseHelper(getContext());
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("service");
		qb.setProjectionMap(serviceProjectionMap);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// Adds a service row for each enabled CloudServices entry that has none yet, so entries
		// enabled after the database was first built still appear. On a fresh database
		// insertDefaultServices has already added them, and every lookup finds a row.
		for (CloudServices service : CloudServices.values()) {
			if (service.enable) {
				// SQLite's LIKE compares ASCII letters without regard to case and treats % and _
				// in the title as wildcards, so an existing row whose type differs only in case
				// counts as present.
				String selection = "service_type" + " LIKE ?";
				String[] whereCol = new String[] { "service_type" };
				String[] whereValue = new String[] { service.title };

				Cursor cursor = qb.query(db, whereCol, selection, whereValue, null, null, null);

				// A null or empty cursor means no row exists for this title; the cursor is closed
				// on both paths before moving on, so none stays open across the loop.
				if (cursor == null || cursor.getCount() <= 0) {
					if (cursor != null) {
						cursor.close();
					}

					ContentValues initialValues = new ContentValues();
					initialValues.put("service_type", service.title);
					// Only baos.close can throw IOException here. compress and put have already
					// run by then, so the row still gets its icon bytes if close fails.
					try {
						Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), service.iconId);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// PNG is lossless, so the quality argument of 100 has no effect; the
						// encoded bytes go into the service_icon BINARY column.
						icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
						initialValues.put("service_icon", baos.toByteArray());
						baos.close();
						// recycle frees the decoded pixels at once, since only the PNG bytes are
						// kept.
						icon.recycle();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// The row is written through db directly rather than through the provider's
					// insert, so no change notification is sent.
					db.insert("service", null, initialValues);
				} else {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}

		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// The match code is read in two passes: the first chooses the table, the second sets the
		// projection map, the _id filter for single-row URIs and the sort order.
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String orderBy = "";

		// Permission state is read on every query, so permissions granted later take effect on the
		// next call without recreating the provider.
		boolean isGranted = PermissionUtils.allGranted(PermissionUtils.checkPermissions(getContext(), CloudPermissionCheckActivity.requiredPermissions));

		switch (uriMatcher.match(uri)) {
			case SERVICE:
			case SERVICE_ID:
				qb.setTables("service");
				break;
			case ACCOUNT:
			case ACCOUNT_ID:
				qb.setTables("account");
				break;
			case FOLDER:
			case FOLDER_ID:
				qb.setTables("folder");
				break;
			case LODING:
			case LODING_ID:
				qb.setTables("loding");
				break;
			case OPENED:
			case OPENED_ID:
				qb.setTables("opened");
				break;
			case REVISION:
			case REVISION_ID:
				qb.setTables("revision");
				break;
			case SEARCH:
			case SEARCH_ID:
				qb.setTables("search");
				break;
			case TFCILICENCE:
			case TFCILICENCE_ID:
				qb.setTables("tfclicence");
				break;
			default:
				break;
		}

		switch (uriMatcher.match(uri)) {
			case SERVICE:
				qb.setProjectionMap(serviceProjectionMap);

				// An empty sortOrder becomes null, which leaves the row order to SQLite; a
				// caller's order string is passed through unchanged.
				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case SERVICE_ID:
				qb.setProjectionMap(serviceProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case ACCOUNT:
				qb.setProjectionMap(accountProjectionMap);

				if (TextUtils.isEmpty(sortOrder)) {
					// By default accounts sort by ascending arrange, then newest update_time
					// first: rows (arrange 0, time 200), (arrange 0, time 100) and (arrange 1,
					// time 300) come back in that order.
					orderBy = "arrange" + " ASC ," + "update_time" + " DESC";
				} else {
					orderBy = sortOrder;
				}

				break;
			case ACCOUNT_ID:
				qb.setProjectionMap(accountProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = "arrange" + " ASC ," + "update_time" + " DESC";
				} else {
					orderBy = sortOrder;
				}
				break;
			case FOLDER:
				qb.setProjectionMap(folderProjectionMap);

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case FOLDER_ID:
				qb.setProjectionMap(folderProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}

				break;
			case LODING:
				qb.setProjectionMap(lodingProjectionMap);

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case LODING_ID:
				qb.setProjectionMap(lodingProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case OPENED:
				qb.setProjectionMap(openedProjectionMap);

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case OPENED_ID:
				qb.setProjectionMap(openedProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case REVISION:
				qb.setProjectionMap(revisionProjectionMap);

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case REVISION_ID:
				qb.setProjectionMap(revisionProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case SEARCH:
				qb.setProjectionMap(searchProjectionMap);

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case SEARCH_ID:
				qb.setProjectionMap(searchProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case TFCILICENCE:
				qb.setProjectionMap(tfclicenceProjectionMap);

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			case TFCILICENCE_ID:
				qb.setProjectionMap(tfclicenceProjectionMap);
				qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));

				if (TextUtils.isEmpty(sortOrder)) {
					orderBy = null;
				} else {
					orderBy = sortOrder;
				}
				break;
			default:
				break;
		}

		// Only the service table can be read without the required permissions.
		if ( uriMatcher.match(uri) == SERVICE
				|| uriMatcher.match(uri) == SERVICE_ID
				|| isGranted) {
			// The caller owns the returned cursor and must close it.
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
			return c;
		}
		// Callers must handle null: it is returned for every non-service URI while any required
		// permission is missing.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		// Collection codes map to the dir MIME type and single-row codes to the item type, both
		// with the package as subtype; an unmatched URI throws IllegalArgumentException.
		switch (uriMatcher.match(uri)) {
			case SERVICE:
			case ACCOUNT:
			case FOLDER:
			case LODING:
			case OPENED:
			case REVISION:
			case SEARCH:
			case TFCILICENCE:
				return "vnd.android.cursor.dir/" + CloudServiceConstants.APP_PACKAGE;
			case SERVICE_ID:
			case ACCOUNT_ID:
			case FOLDER_ID:
			case LODING_ID:
			case OPENED_ID:
			case REVISION_ID:
			case SEARCH_ID:
			case TFCILICENCE_ID:
				return "vnd.android.cursor.item/" + CloudServiceConstants.APP_PACKAGE;
			default:
				throw new IllegalArgumentException("Unknown URL");
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		// Only collection URIs are accepted. An ID URI or unknown URI skips every branch and ends
		// in the SQLException at the bottom.
		ContentValues values;
		long rowId;
		if (uriMatcher.match(uri) == SERVICE) {
			rowId = dbHelper.insertAccount(initialValues);

			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(serviceUri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		} else if (uriMatcher.match(uri) == ACCOUNT) {

			// values is the caller's own ContentValues object, so the defaults filled in below are
			// also visible to the caller after the call.
			values = initialValues;
			if (values.containsKey("update_time") == false) {
				// update_time defaults to the current time in epoch milliseconds, the value that
				// the default account order in query sorts on descending.
				Long now = Long.valueOf(System.currentTimeMillis());
				values.put("update_time", now);
			}

			// New accounts default to arrange 0 and primary_account 0 unless the caller supplies
			// them, so they sort ahead of accounts with a higher arrange.
			if (values.containsKey("arrange") == false) {
				values.put("arrange", 0);
			}

			if (values.containsKey("primary_account") == false) {
				values.put("primary_account", 0);
			}
			// insertAccount returns -1 when the row cannot be inserted, so the rowId > 0 test
			// sends failures on to the SQLException.
			rowId = dbHelper.insertAccount(values);
			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(accountUri, rowId);
				// notifyChange targets the new row's URI, so observers registered on the account
				// collection URI with descendants enabled also hear of it.
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		} else if (uriMatcher.match(uri) == FOLDER) {
			values = initialValues;
			if (values.containsKey("update_time") == false) {
				Long now = Long.valueOf(System.currentTimeMillis());
				values.put("update_time", now);
			}
			DatabaseHelper helper = dbHelper;
			// onOpen normally sets every inserter when the database opens. This null check builds
			// one against the open database if the field is still unset, and the same pattern
			// repeats for each table below.
			if (helper.folderInserter == null) {
				SQLiteDatabase db = helper.getReadableDatabase();
				helper.folderInserter = new DatabaseUtils.InsertHelper(db, "folder");
			}
			rowId = helper.folderInserter.insert(values);

			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(folderUri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		} else if (uriMatcher.match(uri) == LODING) {
			values = initialValues;
			if (values.containsKey("document_focused_page") == false) {
				// document_focused_page defaults to -1 when the caller gives none.
				values.put("document_focused_page", -1);
			}
			DatabaseHelper helper = dbHelper;
			if (helper.lodingInserter == null) {
				SQLiteDatabase db = helper.getReadableDatabase();
				helper.lodingInserter = new DatabaseUtils.InsertHelper(db, "loding");
			}
			rowId = helper.lodingInserter.insert(values);

			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(lodingUri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		} else if (uriMatcher.match(uri) == OPENED) {
			values = initialValues;
			if (values.containsKey("opened_type") == false) {
				// opened_type defaults to 0 when the caller gives none.
				values.put("opened_type", 0);
			}
			DatabaseHelper helper = dbHelper;
			if (helper.openedInserter == null) {
				SQLiteDatabase db = helper.getReadableDatabase();
				helper.openedInserter = new DatabaseUtils.InsertHelper(db, "opened");
			}
			rowId = helper.openedInserter.insert(values);

			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(openedUri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		} else if (uriMatcher.match(uri) == REVISION) {
			// Revision, search and tfclicence rows are stored exactly as given, with no defaults
			// added.
			values = initialValues;
			DatabaseHelper helper = dbHelper;
			if (helper.revisionInserter == null) {
				SQLiteDatabase db = helper.getReadableDatabase();
				helper.revisionInserter = new DatabaseUtils.InsertHelper(db, "revision");
			}
			rowId = helper.revisionInserter.insert(values);

			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(revisionUri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		} else if (uriMatcher.match(uri) == SEARCH) {
			values = initialValues;
			DatabaseHelper helper = dbHelper;
			if (helper.searchInserter == null) {
				SQLiteDatabase db = helper.getReadableDatabase();
				helper.searchInserter = new DatabaseUtils.InsertHelper(db, "search");
			}
			rowId = helper.searchInserter.insert(values);
			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(searchUri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		} else if (uriMatcher.match(uri) == TFCILICENCE) {
			values = initialValues;
			DatabaseHelper helper = dbHelper;
			if (helper.tfclicenceInserter == null) {
				SQLiteDatabase db = helper.getReadableDatabase();
				helper.tfclicenceInserter = new DatabaseUtils.InsertHelper(db, "tfclicence");
			}
			rowId = helper.tfclicenceInserter.insert(values);

			if (rowId > 0) {
				Uri rowUri = ContentUris.withAppendedId(tfclicenceUri, rowId);
				getContext().getContentResolver().notifyChange(rowUri, null);
				return rowUri;
			}
		}
		// Reached when the URI is not a collection URI, or when the insert produced no positive
		// row id.
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		// Collection URIs delete with the caller's clause as given, so a null where removes every
		// row of that table.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		String whereCause = "";
		switch (uriMatcher.match(uri)) {
			case SERVICE:
				count = db.delete("service", where, whereArgs);
				break;
			case ACCOUNT:
				count = db.delete("account", where, whereArgs);
				break;
			case FOLDER:
				count = db.delete("folder", where, whereArgs);
				break;
			case LODING:
				count = db.delete("loding", where, whereArgs);
				break;
			case OPENED:
				count = db.delete("opened", where, whereArgs);
				break;
			case REVISION:
				count = db.delete("revision", where, whereArgs);
				break;
			case SEARCH:
				count = db.delete("search", where, whereArgs);
				break;
			case TFCILICENCE:
				count = db.delete("tfclicence", where, whereArgs);
				break;
			case SERVICE_ID:
				// For ID URIs the literal id comes first and the caller's clause is ANDed on.
				// whereArgs bind only that clause's placeholders, e.g. "_id = 4 AND name = ?" with
				// args {"x"}.
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("service", whereCause, whereArgs);
				break;
			case ACCOUNT_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("account", whereCause, whereArgs);
				break;
			case FOLDER_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("folder", whereCause, whereArgs);
				break;
			case LODING_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("loding", whereCause, whereArgs);
				break;
			case OPENED_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("opened", whereCause, whereArgs);
				break;
			case REVISION_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("revision", whereCause, whereArgs);
				break;
			case SEARCH_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("search", whereCause, whereArgs);
				break;
			case TFCILICENCE_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (where != null) {
					whereCause = whereCause + " AND " + where;
				}
				count = db.delete("tfclicence", whereCause, whereArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Observers of the given URI are told of a change even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * not_send_update_noti 키가 있으면 제거하고 변경 알림을 보내지 않는다.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// The flag key is removed before db.update because no table has such a column, and leaving
		// it in would make SQLite reject the update.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count;
		String whereCause = "";

		boolean bnotiService = true;
		if (values.containsKey("not_send_update_noti")) {
			bnotiService = false;
			values.remove("not_send_update_noti");
		}

		// Selection handling mirrors delete: collection URIs use the caller's selection as given,
		// while ID URIs put _id = id first and AND the selection on.
		switch (uriMatcher.match(uri)) {
			case SERVICE:
				count = db.update("service", values, selection, selectionArgs);
				break;
			case ACCOUNT:
				count = db.update("account", values, selection, selectionArgs);
				break;
			case FOLDER:
				count = db.update("folder", values, selection, selectionArgs);
				break;
			case LODING:
				count = db.update("loding", values, selection, selectionArgs);
				break;
			case OPENED:
				count = db.update("opened", values, selection, selectionArgs);
				break;
			case REVISION:
				count = db.update("revision", values, selection, selectionArgs);
				break;
			case SEARCH:
				count = db.update("search", values, selection, selectionArgs);
				break;
			case TFCILICENCE:
				count = db.update("tfclicence", values, selection, selectionArgs);
				break;
			case SERVICE_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("service", values, whereCause, selectionArgs);
				break;
			case ACCOUNT_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("account", values, whereCause, selectionArgs);
				break;
			case FOLDER_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("folder", values, whereCause, selectionArgs);
				break;
			case LODING_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("loding", values, whereCause, selectionArgs);
				break;
			case OPENED_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("opened", values, whereCause, selectionArgs);
				break;
			case REVISION_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("revision", values, whereCause, selectionArgs);
				break;
			case SEARCH_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("search", values, whereCause, selectionArgs);
				break;
			case TFCILICENCE_ID:
				whereCause = "_id = " + uri.getPathSegments().get(1);
				if (selection != null) {
					whereCause = whereCause + " AND " + selection;
				}
				count = db.update("tfclicence", values, whereCause, selectionArgs);
				break;
			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// The count is returned even when no row matched; the notification goes to the URI passed
		// in, not to each affected row.
		if (bnotiService) getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Set in onCreate and used by every other entry point, which therefore must not run before
	 * onCreate.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Owns the on-disk schema and the per-table InsertHelpers that the outer provider's insert
	 * shares.
	 */
	static final class DatabaseHelper extends SQLiteOpenHelper {
		/**
		 * Kept for insertDefaultServices, which needs resources to decode service icons during
		 * onCreate and onUpgrade.
		 */
		private Context context;

		DatabaseHelper(Context context) {
			// Database file name and schema version 5. Raising the version makes the framework
			// call onUpgrade, whose steps are written for upgrades that end at 5.
			super(context, "cloudservice.db", null, 5);
			this.context = context;
		}

		/**
		 * One precompiled InsertHelper per table, rebuilt in onOpen against the current
		 * connection; the non-private ones are read and set directly by the provider's insert.
		 */
		private DatabaseUtils.InsertHelper serviceInserter;
		private DatabaseUtils.InsertHelper accountInserter;
		DatabaseUtils.InsertHelper folderInserter;
		DatabaseUtils.InsertHelper lodingInserter;
		DatabaseUtils.InsertHelper openedInserter;
		DatabaseUtils.InsertHelper revisionInserter;
		DatabaseUtils.InsertHelper searchInserter;
		DatabaseUtils.InsertHelper tfclicenceInserter;

		/**
		 * Builds the account inserter if onOpen has not set it, then inserts; returns the new row
		 * id, or -1 on failure.
		 */
		public final long insertAccount(ContentValues values) {
			if (accountInserter == null) {
				SQLiteDatabase db = getReadableDatabase();
				accountInserter = new DatabaseUtils.InsertHelper(db, "account");
			}
			return accountInserter.insert(values);
		}

		@Override
		public final void onOpen(SQLiteDatabase db) {
			// Runs on every open after any create or upgrade, so the inserters are bound to the
			// tables as they exist after migration. This matters because onUpgrade drops and
			// recreates tables.
			serviceInserter = new DatabaseUtils.InsertHelper(db, "service");
			accountInserter = new DatabaseUtils.InsertHelper(db, "account");
			folderInserter = new DatabaseUtils.InsertHelper(db, "folder");
			lodingInserter = new DatabaseUtils.InsertHelper(db, "loding");
			openedInserter = new DatabaseUtils.InsertHelper(db, "opened");
			revisionInserter = new DatabaseUtils.InsertHelper(db, "revision");
			searchInserter = new DatabaseUtils.InsertHelper(db, "search");
			tfclicenceInserter = new DatabaseUtils.InsertHelper(db, "tfclicence");
		}

		@Override
		public final void onCreate(SQLiteDatabase db) {
			// Each table declares _id INTEGER PRIMARY KEY, so SQLite makes it the rowid, and an
			// insert without _id gets the next free value.
			db
					.execSQL("CREATE TABLE service (_id INTEGER PRIMARY KEY,service_type TEXT,service_icon BINARY);");

			// The account columns must match the CREATE in onUpgrade's step below 5, so that fresh
			// and upgraded installs end with the same table.
			db
					.execSQL("CREATE TABLE account (_id INTEGER PRIMARY KEY,service_type TEXT,service_icon BINARY,account_name TEXT,access_token TEXT,refresh_token TEXT,session_id TEXT,server_url TEXT,user_id TEXT,update_time LONG,arrange INTEGER,user_plan TEXT,primary_account INTEGER,permission_data TEXT);");

			db
					.execSQL("CREATE TABLE folder (_id INTEGER PRIMARY KEY,account_id INTEGER,update_time LONG,document_id TEXT,local_path TEXT);");

			db.execSQL("CREATE TABLE loding (_id INTEGER PRIMARY KEY,account_id INTEGER,parent_id TEXT,document_id TEXT,document_name TEXT," +
					"document_focused_page INTEGER,is_locked TEXT,local_path TEXT,loding_type INTEGER,loding_state INTEGER,edit_packagename TEXT,percent FLOAT,task_id INTEGER);");

			db
					.execSQL("CREATE TABLE opened (_id INTEGER PRIMARY KEY,local_path TEXT,update_time LONG,opened_type INTEGER,task_id INTEGER);");

			db
					.execSQL("CREATE TABLE revision (_id INTEGER PRIMARY KEY,account_id INTEGER,document_id TEXT,revision_id TEXT);");

			db
					.execSQL("CREATE TABLE search (_id INTEGER PRIMARY KEY,account_id INTEGER,searchText TEXT,update_time LONG,local_path TEXT);");

			db
					.execSQL("CREATE TABLE tfclicence (_id INTEGER PRIMARY KEY,service_type TEXT,access_token TEXT,account_name TEXT,task_id INTEGER,update_time LONG,no_show_date LONG);");

			// Seeding runs inside the same framework transaction as the table creation, so a fresh
			// database always starts with one service row per enabled service.
			insertDefaultServices(db);
		}

		/**
		 * Encodes icons the same way as the provider's onCreate loop, but without checking for
		 * existing rows. It must therefore run only on an empty service table, and both callers
		 * create that table just before calling it.
		 */
		private void insertDefaultServices(SQLiteDatabase db) {
			CloudServices[] cloudServices = CloudServices.values();

			for (int i = 0; i < cloudServices.length; i++) {
				if (cloudServices[i].enable) {
					ContentValues initialValues = new ContentValues();
					initialValues.put("service_type", cloudServices[i].title);
					try {
						Bitmap icon = BitmapFactory.decodeResource(context.getResources(), cloudServices[i].iconId);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
						initialValues.put("service_icon", baos.toByteArray());
						baos.close();
						icon.recycle();
					} catch (IOException e) {
						e.printStackTrace();
					}

					db.insert("service", null, initialValues);
				}
			}
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Catching SQLiteException turns any failed migration step into a full reset through
			// dropAllTables and onCreate, which loses all stored data, accounts included.
			try {
				// 각각의 버전단위로 처리한다.
				if (oldVersion == 1) { /** 버전 1->2 로 가는 케이스 처리*/
					// Version 1 account rows are copied into a table without permission_data by
					// rename, create, copy and drop. oldVersion is then raised to 2, so the next
					// step also runs.
					db.execSQL("ALTER TABLE account RENAME TO account_Backup;");

					db
							.execSQL("CREATE TABLE account (_id INTEGER PRIMARY KEY,service_type TEXT,service_icon BINARY,account_name TEXT,access_token TEXT,refresh_token TEXT,session_id TEXT,server_url TEXT,user_id TEXT,update_time LONG,arrange INTEGER,user_plan TEXT,primary_account INTEGER);");

					db.execSQL("INSERT INTO account ( "
							+ "_id"
							+ ", "
							+ "service_type"
							+ ", "
							+ "service_icon"
							+ ", "
							+ "account_name"
							+ ", "
							+ "access_token"
							+ ", "
							+ "refresh_token"
							+ ", "
							+ "session_id"
							+ ", "
							+ "server_url"
							+ ", "
							+ "user_id"
							+ ", "
							+ "update_time"
							+ ", "
							+ "arrange"
							+ ", "
							+ "user_plan"
							+ " "
							+ ") SELECT "
							+ "_id"
							+ ", "
							+ "service_type"
							+ ", "
							+ "service_icon"
							+ ", "
							+ "account_name"
							+ ", "
							+ "access_token"
							+ ", "
							+ "refresh_token"
							+ ", "
							+ "session_id"
							+ ", "
							+ "server_url"
							+ ", "
							+ "user_id"
							+ ", "
							+ "update_time"
							+ ", "
							+ "arrange"
							+ ", "
							+ "user_plan"
							+ " FROM account" + "_Backup;");

					// The backup is dropped only after the copy has succeeded; a failure earlier
					// jumps to the catch, which resets every table.
					db.execSQL("DROP TABLE account_Backup;");
					oldVersion++;
				}

				// Every start version below 5 rebuilds account with primary_account and
				// permission_data, and the unlisted permission_data starts as NULL. A version 1
				// database passes through both steps, so its primary_account values are NULL too.
				if (oldVersion < 5) {
					db.execSQL("ALTER TABLE account RENAME TO account_Backup;");

					db
							.execSQL("CREATE TABLE account (_id INTEGER PRIMARY KEY,service_type TEXT,service_icon BINARY,account_name TEXT,access_token TEXT,refresh_token TEXT,session_id TEXT,server_url TEXT,user_id TEXT,update_time LONG,arrange INTEGER,user_plan TEXT,primary_account INTEGER,permission_data TEXT);");

					db.execSQL("INSERT INTO account ( "
							+ "_id"
							+ ", "
							+ "service_type"
							+ ", "
							+ "service_icon"
							+ ", "
							+ "account_name"
							+ ", "
							+ "access_token"
							+ ", "
							+ "refresh_token"
							+ ", "
							+ "session_id"
							+ ", "
							+ "server_url"
							+ ", "
							+ "user_id"
							+ ", "
							+ "update_time"
							+ ", "
							+ "arrange"
							+ ", "
							+ "user_plan"
							+ ", "
							+ "primary_account"
							+ " "
							+ ") SELECT "
							+ "_id"
							+ ", "
							+ "service_type"
							+ ", "
							+ "service_icon"
							+ ", "
							+ "account_name"
							+ ", "
							+ "access_token"
							+ ", "
							+ "refresh_token"
							+ ", "
							+ "session_id"
							+ ", "
							+ "server_url"
							+ ", "
							+ "user_id"
							+ ", "
							+ "update_time"
							+ ", "
							+ "arrange"
							+ ", "
							+ "user_plan"
							+ ", "
							+ "primary_account"
							+ " "
							+ "FROM account" + "_Backup;");

					db.execSQL("DROP TABLE account_Backup;");
				}

				/** 테이블이 변경되었을 가능성이 있는 테이블들은 삭제한다. => 기존 데이터는 사라짐.*/
				db.execSQL("DROP TABLE IF EXISTS service;");
				db.execSQL("DROP TABLE IF EXISTS folder;");
				db.execSQL("DROP TABLE IF EXISTS loding;");
				db.execSQL("DROP TABLE IF EXISTS opened;");
				db.execSQL("DROP TABLE IF EXISTS revision;");
				db.execSQL("DROP TABLE IF EXISTS search;");

				// Start versions 1 and 2 (version 1 having been raised to 2 above) take the else
				// branch, where tfclicence is dropped if present and created empty.
				if (oldVersion >= 3 && oldVersion < 5) {
					db.execSQL("ALTER TABLE account RENAME TO tfclicence_Backup;");

					db
							.execSQL("CREATE TABLE tfclicence (_id INTEGER PRIMARY KEY,service_type TEXT,access_token TEXT,account_name TEXT,task_id INTEGER,update_time LONG,no_show_date LONG);");

					db.execSQL("INSERT INTO tfclicence ( "
							+ "_id"
							+ ", "
							+ "service_type"
							+ ", "
							+ "access_token"
							+ ", "
							+ "account_name"
							+ ", "
							+ "task_id"
							+ ", "
							+ "update_time"
							+ " "
							+ ") SELECT "
							+ "_id"
							+ ", "
							+ "service_type"
							+ ", "
							+ "access_token"
							+ ", "
							+ "account_name"
							+ ", "
							+ "task_id"
							+ ", "
							+ "update_time"
							+ " FROM tfclicence" + "_Backup;");

					db.execSQL("DROP TABLE tfclicence_Backup;");
				} else {
					db.execSQL("DROP TABLE IF EXISTS tfclicence;");
					db
							.execSQL("CREATE TABLE tfclicence (_id INTEGER PRIMARY KEY,service_type TEXT,access_token TEXT,account_name TEXT,task_id INTEGER,update_time LONG,no_show_date LONG);");
				}

				// The dropped tables are recreated with the same definitions as onCreate, so their
				// old rows are gone from here on.
				db
						.execSQL("CREATE TABLE service (_id INTEGER PRIMARY KEY,service_type TEXT,service_icon BINARY);");

				db
						.execSQL("CREATE TABLE folder (_id INTEGER PRIMARY KEY,account_id INTEGER,update_time LONG,document_id TEXT,local_path TEXT);");

				db.execSQL("CREATE TABLE loding (_id INTEGER PRIMARY KEY,account_id INTEGER,parent_id TEXT,document_id TEXT,document_name TEXT," +
						"document_focused_page INTEGER,is_locked TEXT,local_path TEXT,loding_type INTEGER,loding_state INTEGER,edit_packagename TEXT,percent FLOAT,task_id INTEGER);");

				db
						.execSQL("CREATE TABLE opened (_id INTEGER PRIMARY KEY,local_path TEXT,update_time LONG,opened_type INTEGER,task_id INTEGER);");

				db
						.execSQL("CREATE TABLE revision (_id INTEGER PRIMARY KEY,account_id INTEGER,document_id TEXT,revision_id TEXT);");

				db
						.execSQL("CREATE TABLE search (_id INTEGER PRIMARY KEY,account_id INTEGER,searchText TEXT,update_time LONG,local_path TEXT);");
				// Service rows are reseeded because service was dropped above; account rows
				// survive the upgrade.
				insertDefaultServices(db);

			} catch (SQLiteException e) {
				// dropAllTables uses IF EXISTS, so the reset works whichever step failed.
				dropAllTables(db);
				onCreate(db);
			}
		}

		@Override
		public final void onDowngrade(SQLiteDatabase db,
				int oldVersion, int newVersion) {
			// Any downgrade discards every table and rebuilds the version-5 schema from scratch,
			// reseeding the services.
			dropAllTables(db);
			onCreate(db);
		}

		/**
		 * IF EXISTS keeps each drop from failing when a table is absent, so this can run on a
		 * partly migrated database.
		 */
		private static void dropAllTables(SQLiteDatabase db) {
			db.execSQL("DROP TABLE IF EXISTS " + "service" + ";");
			db.execSQL("DROP TABLE IF EXISTS " + "account" + ";");
			db.execSQL("DROP TABLE IF EXISTS " + "folder" + ";");
			db.execSQL("DROP TABLE IF EXISTS " + "loding" + ";");
			db.execSQL("DROP TABLE IF EXISTS " + "opened" + ";");
			db.execSQL("DROP TABLE IF EXISTS " + "revision" + ";");
			db.execSQL("DROP TABLE IF EXISTS " + "search" + ";");
			db.execSQL("DROP TABLE IF EXISTS " + "tfclicence" + ";");
		}
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// Only GET_CLOUD_SERVICE_VERSION with a non-null arg gets an answer: a fixed version
		// string under cloud_service_version. The arg's value is never read, and any other method
		// or a null arg yields null.
		Bundle bundle = null;
		if ("GET_CLOUD_SERVICE_VERSION".equals(method) && arg != null) {
			bundle = new Bundle();
			bundle.putString("cloud_service_version", "1.001.000");
		}
		return bundle;
	}
}
