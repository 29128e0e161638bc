/*
 * Adds equal gaps around RecyclerView items for horizontal lists, vertical lists and grids. The
 * layout kind is given to the constructor or, when -1 is passed, detected from the layout manager
 * on the first offset request and kept from then on. In lists each item gets the gap on its
 * leading edge and the last item also on its trailing edge, so neighbours share one gap instead of
 * two.
 */
package com.app.statussaverforwhatsapp.media;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    /**
     * -1 means not yet known; once computeOffsets fills it in, the value is never rechecked, even
     * if the layout manager changes.
     */
    private int orientation;

    public GridSpacingDecoration(int spacing) {
        this(spacing, -1);
    }

    public GridSpacingDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    // RecyclerView.HORIZONTAL or VERTICAL for a list, 2 for a grid
    private int getOrientation(RecyclerView.LayoutManager layoutManager) {
        // GridLayoutManager is a LinearLayoutManager, so it must be tested before the scroll
        // direction.
        if (layoutManager instanceof GridLayoutManager) {
            return 2;
        } else if (layoutManager.canScrollHorizontally()) {
            return RecyclerView.HORIZONTAL;
        }

        return RecyclerView.VERTICAL;
    }

    private void computeOffsets(Rect rect, RecyclerView.LayoutManager layoutManager, int position, int itemCount) {
        if (this.orientation == -1) {
            this.orientation = getOrientation(layoutManager);
        }

        switch (this.orientation) {
            case RecyclerView.HORIZONTAL:
                rect.left = spacing;
                rect.right = position == itemCount - 1 ? spacing : 0;
                rect.top = spacing;
                rect.bottom = spacing;
                break;
            case RecyclerView.VERTICAL:
                rect.left = spacing;
                rect.right = spacing;
                rect.top = spacing;
                rect.bottom = position == itemCount - 1 ? spacing : 0;
                break;
            case 2:
                if (layoutManager instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Rounded up, so a partly filled last row counts: 7 items in 3 spans make 3 rows.
                    int noOfRows = (itemCount + spanCount - 1) / spanCount;

                    rect.left = spacing;
                    // Right gap only in the last column: with 3 spans, position 5 gives 5 % 3 = 2,
                    // the last column.
                    rect.right = position % spanCount == spanCount - 1 ? spacing : 0;
                    rect.top = rect.right;
                    // Bottom gap only in the last row: 7 items in 3 spans, position 6 is in row 6
                    // / 3 = 2, which equals noOfRows - 1.
                    rect.bottom = position / spanCount == noOfRows - 1 ? spacing : 0;

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        computeOffsets(outRect, parent.getLayoutManager(), parent.getChildViewHolder(view).getBindingAdapterPosition(), state.getItemCount());
    }

}
