/*
 * Test screen with buttons for logging in and out, three ad demo activities and the subscription
 * page. initView queries DynamicConfig and asks for the network-state permission; if it is
 * granted, an OXNetInfoModule is created that reports to onNetworkChanged. The module is
 * registered in onResume, unregistered in onPause and released in onDestroy, each only once it
 * exists. Bus events go to EventPresenter, and the login button's label follows each login or
 * logout.
 */
package com.synolix.scaffold;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.synolix.ox.event.OXEvent;
import com.synolix.ox.net.OXNetInfoModule;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.IPresent;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.scaffold.ads.AdmobActivity;
import com.synolix.scaffold.ads.AdmobActivity2;
import com.synolix.scaffold.ads.AdmobActivity3;
import com.synolix.scaffold.util.LoginHelper;
import com.synolix.scaffold.vip.SubscriptionActivity;
import com.dallevex.feedback.DynamicConfig;
import com.dallevex.hyvideo.video.HYPlayer;
import com.dallevex.user.LoginUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import timber.log.Timber;

public class TestActivity extends OXBaseActivity implements OXNetInfoModule.NetChangeListener {

    @BindView(R.id.btn)
    Button mBtn;

    /**
     * Stays null until the network-state permission is granted, which is why every lifecycle hook
     * checks it first.
     */
    OXNetInfoModule netInfoModule;
    @BindView(R.id.admob_btn)
    Button mAdmobBtn;
    @BindView(R.id.admob_btn2)
    Button mAdmobBtn2;
    @BindView(R.id.admob_btn3)
    Button mAdmobBtn3;
    @BindView(R.id.subscribe_btn)
    Button mSubscribeBtn;
    @BindView(R.id.share_btn)
    Button mShareBtn;

    @Override
    public IPresent createPresenter() {
        return newPresenter();
    }

    public EventPresenter newPresenter() {
        return new EventPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initView(View content) {
        // 拉取动态配置
        DynamicConfig.getInstance().queryConfig();

        // The callback's argument is cast to Boolean, and only a granted result creates the
        // module, passing this activity as both the context and the listener.
        requestPermissionsWithDialog(new ACallbackP() {
            @Override
            public void call(Object arg) {
                onPermissionResult((Boolean)arg);
            }

            private void onPermissionResult(Boolean granted) {
                if (granted) {
                    netInfoModule = new OXNetInfoModule(TestActivity.this, TestActivity.this);
                }
            }
        }, new String[]{Manifest.permission.ACCESS_NETWORK_STATE});

        // The label shows the login state at setup time; onLoginClick updates it after each later
        // change.
        boolean bLogin = LoginHelper.isLoggedIn(this);
        if (bLogin) {
            mBtn.setText("已登录:" + LoginUtil.getUsername(this) + ", 登出?");
        } else {
            mBtn.setText("未登录");
        }
        mBtn.setOnClickListener(view -> onLoginClick(view));
        mAdmobBtn.setOnClickListener(view -> openAdmobActivity(view));
        mAdmobBtn2.setOnClickListener(view -> openAdmobActivity2(view));
        mAdmobBtn3.setOnClickListener(view -> openAdmobActivity3(view));
        // The subscribe button opens SubscriptionActivity through openSubscription.
        mSubscribeBtn.setOnClickListener(view -> openSubscription(view));
        mShareBtn.setOnClickListener(view -> {

        });
    }

    @Override
    public boolean isEventEnabled() {
        return true;
    }

    /**
     * Runs on the main thread and hands every OXEvent to EventPresenter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        ((EventPresenter) getPresenter()).handleEvent(event);

    }

    @Override
    protected boolean shouldDoubleBackExit() {
        // Returns false here, while MainActivity returns true.
        return false;
    }

    private void onLoginClick(View view) {
        // Login state is read again at click time. When logged in, the user service logs out;
        // otherwise LoginHelper.checkLogin runs, and its Runnable relabels the button with the
        // username.
        boolean bLogin = LoginHelper.isLoggedIn(this);
        if (bLogin) {
            RouteServiceManager.getUserService().logoutWithCallback(this, new ACallbackP() {
                @Override
                public void call(Object arg) {
                    handleEvent((OXEvent) arg);
                }

                private void handleEvent(OXEvent eventCenter) {
                    // The event passed to the logout callback is not inspected, so any callback
                    // resets the label.
                    mBtn.setText("未登录");
                }
            });
        } else {
            LoginHelper.checkLogin(this, new Runnable() {
                @Override
                public void run() {
                    mBtn.setText("已登录:" + LoginUtil.getUsername(TestActivity.this) + ", 登出?");
                }
            });
        }
    }

    private void openAdmobActivity(View view) {
        startActivity(new Intent(this, AdmobActivity.class));
    }

    private void openAdmobActivity2(View view) {
        startActivity(new Intent(this, AdmobActivity2.class));
    }

    private void openAdmobActivity3(View view) {
        startActivity(new Intent(this, AdmobActivity3.class));
    }

    private void openSubscription(View view) {
        startActivity(new Intent(this, SubscriptionActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregistration in onPause, and both skip the module while it
        // has not been created.
        if (netInfoModule != null) {
            netInfoModule.register();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (netInfoModule != null) {
            netInfoModule.unregister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The module is released after super.onDestroy has run.
        if (netInfoModule != null) {
            netInfoModule.release();
        }
    }

    @Override
    public void onNetworkChanged(String netState) {
        // Same handling as in MainActivity: the new state is logged and HYPlayer's IP cache is
        // cleared.
        Timber.tag("NetInfoModule").d("net state changed to %s", netState);
        HYPlayer.clearIpCache();
    }

}
