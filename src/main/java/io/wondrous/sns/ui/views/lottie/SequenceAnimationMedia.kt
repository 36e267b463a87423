/*
 * Plays several animation URLs, each with an optional sound, as one media item.
 */
package io.wondrous.sns.ui.views.lottie

/**
 * An [AnimationMedia] made of a sequence of animation and sound resources.
 */
data class SequenceAnimationMedia @JvmOverloads constructor(
    val resources: List<SequentialAVResource>,
    override val tag: Any? = null,
    override val priority: Int = 0
) : AnimationMedia() {
    override val soundUri: String?
        get() = resources.firstOrNull()?.soundUri

    /**
     * Null when the list is empty, like soundUri.
     */
    val firstUrl = resources.firstOrNull()?.animationUrl
}
