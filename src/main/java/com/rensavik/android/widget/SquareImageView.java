/*
 * An image view that measures itself square when its width is exact and can draw a badge over the
 * image. onMeasure copies an exact width into the height. onDraw paints the image first, then the
 * badge when the flag is set. setHornetBadgeVerified stores the flag and calls postInvalidate,
 * which Android allows from any thread.
 */
package com.rensavik.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.rensavik.android.views.HornetBadgeDrawer;

public class SquareImageView extends ForegroundAwareImageView {
    /**
     * Created lazily on the first onDraw and reused for later draws.
     */
    HornetBadgeDrawer hornetBadgeDrawer;
    private boolean isHornetBadgeVerified = false;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With a fixed width, use it as the height too (capped by an AT_MOST height)
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int measureSpec = widthSize;
            // For example, an exact width of 300 with an AT_MOST height of 200 measures 300 by
            // 200, while an UNSPECIFIED height gives 300 by 300.
            if (heightMode == MeasureSpec.AT_MOST) {
                measureSpec = Math.min(widthSize, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(widthSize, measureSpec);
        } else {
            // With an exact height, or a width that is not exact, the parent measures normally.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hornetBadgeDrawer == null) {
            hornetBadgeDrawer = new HornetBadgeDrawer(this);
        }
        if (isHornetBadgeVerified) {
            // The badge point sits 8 raw pixels in from the right and bottom edges, not scaled for
            // screen density.
            hornetBadgeDrawer.drawHornetBadge(canvas, getWidth() - 8, getHeight() - 8);
        }
    }

    public void setHornetBadgeVerified(boolean isHornetBadgeVerified) {
        this.isHornetBadgeVerified = isHornetBadgeVerified;
        postInvalidate();
    }
}
