/*
 * Receives the result of a PixelCopy request into a bitmap and passes the copied pixels to
 * ReportScreenshotTask for scaling and JPEG encoding, while a failed copy goes straight to the
 * callback's error method.
 */
package io.wondrous.sns.videocalling.utils

import android.graphics.Bitmap
import android.view.PixelCopy

class PixelCopyListener(
    private val width: Int,
    private val height: Int,
    private val bitmap: Bitmap,
    private val callback: ReportScreenshotTask.ScreenShotCallback
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            val pixels = IntArray(width * height)
            // The pixels are read row by row with a stride of width, and the bitmap is recycled at
            // once, so it cannot be reused after a successful copy.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            bitmap.recycle()
            ReportScreenshotTask(width, height, callback).execute(pixels)
        } else {
            callback.onScreenShotError(RuntimeException("PixelCopy error, code: $copyResult"))
        }
    }
}
