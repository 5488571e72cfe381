/*
 * AppCompatActivity base that links an OXLifecycleDelegate to its AndroidX lifecycle. Each
 * activity callback is relayed to LifeCycleListener entries after the superclass call returns. The
 * delegate is observed from before super.onCreate until the end of onDestroy, after the listeners
 * have been told, and the listener list is cleared on destroy.
 */
package com.synolix.ox.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class OXMonitoredActivity extends AppCompatActivity implements OXLifecycleOwner {

    private final OXLifecycleDelegate lifecycleDelegate = new OXLifecycleDelegate(this);

    /**
     * Iterated in insertion order by for-each loops; adding or removing a listener from inside a
     * callback makes the ArrayList iterator throw ConcurrentModificationException.
     */
    private final ArrayList<LifeCycleListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, so the delegate is already observing when the lifecycle
        // dispatches ON_CREATE.
        getLifecycle().addObserver(lifecycleDelegate);
        super.onCreate(savedInstanceState);
        for (LifeCycleListener listener : listeners) {
            listener.onCreated(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifeCycleListener listener : listeners) {
            listener.onResumed(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (LifeCycleListener listener : listeners) {
            listener.onPaused(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifeCycleListener listener : listeners) {
            listener.onDestroyed(this);
        }
        listeners.clear();
        getLifecycle().removeObserver(lifecycleDelegate);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifeCycleListener listener : listeners) {
            listener.onStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifeCycleListener listener : listeners) {
            listener.onStopped(this);
        }
    }

    /**
     * Exposed so other delegates can be linked to this one through addChildDelegate and setParent.
     */
    public OXLifecycleDelegate getLifecycleDelegate() {
        return lifecycleDelegate;
    }

    /**
     * Each callback receives the activity after its superclass lifecycle method has returned.
     */
    public interface LifeCycleListener {

        void onCreated(OXMonitoredActivity activity);

        void onStarted(OXMonitoredActivity activity);

        void onResumed(OXMonitoredActivity activity);

        void onPaused(OXMonitoredActivity activity);

        void onDestroyed(OXMonitoredActivity activity);

        void onStopped(OXMonitoredActivity activity);
    }

    /**
     * No-op implementation, so a listener need override only the callbacks it uses.
     */
    public static class LifeCycleAdapter implements LifeCycleListener {
        @Override
        public void onCreated(OXMonitoredActivity activity) {
        }

        @Override
        public void onStarted(OXMonitoredActivity activity) {
        }

        @Override
        public void onResumed(OXMonitoredActivity activity) {
        }

        @Override
        public void onPaused(OXMonitoredActivity activity) {
        }

        @Override
        public void onDestroyed(OXMonitoredActivity activity) {
        }

        @Override
        public void onStopped(OXMonitoredActivity activity) {
        }
    }
}
