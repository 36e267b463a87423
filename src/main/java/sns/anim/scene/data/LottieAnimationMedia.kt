/*
 * Describes a Lottie animation from any source, with an optional sound, tag and priority.
 */
package sns.anim.scene.data

data class LottieAnimationMedia(
    val source: AnimationMediaSource,
    override val soundUri: String? = null,
    override val tag: Any? = null,
    override val priority: Int = 0
) : AnimationMedia() {

    companion object {
        /**
         * Assets get Int.MAX_VALUE priority, so they sort ahead of any lower-priority media under
         * AnimationMedia's ordering.
         */
        fun fromAsset(path: String) = LottieAnimationMedia(AnimationMediaSource.Asset(path), null, null, Int.MAX_VALUE)
        fun fromUrl(url: String, soundUri: String? = null, tag: Any? = null, priority: Int = 0) =
            LottieAnimationMedia(AnimationMediaSource.Url(url), soundUri, tag, priority)
    }
}
