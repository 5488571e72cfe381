/*
 * Looks up ARouter provider services by route path for subclasses, navigating against the
 * application instance. getService returns null for an empty path, when the route yields nothing,
 * or when navigation throws, so callers must handle null. The navigation callback only logs found
 * and lost routes, and only when debugEnabled is set.
 */
package com.synolix.ox.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.synolix.ox.OXBaseApplication;

import timber.log.Timber;

public abstract class AbstractRouteServiceManager {
    private static boolean debugEnabled;

    public static <T extends IProvider> T getService(final Class<T> clazz, String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        T exportService = null;
        try {
            // Exceptions thrown during navigation are printed and swallowed, so the method then
            // returns null.
            exportService = (T) ARouter.getInstance().build(path).navigation(OXBaseApplication.getInstance(), new NavigationCallback() {
                @Override
                public void onFound(Postcard postcard) {
                    if (debugEnabled) Timber.tag("RouteServiceManager").d("onFound interface %s", clazz.getSimpleName());
                }

                @Override
                public void onLost(Postcard postcard) {
                    if (debugEnabled) Timber.tag("RouteServiceManager").d("onLost interface %s", clazz.getSimpleName());
                }

                @Override
                public void onArrival(Postcard postcard) {
                }

                @Override
                public void onInterrupt(Postcard postcard) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return exportService;
    }
}
