/*
 * Chooses a power-of-two inSampleSize from decoded bounds, doubling it only while both half-sides
 * divided by it stay at least 1000.
 */
package com.rensavik.commons.feature.photo.component

import android.graphics.BitmapFactory

object BitmapHelper {

    @JvmStatic
    fun calculateInSampleSize(resources: BitmapFactory.Options): Int {
        val originalHeight = resources.outHeight
        val originalWidth = resources.outWidth

        val smallerDimension = 1000
        if (originalHeight > smallerDimension || originalWidth > smallerDimension) {
            var calculatedSampleSize = 1
            val halfOriginalHeight = originalHeight / 2
            val halfOriginalWidth = originalWidth / 2
            // For 4000x3000 the halves are 2000 and 1500, which pass at 1, giving 2; at 2 they are
            // 1000 and 750, so 2 is returned.
            while ((halfOriginalHeight / calculatedSampleSize) >= smallerDimension &&
                (halfOriginalWidth / calculatedSampleSize) >= smallerDimension
            ) {
                calculatedSampleSize *= 2
            }

            return calculatedSampleSize
        }
        return 1

    }
}
