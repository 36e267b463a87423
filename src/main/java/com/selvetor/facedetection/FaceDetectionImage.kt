/*
 * Wraps one Bitmap in a data class with generated equality and copy.
 */
package com.selvetor.facedetection

import android.graphics.Bitmap

data class FaceDetectionImage(
    val bitmap: Bitmap
)
