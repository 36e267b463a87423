/*
 * Builds the player view that matches a media's concrete type and copies the factory's current
 * settings onto it. Callers assign the mutable fields before creating views, because each view
 * gets the values present at creation.
 */
package sns.anim

import android.content.Context

import io.wondrous.sns.SnsImageLoader

import sns.anim.SnsAnimationView.AnimationListener
import sns.anim.lottie.SnsLottieAnimationView
import sns.anim.rive.SnsRiveAnimationView
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.RiveAnimationMedia
import sns.file.loader.FileLoader

class AnimationPlayerViewFactory(
    val defaultAnimationListener: AnimationListener
) {
    var imageLoader: SnsImageLoader? = null
    var animationListener: AnimationListener? = null
    var repeatCount = 0
    var callback: AnimationViewCallbacks? = null
    lateinit var fileLoader: FileLoader

    /**
     * Lottie views get the image loader, callback and repeat count. Rive views are made
     * non-touchable and get the repeat count and file loader. Any other media type throws
     * IllegalStateException.
     */
    fun createAnimationView(context: Context, media: AnimationMedia): SnsAnimationPlayerView<AnimationMedia> = when (media) {
        is LottieAnimationMedia -> {
            @Suppress("UNCHECKED_CAST")
            SnsLottieAnimationView(context).apply {
                setImageLoader(this@AnimationPlayerViewFactory.imageLoader)
                // Falls back to the constructor listener when no override is set.
                this.animationListener = this@AnimationPlayerViewFactory.animationListener ?: defaultAnimationListener
                setAnimationViewCallback(this@AnimationPlayerViewFactory.callback)
                setRepeatCount(this@AnimationPlayerViewFactory.repeatCount)
            } as SnsAnimationPlayerView<AnimationMedia>
        }
        is RiveAnimationMedia -> {
            @Suppress("UNCHECKED_CAST")
            SnsRiveAnimationView(context).apply {
                setTouchable(false)
                addAnimationListener(this@AnimationPlayerViewFactory.animationListener ?: defaultAnimationListener)
                setRepeatCount(this@AnimationPlayerViewFactory.repeatCount)
                // fileLoader is lateinit, so creating a Rive view before it is assigned throws.
                setFileLoader(this@AnimationPlayerViewFactory.fileLoader)
            } as SnsAnimationPlayerView<AnimationMedia>
        }
        else -> error("Unsupported media type: $media")
    }
}
