package sns.anim.scene.data

/**
 * Sequence of [AnimationMedia]s that are played consistently.
 * Nested [SequenceAnimationMedia] are not allowed
 * Sound uri is taken from the first item in the sequence.
 */
data class SequenceAnimationMedia @JvmOverloads constructor(
    val media: List<AnimationMedia>,
    override val tag: Any? = null,
    override val priority: Int = 0,
) : AnimationMedia() {

    /**
     * Only one level is checked, and an empty list is accepted.
     */
    init {
        media.forEach {
            require(it !is SequenceAnimationMedia) { "Nested SequenceAnimationMedia is not allowed" }
        }
    }

    /**
     * Null when the list is empty or the first item has no sound.
     */
    override val soundUri: String?
        get() = media.firstOrNull()?.soundUri
}
