package com.rensavik.android.commons.photo_cropper

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapHelper {

    /**
     * Always a power of two and at least 1; stays 1 when the image already fits within the
     * requested size.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // Example: a 4000x3000 image with a 1000x1000 request gives halves of 2000x1500, the
            // loop stops at 2, and the decode yields 2000x1500.
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }


    /**
     * Method that will decode a bitmap
     */
    fun decodeBitmap(res: Resources, resId: Int, reqWidth: Int, reqHeight: Int): Bitmap =

            BitmapFactory.Options().apply {
                // This bounds-only pass fills outWidth/outHeight without allocating pixels, so the
                // sample size can be computed before the real decode.
                inJustDecodeBounds = true
                BitmapFactory.decodeResource(res, resId, this)
                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
                // Must be reset, or the second decode would again return no bitmap.
                inJustDecodeBounds = false
            }.let {
                BitmapFactory.decodeResource(res, resId, it)

            }

    /**
     * Method that will decode a bitmap
     */
    fun decodeBitmap(res: Resources, resId: Int): Bitmap = decodeBitmap(res, resId, 1000, 1000)


    /**
     * Method that will decode a bitmap
     */
    fun decodeBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap =

            BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, this)
                inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)
                inJustDecodeBounds = false
            }.let {
                BitmapFactory.decodeFile(path, it)
            }

    /**
     * Method that will decode a bitmap
     */
    fun decodeBitmap(path: String): Bitmap = decodeBitmap(path, 1000, 1000)
}
