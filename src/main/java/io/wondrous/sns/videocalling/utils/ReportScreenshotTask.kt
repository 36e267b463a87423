/*
 * Turns an array of pixel ints into a fixed 360x640 JPEG on a background thread and reports the
 * bytes or an error to a ScreenShotCallback. doInBackground returns either a ByteArray or the
 * Exception it caught, and onPostExecute branches on that type. It then clears the callback
 * reference, so the task holds no listener once it has reported.
 */
package io.wondrous.sns.videocalling.utils

import android.graphics.Bitmap
import android.os.AsyncTask
import com.meetme.util.Streams
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.nio.IntBuffer

@Deprecated("")
class ReportScreenshotTask(
    val width: Int,
    val height: Int,
    private var callback: ScreenShotCallback?
) : AsyncTask<IntArray, Void, Any>() {

    interface ScreenShotCallback {
        fun onScreenShotCaptured(data: ByteArray)
        fun onScreenShotError(ex: Exception)
    }

    @Deprecated("Deprecated in Java")
    override fun doInBackground(vararg arrays: IntArray): Any {
        // These checks come before the try block, so their exceptions are thrown out of
        // doInBackground rather than returned as a result for onPostExecute.
        if (arrays.isEmpty()) {
            throw IllegalArgumentException("Invalid pixel array")
        }
        if (width <= 0 || height <= 0) {
            throw IllegalArgumentException("Invalid width and height, width: $width, height: $height")
        }

        var outputStream: ByteArrayOutputStream? = null

        return try {
            val pixels: IntArray = arrays[0]
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                copyPixelsFromBuffer(IntBuffer.wrap(pixels))
            }
            // The image is stretched to 360x640 without filtering, whatever the source aspect
            // ratio. For example, a 720x1280 source is halved on each axis.
            val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(bitmap, REPORT_SCREENSHOT_SIZE_W, REPORT_SCREENSHOT_SIZE_H, false)
            outputStream = ByteArrayOutputStream()
            try {
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                val screenShotData: ByteArray = outputStream.toByteArray()
                // createScaledBitmap can return the source bitmap itself when the sizes already
                // match, so that case is recycled only once, at the next step.
                if (bitmap != scaledBitmap) {
                    scaledBitmap.recycle()
                }
                bitmap.recycle()
                screenShotData
            } catch (ex: Exception) {
                ex
            }
        } catch (ex: Exception) {
            // Any failure, including bitmap creation, becomes the return value, so onPostExecute
            // can report it as an error.
            ex
        } finally {
            // The stream is still null if the failure happened before it was created.
            Streams.closeQuietly(outputStream)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(obj: Any) {
        callback?.let { cb ->
            when {
                obj is Exception -> cb.onScreenShotError(obj)
                // An empty JPEG byte array counts as a failure and is reported as
                // FileNotFoundException.
                obj is ByteArray -> if (obj.size != 0) {
                    cb.onScreenShotCaptured(obj)
                } else {
                    cb.onScreenShotError(FileNotFoundException("Invalid file"))
                }
                else -> cb.onScreenShotError(IllegalArgumentException("Object was not an expected type: $obj"))
            }
        }

        callback = null
    }

    companion object {
        private const val REPORT_SCREENSHOT_SIZE_W = 360
        private const val REPORT_SCREENSHOT_SIZE_H = 640
    }
}
