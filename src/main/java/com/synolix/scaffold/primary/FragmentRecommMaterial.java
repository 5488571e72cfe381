/*
 * Shows recommended materials as a two-column grid with pull-to-refresh and paged loading. The
 * adapter's data loader fetches 20 items per page and wraps each MaterialInfo as a TYPE_MATERIAL
 * row. The delegate binds each row's title and cover and opens the material on click. The first
 * refresh waits until the fragment first becomes visible. Visibility also drives WebP cover
 * animation: lifecycle callbacks and dialog show and dismiss events switch it, and isUserVisible
 * counts the fragment as hidden while its activity shows a dialog.
 */
package com.synolix.scaffold.primary;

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
import com.duowan.lico.MaterialsByRecommendRsp;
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

public class FragmentRecommMaterial extends OXBaseFragment {

    private static final String TAG = "FragmentRecommMaterial";

    /**
     * Both views are assigned by FragmentRecommMaterial_ViewBinding and must be set before
     * initView runs setupRecyclerView.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_container)
    SinkRefreshLayout mSinkRefreshLayout;

    /**
     * Created in setupRecyclerView. onFirstVisible and the span lookup both read it, so initView
     * has to run before either of them.
     */
    private MultiStyleAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_material;
    }

    @Override
    public void initView(View view) {
        mSinkRefreshLayout.setSinkView(mRecyclerView);
        mSinkRefreshLayout.setEnableRefresh(true);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mRecyclerView.setRecycledViewPool(MultiStyleAdapter.getRecycledViewPool());
        adapter = new MultiStyleAdapter(getContext(), new IDataLoader() {
            @Override
            public void loadData(int page, RecyclerViewHelper.IDataLoadedListener listener) {
                // Requests the given page with a page size of 20. The same page number is passed
                // back to the listener on success and on failure.
                RxThreadUtil.applySchedulers(LicoOverseasApi.fetchRecommendMaterials(page, 20), FragmentRecommMaterial.this)
                        .subscribe(new Consumer<MaterialsByRecommendRsp>() {
                            @Override
                            public void accept(MaterialsByRecommendRsp materialsByRecommendRsp) throws Exception {
                                // Each MaterialInfo becomes one TYPE_MATERIAL wrapper, the only
                                // view type this fragment registers a delegate for. An empty
                                // materialInfos gives an empty list.
                                List dataList = new ArrayList<>();
                                for (MaterialInfo materialInfo : materialsByRecommendRsp.materialInfos) {
                                    dataList.add(new DataWrapper(MultiStyleAdapter.TYPE_MATERIAL, materialInfo));
                                }
                                listener.onLoaded(page, dataList);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On any error the listener receives a null list for this page,
                                // not an empty one.
                                listener.onLoaded(page, null);
                            }
                        });
            }
        });
        adapter.addDelegate(MultiStyleAdapter.TYPE_MATERIAL, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_material_list_item, parent, false);
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                // Keeps the params produced by inflating against the parent. Only when there are
                // none does it fall back to params that fill the parent in both directions.
                itemView.setLayoutParams(layoutParams == null ? new GridLayoutManager.LayoutParams(GridLayoutManager.LayoutParams.MATCH_PARENT, GridLayoutManager.LayoutParams.MATCH_PARENT) : layoutParams);
                return new OXBaseViewHolder(itemView);
            }

            @Override
            protected void onBindViewHolder(@NonNull List<DataWrapper> dataWrapperList, int position,
                             @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                MaterialInfo model = (MaterialInfo) dataWrapperList.get(position).data;
                holder.setText(R.id.desc_tv, model.title);
                MateriaVideoInfo videoInfo = model.getSrcVideo();
                // A cover is loaded only when the source video exists and has a non-empty custom
                // cover URL. Otherwise the default color drawable is set directly.
                if (videoInfo != null && Kits.NonEmpty.check(videoInfo.getCustomCoverUrl())) {
                    String url = videoInfo.getCustomCoverUrl();
                    // The suffix test is case-sensitive. A URL ending in webp goes through Glide,
                    // while one ending in WEBP, or with a query string after the extension, goes
                    // to the general loader.
                    if (url.endsWith("webp")) {
                        CenterCrop centerCrop = new CenterCrop();
                        // centerCrop crops static images. The optional WebpDrawableTransformation
                        // wraps the same CenterCrop so animated WebP frames are cropped the same
                        // way. One default drawable serves as both placeholder and error image.
                        Glide.with(FragmentRecommMaterial.this).load(url).centerCrop().
                                placeholder(R.drawable.ox_ic_default_color).error(R.drawable.ox_ic_default_color)
                                .optionalTransform(WebpDrawable.class,
                                        new WebpDrawableTransformation(centerCrop))
                                .into(new WebpTarget(holder.getView(R.id.cover_iv), FragmentRecommMaterial.this));
                    } else {
                        LoaderFactory.getLoader().loadImage(holder.getView(R.id.cover_iv), videoInfo.getCustomCoverUrl());
                    }
                } else {
                    ((ImageView) holder.getView(R.id.cover_iv)).setImageResource(R.drawable.ox_ic_default_color);
                }
                // The listener is replaced on every bind, so a recycled holder always opens the
                // material it currently shows.
                holder.itemView.setOnClickListener(v -> onItemClick(holder, model, v));
            }

            private void onItemClick(@NonNull OXBaseViewHolder holder, MaterialInfo model, View v) {
                // Only the item view's context is used, and the clicked view argument is ignored.
                MaterialStartHelper.start(holder.itemView.getContext(), model);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Material rows take one of the two spans, and any other view type spans the full
                // width. Materials therefore pair up two per row, while other rows stand alone.
                return adapter.getItemViewType(position) == MultiStyleAdapter.TYPE_MATERIAL ? 1 : 2;
            }
        });

        // Material items get dp_16 for all four offset values. Other view types get the default
        // offset: dp_16 for the first two values and 0 for the last two.
        OffsetDecoration decoration = new OffsetDecoration()
                .setTypeOffset(MultiStyleAdapter.TYPE_MATERIAL, Kits.Res.getDimensionPixelSize(R.dimen.dp_16), Kits.Res.getDimensionPixelSize(R.dimen.dp_16), Kits.Res.getDimensionPixelSize(R.dimen.dp_16), Kits.Res.getDimensionPixelSize(R.dimen.dp_16))
                .setDefaultOffset(Kits.Res.getDimensionPixelSize(R.dimen.dp_16), Kits.Res.getDimensionPixelSize(R.dimen.dp_16), 0, 0)
                .excludeType(-1);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The helper chain links the adapter with the list and the refresh layout, sets a
        // load-more threshold of 3 and the footer options, and ends with build.
        adapter.bind(mRecyclerView).setSinkRefreshLayout(mSinkRefreshLayout)
                .setLoadMoreThreshold(3)
                .setFooterHidden(true)
                .setShowEmptyFooter(true)
                .build();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while a fling settles and resume only at idle. A drag that
                // starts during settling leaves them paused until the list stops.
                if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    LoaderFactory.getLoader().pauseRequests(getContext());
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LoaderFactory.getLoader().resumeRequests(getContext());
                }
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // The first refresh is deferred to the first time the fragment becomes visible.
        adapter.refresh();
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        KLog.debug(TAG, "onVisibleChange" + isVisible);
        WebpAnimHelper.setAnimating(this, isVisible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming re-applies the current visibility, because onPause always stops the animation.
        if (isFragmentVisible()) {
            WebpAnimHelper.setAnimating(this, true);
        } else {
            WebpAnimHelper.setAnimating(this, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WebpAnimHelper.setAnimating(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebpAnimHelper.setAnimating(this, false);
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    /**
     * Runs on the main thread. Dialog events count only when their data is this fragment's own
     * activity, compared by identity. A dialog being shown switches the lifecycle delegate's
     * visibility off, and a dismissal switches it back on. EVENT_IGNORED and any other id change
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (event.getId() == EventConstant.EVENT_IGNORED) {
            // nothing to do for this event
        } else if (event.getId() == EventConstant.FRAGMENT_DIALOG_SHOWN) {
            if (event.getData() == getActivity()) {
                getLifecycleDelegate().onVisibilityChanged(false);
            }
        } else if (event.getId() == EventConstant.FRAGMENT_DIALOG_DISMISSED) {
            if (event.getData() == getActivity()) {
                getLifecycleDelegate().onVisibilityChanged(true);
            }
        }
    }

    @Override
    public boolean isUserVisible() {
        // A detached fragment falls back to the base answer. An attached one is visible only while
        // its activity shows no dialog. The cast requires the host to be an OXBaseActivity.
        if (getActivity() == null) {
            return super.isUserVisible();
        } else {
            return !((OXBaseActivity) (getActivity())).isDialogShowing();
        }
    }
}
