/*
 * The image is rendered by the normal ImageView drawing into an offscreen bitmap, which is then
 * copied to the screen; the badge is drawn afterwards straight onto the screen canvas, outside the
 * cache. setFrame keeps bounds and the drawables' sizes, and cacheValid is cleared by size
 * changes, invalidate, drawable invalidations and state changes, so the next onDraw rebuilds the
 * bitmap. Masking uses a layer composited with SRC_IN, which keeps image pixels only where the
 * destination already has pixels.
 */
package com.rensavik.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.rensavik.android.R;
import com.rensavik.android.widget.ForegroundAwareImageView;

/**
 * An image view drawn through a mask drawable (for example a circle), with an optional border
 * drawable on top and optional desaturation while pressed. The result is cached in a bitmap that
 * is rebuilt when the view is invalidated or resized. A verified member gets the badge in the
 * bottom-right corner.
 */
public class BezelImageView extends ForegroundAwareImageView {

    /**
     * Fills the whole cache as the destination when desaturating without a mask, so SRC_IN keeps
     * the full image.
     */
    private final Paint blackPaint;
    private final Paint maskedPaint;

    /**
     * Null until the first layout; onDraw draws nothing before then.
     */
    private Rect bounds;
    private RectF boundsF;

    private Drawable borderDrawable;
    private Drawable maskDrawable;

    private ColorMatrixColorFilter desaturateColorFilter;
    private final boolean desaturateOnPress;

    /**
     * Cleared by setFrame, invalidate and drawableStateChanged; set again only after onDraw
     * rebuilds the cache.
     */
    private boolean cacheValid = false;
    private Bitmap cacheBitmap;
    /**
     * Start at 0, so the first non-empty draw takes the recreate branch.
     */
    private int cachedWidth;
    private int cachedHeight;

    private boolean hornetBadgeVerified = false;
    private Drawable badgeDrawable;

    public BezelImageView(Context context) {
        this(context, null);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // defStyle is passed as the default style attribute, with no default style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0);

        maskDrawable = a.getDrawable(R.styleable.BezelImageView_maskDrawable);
        if (maskDrawable != null) {
            // With the view as callback, the drawable's own invalidations reach invalidateDrawable
            // and rebuild the cache.
            maskDrawable.setCallback(this);
        }

        borderDrawable = a.getDrawable(R.styleable.BezelImageView_borderDrawable);
        if (borderDrawable != null) {
            borderDrawable.setCallback(this);
        }

        desaturateOnPress = a.getBoolean(R.styleable.BezelImageView_desaturateOnPress, false);

        a.recycle();

        blackPaint = new Paint();
        blackPaint.setColor(0xff000000);

        maskedPaint = new Paint();
        maskedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Always keep a bitmap, so that the first size change can recycle it.
        cacheBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

        if (desaturateOnPress) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            desaturateColorFilter = new ColorMatrixColorFilter(cm);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        // Bounds start at 0,0 because they describe the view's own drawing area, not its place in
        // the parent.
        bounds = new Rect(0, 0, r - l, b - t);
        boundsF = new RectF(bounds);

        if (borderDrawable != null) {
            borderDrawable.setBounds(bounds);
        }
        if (maskDrawable != null) {
            maskDrawable.setBounds(bounds);
        }
        // An unchanged frame keeps the cache.
        if (changed) {
            cacheValid = false;
        }
        return changed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null) {
            return;
        }

        int width = bounds.width();
        int height = bounds.height();
        if (width == 0 || height == 0) {
            return;
        }

