package sns.renderscript

import android.graphics.Bitmap

/**
 * Scales bitmaps to the size they are drawn at.
 */
class BitmapScaler {

    /**
     * The bitmap at [width] x [height] (filtered); the same bitmap when it already has that size.
     */
    fun scale(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        if (bitmap.width == width && bitmap.height == height) {
            bitmap
        } else {
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
}
