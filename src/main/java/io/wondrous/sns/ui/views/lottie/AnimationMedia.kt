/*
 * Defines the media that can be queued for animation, with a priority, tag, sound URI and
 * properties that can be changed.
 */
package io.wondrous.sns.ui.views.lottie

sealed class AnimationMedia : Comparable<AnimationMedia> {

    abstract val priority: Int

    abstract val tag: Any?

    abstract val soundUri: String?

    var properties: MediaProperties? = null

    /**
     * Reverses the natural order so that a higher priority sorts first. For example, priority 5
     * comes before priority 2.
     */
    override fun compareTo(other: AnimationMedia): Int {
        return other.priority.compareTo(priority)
    }
}
