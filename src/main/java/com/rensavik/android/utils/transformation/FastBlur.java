/*
 * Software blur used when RenderScript cannot run. blur reads the pixels into an array, then each
 * of the three passes runs boxBlurHorizontal from pixels into buffer and boxBlurVertical back into
 * pixels, so after the loop the result sits in pixels and is written back to the bitmap.
 */
package com.rensavik.android.utils.transformation;

import android.graphics.Bitmap;

/**
 * A software blur: three passes of a horizontal and a vertical box blur, which together come close
 * to a Gaussian blur of the given radius. Works on any API level.
 */
public final class FastBlur {

    private FastBlur() {
    }

    /**
     * Blurs the bitmap. With canReuseInBitmap the pixels are written into the given (mutable)
     * bitmap, else into a copy. A radius below 1 returns the bitmap unchanged.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // A copy that comes back null is returned as is.
        if (radius < 1 || bitmap == null) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // buffer only carries the row-blurred values between the two halves of a pass.
        for (int pass = 0; pass < 3; pass++) {
            boxBlurHorizontal(pixels, buffer, w, h, radius);
            boxBlurVertical(buffer, pixels, w, h, radius);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlurHorizontal(int[] in, int[] out, int w, int h, int r) {
        for (int y = 0; y < h; y++) {
            int row = y * w;
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            // Indices outside the row are clamped to its edge, so the first window counts the
            // first pixel r+1 times; count ends at 2r+1.
            for (int x = -r; x <= r; x++) {
                int p = in[row + clamp(x, w)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            // Sliding window: each step drops the pixel at x-r and adds the one at x+r+1, so each
            // pixel costs constant work. Example with r=1 and a channel row 0,30,60,90: the first
            // sum is 0+0+30=30, giving 10; then 0 leaves and 60 enters, giving 90/3=30.
            for (int x = 0; x < w; x++) {
                out[row + x] = pack(a / count, red / count, g / count, b / count);
                int pOut = in[row + clamp(x - r, w)];
                int pIn = in[row + clamp(x + r + 1, w)];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    /**
     * Same sliding window as boxBlurHorizontal, walking down each column with a stride of w.
     */
    private static void boxBlurVertical(int[] in, int[] out, int w, int h, int r) {
        for (int x = 0; x < w; x++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int y = -r; y <= r; y++) {
                int p = in[clamp(y, h) * w + x];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int y = 0; y < h; y++) {
                out[y * w + x] = pack(a / count, red / count, g / count, b / count);
                int pOut = in[clamp(y - r, h) * w + x];
                int pIn = in[clamp(y + r + 1, h) * w + x];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int index, int size) {
        return index < 0 ? 0 : (index >= size ? size - 1 : index);
    }

    /**
     * Each average is a mean of 0..255 values, so the four shifted channels do not overlap.
     */
    private static int pack(long a, long r, long g, long b) {
        return ((int) a << 24) | ((int) r << 16) | ((int) g << 8) | (int) b;
    }
}
