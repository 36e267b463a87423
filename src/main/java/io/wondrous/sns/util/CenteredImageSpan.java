/*
 * Image span that centers its drawable vertically against the font metrics instead of sitting it
 * on the baseline, optionally counting the font leading. draw and getSize share a weakly held
 * drawable, which is fetched again from getDrawable() once it has been collected. getSize copies
 * the paint's metrics so the image never makes the line taller.
 */
package io.wondrous.sns.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {
    public boolean mAdjustWithLeading = false;
    public WeakReference<Drawable> mDrawableRef;

    public CenteredImageSpan(Context context, @DrawableRes int resId) {
        super(context, resId);
    }

    public CenteredImageSpan(@NonNull Drawable b) {
        super(b);
    }

    @Override
    public final void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // If the weak reference has been cleared, a fresh drawable is fetched and cached.
        Drawable b = mDrawableRef != null ? mDrawableRef.get() : null;
        if (b == null) {
            b = getDrawable();
            mDrawableRef = new WeakReference<>(b);
        }
        canvas.save();
        int transY = bottom - b.getBounds().bottom;
        int drawableHeight = b.getBounds().bottom;

        int transTopDiff = paint.getFontMetricsInt().ascent;
        if(mAdjustWithLeading) {
            transTopDiff -= paint.getFontMetricsInt().leading;
        }
        int transBottomDiff = paint.getFontMetricsInt().descent;
        // Example: bounds bottom 40, ascent -30, descent 8, line bottom 100. Then transY = 100 -
        // 40 = 60 and lineHeight = 40 - 30 - 8 = 2, so the drawable's top lands at 61.
        int lineHeight = (drawableHeight + transTopDiff - transBottomDiff);
        transY += lineHeight/2;
        canvas.translate(x, transY);

        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = mDrawableRef != null ? mDrawableRef.get() : null;

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fm_paint = paint.getFontMetricsInt();
            fm.ascent = fm_paint.ascent;
            fm.descent = fm_paint.descent;
            fm.top = fm_paint.top;
            fm.bottom = fm_paint.bottom;
        }

        // This is the advance width, and it equals the image width only when bounds.left is 0.
        return rect.right;
    }
}
