/*
 * Computes per-item spacing for a RecyclerView from a per-view-type on/off configuration. Edge
 * items get a full offset on their outer sides and interior items get half an offset per side, so
 * neighbours add up to one full gap. For each item, getItemOffsets first calls updateItemState,
 * which records in instance fields where the item sits and which axis scrolls; the has*Offset and
 * get*Offset helpers then read those fields. When the layout runs in reverse, the leading and
 * trailing sides on the scroll axis are swapped before the rectangle is filled.
 */
package com.synolix.ox.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item 边距
 */
@Deprecated
public class ConfigItemDecoration extends RecyclerView.ItemDecoration {

    //默认边距
    private Config defaultConfig;
    /**
     * Per-view-type configurations; a type with no key falls back to defaultConfig through
     * getConfig.
     */
    private SparseArray<Config> configs = new SparseArray<>();
    /**
     * This field and the ones below describe only the item being measured. updateItemState
     * overwrites them on each getItemOffsets call and the helpers read them right after, so they
     * carry no meaning between calls.
     */
    private boolean canScrollVertically;
    private boolean canScrollHorizontally;
    private boolean isFirstItem;
    private boolean isFirstRow;
    private boolean isLastItem;
    private boolean isLastRow;
    /**
     * Full offset for outer edges; interior sides get offset / 2, so an offset of 16 gives 8 + 8
     * between two items and 16 at an edge.
     */
    private int offset;
    private boolean isGridLayout;
    private boolean isFirstColumn;
    private boolean isLastColumn;

    /**
     * The result is the LinearLayoutManager reverse flag, flipped once more when scrolling
     * horizontally in a right-to-left layout. This covers GridLayoutManager too, since it extends
     * LinearLayoutManager. For example, reverseLayout false with RTL gives true on a horizontal
     * list but false on a vertical one, since RTL only mirrors the horizontal axis.
     */
    private static boolean isReverseDirection(RecyclerView.LayoutManager lm, boolean horizontal) {
        boolean linearReverseLayout = false;
        if (lm instanceof LinearLayoutManager) {
            linearReverseLayout = ((LinearLayoutManager) lm).getReverseLayout();
        }
        boolean layoutRtl = lm.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        boolean reverseLayout = linearReverseLayout;
        if (horizontal && layoutRtl) {
            reverseLayout = !reverseLayout;
        }
        return reverseLayout;
    }

