/*
 * Builds the CursorLoader for one album's media grid. It queries the external Files table for id,
 * MIME type and media type, sorted newest first. The selection always filters by media type and,
 * unless the album is "All", also by bucket id. AlbumLoader reuses mediaSelection and FILES_URI so
 * that album counts match the listed media.
 */
package com.synolix.scaffold.gallery.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.synolix.scaffold.gallery.entity.Album;

/**
 * Loads one album's media (every bucket for the "All" album), images and/or videos, newest first.
 */
public class AlbumMediaLoader extends CursorLoader {
    static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final String[] PROJECTION = {MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE};

    private AlbumMediaLoader(Context context, String selection, String[] args) {
        super(context, FILES_URI, PROJECTION, selection, args, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }

    /** The capture cell is the gallery's own row, so capture adds none here. */
    public static Loader<Cursor> newInstance(Context context, Album album, boolean includeImages,
                                             boolean includeVideos, boolean capture) {
        String selection = mediaSelection(includeImages, includeVideos);
        if (album.isAll()) {
            return new AlbumMediaLoader(context, selection, null);
        }
        // The bucket id is bound as a "?" argument, and the parentheses from mediaSelection keep
        // its OR evaluated before this AND.
        return new AlbumMediaLoader(context, selection + " AND " + AlbumLoader.COLUMN_BUCKET_ID + "=?",
                new String[]{album.id});
    }

    static String mediaSelection(boolean images, boolean videos) {
        String column = MediaStore.Files.FileColumns.MEDIA_TYPE + "=";
        String image = column + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        String video = column + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        // Both flags give "(media_type=1 OR media_type=3)" and videos alone gives video only. Any
        // other case, including (false, false), falls back to images only.
        return "(" + (images && videos ? image + " OR " + video : videos ? video : image) + ")";
    }
}
