/*
 * Glide transformation that shrinks the source by the sampling factor into a pooled ARGB_8888
 * bitmap, then hands that bitmap to RSBlur and falls back to FastBlur when RenderScript throws or
 * no context is kept. The pooled bitmap is blurred in place and returned, so with sampling above 1
 * the result is smaller than the source. Equality, hash and disk-cache key depend on radius and
 * sampling alone, not on the context, so instances with the same pair share cached results.
 */
package com.rensavik.android.utils.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs the image: it is first scaled down by sampling (cheaper and
 * softer), then blurred with the radius (RenderScript, or the software blur where that fails).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.rensavik.android.utils.transformation.BlurTransformation.1";
    private static final int MAX_RADIUS = 25;
    private static final int DEFAULT_DOWN_SAMPLING = 1;

    private final Context context;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context) {
        this(context, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        // The application context is kept so the transformation holds no activity; a null context
        // sends every transform straight to the software blur.
        this.context = context != null ? context.getApplicationContext() : null;
        this.radius = radius;
        // Sampling below 1 becomes 1, which keeps the divisions and the 1/sampling scale valid.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: 1000x800 with sampling 4 gives 250x200; max(1, …) keeps a 3x3 source from
        // becoming 0x0.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes drawing the full source at 0,0 fill exactly the
        // small bitmap; the filter flag smooths the shrink.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        if (context != null) {
            try {
                return RSBlur.blur(context, bitmap, radius);
            } catch (RSRuntimeException e) {
                return FastBlur.blur(bitmap, radius, true);
            } catch (RuntimeException | UnsatisfiedLinkError e) {
                return FastBlur.blur(bitmap, radius, true);
            }
        }
        return FastBlur.blur(bitmap, radius, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
