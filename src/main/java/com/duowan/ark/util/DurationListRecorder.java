/*
 * Times named blocks as a flat list of children under one root link. enter adds a child, which
 * stamps its start time, only when no child already has that tag. leave stamps the end time on
 * every unfinished child with that tag. All three mutators lock the recorder, and toString prints
 * the children.
 */
package com.duowan.ark.util;

/**
 * 按照调用的顺序依次记录时间
 *
 * 整体会按照enter的调用次序 依次输出每个块的执行时间
 *
 */
public class DurationListRecorder {

    private DurationRecorderEntityLink root = new DurationRecorderEntityLink();

    public synchronized void enter(String tag) {

        boolean exists = false;
        // The loop does not stop at the first match, and a repeated enter of a known tag keeps the
        // original start time.
        for (DurationRecorderEntityLink child : root.getChildren()) {
            DurationRecordEntity entity = child.getEntity();
            if (entity.getName() != null && entity.getName().equals(tag)) {
                exists = true;
            }
        }

        if (!exists) {
            // new child
            DurationRecorderEntityLink thisOne = new DurationRecorderEntityLink();
            root.addChild(thisOne);
            // setName also records the start time, so naming the entity is what starts its clock.
            thisOne.getEntity().setName(tag);
        }
    }


    public synchronized void leave(String tag) {
        for (DurationRecorderEntityLink child : root.getChildren()) {
            DurationRecordEntity entity = child.getEntity();

            // The isFinished check stops a second leave from moving the end time, so a tag cannot
            // be timed again until reset.
            if (entity.getName() != null && entity.getName().equals(tag) && !entity.isFinished()) {
                entity.markEnd();
            }
        }
    }

    public synchronized void reset() {
        root.reset();
    }

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append(", result = ")
                .append(root.getChildren())
                .toString();
    }
}
