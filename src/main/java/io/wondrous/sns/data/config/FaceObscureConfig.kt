/*
 * Face-obscuring settings: general and junior-level switches, frame thresholds, minimum face share
 * and blur radius, all defaulting to off or zero.
 */
package io.wondrous.sns.data.config

data class FaceObscureConfig(
    val enabled: Boolean = false,
    val enabledForJuniorStreamerLevel: Boolean = false,
    val enabledForJuniorViewerLevel: Boolean = false,
    val initialFramesCountThreshold: Int = 0,
    val numberOfAllowedFramesWithoutFace: Int = 0,
    val minimumFacePercentageInFrame: Float = 0.0F,
    val blurRadius: Int = 0
)
