/*
 * FrameLayout that always measures itself as a square and has setters for a time limit and the
 * time remaining, both in milliseconds.
 */
package io.wondrous.sns.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.FrameLayout;

public class PieTimerView extends FrameLayout {

    static {
        Color.argb(150, 0xB4, 0xB4, 0xB4);
        Color.argb(150, 0xFF, 0xFF, 0xFF);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(null, null);
        canvas.drawPath(null, null);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        throw null;
    }

    /**
     * Spec modes are ignored and only sizes are used. Every branch gives the same square whichever
     * spec a size came from, so reading the width from the height spec changes nothing. Width 400
     * with height 0 gives 400 by 400, 300 with 500 gives 300 by 300, and both zero gives 0 by 0.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(widthMeasureSpec);
        int finalWidth, finalHeight;

        // A zero dimension takes the other one; otherwise the view is a square of the smaller one
        if (heightSize == 0) {
            finalWidth = widthSize;
            finalHeight = widthSize;
        } else if (widthSize == 0) {
            finalWidth = heightSize;
            finalHeight = heightSize;
        } else if (widthSize <= heightSize) {
            finalWidth = widthSize;
            finalHeight = widthSize;
        } else {
            finalWidth = heightSize;
            finalHeight = heightSize;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    public void setTimeLimit(long milliseconds) {

    }

    public void setTimeRemaining(long milliseconds) {
        throw null;
    }

    protected PieTimerView() {
        super(null);
    }
}