    /**
     * Adds span sizes from position 0 through the item as if rows were packed from the start; once
     * the total passes spanCount the item is in a later row. With spanCount 3 and every size 1,
     * position 2 totals 3 and is first-row, while position 3 totals 4 and is not.
     */
    private static boolean isInFirstRow(int itemPosition, GridLayoutManager.SpanSizeLookup ssl, int spanCount) {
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
     * Counts from the end instead: adds span sizes from the last item back to this one while the
     * sum stays within spanCount. With 6 items, spanCount 3 and size 1, position 3 sums 3 and
     * counts as last-row, while position 2 sums 4 and does not.
     */
    private static boolean isInLastRow(int itemPosition, int itemCount, GridLayoutManager.SpanSizeLookup ssl, int spanCount) {
        int spanSize = 0;
        for (int i = itemCount - 1; i >= itemPosition; i--) {
            spanSize += ssl.getSpanSize(i);
            // 大于总spanCount为下一列
            if (spanSize > spanCount) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Clearing first means an item with no adapter position, which returns just below, gets no
        // offset.
        outRect.setEmpty();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        updateItemState(parent, position, layoutManager);

        int type = layoutManager.getItemViewType(view);

        boolean hasLeftOffset = hasLeftOffset(type);
        boolean hasRightOffset = hasRightOffset(type);
        boolean hasTopOffset = hasTopOffset(type);
        boolean hasBottomOffset = hasBottomOffset(type);
        int leftOffset = getLeftOffset();
        int rightOffset = getRightOffset();
        int topOffset = getTopOffset();
        int bottomOffset = getBottomOffset();

        //如果是反方向
        if (isReverseDirection(layoutManager, canScrollHorizontally)) {
            //水平方向
            if (canScrollHorizontally) {
                // In reverse order the leading item sits at the opposite end, so the enable
                // flags and the sizes are swapped together.
                boolean tmp = hasLeftOffset;
                hasLeftOffset = hasRightOffset;
                hasRightOffset = tmp;
                int tmpOffset = leftOffset;
                leftOffset = rightOffset;
                rightOffset = tmpOffset;

            } else {
                boolean tmp = hasTopOffset;
                hasTopOffset = hasBottomOffset;
                hasBottomOffset = tmp;
                int tmpOffset = topOffset;
                topOffset = bottomOffset;
                bottomOffset = tmpOffset;
            }
        }

        outRect.right = hasRightOffset ? rightOffset : 0;
        outRect.left = hasLeftOffset ? leftOffset : 0;
        outRect.top = hasTopOffset ? topOffset : 0;
        outRect.bottom = hasBottomOffset ? bottomOffset : 0;
    }

    private void updateItemState(RecyclerView parent, int position, RecyclerView.LayoutManager layoutManager) {
        int itemCount = parent.getAdapter().getItemCount();
        isFirstItem = position == 0;
        isLastItem = position == itemCount - 1;

        canScrollHorizontally = layoutManager.canScrollHorizontally();
        canScrollVertically = layoutManager.canScrollVertically();

        isGridLayout = layoutManager instanceof GridLayoutManager;
        if (isGridLayout) {
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanSize = spanSizeLookup.getSpanSize(position);
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            isFirstColumn = spanIndex == 0;
            // With spanCount 4, an item at span index 2 with span size 2 covers spans 2 and 3 and
            // ends its row.
            isLastColumn = spanIndex + spanSize == spanCount;
            isFirstRow = isInFirstRow(position, spanSizeLookup, spanCount);
            // When the grid has only one row, its items are both first row and last row.
            isLastRow = isInLastRow(position, itemCount, spanSizeLookup, spanCount);
        }
    }

    //---------------------------------左边距------------------------------------------------
    private boolean hasLeftOffset(int type) {
        // A missing or horizontally disabled config removes the left side. Otherwise an item on
        // the left boundary keeps it only if config.left is set: the first span group of a
        // horizontal grid, the first column of a vertical grid, or the first item of a horizontal
        // list. Interior items keep it, and vertical lists always keep it.
        Config offsetConfig = getConfig(type);
        if (offsetConfig == null || !offsetConfig.horizontalEnabled) {
            return false;
        }

        if (isGridLayout) {
            return canScrollHorizontally && (!isFirstRow || offsetConfig.left) ||
                    canScrollVertically && (!isFirstColumn || offsetConfig.left);
        } else {
            return canScrollHorizontally && (!isFirstItem || offsetConfig.left)
                    || canScrollVertically;
        }
    }

    private int getLeftOffset() {
        // Boundary sides get the full offset and interior ones half; in a vertical list the left
        // side always counts as an edge.
        if (isGridLayout) {
            return canScrollHorizontally && isFirstRow ||
                    canScrollVertically && isFirstColumn ? offset : offset / 2;
        } else {
            return canScrollHorizontally && isFirstItem
                    || canScrollVertically ? offset : offset / 2;
        }
    }

    private Config getConfig(int type) {
        // Tests the key with indexOfKey rather than the value, so a type mapped to null yields
        // null, and so no offset, instead of defaultConfig.
        return configs.indexOfKey(type) >= 0 ? configs.get(type) : defaultConfig;
    }
    //---------------------------------左边距------------------------------------------------

    //---------------------------------右边距------------------------------------------------
    private boolean hasRightOffset(int type) {
        // Trailing-side counterpart of hasLeftOffset: the last span group, the last column or the
        // last item of a horizontal list keeps a right offset only when config.right is set.
        Config offsetConfig = getConfig(type);
        if (offsetConfig == null || !offsetConfig.horizontalEnabled) {
            return false;
        }

        if (isGridLayout) {
            return canScrollHorizontally && (!isLastRow || offsetConfig.right)
                    || canScrollVertically && (!isLastColumn || offsetConfig.right);
        } else {
            return canScrollHorizontally && (!isLastItem || offsetConfig.right) // 水平，最后一个没有
                    || canScrollVertically;

        }
    }

    private int getRightOffset() {
        if (isGridLayout) {
            return canScrollHorizontally && isLastRow
                    || canScrollVertically && isLastColumn ? offset : offset / 2;
        } else {
            return canScrollHorizontally && isLastItem
                    || canScrollVertically ? offset : offset / 2;
        }
    }
    //---------------------------------右边距------------------------------------------------

    //---------------------------------上边距------------------------------------------------
    private boolean hasTopOffset(int type) {
        // Gated by verticalEnabled; in the list branch only vertical lists can get a top offset,
        // with the first item needing config.top.
        Config offsetConfig = getConfig(type);
        if (offsetConfig == null || !offsetConfig.verticalEnabled) {
            return false;
        }

        if (isGridLayout) {
            return canScrollHorizontally && (!isFirstColumn || offsetConfig.top) ||
                    canScrollVertically && (!isFirstRow || offsetConfig.top);
        } else {
            return canScrollVertically && (!isFirstItem || offsetConfig.top);
        }
    }

    private int getTopOffset() {
        if (isGridLayout) {
            return canScrollHorizontally && isFirstColumn ||
                    canScrollVertically && isFirstRow ? offset : offset / 2;
        } else {
            return canScrollVertically && isFirstItem ? offset : offset / 2;
        }
    }
    //---------------------------------上边距------------------------------------------------

    //---------------------------------下边距------------------------------------------------
    private boolean hasBottomOffset(int type) {
        Config offsetConfig = getConfig(type);
        if (offsetConfig == null || !offsetConfig.verticalEnabled) {
            return false;
        }

        if (isGridLayout) {
            return canScrollHorizontally && (!isLastColumn || offsetConfig.bottom) ||
                    canScrollVertically && (!isLastRow || offsetConfig.bottom);
        } else {
            return canScrollVertically && (!isLastItem || offsetConfig.bottom);
        }
    }

    private int getBottomOffset() {
        if (isGridLayout) {
            return canScrollHorizontally && isLastColumn
                    || canScrollVertically && isLastRow ? offset : offset / 2;
        } else {
            return canScrollVertically && isLastItem ? offset : offset / 2;
        }
    }
    //---------------------------------下边距------------------------------------------------

    public static class Config {
        /**
         * Side flags allow an offset on an outer boundary side; the two enabled flags gate
         * left/right and top/bottom as a whole and are checked first.
         */
        private boolean left;
        private boolean top;
        private boolean right;
        private boolean bottom;
        private boolean horizontalEnabled;
        private boolean verticalEnabled;
    }
}
