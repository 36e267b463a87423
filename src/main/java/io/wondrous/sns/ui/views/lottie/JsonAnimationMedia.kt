package io.wondrous.sns.ui.views.lottie

/**
 * A special [AnimationMedia] that can skip loading the Lottie resource and instead just use the raw JSON string
 */
data class JsonAnimationMedia @JvmOverloads constructor(
    val json: String,
    override val soundUri: String? = null,
    override val tag: Any? = null,
    override val priority: Int = 0
) : AnimationMedia()
