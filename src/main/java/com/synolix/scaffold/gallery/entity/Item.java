/*
 * Turns a MediaStore files cursor row into a MIME type and a content Uri whose collection is
 * chosen by the row's media type.
 */
package com.synolix.scaffold.gallery.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * One media row of the album media loader: its MIME type and content Uri.
 */
public class Item {
    public final String mimeType;
    public final Uri uri;

    private Item(long id, String mimeType, boolean video) {
        this.mimeType = mimeType;
        // Any row not marked as video gets an images Uri; a video row with id 42 becomes the video
        // collection Uri with 42 appended.
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.uri = ContentUris.withAppendedId(base, id);
    }

    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)),
                cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE))
                        == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isGif() {
        // The constant comes first, so a null MIME type gives false.
        return "image/gif".equals(mimeType);
    }
}
