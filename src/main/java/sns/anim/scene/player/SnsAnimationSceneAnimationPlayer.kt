package sns.anim.scene.player

import sns.anim.scene.PlayCompletion
import sns.anim.scene.data.AnimationMedia

/**
 * Handles playing an [AnimationMedia].
 */
interface SnsAnimationSceneAnimationPlayer {

    /**
     * Play the [media], reporting to [completion].
     */
    fun play(media: AnimationMedia, completion: PlayCompletion)
}
