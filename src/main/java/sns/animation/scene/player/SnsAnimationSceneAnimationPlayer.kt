/*
 * Contract for playing one animation media, reporting through the given callback.
 */
package sns.animation.scene.player

import io.wondrous.sns.ui.views.lottie.AnimationMedia
import io.wondrous.sns.ui.views.lottie.AnimationMediaCallbacks

interface SnsAnimationSceneAnimationPlayer {
  fun play(media: AnimationMedia, callback: AnimationMediaCallbacks)
}
