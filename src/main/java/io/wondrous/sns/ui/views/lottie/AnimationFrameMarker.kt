/*
 * Pairs a Lottie marker with one boundary frame where it fires.
 */
package io.wondrous.sns.ui.views.lottie

import com.airbnb.lottie.model.Marker

internal data class AnimationFrameMarker(val marker: Marker, val frame: Float, val boundary: MarkerBoundary)
