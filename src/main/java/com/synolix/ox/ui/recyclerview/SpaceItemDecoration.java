/*
 * Adds fixed gaps between items of a LinearLayoutManager list, along its orientation. Each item
 * after the first gets leading space, the first too when includeFirst is set, and the last adapter
 * item gets trailing space when includeLast is set; e.g. spacing 8, vertical, 3 items, includeLast
 * gives tops 0, 8, 8 and bottom 8 on the last.
 */
package com.synolix.ox.ui.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean includeFirst;
    private boolean includeLast;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Zero or negative spacing leaves every offset at zero.
        if (spacing <= 0) {
            return;
        }

        // Add leading space before every item except the first, unless includeFirst is specified
        if (includeFirst && parent.getChildLayoutPosition(view) < 1 ||
                parent.getChildLayoutPosition(view) >= 1) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }

        // Add bottom margin for the last item if includeLast is specified.
        if (includeLast && parent.getChildAdapterPosition(view) == getAdapterCount(parent) - 1) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                outRect.bottom = spacing;
            } else {
                outRect.right = spacing;
            }
        }
    }

    private int getAdapterCount(RecyclerView parent) {
        return parent.getAdapter().getItemCount();
    }

    private int getOrientation(RecyclerView parent) {
        // Any other layout manager throws IllegalStateException here.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "SpaceItemDecoration can only be used with a LinearLayoutManager.");
        }
    }
}
