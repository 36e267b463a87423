/*
 * Declares an opaque drawable that ignores alpha and color filters and reports zero padding on
 * every side.
 */
package com.meetme.util.android.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class RoundRectWithShadowDrawable extends Drawable {

    @Override
    public final void draw(Canvas canvas) {
        // Nothing to draw with is ever set up, so drawing always fails
        throw new NullPointerException();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public final boolean getPadding(Rect padding) {
        // Each size here comes from ceil(0.0f), so shadowSize and topShadowSize are 0 and padding
        // becomes (0,0,0,0). Returning true still tells callers that padding is set.
        int shadowSize = (int) Math.ceil(0.0f);
        int topShadowSize = (int) Math.ceil(0.0f - shadowSize);
        padding.set(topShadowSize, shadowSize, topShadowSize, (int) Math.ceil(0.0f));
        return true;
    }
}
