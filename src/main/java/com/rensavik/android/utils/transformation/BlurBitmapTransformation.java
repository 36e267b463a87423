/*
 * Glide transformation that scales each incoming bitmap to the requested output size and then
 * blurs it with one fixed radius. transform scales first, so the blur runs on the target-sized
 * bitmap. It then hands off to applyBur, which returns the scaled bitmap unblurred when no Context
 * is held and otherwise calls blur to pick the RenderScript or software path. The constant ID
 * feeds both the disk cache key and hashCode, so all instances share cached results.
 */
package com.rensavik.android.utils.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class BlurBitmapTransformation extends BitmapTransformation {

    private static final String ID = "com.rensavik.android.utils.transformation.BlurBitmapTransformation.3";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /**
     * The radius passed to every blur; no other value reaches blur.
     */
    private static int MAX_RADIUS = 25;

    private Context context;

    public BlurBitmapTransformation(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Filter true smooths the scaling, and the blur then works on this scaled copy rather than
        // on toTransform.
        Bitmap resizedBlurredBitmap = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true);
        resizedBlurredBitmap = applyBur(context, MAX_RADIUS, resizedBlurredBitmap);
        return resizedBlurredBitmap;
    }

    private Bitmap applyBur(Context mContext, int radius, Bitmap bitmapToBlur) {
        if (mContext == null) {
            return bitmapToBlur;
        }
        return blur(mContext, radius, bitmapToBlur);
    }

    // RenderScript blur where available, falling back to the software blur
    private Bitmap blur(Context mContext, int radius, Bitmap bitmap) {
        Bitmap workingBitmap = null;
        // Below API 18 only FastBlur runs; from API 18 up, a RenderScript failure still ends in a
        // FastBlur result with the same radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                workingBitmap = RSBlur.blur(mContext, bitmap, radius);
            } catch (RSRuntimeException e) {
                workingBitmap = FastBlur.blur(bitmap, radius, true);
            }
        } else {
            workingBitmap = FastBlur.blur(bitmap, radius, true);
        }
        return workingBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Any instance equals any other, which matches the constant hashCode because every
        // instance blurs the same way.
        return o instanceof BlurBitmapTransformation;
    }
}
