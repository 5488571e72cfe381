/*
 * Singleton that is registered with the Application as its activity lifecycle listener. It logs
 * each event, forwards it to an internal callback list, and tracks live activities through weak
 * references so they can all be finished at once. It derives app foreground and background
 * transitions from a started-activity counter and an appResumed flag, and reports them to a single
 * ApplicationLifecycleCallback.
 */
package com.synolix.ox.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class OXActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private boolean loggingEnabled = true;
    /**
     * Keyed per Activity instance, so two live instances of one Activity class have separate entries.
     * Destroying one removes only its own entry.
     */
    private final Map<String, WeakReference<Activity>> activityRefs = new HashMap<>();

    private static OXActivityLifecycleCallbacks instance;
    private final String TAG = "OXActivityLifecycleCallbacks";
    /**
     * A copy-on-write list lets the dispatch loops iterate without locking, even if the list
     * changes during dispatch.
     */
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();

    private ApplicationLifecycleCallback appCallback;

    /**
     * Counts activities between onStart and onStop. Together with appResumed it drives the
     * foreground and background notifications.
     */
    private int startedCount = 0;
    private boolean appResumed = false;

    public static synchronized OXActivityLifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new OXActivityLifecycleCallbacks();
        }
        return instance;
    }

    private OXActivityLifecycleCallbacks() {
        Timber.tag(TAG);
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void setAppCallback(ApplicationLifecycleCallback appCallback) {
        this.appCallback = appCallback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (loggingEnabled) {
            Timber.tag(TAG).d("onActivityCreated %s , %s", activity.toString(), bundleToString(savedInstanceState));
        }
        // Weak references let destroyed activities be collected even if onActivityDestroyed never
        // removes their entry.
        activityRefs.put(refKey(activity), new WeakReference<>(activity));

        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (loggingEnabled) {
            Timber.tag(TAG).d("onActivityStarted %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStarted(activity);
        }
        // Incremented after dispatch; only onActivityStopped reads the count.
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (loggingEnabled) {
            Timber.tag(TAG).d("onActivityResumed %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityResumed(activity);
        }
        // Foreground fires once per transition. For example, A resumes and foreground fires; A
        // then opens B, and B's resume fires nothing because appResumed is already true.
        if (!appResumed) {
            appResumed = true;
            notifyForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (loggingEnabled) {
            Timber.tag(TAG).d("onActivityPaused %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (loggingEnabled) {
            Timber.tag(TAG).d("onActivityStopped %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStopped(activity);
        }
        // Clamped at zero so an unmatched stop cannot drive the count negative. Continuing the
        // example, A stops with count 1 and nothing fires; pressing home stops B, the count
        // reaches 0, and background fires and clears appResumed so the next resume signals
        // foreground again.
        startedCount--;
        startedCount = Math.max(startedCount, 0);
        if (startedCount == 0 && appResumed) {
            appResumed = false;
            notifyBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (loggingEnabled) {
            Timber.tag(TAG).d("onActivitySaveInstanceState %s , %s", activity.toString(), bundleToString(outState));
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (loggingEnabled) {
            Timber.tag(TAG).d("onActivityDestroyed %s", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
        // Removes only this instance's entry, using the same key built in onActivityCreated.
        activityRefs.remove(refKey(activity));
    }

    private String refKey(Activity activity) {
        // Class name plus identity hash in hex, so two instances of one class produce different
        // keys.
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    /**
     * Skips entries whose activity was collected or is already finishing. finish does not remove
     * entries; they leave the map only when onActivityDestroyed arrives.
     */
    public void finishAllActivities() {
        for (String key : activityRefs.keySet()) {
            if (activityRefs.get(key).get() != null && !activityRefs.get(key).get().isFinishing()) {
                activityRefs.get(key).get().finish();
            }
        }
    }

    /**
     * Returns the text "null" for a null bundle; otherwise returns one line for each key and
     * value.
     */
    private String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("bundle %s content", bundle));
        for (String key : bundle.keySet()) {
            sb.append("\n" + "Key=" + key + ", content=" + bundle.get(key));
        }
        return sb.toString();
    }

    /**
     * Does nothing when no app callback is set.
     */
    public void notifyBackground() {
        if (appCallback != null) {
            appCallback.onAppBackground();
        }
    }

    public void notifyForeground() {
        if (appCallback != null) {
            appCallback.onAppForeground();
        }
    }

    public interface ApplicationLifecycleCallback {
        void onAppForeground();

        void onAppBackground();
    }
}
