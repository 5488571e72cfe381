/*
 * Shows one tab's materials as a two-column grid of cover cards, with pull-to-refresh and paged
 * loading from one of two remote endpoints picked by the tab's type. initView reads the tab from
 * the fragment arguments and then calls setupRecyclerView, which wires the adapter's loader, the
 * card delegate, span sizes, spacing and image pausing while scrolling. The first load waits until
 * the fragment is first visible. Visibility also switches WebP cover animation on and off, and
 * dialog events from the host activity are passed to the lifecycle delegate as visibility changes.
 */
package com.synolix.scaffold.primary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.duowan.lico.MateriaVideoInfo;
import com.duowan.lico.MaterialInfo;
import com.duowan.lico.MaterialsByCategoryRsp;
import com.duowan.lico.MaterialsByPlayRsp;
import com.duowan.lico.TopTabInfo;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.imageloader.WebpAnimHelper;
import com.synolix.ox.imageloader.WebpTarget;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.ui.recyclerview.decoration.OffsetDecoration;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.scaffold.R;
import com.synolix.scaffold.api.LicoOverseasApi;
import com.synolix.scaffold.ugc.activity.MaterialStartHelper;
import com.dallevex.EventConstant;
import com.dallevex.mtp.logwrapper.KLog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FragmentSubMaterialList extends OXBaseFragment {

    @BindView(R.id.swipe_container)
    SinkRefreshLayout mSinkRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private MultiStyleAdapter adapter;
    /**
     * Stays null when no arguments were set, but loadData reads it without a check, so a tab must
     * be supplied before the first load.
     */
    private TopTabInfo tabInfo;
    /**
     * Always true, so pull-to-refresh is always on for this list.
     */
    private final boolean enabled = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_material;
    }

    @Override
    public void initView(View rootView) {
        Bundle bundle = getArguments();
        if(bundle != null) {
            // The key "mixTabInfo" must match the one the creator used to put the tab in the
            // arguments.
            this.tabInfo = bundle.getParcelable("mixTabInfo");
        }

        mSinkRefreshLayout.setSinkView(mRecyclerView);
        mSinkRefreshLayout.setEnableRefresh(enabled);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        mRecyclerView.setRecycledViewPool(MultiStyleAdapter.getSharedViewPool());
        // The adapter calls this with the offset of the next page, and each request asks for 20
        // items from there. The callback gets back the same offset with either a list or null.
        adapter = new MultiStyleAdapter(getContext(), new IDataLoader() {
            @Override
            public void loadData(int offset, RecyclerViewHelper.IDataLoadedListener callback) {
                // tab type 1: materials by play, tab type 2: materials by category
                if(tabInfo.tabType == 1) {
                    // The request is tied to this fragment's lifecycle; the trailing 0 is passed
                    // through as it stands.
                    RxThreadUtil.bindToLifecycle(LicoOverseasApi.fetchMaterialsByPlay(offset, 20, tabInfo.playCode, 0), FragmentSubMaterialList.this)
                            .subscribe(new Consumer<MaterialsByPlayRsp>() {
                                @Override
                                public void accept(MaterialsByPlayRsp rsp) throws Exception {
                                    List<DataWrapper> list = new ArrayList<>();
                                    // Each MaterialInfo is wrapped as TYPE_MATERIAL so that the
                                    // delegate registered below renders it.
                                    for (MaterialInfo materialInfo : rsp.materialInfos) {
                                        list.add(new DataWrapper(MultiStyleAdapter.TYPE_MATERIAL, materialInfo));
                                    }
                                    callback.onLoaded(offset, list);
                                }

                            }, throwable -> {
                                // On failure it passes null rather than an empty list, so the
                                // adapter can tell an error from a page with no items.
                                callback.onLoaded(offset, null);
                            })
                    ;
                } else if(tabInfo.tabType == 2) {
                    // The category endpoint takes the same paging values plus the category id, and
                    // it still passes playCode.
                    RxThreadUtil.bindToLifecycle(LicoOverseasApi.fetchMaterialsByCategory(offset, 20, tabInfo.categoryId, tabInfo.playCode, 0), FragmentSubMaterialList.this)
                            .subscribe(new Consumer<MaterialsByCategoryRsp>() {
                                @Override
                                public void accept(MaterialsByCategoryRsp rsp) throws Exception {
                                    List<DataWrapper> list = new ArrayList<>();
                                    for(MaterialInfo materialInfo : rsp.materialInfos) {
                                        list.add(new DataWrapper(MultiStyleAdapter.TYPE_MATERIAL, materialInfo));
                                    }
                                    callback.onLoaded(offset, list);
                                }
                            }, throwable -> {
                                callback.onLoaded(offset, null);
                            });
                }
            }
        });

        adapter.addDelegate(MultiStyleAdapter.TYPE_MATERIAL, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_material_list_item, parent, false);
                // Keeps the params created by inflation when there are any; otherwise it falls
                // back to MATCH_PARENT in both directions so the item still has grid params.
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                if(layoutParams == null) {
                    layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                itemView.setLayoutParams(layoutParams);
                return new OXBaseViewHolder(itemView);
            }

            @Override
            protected void onBindViewHolder(@NonNull List<DataWrapper> dataList, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                // The cast holds because only TYPE_MATERIAL items, which always wrap a
                // MaterialInfo, reach this delegate.
                final MaterialInfo info = (MaterialInfo) dataList.get(position).data;
                holder.setText(R.id.desc_tv, info.title);
                MateriaVideoInfo srcVideo = info.getSrcVideo();
                // A missing video or an empty custom cover shows the default drawable instead, so
                // a recycled card never keeps an old cover.
                if(srcVideo != null && Kits.NonEmpty.check(srcVideo.getCustomCoverUrl())) {
                    String coverUrl = srcVideo.getCustomCoverUrl();
                    // The match is case-sensitive: "a.webp" goes through Glide with a WebP-aware
                    // center crop, so animated frames are cropped too, while "a.WEBP" or "a.jpg"
                    // goes to the generic loader.
                    if(coverUrl.endsWith("webp")) {
                        CenterCrop centerCrop = new CenterCrop();
                        Glide.with(FragmentSubMaterialList.this).load(coverUrl).centerCrop()
                                .placeholder(R.drawable.ox_ic_default_color)
                                .error(R.drawable.ox_ic_default_color)
                                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(centerCrop))
                                .into(new WebpTarget(holder.getView(R.id.cover_iv), FragmentSubMaterialList.this));
                    } else {
                        LoaderFactory.getLoader().loadImage(holder.getView(R.id.cover_iv), srcVideo.getCustomCoverUrl());
                    }
                } else {
                    ((ImageView)holder.getView(R.id.cover_iv)).setImageResource(R.drawable.ox_ic_default_color);
                }

                // The listener is set again on each bind so that it captures the info for the
                // current position, not the one this view held before.
                holder.itemView.setOnClickListener(v -> startMaterial(holder, info, v));
            }

            private void startMaterial(@NonNull OXBaseViewHolder holder, MaterialInfo info, View v) {
                MaterialStartHelper.start(holder.itemView.getContext(), info);
            }
        });
        // Two spans, so a material card takes half the width.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A card returns 1 span and any other type returns 2. For example, a footer at the
                // last position fills the whole row.
                int type = adapter.getItemViewType(position);
                if(type == MultiStyleAdapter.TYPE_MATERIAL) {
                    return 1;
                }
                return 2;
            }
        });

        // Material cards get a 16dp offset on all four sides. Other item types get 16dp only on
        // the first two sides and 0 on the others.
        OffsetDecoration decoration = new OffsetDecoration().setTypeOffset(MultiStyleAdapter.TYPE_MATERIAL,
                Kits.Res.getDimenPx(R.dimen.dp_16), Kits.Res.getDimenPx(R.dimen.dp_16), Kits.Res.getDimenPx(R.dimen.dp_16), Kits.Res.getDimenPx(R.dimen.dp_16))
                .setDefaultOffset(Kits.Res.getDimenPx(R.dimen.dp_16), Kits.Res.getDimenPx(R.dimen.dp_16), 0, 0).excludeType(-1);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(manager);
        // This runs after the decoration and the layout manager are set, and it joins the adapter
        // to the list and the refresh layout. The footer stays hidden but the empty footer is
        // shown.
        adapter.setRecyclerView(mRecyclerView)
                .setSinkRefreshLayout(mSinkRefreshLayout)
                .setLoadMoreThreshold(3)
                .setFooterHidden(true)
                .setShowEmptyFooter(true)
                .build();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while a fling settles and resume once scrolling stops.
                // Dragging changes neither state.
                if(RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    LoaderFactory.getLoader().pauseRequests(FragmentSubMaterialList.this.getContext());
                } else if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LoaderFactory.getLoader().resumeRequests(FragmentSubMaterialList.this.getContext());
                }
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The first fetch waits until the tab is actually seen, so tabs that are never opened
        // never hit the network.
        adapter.refresh();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // WebP animation follows visibility, so hidden tabs do not keep animating covers.
        WebpAnimHelper.setAnimEnabled(this, visible);
        KLog.debug("FragmentSubMaterialList", "onVisibleChange" + visible);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if(event.getId() == EventConstant.EVENT_IGNORED) {
            // nothing to do for this event
        } else if(event.getId() == EventConstant.FRAGMENT_DIALOG_SHOWN) {
            // Only dialogs of this fragment's own activity count, because the event data is
            // compared by identity with getActivity().
            if(event.getData() == getActivity()) {
                getLifecycleDelegate().onVisibilityChanged(false);
            }
        } else if (event.getId() == EventConstant.FRAGMENT_DIALOG_DISMISSED) {
            if(event.getData() == getActivity()) {
                getLifecycleDelegate().onVisibilityChanged(true);
            }
        }
    }

    @Override
    public boolean isEventEnabled() {
        // Returning true opts this fragment into event delivery, which onEvent needs.
        return true;
    }

    @Override
    public boolean isUserVisible() {
        if(getActivity() == null) {
            return super.isUserVisible();
        }
        // The cast assumes the host is an OXBaseActivity; while it shows a dialog, the list counts
        // as not visible to the user.
        return !((OXBaseActivity) getActivity()).isDialogShowing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, animation comes back only if the fragment is visible, so a resumed tab in the
        // background stays still.
        WebpAnimHelper.setAnimEnabled(this, isFragmentVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Animation always stops on pause and again on destroy, whatever the visibility was.
        WebpAnimHelper.setAnimEnabled(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebpAnimHelper.setAnimEnabled(this, false);
    }
}
