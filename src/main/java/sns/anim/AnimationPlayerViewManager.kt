/*
 * Maps each media to a player view, taking a free view from the matching per-format pool before
 * asking the factory for a new one. The pools keep every view created here. A pooled view is
 * handed out again only when no map entry still points to it.
 */
package sns.anim

import android.content.Context

import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.RiveAnimationMedia

class AnimationPlayerViewManager(val factory: AnimationPlayerViewFactory) {

    val currentAnimationViews = mutableMapOf<AnimationMedia, SnsAnimationPlayerView<AnimationMedia>>()
    val lottieAnimationViews = mutableSetOf<SnsAnimationPlayerView<AnimationMedia>>()
    val riveAnimationViews = mutableSetOf<SnsAnimationPlayerView<AnimationMedia>>()

    fun getOrCreateAnimationView(context: Context, media: AnimationMedia): SnsAnimationPlayerView<AnimationMedia> {
        return currentAnimationViews.getOrPut(media) {
            // Reuse a pooled view not bound to any media yet, otherwise create a new one
            when (media) {
                is LottieAnimationMedia -> lottieAnimationViews.firstOrNull {
                    // Linear scan over the map's values. For example, with Lottie media A already
                    // bound to view V1, a new Lottie media B finds V1 taken and gets a newly
                    // created V2.
                    it !in currentAnimationViews.values
                } ?: factory.createAnimationView(context, media)
                    .also {
                        lottieAnimationViews += it
                    }
                is RiveAnimationMedia -> {
                    riveAnimationViews.firstOrNull {
                        it !in currentAnimationViews.values
                    } ?: factory.createAnimationView(context, media)
                        .also {
                            riveAnimationViews += it
                        }
                }
                else -> throw IllegalStateException("${media::class.java.name} should not create animation views directly; their individual media should do it")
            }
        }
    }
}
