package sns.anim.lottie

import com.airbnb.lottie.model.Marker

/**
 * Represents frame-related information in a marker
 */
internal data class AnimationFrameMarker(
    val marker: Marker,
    val frame: Float,
    val boundary: MarkerBoundary)
