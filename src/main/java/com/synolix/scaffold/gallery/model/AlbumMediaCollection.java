/*
 * Loads the media of one album through the activity's LoaderManager under loader id 2 and passes
 * each result cursor to an AlbumMediaCallbacks listener. startLoading packs the album and a
 * capture flag into a Bundle. onCreateLoader unpacks them to build the loader, and results then
 * flow through onLoadFinished to deliverCursor. attach must come before startLoading, and the
 * activity is held weakly so the callbacks stop once it is collected.
 */
package com.synolix.scaffold.gallery.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.synolix.scaffold.gallery.entity.Album;
import com.synolix.scaffold.gallery.loader.AlbumMediaLoader;

import java.lang.ref.WeakReference;

/**
 * desc:{@link com.synolix.scaffold.gallery.loader.AlbumMediaLoader}的加载以及回调
 */
public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks {

    private AlbumMediaCallbacks callbacks;
    private WeakReference<Context> contextRef;
    private LoaderManager loaderManager;
    private boolean includeImages;
    /**
     * This flag has no setter, so loaders are built with videos excluded.
     */
    private boolean includeVideos;

    public void setIncludeImages(boolean includeImages) {
        this.includeImages = includeImages;
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        // A null album yields no loader. The capture entry counts only for the all-media album,
        // and defaults to false when absent.
        Album album = bundle.getParcelable("args_album");
        if (album == null) {
            return null;
        } else {
            return AlbumMediaLoader.newInstance(context, album,
                    includeImages,
                    includeVideos,
                    album.isAll() && bundle.getBoolean("args_enable_capture", false));
        }
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        deliverCursor(loader, (Cursor) obj);
    }

    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Unlike AlbumCollection there is no once-only guard, so every result, reloads included,
        // reaches the listener.
        callbacks.onMediaLoaded(cursor);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        callbacks.onMediaReset();
    }

    public void attach(@NonNull FragmentActivity fragmentActivity, @NonNull AlbumMediaCallbacks albumMediaCallbacks) {
        contextRef = new WeakReference(fragmentActivity);
        loaderManager = fragmentActivity.getSupportLoaderManager();
        callbacks = albumMediaCallbacks;
    }

    public void detach() {
        if(loaderManager != null) {
            loaderManager.destroyLoader(2);
        }
        callbacks = null;
    }

    public void startLoading(@Nullable Album album, boolean captureEnable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("args_album", album);
        bundle.putBoolean("args_enable_capture", captureEnable);
        // If loader 2 already exists, initLoader reuses it and ignores this bundle; a different
        // album takes effect only after detach has destroyed it.
        loaderManager.initLoader(2, bundle, this);
    }

    public interface AlbumMediaCallbacks {

        void onMediaLoaded(Cursor cursor);

        void onMediaReset();
    }
}
