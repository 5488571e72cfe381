/*
 * Holds a bucket id and an item count read from an AlbumLoader cursor row, and passes them between
 * components as a Parcelable.
 */
package com.synolix.scaffold.gallery.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.synolix.scaffold.gallery.loader.AlbumLoader;

/**
 * One media bucket of the album loader; the first row, id {@link #ALL_ID}, holds every bucket.
 */
public class Album implements Parcelable {
    public static final String ALL_ID = "-1";

    public final String id;
    public final long count;

    public Album(String id, long count) {
        this.id = id;
        this.count = count;
    }

    public static Album valueOf(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks either column.
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_BUCKET_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(AlbumLoader.COLUMN_COUNT)));
    }

    public boolean isAll() {
        // The constant comes first, so a null id gives false instead of an exception.
        return ALL_ID.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then count, must match the read order in CREATOR.
        dest.writeString(id);
        dest.writeLong(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in.readString(), in.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
