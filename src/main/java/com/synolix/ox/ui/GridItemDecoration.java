package com.synolix.ox.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private boolean includeTop;

    private int spacing;

    private int verticalSpacing;

    public GridItemDecoration(int spanCount, int spacing, int verticalSpacing, boolean includeTop) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeTop = includeTop;
    }

    /**
     * Can be overridden per position; the result must be non-zero.
     */
    protected int getSpanCount(int position) {
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Example: spacing 30, spanCount 3. Columns 0, 1, 2 get left 30, 20, 10 and right 10, 20,
        // 30, so neighbours sum to 30 and both outer edges stay 30.
        int spanCount = getSpanCount(position);

        // the column of view in our Grid
        int column = position % spanCount;

        // the idea is think the left and right side is divided into same width
        // spanCount * left - accumulate * spacing = spacing, for each item.
        outRect.left = spacing - column * spacing / spanCount;

        // (accumulate+1) * spacing - spanCount * right = spacing, for each item.
        outRect.right = (column + 1) * spacing / spanCount;

        // Each row gets half the vertical spacing above and below. Integer division drops odd
        // remainders: verticalSpacing 25 gives 12 per side, 24 between rows. Without includeTop
        // the first row has no top offset.
        if (includeTop) {
            outRect.top = verticalSpacing / 2;
        } else {
            // if the position is the first Row, the top should be 0 and we don't feed it.
            if (position >= spanCount) {
                outRect.top = verticalSpacing / 2;
            }
        }
        outRect.bottom = verticalSpacing / 2;
    }
}