        if (!cacheValid || width != cachedWidth || height != cachedHeight) {
            // Have a valid, non-empty canvas to draw into.
            if (width == cachedWidth && height == cachedHeight) {
                // Same size: reuse the bitmap, cleared.
                cacheBitmap.eraseColor(0);
            } else {
                cacheBitmap.recycle();
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                cachedWidth = width;
                cachedHeight = height;
            }

            Canvas cacheCanvas = new Canvas(cacheBitmap);
            if (maskDrawable != null) {
                // The mask is drawn first as the destination; the layer composites the image onto
                // it through SRC_IN when restored, so only the mask's shape and alpha remain,
                // greyed while pressed.
                int sc = cacheCanvas.save();
                maskDrawable.draw(cacheCanvas);
                maskedPaint.setColorFilter((desaturateOnPress && isPressed()) ? desaturateColorFilter : null);
                cacheCanvas.saveLayer(boundsF, maskedPaint);
                super.onDraw(cacheCanvas);
                // Restoring to sc pops both the save and the layer, which applies the composite.
                cacheCanvas.restoreToCount(sc);
            } else if (desaturateOnPress && isPressed()) {
                int sc = cacheCanvas.save();
                cacheCanvas.drawRect(0, 0, cachedWidth, cachedHeight, blackPaint);
                maskedPaint.setColorFilter(desaturateColorFilter);
                cacheCanvas.saveLayer(boundsF, maskedPaint);
                super.onDraw(cacheCanvas);
                cacheCanvas.restoreToCount(sc);
            } else {
                super.onDraw(cacheCanvas);
            }

            // The border is drawn after the masked image, so the mask never cuts it.
            if (borderDrawable != null) {
                borderDrawable.draw(cacheCanvas);
            }
            cacheValid = true;
        }

        // bounds.left and bounds.top are 0 here, as setFrame builds bounds at the origin.
        canvas.drawBitmap(cacheBitmap, bounds.left, bounds.top, null);

        if (hornetBadgeVerified) {
            drawBadge(canvas, width, height);
        }
    }

    /**
     * The badge fills the bottom-right square whose side is a third of the width.
     */
    private void drawBadge(Canvas canvas, int width, int height) {
        // ic_hornet_badge is a vector drawable, so it is drawn as a Drawable, not decoded as a bitmap.
        if (badgeDrawable == null) {
            badgeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_hornet_badge);
        }
        if (badgeDrawable != null) {
            // Example: 90x90 gives side 30 and bounds 60,60 to 90,90; the side follows width even
            // when height differs.
            int side = width / 3;
            badgeDrawable.setBounds(width - side, height - side, width, height);
            badgeDrawable.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderDrawable != null && borderDrawable.isStateful()) {
            borderDrawable.setState(getDrawableState());
        }
        if (maskDrawable != null && maskDrawable.isStateful()) {
            maskDrawable.setState(getDrawableState());
        }
        // Pressed state can change the desaturated look, so the cache is dropped and a redraw is
        // posted for the next animation frame.
        if (isDuplicateParentStateEnabled() || desaturateOnPress) {
            cacheValid = false;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        if (who == borderDrawable || who == maskDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(who);
        }
    }

    @Override
    public void invalidate() {
        // Every invalidation, from any caller including the ImageView superclass, forces the cache
        // to be rebuilt.
        cacheValid = false;
        super.invalidate();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the border and mask drawables schedule and invalidate through this view.
        return who == borderDrawable || who == maskDrawable || super.verifyDrawable(who);
    }

    public void setMaskDrawable(Drawable drawable) {
        if (maskDrawable != null) {
            // Detaching the old drawable stops it from invalidating this view.
            maskDrawable.setCallback(null);
        }
        maskDrawable = drawable;
        if (maskDrawable != null) {
            maskDrawable.setCallback(this);
            // Before the first layout bounds is null; setFrame sizes the drawable later.
            if (bounds != null) {
                maskDrawable.setBounds(bounds);
            }
        }
        invalidate();
    }

    public void setMaskDrawableResource(@DrawableRes int maskDrawableRes) {
        setMaskDrawable(ContextCompat.getDrawable(getContext(), maskDrawableRes));
    }

    public void setBorderDrawable(Drawable drawable) {
        if (borderDrawable != null) {
            borderDrawable.setCallback(null);
        }
        borderDrawable = drawable;
        if (borderDrawable != null) {
            borderDrawable.setCallback(this);
            if (bounds != null) {
                borderDrawable.setBounds(bounds);
            }
        }
        invalidate();
    }

    public boolean isHornetBadgeVerified() {
        return hornetBadgeVerified;
    }

    public void setHornetBadgeVerified(boolean verified) {
        if (hornetBadgeVerified != verified) {
            hornetBadgeVerified = verified;
            // postInvalidate can be called from any thread; only a real change triggers a redraw.
            postInvalidate();
        }
    }
}
