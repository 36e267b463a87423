/*
 * Wraps media with optional callbacks and orders requests by the media's priority, highest first.
 */
package io.wondrous.sns.ui.views.lottie

data class AnimationPlayRequest(val media: AnimationMedia, val callbacks: AnimationMediaCallbacks?) : Comparable<AnimationPlayRequest> {
    override fun compareTo(other: AnimationPlayRequest): Int {
        return media.compareTo(other.media)
    }
}
