/*
 * Builds the local gallery list. On page 1 it queries albums, takes the first album row, loads
 * that album's media and turns the result into typed DataWrapper rows for the fragment's adapter.
 * Control runs from loadData to AlbumCollection, back through onAlbumLoaded on the main thread to
 * showAlbum, then to AlbumMediaCollection and onMediaLoaded, which hands the rows to the stored
 * listener.
 */
package com.synolix.scaffold.gallery.presenter;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;
import com.synolix.scaffold.gallery.PickManager;
import com.synolix.scaffold.gallery.entity.Album;
import com.synolix.scaffold.gallery.entity.PickEntity;
import com.synolix.scaffold.gallery.model.AlbumCollection;
import com.synolix.scaffold.gallery.model.AlbumMediaCollection;
import com.synolix.scaffold.gallery.ui.FragmentLocalAlbum;

import java.util.ArrayList;
import java.util.List;

public class LocalGalleryPresenter extends OXPresent<FragmentLocalAlbum> implements
        IDataLoader<DataWrapper>,
        AlbumCollection.AlbumCallbacks,
        AlbumMediaCollection.AlbumMediaCallbacks {

    private RecyclerViewHelper.IDataLoadedListener<DataWrapper> listener;
    private FragmentLocalAlbum fragment;
    private AlbumCollection albumCollection;
    private AlbumMediaCollection mediaCollection;

    public LocalGalleryPresenter(FragmentLocalAlbum fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadData(int page, RecyclerViewHelper.IDataLoadedListener<DataWrapper> listener) {
        // The listener is stored for every page, but only page 1 starts a load.
        this.listener = listener;
        if (page == 1) {
            // Old collections are detached first so that loaders 1 and 2 are destroyed and
            // recreated rather than reused with stale results.
            if (albumCollection != null)
                albumCollection.detach();
            if (mediaCollection != null)
                mediaCollection.detach();
            albumCollection = new AlbumCollection(true);
            mediaCollection = new AlbumMediaCollection();
            mediaCollection.setIncludeImages(true);
            // The media collection must be attached before the album load starts, because the
            // album result leads straight to mediaCollection.startLoading.
            mediaCollection.attach(fragment.getActivity(), this);
            albumCollection.attach(fragment.getActivity(), this);
            albumCollection.startLoading();
        }
    }

    /**
     * Handles the loaded album on the main thread.
     */
    @Override
    public void onAlbumLoaded(final Cursor cursor) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // getPosition returns 0, so the first album row is the one shown.
                cursor.moveToPosition(albumCollection.getPosition());
                Album album = Album.valueOf(cursor);
                showAlbum(album);
            }
        });

    }

    private void showAlbum(Album album) {
        // An empty all-media album skips the media query and shows only the recently used entries,
        // if there are any.
        if (album.isAll() && album.isEmpty()) {
            List<DataWrapper> wrappers = buildRecentList();
            if (listener != null) {
                listener.onLoaded(1, wrappers);
            }
        } else {
            mediaCollection.startLoading(album, false);
        }
    }

    @Override
    public void onAlbumReset() {
    }

    @Override
    public void onMediaLoaded(Cursor cursor) {
        // The cursor goes to the view first because TYPE_LOCAL cells read their rows from it by
        // the index stored in each wrapper.
        getView().setCursor(cursor);
        List<DataWrapper> wrappers = buildRecentList();
        if (isCursorValid(cursor)) {
            // Example: with 2 recent picks and 5 photos under multi-select, the list is a header,
            // 2 recent rows, a header, the capture tile, then indices 0 to 4, 10 rows in all.
            int count = cursor.getCount();
            if (count > 0) {
                wrappers.add(new DataWrapper(FragmentLocalAlbum.TYPE_HEADER, Kits.Res.getString(R.string.photo_title)));
                if (PickManager.getInstance().isMultiSelect()) {
                    wrappers.add(new DataWrapper(FragmentLocalAlbum.TYPE_CAPTURE, ""));
                }
                for (int i = 0; i < count; i++) {
                    wrappers.add(new DataWrapper(FragmentLocalAlbum.TYPE_LOCAL, i));
                }
            }
        }
        if (listener != null) {
            listener.onLoaded(1, wrappers);
        }
    }

    @Override
    public void onMediaReset() {
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mediaCollection != null) {
            mediaCollection.detach();
        }
        if (albumCollection != null) {
            albumCollection.detach();
        }
    }

    private boolean isCursorValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }

    /**
     * Returns an empty list when there are no recent picks; otherwise it returns a header followed
     * by one TYPE_RECENT row per entity.
     */
    private List<DataWrapper> buildRecentList() {
        List<DataWrapper> wrappers = new ArrayList<>();
        List<PickEntity> recentList = PickManager.getInstance().getRecent();
        if (!Kits.Empty.isEmpty(recentList)) {
            wrappers.add(new DataWrapper(FragmentLocalAlbum.TYPE_HEADER, Kits.Res.getString(R.string.recent_use)));
            for (int i = 0; i < recentList.size(); i++) {
                wrappers.add(new DataWrapper(FragmentLocalAlbum.TYPE_RECENT, recentList.get(i)));
            }
        }
        return wrappers;
    }
}
