/*
 * Forms a tree of timing entries in which each link owns one DurationRecordEntity and a list of
 * children. addChild sets the child's parent and a depth one greater than its own. toString prints
 * the subtree, indenting four dots for each depth level.
 */
package com.duowan.ark.util;

import java.util.ArrayList;
import java.util.List;

public class DurationRecorderEntityLink {

    private List<DurationRecorderEntityLink> children;
    private DurationRecorderEntityLink parent;


    private DurationRecordEntity entity;
    private int depth;

    public DurationRecorderEntityLink() {
        children = new ArrayList<DurationRecorderEntityLink>();
        entity = new DurationRecordEntity();
    }

    public DurationRecordEntity getEntity() {
        return entity;
    }

    public List<DurationRecorderEntityLink> getChildren() {
        return children;
    }

    public void addChild(DurationRecorderEntityLink d) {
        children.add(d);
        d.parent = this;
        // Depth is fixed when the child is added, so a child added before its parent joins a tree
        // keeps the depth computed at that moment.
        d.depth = depth + 1;
    }

    public void reset() {
        // Children are reset before the list is cleared, so every level below is emptied; this
        // link's own entity is left as it is.
        for (DurationRecorderEntityLink child : children) {
            if (child != null) {
                child.reset();
            }
        }
        children.clear();
    }

    public DurationRecorderEntityLink getParent() {
        return parent;
    }

    @Override
    public String toString() {
        String indent = newLineIndent();
        // depth is raised only to indent the entity line one level deeper, then restored. Children
        // print with their own stored depth. At depth 1 the brace lines get four dots and the
        // entity line gets eight.
        depth += 1;
        String next = newLineIndent();
        String entityStr = String.valueOf(entity);
        String childrenStr = String.valueOf(children);
        depth -= 1;
        String last = newLineIndent();
        return indent + "{" + next + entityStr + childrenStr + last + "}";
    }

    private String newLineIndent() {
        // Each result starts with a newline, followed by four dots for each depth level.
        StringBuilder s = new StringBuilder();
        s.append("\n");
        for (int i = 0; i < depth; i++) {
            s.append("....");
        }
        return s.toString();
    }
}
