/*
 * Routes each battle-end animation to the left or right display manager using its tag and
 * isLeftWinner, which should be set before play is called.
 */
package io.wondrous.sns.battles.animation

import sns.anim.AnimationsDisplayManager
import sns.anim.scene.PlayCompletion
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.player.SnsAnimationSceneAnimationPlayer

class SnsBattleEndAnimationScenePlayer(
    val leftAnimationsDisplayManager: AnimationsDisplayManager,
    val rightAnimationsDisplayManager: AnimationsDisplayManager
) : SnsAnimationSceneAnimationPlayer {
    var isLeftWinner = false

    override fun play(animation: AnimationMedia, callback: PlayCompletion) {
        val isLoserSide = animation.tag == "play_on_loser_side"
        // Example: with isLeftWinner true, loser-tagged media play on the right and all other
        // media play on the left.
        val playOnRight = if (isLoserSide) isLeftWinner else !isLeftWinner

        val targetDisplayManager = if (playOnRight) rightAnimationsDisplayManager else leftAnimationsDisplayManager
        targetDisplayManager.playAnimation(animation, callback)
    }
}
