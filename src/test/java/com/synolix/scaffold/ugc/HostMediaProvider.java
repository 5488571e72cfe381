/*
 * An in-memory content provider under the media authority that keeps pictures and videos in one
 * files table. Every Uri is handled the same way: where turns a trailing numeric segment into an
 * _id filter and otherwise leaves the caller's selection as is. insert fills media_type from the
 * Uri and date_modified from the clock. A row inserted without a _data path is given a file under
 * shared storage, which openFile then opens by reading _data back.
 */
package com.synolix.scaffold.ugc;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Host part for Robolectric, which has no media store: a small one (authority "media") holding the pictures and
 * videos put there in one table, answering the gallery's queries, the saving of videos and the opening of files.
 */
public class HostMediaProvider extends ContentProvider {
    /**
     * Created in onCreate, so install must run before any resolver call reaches the provider.
     */
    private SQLiteDatabase db;

    /** Registers the provider for the app under test. */
    public static void install() {
        // Binds this class to MediaStore.AUTHORITY so the app's resolver calls on media Uris land
        // here.
        Robolectric.setupContentProvider(HostMediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Puts a picture file in the gallery, as the device's camera app would. */
    public static Uri addPicture(Context context, File picture) {
        ContentValues values = new ContentValues();
        // Supplying _data makes insert keep this path instead of assigning one.
        values.put(MediaStore.MediaColumns.DATA, picture.getPath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // The bucket columns let the gallery group the picture under a Camera album.
        values.put(MediaStore.MediaColumns.BUCKET_ID, "camera");
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public boolean onCreate() {
        // A null path gives a database that lives only in memory, so each test starts with no
        // rows.
        db = SQLiteDatabase.create(null);
        // Column names follow MediaStore's, so the app's projections and selections work
        // unchanged; images and videos are told apart by media_type.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT, relative_path TEXT, duration INTEGER,"
                + " date_added INTEGER, datetaken INTEGER, date_modified INTEGER, is_pending INTEGER)");
        return true;
    }

    /** A Uri ending in a number is that one row; any other, every row. */
    private static String where(Uri uri, String selection) {
        String last = uri.getLastPathSegment();
        // A null or non-numeric last segment, such as external, leaves the selection as given, and
        // a null selection then matches every row.
        if (last == null || !last.matches("\\d+")) {
            return selection;
        }
        // For example, media/7 with selection mime_type=? gives _id=7 AND (mime_type=?); the
        // parentheses keep an OR inside the caller's selection from escaping the id filter.
        return "_id=" + last + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Works on a copy so the caller's values are not changed by the columns added below.
        values = new ContentValues(values);
        if (!values.containsKey(MediaStore.Files.FileColumns.MEDIA_TYPE)) {
            // Without an explicit type, a Uri path containing /video/ makes the row a video; any
            // other path makes it an image.
            values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, uri.getPath().contains("/video/")
                    ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        // Milliseconds from the clock, so a row inserted later carries a larger value.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        // Inserted first because the new row's id names its file below.
        long id = db.insert("files", null, values);
        if (!values.containsKey(MediaStore.MediaColumns.DATA)) {
            // a new item's file, in its relative path under the shared storage
            String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            // With no RELATIVE_PATH the file goes under Movies; for id 5 that is Movies/5 under
            // external storage.
            File file = new File(Environment.getExternalStorageDirectory(), (folder == null ? "Movies" : folder) + "/" + id);
            // Only the folder is made here; the file itself appears when the caller writes to it
            // through openFile.
            file.getParentFile().mkdirs();
            ContentValues data = new ContentValues();
            data.put(MediaStore.MediaColumns.DATA, file.getPath());
            db.update("files", data, "_id=" + id, null);
        }
        // The returned Uri ends in the new id, so later calls on it are narrowed by where to that
        // single row.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, where(uri, selection), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        // Returns the first matching row's MIME type, or null when no row matches.
        try (Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A Uri matching no row throws FileNotFoundException rather than returning null.
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The mode string is turned into flags, so a write mode such as w creates the file
            // whose path insert only recorded.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }
}
