/*
 * Sets RecyclerView item offsets from two kinds of values: spacing, the gap between neighbouring
 * items, and padding, the gap between items and the list's edge. These are configured through
 * chained setters as a default or per view type, and excluded types get nothing. getItemOffsets
 * picks a Config by view type, then routes grids to setGridOffsets, which derives row and column
 * from the span lookup. Other LinearLayoutManagers go to setLinearOffsets, which only checks
 * whether the item is first or last.
 */
package com.synolix.ox.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class OffsetDecoration extends RecyclerView.ItemDecoration {

    //默认边距
    private Config defaultConfig;
    /**
     * Created lazily by setTypeOffset; getConfig treats null as having no per-type entries.
     */
    private SparseArray<Config> typeConfigs;
    private Set<Integer> excludedTypes;

    public OffsetDecoration setDefaultOffset(int horizontalSpacing, int verticalSpacing, int horizontalPadding, int verticalPadding) {
        defaultConfig = new Config(horizontalSpacing, verticalSpacing, horizontalPadding, verticalPadding);
        return this;
    }

    public OffsetDecoration setTypeOffset(int type, int horizontalSpacing, int verticalSpacing, int horizontalPadding, int verticalPadding) {
        if (typeConfigs == null) {
            typeConfigs = new SparseArray<>();
        }
        typeConfigs.put(type, new Config(horizontalSpacing, verticalSpacing, horizontalPadding, verticalPadding));
        return this;
    }


    public OffsetDecoration excludeType(int type) {
        if (excludedTypes == null) {
            excludedTypes = new HashSet<>();
        }
        excludedTypes.add(type);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int type = layoutManager.getItemViewType(view);
        // Excluded types get an empty rect even when a config exists for them.
        if (excludedTypes != null && excludedTypes.contains(type)) {
            outRect.setEmpty();
            return;
        }
        Config offsetConfig = getConfig(type);
        if (offsetConfig == null) {
            outRect.setEmpty();
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();

        // GridLayoutManager is tested first since it is also a LinearLayoutManager; any other
        // layout manager leaves outRect as passed in.
        if (layoutManager != null) {
            if (layoutManager instanceof GridLayoutManager) {
                setGridOffsets(offsetConfig, (GridLayoutManager) layoutManager, outRect, position, itemCount);
            } else if (layoutManager instanceof LinearLayoutManager) {
                setLinearOffsets(offsetConfig, ((LinearLayoutManager) layoutManager).getOrientation(), outRect, position, itemCount);
            }
        }
    }


    private void setGridOffsets(Config offsetConfig, GridLayoutManager layoutManager, Rect outRect,
                                int position, int itemCount) {
        // 获取方向
        int orientation = layoutManager.getOrientation();
        // 获取列数，代表横条
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
        int size = spanSizeLookup.getSpanSize(position);
        // Treats the grid as columns of this item's span size; with spanCount 6 and size 2 there
        // are 3 columns, and span index 4 is column 2.
        int columnCount = spanCount / size;
        int column = spanIndex / size;
        float left, right, top, bottom;

        // Total cross-axis offset per cell, so every column loses the same width: spacing between
        // n columns plus padding at both ends, shared by n cells. With spacing 10, padding 20 and
        // 3 columns this is (20 + 40) / 3 = 20.
        float cellWidth = (offsetConfig.horizontalSpacing * (columnCount - 1) + offsetConfig.horizontalPadding * 2) / (float) columnCount;

        boolean isFirstRow = isInFirstRow(position, spanSizeLookup, spanCount);
        boolean isFirstColumn = isFirstColumn(spanIndex);
        boolean isLastRow = isInLastRow(position, itemCount, spanSizeLookup, spanCount);
        boolean isLastColumn = isLastColumn(spanIndex, size, spanCount);
        // 上下滚动
        if (orientation == RecyclerView.VERTICAL) {
            // 横Padding，单数分配两边
            top = offsetConfig.verticalSpacing / 2;
            bottom = offsetConfig.verticalSpacing / 2;
            // Along the scroll axis each item takes half the spacing on both sides, and the first
            // and last rows swap the outer half for padding. Integer division turns an odd spacing
            // such as 9 into 4 per side.
            if (isFirstRow) {
                top = offsetConfig.verticalPadding;
            }
            if (isLastRow) {
                bottom = offsetConfig.verticalPadding;
            }
            if (columnCount == 1) {
                left = offsetConfig.horizontalPadding;
                right = left;
            } else {
                // 横Padding单独(第一项，最后一项)
                left = column * (cellWidth - offsetConfig.horizontalPadding - offsetConfig.horizontalPadding) / (columnCount - 1) + offsetConfig.horizontalPadding;
                // left runs linearly from padding in column 0 to cellWidth - padding in the last
                // column, and right takes the rest, so one column's right plus the next column's
                // left equals the spacing. In the example, columns get 20/0, 10/10 and 0/20,
                // leaving gaps of 10.
                right = cellWidth - left;
            }
        } else {
            // 左右滚动
            left = offsetConfig.horizontalSpacing / 2;
            right = offsetConfig.horizontalSpacing / 2;
            // In a horizontal grid each row of spans is stacked vertically, so the first and last
            // span groups sit at the left and right ends and take horizontal padding; the cross
            // axis repeats the cell split with the vertical values.
            if (isFirstRow) {
                left = offsetConfig.horizontalPadding;
            }
            if (isLastRow) {
                right = offsetConfig.horizontalPadding;
            }
            if (columnCount == 1) {
                bottom = offsetConfig.verticalPadding;
                top = bottom;
            } else {
                float cellHeight = (offsetConfig.verticalSpacing * (columnCount - 1) + offsetConfig.verticalPadding * 2) / (float) columnCount;
                top = column * (cellHeight - offsetConfig.verticalPadding - offsetConfig.verticalPadding) / (columnCount - 1) + offsetConfig.verticalPadding;
                bottom = cellHeight - top;
            }
        }
        outRect.set((int) left, (int) top, (int) right, (int) bottom);
    }

    private boolean isFirstColumn(int spanIndex) {
        return spanIndex == 0;
    }

    private boolean isLastColumn(int spanIndex, int size, int spanCount) {
        return spanIndex + size == spanCount;
    }

    private boolean isInFirstRow(int itemPosition, GridLayoutManager.SpanSizeLookup ssl, int spanCount) {
        int spanSize = 0;
        for (int i = 0; i <= itemPosition; i++) {
            spanSize += ssl.getSpanSize(i);
            // 大于总spanCount为下一列
            if (spanSize > spanCount) {
                return false;
            }
        }
        return true;
    }


    /**
     * The first pass rejects items more than spanCount spans from the end. The second finds the
     * spans used in the item's own row up to and including it, wrapping the total whenever it
     * passes spanCount; the item is last-row only if those plus the spans after it fit one row.
     * With 5 items, spanCount 3 and size 1, position 2 gives 3 + 2 = 5 and is not last-row, while
     * position 3 wraps to 1 and gives 1 + 1 = 2, so it is.
     */
    private boolean isInLastRow(int itemPosition, int itemCount, GridLayoutManager.SpanSizeLookup ssl, int spanCount) {
        int spanSize = 0;
        for (int i = itemCount - 1; i >= itemPosition; i--) {
            spanSize += ssl.getSpanSize(i);
            // 大于总spanCount为下一列
            if (spanSize > spanCount) {
                return false;
            }
        }
        int preSpanSize = 0;
        for (int i = 0; i <= itemPosition; i++) {
            preSpanSize += ssl.getSpanSize(i);
            // 需要完整的spanCount才是新行
            if (preSpanSize > spanCount) {
                preSpanSize = preSpanSize - spanCount;
            }
        }

        // 如果到这行的spanSize和其往下的spanSize之后大于spanCount则不在同一行
        return !(preSpanSize + (spanSize - ssl.getSpanSize(itemPosition)) > spanCount);
    }


    /**
     * 设置 LinearLayoutManager 的偏移
     */
    private void setLinearOffsets(Config offsetConfig, int orientation, Rect outRect,
                                  int position, int itemCount) {
        // Only the first and last positions get padding on the scroll axis and all others half the
        // spacing; cross-axis sides always take padding. A one-item list matches position 0, so
        // its trailing side gets half the spacing.
        if (orientation == RecyclerView.HORIZONTAL) {
            if (position == 0) {    // 第一个
                outRect.set(offsetConfig.horizontalPadding, offsetConfig.verticalPadding, offsetConfig.horizontalSpacing / 2, offsetConfig.verticalPadding);
            } else if (position == itemCount - 1) {    // 最后一个
                outRect.set(offsetConfig.horizontalSpacing / 2, offsetConfig.verticalPadding, offsetConfig.horizontalPadding, offsetConfig.verticalPadding);
            } else {
                outRect.set(offsetConfig.horizontalSpacing / 2, offsetConfig.verticalPadding, offsetConfig.horizontalSpacing / 2, offsetConfig.verticalPadding);
            }
        } else {
            // 垂直方向
            if (position == 0) {    // 第一个
                outRect.set(offsetConfig.horizontalPadding, offsetConfig.verticalPadding, offsetConfig.horizontalPadding, offsetConfig.verticalSpacing / 2);
            } else if (position == itemCount - 1) {    // 最后一个
                outRect.set(offsetConfig.horizontalPadding, offsetConfig.verticalSpacing / 2, offsetConfig.horizontalPadding, offsetConfig.verticalPadding);
            } else {
                outRect.set(offsetConfig.horizontalPadding, offsetConfig.verticalSpacing / 2, offsetConfig.horizontalPadding, offsetConfig.verticalSpacing / 2);
            }
        }
    }

    private Config getConfig(int type) {
        // A type mapped to null returns null, which getItemOffsets turns into an empty rect.
        return typeConfigs != null && typeConfigs.indexOfKey(type) >= 0 ? typeConfigs.get(type) : defaultConfig;
    }


    public class Config {
        private int horizontalSpacing; //水平间距
        private int verticalSpacing; //竖直间距
        private int horizontalPadding;  //水平边距
        private int verticalPadding; //竖直边距

        public Config(int horizontalSpacing, int verticalSpacing, int horizontalPadding, int verticalPadding) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
            this.horizontalPadding = horizontalPadding;
            this.verticalPadding = verticalPadding;
        }
    }
}
