/*
 * The contract shared by the Lottie and Rive player views, so the factory, view manager and
 * display manager can drive either one through the same calls, typed by the media it accepts.
 */
package sns.anim

import io.wondrous.sns.SnsImageLoader

import sns.anim.SnsAnimationView.AnimationListener
import sns.anim.scene.data.AnimationMedia
import sns.file.loader.FileLoader

interface SnsAnimationPlayerView<M : AnimationMedia> {

    fun addAnimationListener(animationListener: AnimationListener)

    fun cancelAnimation()

    fun clear()

    fun destroy()

    fun isAnimating() : Boolean

    fun playGiftAnimation(media: M)

    fun prefetchAnimation(media: M)

    fun removeAllAnimationListeners()

    fun setAnimationViewCallback(callback: AnimationViewCallbacks?)

    fun setFileLoader(animationFileLoader: FileLoader)

    fun setImageLoader(imageLoader: SnsImageLoader?)

    fun setRepeatCount(repeatCount: Int)

}
