/*
 * Shows the local gallery as a three-column grid of typed rows built by LocalGalleryPresenter:
 * section titles, recently used picks, a camera tile and the current album's media. Each row type
 * has its own delegate on a MultiStyleAdapter that uses the presenter as its data loader. Media
 * rows hold only a cursor row index and are bound from the cursor the presenter passes in through
 * setCursor. Clicks go to the hosting activity when it implements GalleryHost. Loading starts on
 * first visibility, once storage permissions are granted.
 */
package com.synolix.scaffold.gallery.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.IPresent;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.decoration.OffsetDecoration;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;
import com.synolix.scaffold.gallery.GalleryHost;
import com.synolix.scaffold.gallery.PickManager;
import com.synolix.scaffold.gallery.entity.Item;
import com.synolix.scaffold.gallery.entity.PickEntity;
import com.synolix.scaffold.gallery.presenter.LocalGalleryPresenter;

import java.util.List;

/**
 * desc:本地相册
 */
public class FragmentLocalAlbum extends OXBaseFragment {
    private RecyclerView recyclerView;
    private MultiStyleAdapter adapter;
    /**
     * This is the media cursor, set by the presenter before it delivers the rows. TYPE_LOCAL
     * bindings read from it, so they work only once it is set.
     */
    private Cursor cursor;

