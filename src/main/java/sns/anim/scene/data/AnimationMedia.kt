/*
 * Base type for playable media, ordered so that higher priority sorts first.
 */
package sns.anim.scene.data

sealed class AnimationMedia : Comparable<AnimationMedia> {

    var properties: MediaProperties? = null

    abstract val soundUri: String?
    abstract val tag: Any?
    abstract val priority: Int

    /**
     * For priorities 5 and 1, 1.compareTo(5) gives -1, so 5 sorts first.
     */
    final override fun compareTo(other: AnimationMedia): Int {
        return other.priority.compareTo(priority)
    }
}
