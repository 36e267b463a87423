/*
 * Holds one detected face as a parcelable value: its bounding box, named landmark points, and
 * nullable probabilities for smiling and for each eye being open.
 */
package com.selvetor.facedetection

import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the five constructor properties, so only they travel
 * through a parcel.
 */
@Parcelize
data class DetectedFace(
    val boundingBox: RectF,
    val landmarks: Map<String, PointF>,
    val smilingProbability: Float?,
    val leftEyeOpenProbability: Float?,
    val rightEyeOpenProbability: Float?
):Parcelable {

    // Corners of the bounding box; not written to the parcel
    @IgnoredOnParcel
    private val topLeft = PointF(boundingBox.left, boundingBox.top)

    @IgnoredOnParcel
    private val bottomRight = PointF(boundingBox.right, boundingBox.bottom)
}