    /**
     * Null when the activity does not implement GalleryHost. Every click handler that calls the
     * host checks for this first and then does nothing.
     */
    private GalleryHost host;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pic_sub_gallery;
    }

    /**
     * Static initializers run in textual order, so the types get consecutive values 1000 to 1004,
     * from TYPE_HEADER through TYPE_ERROR. New types added at the end keep the earlier values
     * unchanged.
     */
    private static int nextTypeId = 1000;
    public static final int TYPE_HEADER = nextTypeId++;
    public static final int TYPE_RECENT = nextTypeId++;
    public static final int TYPE_LOCAL = nextTypeId++;
    public static final int TYPE_CAPTURE = nextTypeId++;
    public static final int TYPE_ERROR = nextTypeId++;


    @Override
    public IPresent createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof GalleryHost){
            host = (GalleryHost) context;
        }
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // The presenter is cast to IDataLoader, so createPresenter must keep returning a
        // LocalGalleryPresenter.
        adapter = new MultiStyleAdapter(getActivity(), (IDataLoader) getPresenter());
        adapter.addDelegate(TYPE_HEADER, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return new OXBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_gallery_title_item, parent, false));


            }

            @Override
            protected void onBindViewHolder(@NonNull List<DataWrapper> items, int pos, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                // Header rows carry their title text as the wrapper's data.
                holder.setText(R.id.tv_title, items.get(pos).data.toString());
            }
        });
        adapter.addDelegate(TYPE_RECENT, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return new OXBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_gallery_recent_media, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull final List<DataWrapper> items,final int pos, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                final DataWrapper wrapper =  items.get(pos);
                // Recent rows carry a PickEntity and never show the gif badge.
                final PickEntity entity = (PickEntity) wrapper.data;
                holder.setVisibility(R.id.gif,View.GONE);
                // The decode size is a third of the screen width, matching one grid column; for
                // example, a 1080 px wide screen gives 360 x 360.
                int dimis = Kits.Dimens.getScreenWidth() /3;
                ImageView imageView = holder.getView(R.id.iv_src);
                // Recent entries load from their file path, while media rows load from a content
                // Uri.
                Glide.with(getContext()).asBitmap().load(entity.mPath).apply(
                        new RequestOptions().override( dimis, dimis)
                                .placeholder(R.color.color_10_black)
                                .centerCrop()
                ).into(imageView);
                holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row from the adapter's list and the entity from
                        // PickManager's recent store, then tells the host, passing the adapter
                        // position captured at bind time.
                        items.remove(wrapper);
                        adapter.notifyDataSetChanged();
                        PickManager.getInstance().removeRecent(entity);
                        if(host != null) {
                            host.onEntityRemoved(entity, pos);
                        }
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(host != null)
                            host.onEntityClick(entity, pos);
                    }
                });
            }
        });
        adapter.addDelegate(TYPE_LOCAL, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return new OXBaseViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_gallery_local_media, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull List<DataWrapper> items, int pos,@NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                DataWrapper wrapper = items.get(pos);
                // TYPE_LOCAL data is a row index into the presenter's cursor, which is offset from
                // the adapter position by the rows above it. For example, with no recents and no
                // capture tile, row 0 sits at adapter position 1, after the header.
                final Integer index = (Integer) wrapper.data;
                if (!cursor.moveToPosition(index)) {
                    throw new IllegalStateException("Could not move cursor to position " + pos + " when trying to bind view holder");
                }
                // Item is built from whatever row the cursor currently points at, so the move
                // above must come first.
                final Item item = Item.valueOf(cursor);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(host != null) {
                            // The host receives the cursor index, not the adapter position.
                            host.onItemClick(item, index);
                        }
                    }
                });
                // Gifs are marked with a badge; either branch decodes a still bitmap at one
                // column's size.
                holder.setVisibility(R.id.gif,item.isGif()? View.VISIBLE:View.GONE);
                int dimis = Kits.Dimens.getScreenWidth()/3;
                ImageView imageView = holder.getView(R.id.iv_src);
                if(item.isGif()) {
                    Glide.with(getContext()).asBitmap().load(item.getContentUri()).apply(
                            new RequestOptions().override(dimis, dimis)
                                    .placeholder(R.color.color_10_black)
                                    .centerCrop()
                    ).into(imageView);
                }else {
                    Glide.with(getContext()).asBitmap().load(item.getContentUri()).apply(
                            new RequestOptions().override(dimis, dimis)
                                    .placeholder(R.color.color_10_black)
                                    .centerCrop()
                    ).into(imageView);
                }
            }
        });
        adapter.addDelegate(TYPE_CAPTURE, new MultiStyleDelegate<List<DataWrapper> >() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return new OXBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_gallery_capture, parent,false));
            }

            @Override
            protected void onBindViewHolder(@NonNull List<DataWrapper> items, int pos, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                // The capture tile only forwards taps to the host's camera action.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(host != null) {
                            host.onCameraClick();
                        }
                    }
                });
            }
        });
        adapter.addDelegate(TYPE_ERROR, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(final ViewGroup parent) {
                return new OXBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ox_layout_default_error, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull List<DataWrapper> items, int i,@NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                // The error row takes half the screen height. Its tip depends on whether the
                // network is connected, and retry refreshes the adapter.
                holder.itemView.getLayoutParams().height = Kits.Dimens.getScreenHeight() /2;
                if(!Kits.Network.isConnected(getContext())){
                    holder.setTextRes(R.id.tv_tips, R.string.ox_error);
                }else{
                    holder.setText(R.id.tv_tips, "段子图库加载失败～");
                }
                holder.setOnClickListener(R.id.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.refresh();
                    }
                });
            }
        });

        // Three columns, matching the width/3 decode size used in the tile delegates.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Grid tiles (recent, media and capture) each take one of three columns; headers,
                // error rows and any other type fill the whole row.
                int type = adapter.getItemViewType(position);
                if(type == TYPE_RECENT || type ==  TYPE_LOCAL || type == TYPE_CAPTURE){
                    return 1;
                }
                return 3;
            }
        });
        // The tile types share one offset set, headers get their own, and every other type falls
        // back to the default.
        OffsetDecoration decoration = new OffsetDecoration()
                .setTypeOffset(TYPE_CAPTURE, Kits.Res.getDimen(R.dimen.dp_8), Kits.Res.getDimen(R.dimen.dp_8), 0, 0)
                .setTypeOffset(TYPE_LOCAL, Kits.Res.getDimen(R.dimen.dp_8), Kits.Res.getDimen(R.dimen.dp_8), 0, 0)
                .setTypeOffset(TYPE_RECENT, Kits.Res.getDimen(R.dimen.dp_8), Kits.Res.getDimen(R.dimen.dp_8), 0, 0)
                .setTypeOffset(TYPE_HEADER, 0, Kits.Res.getDimen(R.dimen.dp_16), 0, Kits.Res.getDimen(R.dimen.dp_16))
                .setDefaultOffset(Kits.Res.getDimen(R.dimen.dp_16), Kits.Res.getDimen(R.dimen.dp_16), 0, Kits.Res.getDimen(R.dimen.dp_12))
                .excludeType(-1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Load-more is enabled, but the presenter loads only on page 1, so later pages bring no
        // rows.
        adapter.attachTo(recyclerView).setRefreshEnabled(true).setLoadMoreEnabled(true).build();



    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Storage read and write permissions are requested before anything loads. Only a grant
        // refreshes the adapter; a denial shows a toast.
        requestPermissions(new ACallbackP() {
            @Override
            public void call(Object result) {
                handleResult((Boolean) result);
            }

            public void handleResult(Boolean result) {
                if (result)
                    adapter.refresh();
                else
                    Kits.ToastUtil.show("权限被拒绝，您需要手动开启权限");
            }
        }, true, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * The presenter calls this before it hands the matching rows to the adapter, so the indices in
     * TYPE_LOCAL rows fit this cursor.
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * createPresenter returns this presenter, and the adapter relies on it being an IDataLoader.
     */
    public LocalGalleryPresenter newPresenter() {
        return new LocalGalleryPresenter(this);
    }



}
