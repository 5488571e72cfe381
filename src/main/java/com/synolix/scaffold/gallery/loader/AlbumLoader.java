/*
 * Counts the media in each MediaStore bucket and returns a cursor with a leading "All" row, so the
 * album list can be shown without a second query. It always counts images, and counts videos too
 * when built with newMixedInstance. It uses the same Files table and media-type selection as
 * AlbumMediaLoader. The counting is done in loadInBackground.
 */
package com.synolix.scaffold.gallery.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.synolix.scaffold.gallery.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the media buckets (images, or images and videos when mixed) newest first, one row each with its count,
 * after a first "All" row counting them all.
 */
public class AlbumLoader extends CursorLoader {
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_COUNT = "count";

    private final boolean mixed;

    private AlbumLoader(Context context, boolean mixed) {
        super(context);
        this.mixed = mixed;
    }

    public static Loader<Cursor> newInstance(Context context) {
        return new AlbumLoader(context, false);
    }

    public static Loader<Cursor> newMixedInstance(Context context) {
        return new AlbumLoader(context, true);
    }

    @Override
    public Cursor loadInBackground() {
        // Buckets keep the order in which they first appear in the newest-first query, so each
        // bucket is ranked by its most recent file; rows b1, b2, b1 give b1=2 and b2=1, with total
        // 3.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        long total = 0;
        try (Cursor cursor = getContext().getContentResolver().query(AlbumMediaLoader.FILES_URI,
                new String[]{COLUMN_BUCKET_ID}, AlbumMediaLoader.mediaSelection(true, mixed),
                null, MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor adds no buckets, so the result is only the "All" row with a count of
            // 0.
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                Object[] row = buckets.get(id);
                if (row == null) {
                    // The count starts as a boxed Long 0, and this same array later becomes the
                    // bucket's row in the result.
                    buckets.put(id, row = new Object[]{id, 0L});
                }
                row[1] = (Long) row[1] + 1;
                total++;
            }
        }
        MatrixCursor albums = new MatrixCursor(new String[]{COLUMN_BUCKET_ID, COLUMN_COUNT});
        // The "All" row comes first, and its count is the sum of every bucket's count.
        albums.addRow(new Object[]{Album.ALL_ID, total});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }
}
