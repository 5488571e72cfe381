/*
 * Hosts the main screen: a drawer side menu, a sticky header above a tab strip, and a view pager
 * whose pages come from MainPresenter. initView first sets up the side menu, the scroll listener,
 * the pager adapter and the loader's retry. It then asks DynamicConfig for its configuration and
 * has the presenter check for an unfinished task and load the top tabs. The presenter answers
 * through the show methods and setTabs, which rebuilds the two parallel lists the adapter reads.
 * Contact icons in the menu are built once DynamicConfig reports ready, and that listener is
 * dropped in onDestroy.
 */
package com.synolix.scaffold;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.lico.TopTabInfo;
import com.synolix.ox.OXConstant;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.loading.LoaderLayout;
import com.synolix.ox.net.OXNetInfoModule;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.IPresent;
import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.widget.FixedFragmentPagerAdapter;
import com.synolix.ox.ui.widget.OXNoScrollViewPager;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.ui.widget.scroll.StickyNavLayout;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;
import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.feedback.FeedBackActivity;
import com.synolix.scaffold.launch.LaunchAdManager;
import com.synolix.scaffold.primary.FragmentRecommMaterial;
import com.synolix.scaffold.primary.FragmentSubMaterialList;
import com.synolix.scaffold.setting.AboutActivity;
import com.synolix.scaffold.util.AppUtil;
import com.synolix.scaffold.util.SettingKV;
import com.synolix.scaffold.vip.SubscriptionActivity;
import com.dallevex.feedback.DynamicConfig;
import com.dallevex.feedback.entity.ContactEntity;
import com.dallevex.hyvideo.video.HYPlayer;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MainActivity extends OXBaseActivity implements View.OnClickListener, OXNetInfoModule.NetChangeListener {

    String logTag = "MainActivity";

    @BindView(R.id.scroll_container)
    StickyNavLayout mStickyNavLayout;

    @BindView(R.id.scroll_nav)
    XTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    OXNoScrollViewPager pager;

    @BindView(R.id.ui_drawer)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ui_sidemenu_container)
    FrameLayout mSideMenuContainer;
    @BindView(R.id.iv_setting)
    ImageView mSettingBtn;
    @BindView(R.id.scroll_content)
    LoaderLayout mLoaderLayout;

    /**
     * Created on the first setTabs call and reused by every later call, so the adapter can
     * recognise it by identity in getItemPosition and keep its page.
     */
    private FragmentRecommMaterial recommFragment;

    /**
     * Parallel lists: index i holds the title and the fragment of page i, so they are always
     * cleared and filled together; the adapter reads them directly at call time.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private final List<OXBaseFragment> tabFragments = new ArrayList<>();

    /**
     * Holds the expandState most recently reported by StickyNavLayout.
     */
    private boolean scrolling;

    /**
     * Kept as a field so onDestroy can unregister it if the config never became ready;
     * onConfigReady also removes it from DynamicConfig when it fires.
     */
    private DynamicConfig.IDynamicConfigReadyListener contactReadyListener;

    @Override
    public IPresent createPresenter() {
        // Returns a MainPresenter, which the casts of getPresenter() throughout this class rely
        // on.
        return newPresenter();
    }

    public MainPresenter newPresenter() {
        return new MainPresenter();
    }

    @Override
    protected String getExitToast() {
        return getString(R.string.exit_confirm);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View content) {
        // The side menu, the scroll listener and the adapter are set up before loadData, so the
        // presenter's callbacks (setTabs and the show methods) find the pager adapter and the
        // loader ready.
        setupSideMenu();
        setupStickyScroll();
        setupViewPager();
        // Tapping retry on the loader's error state re-runs only the tab request, not the restore
        // check that loadData also starts.
        mLoaderLayout.setRetryCallback(new LoaderLayout.RetryCallback() {
            @Override
            public void onRetry() {
                ((MainPresenter) getPresenter()).loadTopTabs();
            }
        });

        // 拉取动态配置
        DynamicConfig.getInstance().queryConfig();

        loadData();
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent ev) {

    }

    private void setupSideMenu() {
        // Inflate SideMenuView
        View sidemenu = LayoutInflater.from(this).inflate(R.layout.view_main_side_menu, null);
        // The menu is inflated without a parent, so its size comes only from these params: a fixed
        // dp_320 width in pixels and full height.
        int menuWidth = Kits.Res.getDimenPx(R.dimen.dp_320);
        FrameLayout.LayoutParams menulp = new FrameLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        mSideMenuContainer.addView(sidemenu, menulp);
        // Each menu row sends its taps to this activity's onClick, which picks an action by view
        // id.
        sidemenu.findViewById(R.id.view_get_pro).setOnClickListener(this);
        sidemenu.findViewById(R.id.view_privacy).setOnClickListener(this);
        sidemenu.findViewById(R.id.view_term).setOnClickListener(this);
        sidemenu.findViewById(R.id.view_about).setOnClickListener(this);
        sidemenu.findViewById(R.id.view_support).setOnClickListener(this);
        sidemenu.findViewById(R.id.tv_version).setOnClickListener(this);
        sidemenu.findViewById(R.id.view_user_id).setOnClickListener(this);
        ((TextView)sidemenu.findViewById(R.id.tv_version)).setText(String.format(Kits.Res.getString(R.string.version), Kits.Package.getVersionName()));
        LinearLayout llContact = sidemenu.findViewById(R.id.contact_ll);
        // One handler serves every contact icon. The icon's tag carries its ContactEntity, and the
        // platform string picks which AppUtil opener runs, passing the entity's id, url or name. A
        // null tag or an unlisted platform does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (null != obj) {
                    ContactEntity entity = (ContactEntity) obj;
                    if (entity.platform.equals("facebook")) {
                        AppUtil.openFacebook(MainActivity.this, entity.id);
                    } else if (entity.platform.equals("ins")) {
                        AppUtil.openInstagram(MainActivity.this, entity.url);
                    } else if (entity.platform.equals("tiktok")) {
                        AppUtil.openTikTok(MainActivity.this, entity.url);
                    } else if (entity.platform.equals("twitter")) {
                        AppUtil.openTwitter(MainActivity.this,entity.name);
                    } else if (entity.platform.equals("line")) {
                        AppUtil.openLine(MainActivity.this, entity.id);
                    }
                }
            }
        };
        // Builds the contact row once DynamicConfig has its data; it removes itself from
        // DynamicConfig before doing anything else.
        contactReadyListener = new DynamicConfig.IDynamicConfigReadyListener() {
            @Override
            public void onConfigReady() {
                DynamicConfig.getInstance().removeReadyListener(this);
                // Clearing first keeps the row from showing the same icons twice when it is
                // rebuilt.
                llContact.removeAllViews();
                for (ContactEntity entity: DynamicConfig.getInstance().getContactList()) {
                    ImageView imageView = new ImageView(MainActivity.this);
                    // Each icon is a 24dp square, centred vertically, with 12dp of space to its
                    // right. The tag set below is what the shared click handler reads.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Kits.Dimens.dpToPx(24.0F), Kits.Dimens.dpToPx(24.0F));
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams.setMargins(0, 0, Kits.Dimens.dpToPx(12.0F), 0);
                    llContact.addView(imageView, layoutParams);
                    imageView.setTag(entity);
                    imageView.setOnClickListener(onClickListener);
                    // An entity whose platform matches none of these branches keeps an ImageView
                    // with no image, which still takes up space and still has the click listener.
                    if (entity.platform.equals("facebook")) {
                        imageView.setImageResource(R.drawable.ic_contact_fb);
                    } else if (entity.platform.equals("ins")) {
                        imageView.setImageResource(R.drawable.ic_contact_ins);
                    } else if (entity.platform.equals("tiktok")) {
                        imageView.setImageResource(R.drawable.ic_contact_tiktok);
                    } else if (entity.platform.equals("twitter")) {
                        imageView.setImageResource(R.drawable.ic_contact_twitter);
                    } else if (entity.platform.equals("line")) {
                        imageView.setImageResource(R.drawable.ic_contact_line);
                    }
                }
            }

            @Override
            public void onConfigError() {

            }
        };
        // Registered here, before initView calls queryConfig, so the listener is already in place
        // when the request starts.
        DynamicConfig.getInstance().addReadyListener(contactReadyListener);
    }

    /**
     * Both steps go through MainPresenter; loadTopTabs switches the loader to its loading state
     * before sending its request.
     */
    private void loadData() {
        // 检查是否需要恢复上次的任务
        ((MainPresenter) getPresenter()).checkRestore();
        // 加载页面
        ((MainPresenter) getPresenter()).loadTopTabs();
    }

    /**
     * These four methods only switch the loader layout's state, and MainPresenter drives them:
     * showLoading shows loading, showContent shows content, showEmpty shows empty,
     * and showError shows error.
     */
    public void showContent() {
        mLoaderLayout.showContent();
    }

    public void showError() {
        mLoaderLayout.showError();
    }

    public void showEmpty() {
        mLoaderLayout.showEmpty();
    }

    public void showLoading() {
        mLoaderLayout.showLoading();
    }

    /**
     * 设置TabLayout
     * @param chMixTabInfos
     */
    public void setTabs(List<TopTabInfo> chMixTabInfos) {
        // Rebuilds both lists from scratch, with the recommendation page always first. For
        // example, three TopTabInfo items give four pages: recommendation at index 0, then one
        // FragmentSubMaterialList per item at indexes 1 to 3, each handed its TopTabInfo under the
        // key mixTabInfo.
        tabTitles.clear();
        tabFragments.clear();

        if (this.recommFragment == null) {
            this.recommFragment = FragmentRecommMaterial.newInstance(FragmentRecommMaterial.class, null);
        }
        String titleRecomm = getString(R.string.main_recom_tab);
        tabTitles.add(titleRecomm);
        tabFragments.add(this.recommFragment);

        if (Kits.NonEmpty.checkList(chMixTabInfos)) {
            for (TopTabInfo info : chMixTabInfos) {
                Bundle data = new Bundle();
                tabTitles.add(info.title);
                data.putParcelable("mixTabInfo", info);
                tabFragments.add(FragmentSubMaterialList.newInstance(FragmentSubMaterialList.class, data));
            }
        }
        // The null check covers a call made before setupViewPager has installed the adapter.
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
        // Keeps up to ten pages alive on each side of the current one, so switching among that
        // many tabs does not recreate them.
        pager.setOffscreenPageLimit(10);
    }

    public void setupViewPager() {
        pager.setCanScroll(true);
        // The adapter holds no data of its own; it reads tabTitles and tabFragments on each call,
        // which is why setTabs only needs notifyDataSetChanged.
        pager.setAdapter(new FixedFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return tabFragments.get(i);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // Identity check: the reused recommendation fragment keeps its page, while every
                // other fragment is reported as gone, so the pager drops it and asks getItem again
                // for the new list.
                if (object == recommFragment) {
                    return POSITION_UNCHANGED;
                } else {
                    return POSITION_NONE;
                }
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }

        });
        // The tab strip takes its tabs and titles from this adapter's pages.
        mTabLayout.setupWithViewPager(pager);
    }

    /**
     * Opens or closes the side menu depending on its current state; the null check covers a call
     * made after unbind has cleared mDrawerLayout.
     */
    private void toggleDrawer() {
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(mSideMenuContainer)) {
                mDrawerLayout.closeDrawer(mSideMenuContainer);
            } else {
                mDrawerLayout.openDrawer(mSideMenuContainer);
            }
        }
    }

    private void setupStickyScroll() {
        mStickyNavLayout.setScrollListener(new StickyNavLayout.StickyScrollListener() {
            @Override
            public void onScrollStop() {

            }

            @Override
            public void onScrollStateChange(boolean expandState, int direction) {
                Log.d(logTag, "onScrollStateChange: " + expandState + " direction: " + direction);
                // Only expandState is stored; direction appears only in the log line.
                scrolling = expandState;
            }

            @Override
            public void onScrollProgress(int precent, int direction) {

            }
        });
    }

    @OnClick({R.id.iv_setting})
    public void onViewClicked(View view) {
        // Only iv_setting is bound to this handler, through the debounced listener in
        // MainActivity_ViewBinding.
        if (view.getId() == R.id.iv_setting) {
            toggleDrawer();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open side menu, and only when the menu is already closed does the
        // press reach the base class's back handling.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mSideMenuContainer)) {
            mDrawerLayout.closeDrawer(mSideMenuContainer);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the current one and starts the ad fetch before any stored
        // launch link is opened.
        OXActivityManager.getInstance().setCurrentActivity(this);
        LaunchAdManager.getInstance().fetchAds();

        // 打开保存的链接
        ((MainPresenter) getPresenter()).openSavedLink();

        // Runs on every creation of this activity, not only on the first launch.
        SettingKV.setFirstLaunchVersion("1.0.2");
    }

    @Override
    protected void onDestroy() {
        // Unregisters the contact listener so a late config callback cannot rebuild views of a
        // destroyed activity.
        if (contactReadyListener != null) {
            DynamicConfig.getInstance().removeReadyListener(contactReadyListener);
            contactReadyListener = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean shouldDoubleBackExit() {
        return true;
    }

    @Override
    public void onNetworkChanged(String netState) {
        // Each reported change is logged under the NetInfoModule tag and clears HYPlayer's IP
        // cache.
        Timber.tag("NetInfoModule").d("net state changed to %s", netState);
        HYPlayer.clearIpCache();
    }

    @Override
    public void onClick(View view) {
        // Handles side-menu rows by view id; an id without a case, such as tv_version, falls to
        // default and does nothing.
        int id = view.getId();
        switch (id) {
            case R.id.view_get_pro:
                startActivity(new Intent(this, SubscriptionActivity.class));
                break;
            case R.id.view_about:
                AboutActivity.launch(this, AboutActivity.class);
                break;
            case R.id.view_privacy:
                // The privacy and terms pages are the siteUrl base followed by a fixed file name,
                // opened in OXWebActivity with a localized title.
                OXWebActivity.start(this, OXConstant.siteUrl + "privacy.html",
                        this.getString(R.string.private_agreement));
                break;
            case R.id.view_term:
                OXWebActivity.start(this, OXConstant.siteUrl + "agreement.html",
                        this.getString(R.string.user_agreement));
                break;
            case R.id.view_support:
                FeedBackActivity.launch(this, FeedBackActivity.class);
                break;
            case R.id.view_user_id:
                // Copies the user id from the Hal service to the clipboard with an empty label,
                // then confirms with a toast.
                Kits.ClipboardUtil.copy("", RouteServiceManager.getHalService().getUserId());
                Kits.ToastUtil.show(Kits.Res.getString(R.string.user_id_copy));
                break;
            default:
                break;
        }
    }
}
