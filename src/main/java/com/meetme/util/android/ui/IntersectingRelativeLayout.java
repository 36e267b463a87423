/*
 * Gives each child that names a sibling through layout_clipFrom an alpha-only bitmap, kept in its
 * LayoutParams and sized to that sibling, and draws a mask shape into it whenever the two views
 * overlap. onLayout creates, resizes or frees the bitmaps after each pass. drawChild draws the
 * shape once the child itself has been drawn. Detaching the layout or removing a child recycles
 * the bitmaps. Every child must carry this class's LayoutParams, because the draw, layout and
 * cleanup methods all cast to it.
 */
package com.meetme.util.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import sns.common.ui.R;

public class IntersectingRelativeLayout extends RelativeLayout implements ViewGroup.OnHierarchyChangeListener {

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        /**
         * View id of the sibling that drives the mask; -1 means the child has no mask and no
         * bitmap.
         */
        public int clipSource;
        public float clipDx;
        public float clipDy;
        public float clipRadius;
        /**
         * Outset in whole pixels; any positive value makes drawChild draw a grown rectangle and
         * ignore clipRadius.
         */
        public int clipGrow;
        /**
         * Draws into tempBmp. onLayout sets the two together, and they are null until the clip
         * source has a non-zero size.
         */
        @Nullable public Canvas tempCanvas;
        @Nullable public Bitmap tempBmp;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public IntersectingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected IntersectingRelativeLayout(Context context) {
        super(context);
    }

    /**
     * Returning false for foreign params makes ViewGroup convert them through
     * generateLayoutParams(ViewGroup.LayoutParams), so the casts in the other methods hold.
     */
    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first, and the unchanged result is returned on every path.
        boolean more = super.drawChild(canvas, child, drawingTime);

        // Do nothing if not visible
        if (child.getVisibility() != View.VISIBLE || isInEditMode()) return more;

        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp.clipSource == -1 || lp.tempBmp == null || lp.tempCanvas == null) {
            return more;
        }

        View clipSource = this.findViewById(lp.clipSource);
        if (clipSource == null || clipSource.getVisibility() != View.VISIBLE) {
            return more;
        }

        // Both rectangles are moved into this layout's coordinates so they can be compared even
        // when the views sit in different nested parents.
        Rect me = new Rect();
        child.getDrawingRect(me);
        offsetDescendantRectToMyCoords(child, me);
        Rect clipView = new Rect();
        clipSource.getDrawingRect(clipView);
        offsetDescendantRectToMyCoords(clipSource, clipView);

        if (Rect.intersects(me, clipView)) {
            // Build a mask in the temporary canvas belonging to the child
            canvas.save();
            Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            RectF bounds = new RectF(0, 0, child.getWidth(), child.getHeight());
            // The first matching shape wins: grow, then radius, then oval. For a 100x50 child with
            // clipGrow 4, the mask is the rectangle (-4,-4)-(104,54) drawn in the bitmap's own
            // coordinates.
            if (lp.clipGrow > 0) {
                RectF grown = new RectF(bounds);
                grown.inset(-lp.clipGrow, -lp.clipGrow);
                lp.tempCanvas.drawRect(grown, clipPaint);
            } else if (lp.clipRadius > 0F) {
                lp.tempCanvas.drawRoundRect(bounds, lp.clipRadius, lp.clipRadius, clipPaint);
            } else {
                lp.tempCanvas.drawOval(bounds, clipPaint);
            }
            canvas.restore();
        }
        return more;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        LayoutParams n = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Defaults mean no clip source, so a child using these params gets no mask.
        n.clipSource = -1;
        n.clipDx = 0F;
        n.clipDy = 0F;
        n.clipRadius = 0F;
        n.clipGrow = 0;
        n.tempCanvas = null;
        n.tempBmp = null;
        return n;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp.tempBmp != null) {
            lp.tempBmp.recycle();
            lp.tempBmp = null;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Frees every child's bitmap and canvas before the base detach, and nulls both so a later
        // layout allocates them again.
        for (int i = 0; i < this.getChildCount(); i++) {
            View c = this.getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (lp.tempBmp != null) {
                lp.tempBmp.recycle();
                lp.tempBmp = null;
                lp.tempCanvas = null;
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        for (int i = 0, len = this.getChildCount(); i < len; i++) {
            View c = this.getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (lp.clipSource != -1) {
                View lt = this.findViewById(lp.clipSource);
                if (lt != null) {
                    // A size change in the source drops the old bitmap. For example, a 200x80
                    // bitmap with a 200x100 source is recycled and recreated at 200x100.
                    if (lp.tempBmp != null
                            && (lp.tempBmp.getWidth() != lt.getWidth() || lp.tempBmp.getHeight() != lt.getHeight())) {
                        lp.tempBmp.recycle();
                        lp.tempBmp = null;
                    }
                    // A zero-sized source allocates nothing, so drawChild skips this child until a
                    // later layout gives the source a size.
                    if (lp.tempBmp == null && lt.getWidth() > 0 && lt.getHeight() > 0) {
                        lp.tempBmp = Bitmap.createBitmap(lt.getWidth(), lt.getHeight(), Bitmap.Config.ALPHA_8);
                        lp.tempCanvas = new Canvas(lp.tempBmp);
                    }
                }
            } else {
                // A child without a clip source keeps no bitmap.
                if (lp.tempBmp != null) {
                    lp.tempBmp.recycle();
                    lp.tempBmp = null;
                    lp.tempCanvas = null;
                }
            }
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams n) {
        LayoutParams nlp = new LayoutParams(n);
        nlp.clipSource = -1;
        nlp.clipDx = 0F;
        nlp.clipDy = 0F;
        nlp.clipRadius = 0F;
        nlp.clipGrow = 0;
        nlp.tempCanvas = null;
        nlp.tempBmp = null;
        return nlp;
    }

    @Override
    public final android.widget.RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        LayoutParams n = new LayoutParams(this.getContext(), attrs);
        n.clipSource = -1;
        n.clipDx = 0F;
        n.clipDy = 0F;
        n.clipRadius = 0F;
        n.clipGrow = 0;
        n.tempCanvas = null;
        n.tempBmp = null;

        // Reads only the attributes actually set in XML; any missing one keeps the default written
        // above.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.IntersectingRelativeLayout_Layout);
        final int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.IntersectingRelativeLayout_Layout_layout_clipFrom) {
                n.clipSource = a.getResourceId(attr, n.clipSource);
            } else if (attr == R.styleable.IntersectingRelativeLayout_Layout_layout_clipDx) {
                n.clipDx = a.getDimension(attr, n.clipDx);
            } else if (attr == R.styleable.IntersectingRelativeLayout_Layout_layout_clipDy) {
                n.clipDy = a.getDimension(attr, n.clipDy);
            } else if (attr == R.styleable.IntersectingRelativeLayout_Layout_layout_clipRadius) {
                n.clipRadius = a.getDimension(attr, n.clipRadius);
            } else if (attr == R.styleable.IntersectingRelativeLayout_Layout_layout_clipGrow) {
                // clipGrow is converted to whole pixels, while clipDx, clipDy and clipRadius stay
                // as float dimensions.
                n.clipGrow = a.getDimensionPixelSize(attr, n.clipGrow);
            } else if (attr == R.styleable.IntersectingRelativeLayout_Layout_layout_clipMask) {
                a.getDrawable(attr);
            }
        }
        a.recycle();
        return n;
    }
}
