/*
 * When a right attack animation starts, this sends the attack and its segment delay to the right
 * splatters view. It also pins the left edge of the right attack container to the battle timer
 * container.
 */
package io.wondrous.sns.ui

import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.data.model.gifts.BattlesAttack
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks

class BattlesViewPlayAttackOnRightStreamerCallback(
    private val view: BattlesView,
    private val attack: BattlesAttack
) : AnimationMediaCallbacks {
    override fun onAnimationStarted(media: AnimationMedia) {
        view.rightSplattersView.delaySubject.onNext(attack to attack.segmentsAppearingDelayMs)
        with(view.rightBattlesAttackAnimationContainer) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // The params are set again only when the anchor differs, so an already anchored
            // container does not request a new layout.
            if (params.leftToLeft != view.battleTimerContainer.id) {
                params.leftToLeft = view.battleTimerContainer.id
                layoutParams = params
            }
        }
    }
}
