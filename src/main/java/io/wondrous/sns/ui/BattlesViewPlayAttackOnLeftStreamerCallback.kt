/*
 * When a left attack animation starts, this sends the attack and its segment delay to the left
 * splatters view. It also pins the right edge of the left attack container to the battle timer
 * container.
 */
package io.wondrous.sns.ui

import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.data.model.gifts.BattlesAttack
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks

class BattlesViewPlayAttackOnLeftStreamerCallback(
    private val view: BattlesView,
    private val attack: BattlesAttack
) : AnimationMediaCallbacks {
    override fun onAnimationStarted(media: AnimationMedia) {
        view.leftSplattersView.delaySubject.onNext(attack to attack.segmentsAppearingDelayMs)
        with(view.leftBattlesAttackAnimationContainer) {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            // The params are set again only when the anchor differs, so an already anchored
            // container does not request a new layout.
            if (params.rightToRight != view.battleTimerContainer.id) {
                params.rightToRight = view.battleTimerContainer.id
                this.layoutParams = params
            }
        }
    }
}
