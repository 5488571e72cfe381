/*
 * Keeps a process-wide stack of live base activities, plus a weak pointer to a current activity.
 * Each OXBaseActivity is pushed when it is created and removed when it finishes or is destroyed.
 */
package com.synolix.ox.ui;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class OXActivityManager {

    private static OXActivityManager instance;
    private Stack<OXBaseActivity> activityStack = new Stack<>();
    /**
     * Held weakly so the recorded activity can still be garbage collected.
     */
    private WeakReference<OXBaseActivity> currentActivity;

    /**
     * Created lazily; synchronized so that concurrent first calls share one instance.
     */
    public synchronized static OXActivityManager getInstance() {
        if (instance == null) {
            instance = new OXActivityManager();
        }

        return instance;
    }

    public void addActivity(OXBaseActivity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(OXBaseActivity activity) {
        if (activityStack == null || activityStack.size() <= 0 || activity == null) {
            return;
        }
        activityStack.remove(activity);
    }

    public void setCurrentActivity(OXBaseActivity baseActivity) {
        currentActivity = new WeakReference<>(baseActivity);
    }
}
