/*
 * Turns AndroidX lifecycle events for one OXLifecycleOwner into an internal state machine
 * (DESTROYED, CREATED, STARTED, RESUMED). Each real transition goes first to weakly held
 * OXLifecycleObserver instances, then to weakly held child delegates. Each entry point moves only
 * from its matching state, and start or resume is held back while the parent delegate is below
 * that state. The parent later pushes the step down through the private onParent methods.
 * lastDispatched lets a child added late catch up with the parent's current phase, and each list
 * is guarded by its own monitor.
 */
package com.synolix.ox.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OXLifecycleDelegate implements LifecycleObserver {

    /**
     * State values are ordered so isParentAtLeast can compare them with >=, e.g. RESUMED (3) >=
     * STARTED (2).
     */
    private static final int DESTROYED = 0;

    private static final int CREATED = 1;

    private static final int STARTED = 2;

    private static final int RESUMED = 3;

    // codes of the last dispatched event, replayed to newly added children
    private static final int EVENT_CREATE = 0;

    private static final int EVENT_START = 1;

    private static final int EVENT_RESUME = 2;

    private static final int EVENT_PAUSE = 3;

    private static final int EVENT_STOP = 4;

    private static final int EVENT_DESTROY = 5;

    /**
     * Supplies isUserVisible, and for an OXVisibleFragment also its hidden flag and user-visible
     * hint, before any resume.
     */
    private final OXLifecycleOwner owner;

    /**
     * Weak references, so registering does not keep an observer alive; cleared entries are removed
     * during the next dispatch that walks the list.
     */
    private final List<WeakReference<OXLifecycleObserver>> observers;

    /**
     * Also weakly held; a collected child is dropped during the next start, resume, pause or stop
     * dispatch.
     */
    private final List<WeakReference<OXLifecycleDelegate>> childDelegates;

    private int state = DESTROYED;

    /**
     * Stays -1 until the first dispatch, so a child added before then gets no replay.
     */
    private int lastDispatched = -1;

    private boolean createPending = false;

    /**
     * Null for a root delegate, in which case isParentAtLeast always allows the step.
     */
    private OXLifecycleDelegate parent;

    public OXLifecycleDelegate(OXLifecycleOwner owner) {
        this.owner = owner;
        this.observers = new ArrayList<>();
        this.childDelegates = new ArrayList<>();
    }

    /**
     * Past events are not replayed to a newly added observer; it only sees dispatches made after
     * this call.
     */
    public void addObserver(OXLifecycleObserver observer) {
        synchronized (observers) {
            observers.add(new WeakReference<>(observer));
        }
    }

    /**
     * Replays only the last dispatched event, not the chain leading to it, and the child's own
     * guard decides whether that applies. For example, a parent whose last event was EVENT_RESUME
     * calls onParentResumed, which does nothing unless the child is already STARTED. EVENT_CREATE,
     * EVENT_DESTROY and -1 replay nothing. This does not call setParent on the child.
     */
    public void addChildDelegate(OXLifecycleDelegate delegate) {
        synchronized (childDelegates) {
            childDelegates.add(new WeakReference<>(delegate));
            switch (lastDispatched) {
                case EVENT_START:
                    delegate.onParentStart();
                    break;
                case EVENT_RESUME:
                    delegate.onParentResumed();
                    break;
                case EVENT_PAUSE:
                    delegate.onParentPause();
                    break;
                case EVENT_STOP:
                    delegate.onParentStop();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Affects only the isParentAtLeast checks; it does not add this delegate to the parent's
     * children.
     */
    public void setParent(OXLifecycleDelegate delegate) {
        this.parent = delegate;
    }

    /**
     * Create is dispatched with no state or parent check, and it is not forwarded to children,
     * which rely on their own owners' ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        System.out.println("ON_CREATE:" + owner);
        dispatchCreate();
    }

    private void dispatchCreate() {
        System.out.println("dispatchCreate:" + owner);
        createPending = true;
        state = CREATED;
        lastDispatched = EVENT_CREATE;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> iterator = observers.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onCreate();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        System.out.println("ON_START:" + owner);
        // A child created before its parent started stays CREATED here and is started later when
        // the parent calls onParentStart.
        if (state == CREATED && isParentAtLeast(STARTED)) {
            dispatchStart();
        }
    }

    private void dispatchStart() {
        System.out.println("dispatchStart:" + owner);
        state = STARTED;
        lastDispatched = EVENT_START;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> iterator = observers.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onStart();
            }
        }
        // Children are notified after this delegate's observers, so parent observers see onStart
        // before any child observer does.
        synchronized (childDelegates) {
            Iterator<WeakReference<OXLifecycleDelegate>> iterator = childDelegates.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onParentStart();
            }
        }
    }

    /**
     * Reached from the parent's dispatchStart; it cascades further because dispatchStart in turn
     * notifies this delegate's own children.
     */
    private void onParentStart() {
        if (state == CREATED) {
            System.out.println("onParentStart:" + owner);
            dispatchStart();
        }
    }

    /**
     * Resumes only from STARTED, with the parent resumed and the owner visible. An
     * OXVisibleFragment that is hidden or has a false user-visible hint stays STARTED until
     * onVisibilityChanged or onHiddenChanged moves it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        System.out.println("ON_RESUME:" + owner);
        boolean allow = true;
        if (owner instanceof OXVisibleFragment) {
            OXVisibleFragment fragment = (OXVisibleFragment) owner;
            allow = !fragment.isHidden() && fragment.getUserVisibleHint();
        }
        if (state == STARTED && isParentAtLeast(RESUMED) && allow && owner.isUserVisible()) {
            dispatchResume();
        }
    }

    private void dispatchResume() {
        System.out.println("dispatchResume:" + owner);
        state = RESUMED;
        lastDispatched = EVENT_RESUME;
        // Set by both create and destroy and cleared at the next resume dispatch, after every
        // observer has had its onFirstResume.
        boolean firstResume = createPending;
        createPending = false;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> iterator = observers.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                OXLifecycleObserver observer = reference.get();
                // For example, create, start, resume gives each observer onFirstResume and then
                // onResume, while a later pause and resume gives only onResume.
                if (firstResume) {
                    observer.onFirstResume();
                }
                observer.onResume();
            }
        }
        synchronized (childDelegates) {
            System.out.println("dispatchResume, child size:" + childDelegates.size());
            Iterator<WeakReference<OXLifecycleDelegate>> iterator = childDelegates.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onParentResumed();
            }
        }
    }

    /**
     * Same visibility checks as onResume but without the parent test, because the caller is the
     * parent, whose state is already RESUMED.
     */
    private void onParentResumed() {
        boolean allow = true;
        if (owner instanceof OXVisibleFragment) {
            OXVisibleFragment fragment = (OXVisibleFragment) owner;
            allow = !fragment.isHidden() && fragment.getUserVisibleHint();
        }
        if (state == STARTED && allow && owner.isUserVisible()) {
            System.out.println("onParentResumed:" + owner);
            dispatchResume();
        }
    }

    /**
     * Ignored unless RESUMED, so a delegate whose resume was held back for visibility or the
     * parent gets no matching pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        System.out.println("ON_PAUSE:" + owner);
        if (state == RESUMED) {
            dispatchPause();
        }
    }

    /**
     * Pause cascades from parent to children; pausing a child never reaches its parent.
     */
    private void dispatchPause() {
        System.out.println("dispatchPause:" + owner);
        state = STARTED;
        lastDispatched = EVENT_PAUSE;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> iterator = observers.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onPause();
            }
        }
        synchronized (childDelegates) {
            Iterator<WeakReference<OXLifecycleDelegate>> iterator = childDelegates.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onParentPause();
            }
        }
    }

    private void onParentPause() {
        if (state == RESUMED) {
            System.out.println("onParentPause:" + owner);
            dispatchPause();
        }
    }

    /**
     * Only from STARTED; a resumed delegate must be paused first, which AndroidX ensures by
     * sending ON_PAUSE before ON_STOP.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        System.out.println("ON_STOP:" + owner);
        if (state == STARTED) {
            dispatchStop();
        }
    }

    private void dispatchStop() {
        System.out.println("dispatchStop:" + owner);
        state = CREATED;
        lastDispatched = EVENT_STOP;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> iterator = observers.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onStop();
            }
        }
        synchronized (childDelegates) {
            Iterator<WeakReference<OXLifecycleDelegate>> iterator = childDelegates.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleDelegate> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onParentStop();
            }
        }
    }

    private void onParentStop() {
        if (state == STARTED) {
            System.out.println("onParentStop:" + owner);
            dispatchStop();
        }
    }

    /**
     * Only from CREATED, and destroy is not forwarded to children, each of which waits for its own
     * owner's ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        System.out.println("ON_DESTROY:" + owner);
        if (state == CREATED) {
            dispatchDestroy();
        }
    }

    private void dispatchDestroy() {
        System.out.println("dispatchDestroy:" + owner);
        createPending = true;
        state = DESTROYED;
        lastDispatched = EVENT_DESTROY;
        synchronized (observers) {
            Iterator<WeakReference<OXLifecycleObserver>> iterator = observers.iterator();
            while (iterator.hasNext()) {
                WeakReference<OXLifecycleObserver> reference = iterator.next();
                if (reference.get() == null) {
                    iterator.remove();
                    continue;
                }
                reference.get().onDestroy();
            }
        }
    }

    /**
     * Moves only between STARTED and RESUMED, never starting or stopping. Unlike onResume, it
     * ignores owner.isUserVisible and the fragment flags and relies on visibleToUser. A resume or
     * pause made here still cascades to children.
     */
    public void onVisibilityChanged(boolean visibleToUser) {
        if (state == STARTED && isParentAtLeast(RESUMED) && visibleToUser) {
            dispatchResume();
        } else if (state == RESUMED && !visibleToUser) {
            dispatchPause();
        }
    }


    /**
     * Showing can take two steps in one call, CREATED to STARTED to RESUMED, because the second
     * check sees the state set by the first. Hiding likewise goes from RESUMED through STARTED to
     * CREATED.
     */
    public void onHiddenChanged(boolean visible) {
        if (visible) {
            if (state == CREATED && isParentAtLeast(STARTED)) {
                System.out.println("onHiddenOrVisible start:" + owner);
                dispatchStart();
            }
            if (state == STARTED && isParentAtLeast(RESUMED) && owner.isUserVisible()) {
                System.out.println("onHiddenOrVisible resume:" + owner);
                dispatchResume();
            }
        } else {
            if (state == RESUMED) {
                System.out.println("onHiddenOrVisible pause:" + owner);
                dispatchPause();
            }
            if (state == STARTED) {
                System.out.println("onHiddenOrVisible stop:" + owner);
                dispatchStop();
            }
        }
    }

    /**
     * Returns one of the state constants; children read it through isParentAtLeast.
     */
    public int getState() {
        return state;
    }

    public boolean isResumed() {
        return state == RESUMED;
    }

    /**
     * Compares the parent's state with the required constant, e.g. a parent at STARTED (2) blocks
     * a resume that needs RESUMED (3).
     */
    private boolean isParentAtLeast(int state) {
        if (parent == null) {
            return true;
        }
        return parent.getState() >= state;
    }
}
