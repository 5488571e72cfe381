/*
 * Loads the device's album list through the activity's LoaderManager under loader id 1 and hands
 * the result cursor to one AlbumCallbacks listener. A caller attaches with an activity and
 * callbacks, then calls startLoading. The loader is built in onCreateLoader, and its result
 * returns through onLoadFinished to deliverCursor. The activity is held weakly, and the callbacks
 * do nothing once it has been collected.
 */
package com.synolix.scaffold.gallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.synolix.scaffold.gallery.loader.AlbumLoader;

import java.lang.ref.WeakReference;

public class AlbumCollection implements LoaderManager.LoaderCallbacks {

    private AlbumCallbacks callbacks;
    private WeakReference<Context> contextRef;
    private LoaderManager loaderManager;
    private int position;
    /**
     * Set true once a cursor reaches the listener and reset when a new loader is created, so each
     * loader's result is passed on at most once, even if LoaderManager delivers it again.
     */
    private boolean delivered;
    private boolean mixedMedia;

    public AlbumCollection() {

    }

    /**
     * The argument is unboxed on assignment, so null throws. True selects the mixed-media album
     * loader.
     */
    public AlbumCollection(Boolean mixedMedia) {
        this.mixedMedia = mixedMedia;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        delivered = false;
        return mixedMedia ? AlbumLoader.newMixedInstance(context) : AlbumLoader.newInstance(context);
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (!delivered) {
            delivered = true;
            callbacks.onAlbumLoaded(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        callbacks.onAlbumReset();
    }

    public void attach(FragmentActivity fragmentActivity, AlbumCallbacks albumCallbacks) {
        contextRef = new WeakReference(fragmentActivity);
        loaderManager = fragmentActivity.getSupportLoaderManager();
        callbacks = albumCallbacks;
    }

    public void detach() {
        if(loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        callbacks = null;
    }

    public void startLoading() {
        // Requires attach first, since loaderManager stays null until then.
        loaderManager.initLoader(1, null, this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        deliverCursor(loader, (Cursor) obj);
    }

    /**
     * position is never assigned in this class, so this returns 0.
     */
    public int getPosition() {
        return position;
    }

    public interface AlbumCallbacks {
        void onAlbumLoaded(Cursor cursor);
        void onAlbumReset();
    }
}
