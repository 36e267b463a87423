package com.rensavik.commons.feature.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageTools {

    /**
     * Maps the EXIF orientation to clockwise degrees. A missing tag reads as ORIENTATION_NORMAL,
     * and flipped or transposed orientations also give 0.
     */
    fun getImageRotation(imageFile: File): Float {
        val exif = ExifInterface(imageFile.absolutePath)
        return when (exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

    }

    /**
     * Loads the image file, downsampling it if it is large to avoid out of memory errors.
     *
     * @param file           The file to load.
     * @param useDownscaling if true, targets a longer side of 2000 px and returns null on error;
     *                       if false, targets a longer side of 1280 px and rethrows the error.
     * @return the downsampled Bitmap, or null if an error occurred and useDownscaling is true.
     */
    private fun loadBitmapFromFileDownsampled(file: File, useDownscaling: Boolean): Bitmap? {
        try {
            val matrix = Matrix()
            matrix.postRotate(getImageRotation(file))

            val targetLen = if (useDownscaling) {
                2000.0
            } else {
                1280.0
            }

            val bmOptions = BitmapFactory.Options()

            // Read only the dimensions of the bitmap
            bmOptions.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this decode allocates no pixels and only fills outWidth
            // and outHeight.
            BitmapFactory.decodeFile(file.path, bmOptions)
            bmOptions.inJustDecodeBounds = false

            val maxSideLen = if (bmOptions.outWidth < bmOptions.outHeight) {
                bmOptions.outHeight
            } else {
                bmOptions.outWidth
            }

            // For a 4000x3000 photo with a 2000 target, the ratio is 0.5, giving 2000x1500. A
            // ratio of 1.0 or more keeps the original size.
            val sideLenRatio = targetLen / maxSideLen
            val origWidth = bmOptions.outWidth
            val origHeight = bmOptions.outHeight
            var sampleSize = 1
            while (maxSideLen / (sampleSize * 2.0) >= targetLen) {
                sampleSize *= 2
            }
            bmOptions.inSampleSize = sampleSize
            // This full decode reuses bmOptions with inJustDecodeBounds cleared, so the image is
            // loaded subsampled by a power of two that keeps it at or above the target size.
            val image = BitmapFactory.decodeFile(file.path, bmOptions)

            return if (sideLenRatio < 1.0) {
                val targetWidth = (origWidth * sideLenRatio).toInt()
                val targetHeight = (origHeight * sideLenRatio).toInt()
                val resizedImage = Bitmap.createScaledBitmap(
                    image,
                    targetWidth,
                    targetHeight,
                    true
                )
                // Width and height are in pre-rotation coordinates. For 90 or 270 degrees the
                // result has its sides swapped.
                Bitmap.createBitmap(resizedImage, 0, 0, targetWidth, targetHeight, matrix, true)
            } else {
                // No need to downsample
                Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
            }

        } catch (error: Exception) {
            // The downscaled attempt reports failure as null so the caller can retry. The 1280
            // attempt lets the exception propagate.
            if (useDownscaling) {
                return null
            } else {
                throw (error)
            }
        }
    }

    /**
     * Runs on the IO dispatcher. Returns a new JPEG in a "Private" folder, or null if no folder
     * was writable or decoding failed.
     */
    suspend fun saveDownscaledImage(context: Context, file: File): File? = withContext(Dispatchers.IO) {
        var extDirFile: File? = null
        val uuid = UUID.randomUUID().toString()

        // Prefer app-specific external storage, fall back to internal storage
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val extDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            if (extDir != null) {
                val targetLocation = File(extDir, "Private")
                // mkdirs() returns false when the folder already exists, so exists() is checked
                // too.
                if (targetLocation.mkdirs() || targetLocation.exists()) {
                    try {
                        extDirFile = File.createTempFile(uuid, ".jpg", targetLocation)
                    } catch (ex: IOException) {
                    }
                }
            }
        }

        if (extDirFile == null) {
            val intDir = context.filesDir
            val targetLocation = File(intDir, "Private")
            if (targetLocation.mkdirs() || targetLocation.exists()) {
                try {
                    extDirFile = File.createTempFile(uuid, ".jpg", targetLocation)
                } catch (ex: IOException) {
                }
            }
        }

        // Write the downscaled image to the temp file
        if (extDirFile != null) {
            try {
                var finalImage: Bitmap? = loadBitmapFromFileDownsampled(file, true)

                // Fall back to the smaller target size if the first attempt failed
                if (finalImage == null) {
                    // An exception from this second attempt is caught below, so the function still
                    // returns null.
                    finalImage = loadBitmapFromFileDownsampled(file, false)
                }

                if (finalImage != null) {
                    val fOut = FileOutputStream(extDirFile)
                    try {
                        finalImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                    } finally {
                        fOut.close()
                    }

                    return@withContext extDirFile
                }
            } catch (ignored: Exception) {
            }

        }

        return@withContext null
    }
}
