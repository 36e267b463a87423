package com.selvetor.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An ItemDecoration to be used and added to a {@link RecyclerView#addItemDecoration(ItemDecoration)}.
 * The purpose of this decorator is to dynamically create horizontal and vertical spacing between
 * grid cells.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final int mHorizontalSpace;
    public final int mVerticalSpace;
    public final int mNumColumns;
    public final boolean mFlushToTop;
    public final boolean mFlushToSides;

    /**
     * Constructor
     * @param spacing
     *          Amount of spacing in pixels
     * @param numColumns
     *          The number of columns
     */
    public GridItemDecoration(int spacing, int numColumns) {
        // The shorter constructors default flushToTop to false and flushToSides to true.
        this(spacing, spacing, numColumns, false, true);
    }

    /**
     * Constructor
     * @param spacing
     *          Amount of spacing in pixels
     * @param numColumns
     *          The number of columns
     * @param flushToTop
     *          whether first row's items should cling to the top, e.g. for dynamic layouts where
     *          items are added as we paginate. The divider wants to be always of the same width for
     *          whatever the number of items in the first row. This param will ensure that it does.
     */
    public GridItemDecoration(int spacing, int numColumns, boolean flushToTop) {
        this(spacing, spacing, numColumns, flushToTop, true);
    }

    /**
     * Constructor
     * @param horizontalSpacing
     *          Amount of horizontal spacing in pixels, horizontal being drawn between each column
     * @param verticalSpacing
     *          Amount of vertical spacing in pixels, vertical being drawn between each row
     * @param numColumns
     *          The number of columns
     */
    public GridItemDecoration(int horizontalSpacing, int verticalSpacing, int numColumns) {
        this(horizontalSpacing, verticalSpacing, numColumns, false, true);
    }

    /**
     * Constructor
     * @param horizontalSpacing
     *          Amount of horizontal spacing in pixels, horizontal being drawn between each column
     * @param verticalSpacing
     *          Amount of vertical spacing in pixels, vertical being drawn between each row
     * @param numColumns
     *          The number of columns
     * @param flushToTop
     *          Whether first row's items should cling to the top, e.g. for dynamic layouts where
     *          items are added as we paginate. The divider wants to be always of the same width for
     *          whatever the number of items in the first row. This param will ensure that it does.
     * @param flushToSides
     *          Whether vertical dividers should extend to the sides of the grid or not:
     *          <pre>
     *          __
     *          \/__  items whose side touches the recyclerview as side dividers, or
     *
     *          ___
     *          \/    items whose side doesn't touch it
     *          </pre>
     */
    public GridItemDecoration(int horizontalSpacing, int verticalSpacing, int numColumns, boolean flushToTop, boolean flushToSides) {
        this.mHorizontalSpace = horizontalSpacing;
        this.mVerticalSpace = verticalSpacing;
        this.mNumColumns = numColumns;
        this.mFlushToTop = flushToTop;
        this.mFlushToSides = flushToSides;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A layout manager must already be set on the RecyclerView, since getLayoutManager returns
        // null without one.
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        int position = manager.getPosition(view);
        // numColumns must be non-zero, or the modulo and the divisions below throw
        // ArithmeticException.
        int column = position % mNumColumns;
        // Left and right are split so every cell loses the same width and inner gaps equal the
        // spacing. With spacing 30 and 3 columns: column 0 gets 0/20, column 1 gets 10/10, column
        // 2 gets 20/0, so each gap is 20 + 10 = 30.
        int left = (mHorizontalSpace * column) / mNumColumns;
        // Without flushToSides, a zero offset is widened to the full spacing. This always happens
        // at the grid's outer edges, and also at inner edges when integer division rounds a small
        // spacing down to 0.
        outRect.left = (left > 0 || mFlushToSides) ? left : mHorizontalSpace;
        int right = mHorizontalSpace - (mHorizontalSpace * (column + 1)) / mNumColumns;
        outRect.right = (right > 0 || mFlushToSides) ? right : mHorizontalSpace;

        if (mFlushToTop) { // force same size for all items in first row
            // This uses the adapter position rather than the layout position above. NO_POSITION
            // (-1) is also below mNumColumns, so such a view gets no top space.
            int position2 = parent.getChildAdapterPosition(view);
            if (position2 < mNumColumns) {
                outRect.top = 0;
            } else {
                outRect.top = mVerticalSpace;
            }
        } else {
            // Only top space is set, so there is a gap above the first row and none below the
            // last.
            outRect.top = mVerticalSpace;
        }
    }
}
