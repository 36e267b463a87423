/*
 * Builds a horizontal pill outline (a bar with half-circle ends) into mPath each time bounds are
 * set, then draw fills that path with mPaint and, if a stroke width is set, outlines it with
 * mStrokePaint. setBounds must run before draw for mPath to hold the shape.
 */
package com.meetme.util.android.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class PillDrawable extends Drawable {

    public Paint mPaint;
    public Paint mStrokePaint;
    public Path mPath;
    public float mStrokeWidth;
    public int mColor;

    @Override
    public final void draw(Canvas canvas) {
        Path path = mPath;
        // Nothing is drawn on a zero-width or zero-height canvas.
        if (canvas.getWidth() == 0 || canvas.getHeight() == 0) {
            return;
        }
        canvas.drawPath(path, mPaint);
        // A stroke width of zero or less means fill only, with no outline.
        if (mStrokeWidth > 0f) {
            canvas.drawPath(path, mStrokePaint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        mColor = Color.argb(
            alpha,
            Color.red(mColor),
            Color.green(mColor),
            Color.blue(mColor));
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // margin is the end-cap radius, half the height minus the stroke. offset insets by half a
        // stroke so the outline stays inside the bounds. For bounds (0,0,100,20) and stroke 2:
        // margin 9, offset 1, p (10,1,90,19), lp (1,1,19,19), rp (81,1,99,19).
        float margin = (bottom - top - mStrokeWidth) / 2.0f;
        float offset = mStrokeWidth / 2.0f;
        RectF p = new RectF(margin + offset, offset, (right - margin - offset), bottom - offset);
        RectF lp = new RectF(p.left - margin, p.top, p.left + margin, p.bottom);
        RectF rp = new RectF(p.right - margin, p.top, p.right + margin, p.bottom);
        Path path = mPath;
        // With the example numbers, the path starts at (10,1), sweeps counterclockwise down the
        // left half circle to (10,19), runs straight to (90,19), sweeps up the right half circle
        // to (90,1), and closes along the top.
        path.reset();
        path.moveTo(lp.centerX(), lp.top);
        path.arcTo(lp, 270, -180);
        path.lineTo(rp.centerX(), rp.bottom);
        path.arcTo(rp, 90, -180);
        path.close();
    }

}
