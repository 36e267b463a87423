package io.wondrous.sns.ui.views.lottie

/**
 * An [AnimationMedia] that loads its resources from the `assets` directory.
 */
data class AssetAnimationMedia @JvmOverloads constructor(
    val assetPath: String,
    override val soundUri: String? = null,
    override val tag: Any? = null,
    override val priority: Int = 0
): AnimationMedia()
