/*
 * Holds app-wide settings. The API and site addresses are chosen once, when the class is first
 * loaded, from the running application's test and debug flags. The default state layouts are
 * mutable so a host app can replace them.
 */
package com.synolix.ox;

import androidx.annotation.LayoutRes;

import com.ox.R;

public class OXConstant {
    public static final AppMode appMode = AppMode.PORTRAIT;
    /**
     * Assigned in the static block. A test environment takes priority over debug mode.
     */
    public static final String apiBaseUrl;
    public static final String siteUrl;


    /**
     * These layout ids are public and non-final, so reassigning them at runtime changes the layout
     * used everywhere afterwards.
     */
    @LayoutRes
    public static int emptyLayoutId = R.layout.ox_layout_default_empty;
    @LayoutRes
    public static int errorLayoutId = R.layout.ox_layout_default_error;
    @LayoutRes
    public static int errorRetryLayoutId = R.layout.ox_layout_default_error;
    @LayoutRes
    public static int noLoginLayoutId = R.layout.ox_layout_default_nologin;
    @LayoutRes
    public static int loadingLayoutId = R.layout.ox_layout_default_loading;

    boolean enabled;

    public OXConstant() {
        enabled = true;
    }

    static {

        // Requires OXBaseApplication's instance to be set already; reading any static member
        // before Application.onCreate assigns it would fail here.
        if (OXBaseApplication.getInstance().isTestEnvironment()) {
            apiBaseUrl ="http://yapi.demo.qunar.com/mock/58800/";
        } else{
            apiBaseUrl =OXBaseApplication.getInstance().isDebugMode() ? "http://api-test.example/" : "https://api.example/";
        }

        siteUrl = OXBaseApplication.getInstance().isDebugMode() ? "https://www.example/" : "https://www.example/";
    }

    /**
     * AutoSizeHelper reads this to choose between a width-only scale and an averaged width/height
     * scale.
     */
    public enum AppMode{
        PORTRAIT,//竖屏模式
        LANDSCAPE,//横屏模式
        MIXER//可横竖切换模式
    }
}
