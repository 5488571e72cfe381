package com.duowan.ark.util;

/**
 * Records nested enter/leave blocks of one thread as a tree: an enter inside an unfinished block
 * becomes its child.
 */
public class DurationThreadRecorder {

    private DurationRecorderEntityLink root = new DurationRecorderEntityLink();
    private DurationRecorderEntityLink current = root;

    public void enter(String tag) {
        DurationRecorderEntityLink child = new DurationRecorderEntityLink();
        current.addChild(child);
        child.getEntity().setName(tag);
        current = child;
    }

    /**
     * Ends the innermost open block; does nothing when no block is open.
     */
    public void leave() {
        if (current != root) {
            current.getEntity().markEnd();
            current = current.getParent();
        }
    }

    public void reset() {
        root.reset();
        current = root;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", result = " + root.getChildren();
    }
}
