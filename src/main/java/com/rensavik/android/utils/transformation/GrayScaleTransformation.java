/*
 * Glide transformation that redraws the source bitmap through a zero-saturation color filter,
 * giving a grayscale copy with the source's own width and height. The output bitmap comes from the
 * pool, and the constant ID bytes form the disk cache key.
 */
package com.rensavik.android.utils.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GrayScaleTransformation extends BitmapTransformation {

    private static final String ID = "com.rensavik.android.utils.transformation.GrayScaleTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Sized to the source rather than to outWidth and outHeight, and drawn at 0,0 so the
        // source covers the whole output.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas c = new Canvas(result);
        paint.setFilterBitmap(true);
        ColorMatrix cm = new ColorMatrix(new float[]{0.5f, 0.5f, 0.5f, 0, 0,
                0.5f, 0.5f, 0.5f, 0, 0,
                0.5f, 0.5f, 0.5f, 0, 0,
                0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0
        });
        // Zero saturation keeps each pixel's alpha and maps its RGB to a single gray level.
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(toTransform, 0f, 0f, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
