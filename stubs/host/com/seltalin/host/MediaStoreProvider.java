// Stand-in for the device's MediaStore provider (authority "media"): Robolectric's own rejects
// _data, which this pre-scoped-storage app writes and reads. Images only, kept in an in-memory
// SQLite table; the rows are stored and queried for real.
package com.seltalin.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

    private static final String TABLE = "images";
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // content://media/external/images/media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        URIS.addURI("media", "external/images/media", IMAGES);
        URIS.addURI("media", "external/images/media/#", IMAGE_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "_data TEXT, mime_type TEXT, title TEXT, _display_name TEXT, "
                // MediaStore.Images.Media.DATE_TAKEN is "datetaken" (ms); the other dates are s
                + "datetaken INTEGER, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        return db.query(TABLE, projection, selection(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder);
    }

    /**
     * Like the device's provider, fills what a plain insert leaves out: date_added (now, in
     * seconds) and date_modified (the file's time in seconds; the app sorts by it).
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != IMAGES) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        String data = row.getAsString("_data");
        if (!row.containsKey("date_modified") && data != null) {
            row.put("date_modified", new File(data).lastModified() / 1000);
        }
        long id = db.insert(TABLE, null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(TABLE, selection(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {
        return db.update(TABLE, values, selection(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static int match(Uri uri) {
        int match = URIS.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    /** A row Uri (.../media/ID) narrows the selection to that row. */
    private static String selection(Uri uri, String selection) {
        if (match(uri) == IMAGES) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id = ?" : "(" + selection + ") AND _id = ?";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (match(uri) == IMAGES) {
            return selectionArgs;
        }
        String[] given = selectionArgs == null ? new String[0] : selectionArgs;
        String[] args = Arrays.copyOf(given, given.length + 1);
        args[given.length] = uri.getLastPathSegment();
        return args;
    }
}
