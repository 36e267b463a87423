/*
 * Pairs a Lottie marker with one boundary frame where it fires.
 */
package io.wondrous.sns.ui.views.lottie

import com.airbnb.lottie.model.Marker

internal data class AnimationFrameMarker(val marker: Marker, val frame: Float, val boundary: MarkerBoundary)

/** Whether a frame marker event is the start or the end of the marked range. */
internal enum class MarkerBoundary {
    START,
    END
}
