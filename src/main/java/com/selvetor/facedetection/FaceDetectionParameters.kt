/*
 * Bundles an integer range for face count with a float prominence value.
 */
package com.selvetor.facedetection

import kotlin.ranges.IntRange

data class FaceDetectionParameters(
    val requiredFaceCount: IntRange,
    val requiredProminence: Float
)
