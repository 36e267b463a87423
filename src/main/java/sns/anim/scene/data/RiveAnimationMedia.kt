/*
 * Describes Rive animation media by its source, with optional sound URI, tag and priority.
 */
package sns.anim.scene.data

data class RiveAnimationMedia(
    val source: AnimationMediaSource,
    override val soundUri: String? = null,
    override val tag: Any? = null,
    override val priority: Int = 0,
) : AnimationMedia() {

    companion object
}
