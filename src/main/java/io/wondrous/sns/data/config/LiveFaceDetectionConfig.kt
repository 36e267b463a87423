/*
 * Holds the live face-detection settings as one immutable value with generated equality.
 */
package io.wondrous.sns.data.config

data class LiveFaceDetectionConfig(
    val enabled: Boolean,
    val minimumFacePercentageInFrame: Int,
    val sampleRate: Int,
    val consecutiveSampledFramesWithoutFace: Int,
    val minFramesWithFaceToResume: Int
)
