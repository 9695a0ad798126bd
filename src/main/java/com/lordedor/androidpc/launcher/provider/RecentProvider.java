/*
 * Serves the launcher's recent-file list as a content provider backed by an SQLite database with
 * two tables: file rows, and at most one thumbnail blob per row. Clients reach it through content
 * URIs under the package name plus ".recent", and onCreate registers the codes that getTableName,
 * insert, delete, update and query switch on. An insert through the joined URI replaces any row
 * with the same path inside one transaction, stores the thumbnail both in the table and as a file,
 * notifies observers of the files URI, and may forward the same values to a second provider.
 * Queries on the joined URI run a hand-built left join whose ORDER BY is rebuilt from a validated
 * sort string.
 */
package com.lordedor.androidpc.launcher.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class RecentProvider extends ContentProvider {
    /**
     * For each URI family, the projection map lists which columns a caller may name. Each key maps
     * to itself, so names pass through unchanged, an unlisted plain name makes SQLiteQueryBuilder
     * throw, and a null projection selects every mapped column.
     */
    private static final HashMap<String, String> filesProjectionMap;
    private static final HashMap<String, String> thumbnailProjectionMap;
    /**
     * Used only by buildJoinOrderBy, as a whitelist of sortable names; the joined query spells out
     * its own columns.
     */
    private static final HashMap<String, String> joinProjectionMap;
    /**
     * These URI singletons are built on first request and kept for the life of the process.
     */
    private static Uri recentFilesWithThumbnailsUri;
    private static Uri recentUri;
    private static Uri recentFilesUri;
    private static Uri separatedRecentUri;
    /**
     * The database opens lazily: the helper creates or upgrades recent.db on the first
     * getWritableDatabase call, not in onCreate.
     */
    private RecentDbHelper dbHelper;
    private UriMatcher uriMatcher;

    static {
        filesProjectionMap = new HashMap<>();
        filesProjectionMap.put("_id", "_id");
        filesProjectionMap.put("file_name", "file_name");
        filesProjectionMap.put("file_path", "file_path");
        filesProjectionMap.put("size", "size");
        filesProjectionMap.put("file_modify_date", "file_modify_date");
        filesProjectionMap.put("meta_data", "meta_data");
        filesProjectionMap.put("modify_date", "modify_date");
        filesProjectionMap.put("thumbnail_path", "thumbnail_path");

        thumbnailProjectionMap = new HashMap<String, String>();
        thumbnailProjectionMap.put("_id", "_id");
        thumbnailProjectionMap.put("recent_id", "recent_id");
        thumbnailProjectionMap.put("thumbnail", "thumbnail");

        joinProjectionMap = new HashMap<String, String>();
        joinProjectionMap.put("_id", "_id");
        joinProjectionMap.put("file_name", "file_name");
        joinProjectionMap.put("file_path", "file_path");
        joinProjectionMap.put("size", "size");
        joinProjectionMap.put("file_modify_date", "file_modify_date");
        joinProjectionMap.put("meta_data", "meta_data");
        joinProjectionMap.put("modify_date", "modify_date");
        joinProjectionMap.put("thumbnail", "thumbnail");
    }

    @Override
    public boolean onCreate() {
        dbHelper = new RecentDbHelper(getContext());
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // 1/2: recent files (all/one), 3/4: thumbnails (all/one), 5/6: files joined with thumbnails (all/one)
        uriMatcher.addURI(getAuthority(getContext()), "recents/RECENT_FILES", 1);
        // The # suffix matches only a numeric id segment, which delete reads for code 2.
        uriMatcher.addURI(getAuthority(getContext()), "recents/RECENT_FILES/#", 2);

        uriMatcher.addURI(getAuthority(getContext()), "recents/RECENT_THUMBNAILS", 3);
        uriMatcher.addURI(getAuthority(getContext()), "recents/RECENT_THUMBNAILS/#", 4);

        uriMatcher.addURI(getAuthority(getContext()), "recents/RECENT_FILE_WITH_THUMBNAILS", 5);
        uriMatcher.addURI(getAuthority(getContext()), "recents/RECENT_FILE_WITH_THUMBNAILS/#", 6);
        return false;
    }

    /**
     * Builds the authority from the application package name. For example, package com.example.app
     * gives com.example.app.recent, and the same string is used for both the matcher entries and
     * the public URIs.
     */
    private static String getAuthority(Context context) {
        return context.getApplicationContext().getPackageName() + ".recent";
    }

    /**
     * Only the whole-table codes 1 and 3 have a table name. Every other code, including the joined
     * and single-row codes, yields an empty string, so the branches for codes 2 and 5 name their
     * tables themselves.
     */
    private String getTableName(Uri uri) {
        int type = uriMatcher.match(uri);

        switch (type) {
            case 1:
                return "RECENT_FILES";
            case 3:
                return "RECENT_THUMBNAILS";
            default:
                return "";
        }
    }

    /**
     * Only the collection codes 1, 3 and 5 get a type string, made of the authority immediately
     * followed by the path. The single-row codes 2, 4 and 6, and unknown URIs, throw.
     */
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case 1:
                return getAuthority(getContext()) + "recents/RECENT_FILES";
            case 3:
                return getAuthority(getContext()) + "recents/RECENT_THUMBNAILS";
            case 5:
                return getAuthority(getContext()) + "recents/RECENT_FILE_WITH_THUMBNAILS";
            default:
                throw new IllegalArgumentException("Unknown URI : " + uri);
        }
    }

    /**
     * Only codes 1 and 5 insert anything; other codes skip the switch and return null. Code 1
     * returns the new row URI and notifies on it, while code 5 returns null and notifies the files
     * URI instead.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri ret = null;
        long rowId = -1;
        String tableName = getTableName(uri);
        int type = uriMatcher.match(uri);

        switch (type) {
            case 1:
                // Routing through this provider's delete removes any earlier row for the same
                // path, compared case-insensitively, so a re-added file gets a fresh row rather
                // than a duplicate. That delete also sends its own change notification. With no
                // file_path value, String.valueOf yields the text null, and only a row holding
                // that text matches.
                delete(uri, "file_path=" + DatabaseUtils.sqlEscapeString(String.valueOf(values.getAsString("file_path"))) + " COLLATE NOCASE", null);
                try {
                    // A failed insert, such as one lacking the NOT NULL file_name, is only logged,
                    // which leaves rowId at -1.
                    rowId = dbHelper.getWritableDatabase().insertOrThrow(tableName, null, values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The new id is appended to the request URI, so row 7 gives
                // .../recents/RECENT_FILES/7. After a failed insert the suffix is -1.
                ret = ContentUris.withAppendedId(uri, rowId);
                break;

            case 5: {
                // Requires a non-null file_path that contains a slash: a null value throws
                // NullPointerException, and a path with no slash makes substring(-1) throw.
                String fileEx = values.getAsString("file_path");
                fileEx = fileEx.substring(fileEx.lastIndexOf("/"));
                if (fileEx.contains(".")) {
                    SQLiteDatabase dbh = dbHelper.getWritableDatabase();
                    // The old-row delete, the file row and the thumbnail row share one
                    // transaction. An exception inside the try is logged, and endTransaction then
                    // rolls all three back, so the previous entry for the path survives a failed
                    // insert.
                    dbh.beginTransaction();
                    dbh.delete("RECENT_FILES", "file_path=" + DatabaseUtils.sqlEscapeString(values.getAsString("file_path")) + " COLLATE NOCASE", null);
                    try {
                        ContentValues recentFileValues = new ContentValues();
                        String fileName = values.getAsString("file_name");
                        String filePath = values.getAsString("file_path");
                        Long size = values.getAsLong("size");
                        Long fileModifyDate = values.getAsLong("file_modify_date");
                        String metaData = values.getAsString("meta_data");
                        // Each copied value is optional, except that the table requires file_name.
                        // thumbnail_path is always set from the computed path, even when no
                        // thumbnail bytes are supplied.
                        String thumbnailFilePath = LauncherUtils.getThumbnailPath(getContext(), new LocalFile(filePath));

                        if (fileName != null) {
                            recentFileValues.put("file_name", fileName);
                        }
                        if (filePath != null) {
                            recentFileValues.put("file_path", filePath);
                        }
                        if (size != null) {
                            recentFileValues.put("size", size);
                        }
                        if (fileModifyDate != null) {
                            recentFileValues.put("file_modify_date", fileModifyDate);
                        }
                        if (metaData != null) {
                            recentFileValues.put("meta_data", metaData);
                        }
                        recentFileValues.put("thumbnail_path", thumbnailFilePath);
                        rowId = dbh.insertOrThrow("RECENT_FILES", null, recentFileValues);

                        if (rowId >= 0) {
                            byte[] thumbnail = values.getAsByteArray("thumbnail");
                            if (thumbnail != null) {
                                ContentValues imageValues = new ContentValues();
                                imageValues.put("recent_id", Long.valueOf(rowId));
                                imageValues.put("thumbnail", thumbnail);
                                // SQLiteOpenHelper hands back the same open database, so this
                                // insert runs inside the transaction begun above. recent_id is
                                // UNIQUE, and AUTOINCREMENT keeps ids from being reused, so a
                                // thumbnail row left from a deleted file cannot collide with the
                                // new row.
                                dbHelper.getWritableDatabase().insertOrThrow("RECENT_THUMBNAILS", null, imageValues);
                                // The same bytes are also written to a file at thumbnailFilePath
                                // after its parent directory is ensured. Write or close failures
                                // are only logged and do not stop the commit.
                                FileUtils.ensureDirectory(new File(thumbnailFilePath).getParent());

                                FileOutputStream fos = null;
                                try {
                                    fos = new FileOutputStream(thumbnailFilePath);
                                    fos.write(thumbnail);
                                } catch (FileNotFoundException fnfe) {
                                    fnfe.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only if nothing above threw; endTransaction commits only after
                        // this call.
                        dbh.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        dbh.endTransaction();
                    }
                    // The files URI is notified even when the transaction rolled back.
                    getContext().getContentResolver().notifyChange(getRecentFilesUri(getContext()), null);


                    String fileName = values.getAsString("file_name");

                    // Mirror the entry into the separate viewer launcher's recent list
                    if (!uri.equals(getSeparatedRecentUri())) {
                        // Forwarding happens whether or not the local insert succeeded. Skipping a
                        // request that already arrived on the mirror URI keeps that call from
                        // being forwarded to the same URI again. Only extensions that the viewer
                        // type can edit are sent, and a missing target provider is logged rather
                        // than thrown.
                        if (FileExtensions.canEdit(OfficeType.HVIEWER, FileUtils.getExtension(fileName))) {
                            try {
                                getContext().getContentResolver().insert(getSeparatedRecentUri(), values);
                            } catch (Exception e) {
                                Logger.error("DB", "Viewer Launcher is not found : \n" + e.getMessage());
                            }
                        }
                    }
                }
            }
            break;
        }

        // Only code 1 sets ret, so this notification never fires for code 5, which notified the
        // files URI above.
        if (ret != null) {
            getContext().getContentResolver().notifyChange(ret, null);
        }
        return ret;
    }

    /**
     * Code 2 deletes one file row by the id in its path and ignores selection. Code 1 applies the
     * caller's selection to the files table, so a null selection empties it. Thumbnail rows are
     * not deleted here, and any other code throws.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase dbh = dbHelper.getWritableDatabase();

        String tableName = getTableName(uri);
        int count;
        switch (uriMatcher.match(uri)) {
            case 2:
                // The path segments of recents/RECENT_FILES/7 are recents, RECENT_FILES and 7, so
                // index 2 is the id, and the matcher's # has already required it to be numeric.
                String id = uri.getPathSegments().get(2);
                count = dbh.delete("RECENT_FILES", "_id=" + id, selectionArgs);
                break;
            case 1:
                count = dbh.delete(tableName, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Observers of the request URI are notified even when nothing was removed.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Accepts only the whole-table codes 1 and 3, applying the caller's values and selection to
     * that table. Single-row URIs are rejected rather than narrowed to their id.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String tableName = getTableName(uri);
        int type = uriMatcher.match(uri);

        if (!(type == 1 || type == 3)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int count = dbHelper.getWritableDatabase().update(tableName, values, selection, selectionArgs);

        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Codes 1 and 3 go through SQLiteQueryBuilder with their projection map. Code 5 runs a fixed
     * left join that ignores projection, selection and selectionArgs; only sortOrder has any
     * effect.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        Cursor cursor;

        switch (uriMatcher.match(uri)) {
            case 1:
                queryBuilder.setTables(getTableName(uri));
                queryBuilder.setProjectionMap(filesProjectionMap);
                cursor = queryBuilder.query(dbHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case 3:
                queryBuilder.setTables(getTableName(uri));
                queryBuilder.setProjectionMap(thumbnailProjectionMap);
                cursor = queryBuilder.query(dbHelper.getWritableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;

            case 5:
                // The left outer join keeps file rows that have no thumbnail, giving them a null
                // thumbnail column, and the UNIQUE recent_id limits each file to one result row.
                String query = "SELECT "
                        + " 'RECENT_FILES'.'_id', 'RECENT_FILES'.'file_name', 'RECENT_FILES'.'file_path', 'RECENT_FILES'.'size', 'RECENT_FILES'.'file_modify_date', 'RECENT_FILES'.'meta_data', 'RECENT_FILES'.'modify_date', 'RECENT_FILES'.'thumbnail_path', "
                        + "'RECENT_THUMBNAILS'.'thumbnail' "
                        + " FROM "
                        + "RECENT_FILES left outer join RECENT_THUMBNAILS ON "
                        + " 'RECENT_FILES'.'_id' = 'RECENT_THUMBNAILS'.'recent_id' ";
                String orderBy = buildJoinOrderBy(sortOrder);
                if (orderBy != null) {
                    query += "  ORDER BY " + orderBy;
                }
                // The ORDER BY text comes only from buildJoinOrderBy, which rebuilds it from
                // checked tokens, so the caller's raw sortOrder never reaches this SQL.
                cursor = dbHelper.getWritableDatabase().rawQuery(query, null);
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);

        }

        return cursor;
    }

    /**
     * Turns a caller's sort string into an ORDER BY clause built from whitelisted parts, or
     * returns null for a null or blank string. Each comma-separated term needs a known column,
     * optionally prefixed by one of the two table names, then any of ASC, DESC, or COLLATE with
     * one of five collations; anything else throws IllegalArgumentException. Example:
     * 'recent_files'.MODIFY_DATE desc, file_name collate nocase becomes RECENT_FILES.modify_date
     * DESC, file_name COLLATE NOCASE.
     */
    private static String buildJoinOrderBy(String sortOrder) {
        if (sortOrder == null || sortOrder.trim().isEmpty()) {
            return null;
        }
        StringBuilder orderBy = new StringBuilder();
        for (String term : sortOrder.split(",")) {
            String[] tokens = term.trim().split("\\s+");
            // Quote, backtick and bracket characters are stripped before the check, so quoted and
            // bare names are treated alike. An empty term, as between two adjacent commas, leaves
            // an empty column that fails the check below.
            String column = tokens[0].replaceAll("[\"'`\\[\\]]", "");
            String table = null;
            int dot = column.indexOf('.');
            if (dot >= 0) {
                // The table prefix is uppercased before comparison, so recent_files and
                // RECENT_FILES both pass, and it is emitted in uppercase.
                table = column.substring(0, dot).toUpperCase(Locale.US);
                column = column.substring(dot + 1);
                if (!"RECENT_FILES".equals(table) && !"RECENT_THUMBNAILS".equals(table)) {
                    throw new IllegalArgumentException("Invalid sort order : " + sortOrder);
                }
            }
            column = column.toLowerCase(Locale.US);
            // thumbnail_path is sortable even though it is not a key of the join map, since the
            // join selects it.
            if (!joinProjectionMap.containsKey(column) && !"thumbnail_path".equals(column)) {
                throw new IllegalArgumentException("Invalid sort order : " + sortOrder);
            }
            if (orderBy.length() > 0) {
                orderBy.append(", ");
            }
            if (table != null) {
                orderBy.append(table).append('.');
            }
            orderBy.append(column);
            // The tokens after the column are checked one by one. COLLATE consumes the next token,
            // and a COLLATE with nothing after it falls to the last branch and throws.
            for (int i = 1; i < tokens.length; i++) {
                String keyword = tokens[i].toUpperCase(Locale.US);
                if ("ASC".equals(keyword) || "DESC".equals(keyword)) {
                    orderBy.append(' ').append(keyword);
                } else if ("COLLATE".equals(keyword) && i + 1 < tokens.length) {
                    String collation = tokens[++i].toUpperCase(Locale.US);
                    if (!"NOCASE".equals(collation) && !"BINARY".equals(collation) && !"RTRIM".equals(collation)
                            && !"LOCALIZED".equals(collation) && !"UNICODE".equals(collation)) {
                        throw new IllegalArgumentException("Invalid sort order : " + sortOrder);
                    }
                    orderBy.append(" COLLATE ").append(collation);
                } else {
                    throw new IllegalArgumentException("Invalid sort order : " + sortOrder);
                }
            }
        }
        // The result holds only the normalized names and keywords appended above, never the
        // caller's original text.
        return orderBy.toString();
    }

    public static Uri getRecentFilesUri(Context context) {
        if (recentFilesUri == null)
            recentFilesUri = Uri.parse("content://" + getAuthority(context) + "/recents/RECENT_FILES");
        return recentFilesUri;
    }

    /**
     * Fixed target for mirrored inserts, under an authority that does not depend on this app's
     * package. Its parts are joined by File.separator.
     */
    private static Uri getSeparatedRecentUri() {

        if (separatedRecentUri == null)
            separatedRecentUri = Uri.parse("content://recent.viewer.example" + File.separator + "recents/RECENT_FILE_WITH_THUMBNAILS");
        return separatedRecentUri;
    }

    /**
     * Cached like getRecentFilesUri. This URI selects the transactional insert path and the joined
     * query.
     */
    public static Uri getRecentFilesWithThumbnailsUri(Context context) {
        if (recentFilesWithThumbnailsUri == null) {
            recentFilesWithThumbnailsUri = Uri.parse("content://" + getAuthority(context) + "/recents/RECENT_FILE_WITH_THUMBNAILS");
        }
        return recentFilesWithThumbnailsUri;
    }

    /**
     * Creates and rebuilds the two tables of recent.db at schema version 2. onCreate and onUpgrade
     * build the same schema.
     */
    final class RecentDbHelper extends SQLiteOpenHelper {
        public RecentDbHelper(Context context) {
            super(context, "recent.db", null, 2);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            StringBuffer recentTableQuery = new StringBuffer();
            recentTableQuery.append("CREATE TABLE ").append("RECENT_FILES");
            recentTableQuery.append(" ( ");
            recentTableQuery.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, ");
            recentTableQuery.append("file_name").append(" TEXT NOT NULL, ");
            recentTableQuery.append("file_path").append(" TEXT, ");
            recentTableQuery.append("size").append(" LONG, ");
            recentTableQuery.append("file_modify_date").append(" LONG, ");
            recentTableQuery.append("meta_data").append(" TEXT, ");
            // Inserts through code 5 never set modify_date, so its value always comes from this
            // default, which SQLite fills with the current UTC date and time as text.
            recentTableQuery.append("modify_date").append(" LONG NOT NULL  DEFAULT CURRENT_TIMESTAMP,");
            recentTableQuery.append("thumbnail_path").append(" TEXT");
            recentTableQuery.append(") ");

            StringBuffer thumbnailTableQuery = new StringBuffer();
            thumbnailTableQuery.append("CREATE TABLE ").append("RECENT_THUMBNAILS");
            thumbnailTableQuery.append(" ( ");
            thumbnailTableQuery.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, ");
            // UNIQUE allows at most one thumbnail per file row. No ON DELETE action is declared,
            // so removing a file row does not remove its thumbnail.
            thumbnailTableQuery.append("recent_id").append(" INTEGER UNIQUE REFERENCES ").append("RECENT_FILES").append(", ");
            thumbnailTableQuery.append("thumbnail").append(" BLOB");
            thumbnailTableQuery.append(")");

            db.execSQL(recentTableQuery.toString());
            db.execSQL(thumbnailTableQuery.toString());
            db.execSQL("PRAGMA foreign_keys=ON;");
        }

        /**
         * Any version change drops both tables, thumbnails first because they reference file rows,
         * then recreates the same schema, discarding every stored entry.
         */
        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE RECENT_THUMBNAILS");
            db.execSQL("DROP TABLE RECENT_FILES");

            StringBuffer recentTableQuery = new StringBuffer();
            recentTableQuery.append("CREATE TABLE ").append("RECENT_FILES");
            recentTableQuery.append(" ( ");
            recentTableQuery.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, ");
            recentTableQuery.append("file_name").append(" TEXT NOT NULL, ");
            recentTableQuery.append("file_path").append(" TEXT, ");
            recentTableQuery.append("size").append(" LONG, ");
            recentTableQuery.append("file_modify_date").append(" LONG, ");
            recentTableQuery.append("meta_data").append(" TEXT, ");
            recentTableQuery.append("modify_date").append(" LONG NOT NULL  DEFAULT CURRENT_TIMESTAMP,");
            recentTableQuery.append("thumbnail_path").append(" TEXT");
            recentTableQuery.append(") ");

            StringBuffer thumbnailTableQuery = new StringBuffer();
            thumbnailTableQuery.append("CREATE TABLE ").append("RECENT_THUMBNAILS");
            thumbnailTableQuery.append(" ( ");
            thumbnailTableQuery.append("_id").append(" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, ");
            thumbnailTableQuery.append("recent_id").append(" INTEGER UNIQUE REFERENCES ").append("RECENT_FILES").append(", ");
            thumbnailTableQuery.append("thumbnail").append(" BLOB");
            thumbnailTableQuery.append(")");

            db.execSQL(recentTableQuery.toString());
            db.execSQL(thumbnailTableQuery.toString());
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }
}
