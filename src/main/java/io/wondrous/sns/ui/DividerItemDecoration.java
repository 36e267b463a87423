/*
 * Draws a divider drawable from the theme after the children of a RecyclerView. The constructor
 * reads the drawable once, getItemOffsets reserves a band of its size after each item, and onDraw
 * paints it into that band. getChildCount decides how many children the drawing loop walks. In a
 * grid the loop steps by the span count, so one full-width divider is drawn per row. When the
 * theme supplies no drawable, no space is reserved and nothing is drawn.
 */
package io.wondrous.sns.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Passed to obtainStyledAttributes, so index 0 of the resulting TypedArray holds the
     * listDivider drawable.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * Scratch rect that onDraw refills for every child, so drawing allocates no new Rect.
     */
    public final Rect mBounds = new Rect();

    /**
     * Null when the theme has no listDivider; getItemOffsets and onDraw both check this first and
     * then do nothing.
     */
    @Nullable
    public final Drawable mDivider;

    public final int mOrientation;

    /**
     * When false, getChildCount drops the last spanCount children, so the final row gets no
     * divider.
     */
    public boolean mIsLastItemDecorated = true;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        if (mDivider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // Recycling must come after getDrawable, because the TypedArray may not be read once it is
        // recycled.
        styledAttributes.recycle();
        mOrientation = RecyclerView.VERTICAL;
    }

    /**
     * Returns the number of leading children for onDraw to walk. For example, with 10 children and
     * spanCount 3, it returns 10 when the last item is decorated and max(0, 10 - 3) = 7 when it is
     * not. The loop then visits 0, 3, 6, 9 in the first case and 0, 3, 6 in the second. Math.max
     * keeps a short list from going negative: 2 children with span 3 gives 0.
     */
    public final int getChildCount(final RecyclerView parent, final int spanCount) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int childCount = parent.getChildCount();
        if (layoutManager instanceof GridLayoutManager && mOrientation == RecyclerView.HORIZONTAL) {
            childCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return mIsLastItemDecorated ? childCount : Math.max(0, childCount - spanCount);
    }

    @Override
    public final void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
            @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        // With no drawable the item gets zero offsets, so no empty gap is left for a divider that
        // will never be drawn.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == RecyclerView.VERTICAL) {
            // The bottom inset equals the drawable's intrinsic height; onDraw paints into exactly
            // this band at the bottom of the decorated bounds.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        int left;
        int right;
        int top;
        int bottom;

        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        if (mOrientation == RecyclerView.VERTICAL) {
            // save and restore bracket the clipRect below, so the clip does not leak into later
            // drawing on the same canvas.
            c.save();
            left = 0;
            right = parent.getWidth();

            // When the RecyclerView clips to padding, the divider spans only the padded content
            // width and is clipped to the padded area, so partly scrolled rows do not paint into
            // the padding.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            }

            int spanCount = 1;
            final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // In a grid each row is spanCount children wide; stepping i by spanCount draws one
            // divider per row from its first child, and the full-width bounds cover every column.
            if (layoutManager instanceof GridLayoutManager && mOrientation == RecyclerView.VERTICAL) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            }

            final int childCount = getChildCount(parent, spanCount);
            for (int i = 0; i < childCount; i += spanCount) {
                final View child = parent.getChildAt(i);
                // The decorated bounds include the bottom inset from getItemOffsets, so
                // mBounds.bottom is the lower edge of the reserved band.
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                // Adding the translation keeps the divider attached to items while they animate.
                // For example, a bottom of 200 with a translationY of 10.4 gives 210, and a
                // divider 2 px high is drawn from 208 to 210.
                final int bottomPlusY = mBounds.bottom + Math.round(child.getTranslationY());
                top = bottomPlusY - mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottomPlusY);
                mDivider.draw(c);
            }
            c.restore();
        } else {
            c.save();
            top = 0;
            bottom = parent.getChildAt(parent.getChildCount() - 1).getBottom();

            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = bottom - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            }

            int spanCount = 1;
            final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager && mOrientation == RecyclerView.VERTICAL) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            }
            final int childCount = getChildCount(parent, spanCount);

            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
                final int rightPlusX = mBounds.right + Math.round(child.getTranslationX());
                final int leftPlusX = rightPlusX - mDivider.getIntrinsicWidth();
                mDivider.setBounds(leftPlusX, top, rightPlusX, bottom);
                mDivider.draw(c);
            }
            c.restore();
        }
    }
}
