/*
 * Contract for playing one animation media, reporting through the given callback.
 */
package sns.animation.scene.player

import io.wondrous.sns.ui.views.lottie.AnimationMedia
import sns.animation.scene.`SnsAnimationSceneManager$playScene$1$1`

interface SnsAnimationSceneAnimationPlayer {
  fun play(media: AnimationMedia, callback: `SnsAnimationSceneManager$playScene$1$1`)
}
