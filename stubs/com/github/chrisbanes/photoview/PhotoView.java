// Stand-in for the PhotoView library (JitPack only, no registry serves it): only the members this project calls.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for full-screen photos. The image is fitted into the view; the listener hears the
 * rectangle it is drawn in each time the image or the view size changes.
 */
public class PhotoView extends AppCompatImageView {

    private OnMatrixChangedListener matrixChangeListener;
    private final RectF displayRect = new RectF();

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
    }

    private boolean zoomable = true;

    /**
     * Whether the photo may be zoomed. This stand-in draws the photo fitted and has no pinch
     * gestures, so the flag is only kept and reported.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangeListener = listener;
    }

    /**
     * The rectangle, in view coordinates, that the image is drawn in; null without an image.
     */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = getImageMatrix();
        matrix.mapRect(displayRect);
        displayRect.offset(getPaddingLeft(), getPaddingTop());
        return displayRect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        notifyMatrixChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        notifyMatrixChanged();
    }

    private void notifyMatrixChanged() {
        if (matrixChangeListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect != null) {
            matrixChangeListener.onMatrixChanged(new RectF(rect));
        }
    }
}
