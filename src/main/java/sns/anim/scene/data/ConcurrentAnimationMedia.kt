/*
 * Bundles several media items into one item, with no sound or tag of its own.
 */
package sns.anim.scene.data

data class ConcurrentAnimationMedia(
    val media: List<AnimationMedia>,
    override val priority:Int = 0
) : AnimationMedia() {

    override val soundUri: String?
        get() = null
    override val tag: Any?
        get() = null
}
