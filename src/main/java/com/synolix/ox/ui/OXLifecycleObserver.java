package com.synolix.ox.ui;

/**
 * Receives the lifecycle states that OXLifecycleDelegate dispatches; each method is optional.
 */
public interface OXLifecycleObserver {

    default void onCreate() {
    }

    default void onStart() {
    }

    default void onFirstResume() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
