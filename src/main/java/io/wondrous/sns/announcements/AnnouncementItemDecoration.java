package io.wondrous.sns.announcements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a paging indicator over the list. A full-width inactive bar holds one slot per real
 * announcement, and the active slot follows the scroll.
 */
public class AnnouncementItemDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final int mLineHeight;

    @ColorInt
    public final int mInactiveColor;

    @ColorInt
    public final int mActiveColor;

    public AnnouncementItemDecoration(@ColorInt int inactiveColor, @ColorInt int activeColor, int lineHeight) {
        super();
        mInactiveColor = inactiveColor;
        mActiveColor = activeColor;
        mLineHeight = lineHeight;
    }

    @Override
    public final void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (parent.getAdapter() instanceof AnnouncementsAdapter) {
            AnnouncementsAdapter adapter = (AnnouncementsAdapter) parent.getAdapter();
            int count = adapter.mItems.size();

            // Don't draw anything if we have nothing or only 1 item
            if (count > 1) {
                // With a 300 px content width and 3 items, each slot is 100 px. If the first view
                // is half scrolled off to the left, the active slot moves 50 px.
                int containerWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();

                // Each item should be this wide
                int itemWidth = (int) ((float) containerWidth / (float) count);
                View firstView = parent.getChildAt(0);

                // How much percent of the first view is scrolled
                float scrolledPercent = ((float) firstView.getLeft() * -1) / firstView.getWidth();
                // The number of pixels to scroll for the first view
                int scrolledPixels = (int) (scrolledPercent * itemWidth);

                // Get the adapter position, which still includes the extra wrap item at the start
                int position = parent.getChildAdapterPosition(firstView);
                // Adapter position 0 is the copy of the last item and size + 1 is the copy of the
                // first, so both map to real indices. For example, with 3 items, positions 0..4
                // become 2, 0, 1, 2, 0.
                if (position == 0) {
                    position = adapter.mItems.size() - 1;
                } else if (position > adapter.mItems.size()) {
                    position = 0;
                } else {
                    position--;
                }

                position = position % count;

                // Get the screen coordinates for drawing
                int x1 = parent.getPaddingLeft();
                // The bar sits on the bottom edge of the first view's margin box and is
                // mLineHeight tall.
                int y1 = firstView.getBottom() + ((RecyclerView.LayoutParams) firstView.getLayoutParams()).bottomMargin - mLineHeight;
                int x2 = x1 + containerWidth;
                int y2 = y1 + mLineHeight;

                // Draw background line
                mPaint.setColor(mInactiveColor);
                canvas.drawRect(x1, y1, x2, y2, mPaint);

                // Draw active line
                x1 = x1 + (itemWidth * position) + scrolledPixels;
                x2 = x1 + itemWidth;
                mPaint.setColor(mActiveColor);
                canvas.drawRect(x1, y1, Math.min(x2, parent.getPaddingLeft() + containerWidth), y2, mPaint);

                // The active line runs past the right edge, draw the overflow at the start
                if (x2 > parent.getPaddingLeft() + containerWidth) {
                    // The part past the right edge wraps back to the left. With width 300, no
                    // padding, 100 px slots and x1 at 250, x2 is 350, so 0..50 is drawn at the
                    // start.
                    x1 = parent.getPaddingLeft();
                    x2 = x1 + x2 - parent.getPaddingLeft() - containerWidth;
                    canvas.drawRect(x1, y1, x2, y2, mPaint);
                }
            }
        }
    }
}
