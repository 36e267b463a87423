/*
 * On start, the right edge of the left attack container is constrained to the attack animation
 * guideline. When the animation ends, the heal is applied to the left splatters view.
 */
package io.wondrous.sns.ui

import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.data.model.gifts.BattlesHeal
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks

class BattlesViewPlayBattleHealOnLeftStreamerCallback(
    private val view: BattlesView,
    private val heal: BattlesHeal
) : AnimationMediaCallbacks {
    override fun onAnimationEnded(media: AnimationMedia, isCancelled: Boolean) {
        // This runs even when isCancelled is true, so a cancelled heal animation still applies its
        // heal.
        view.leftSplattersView.heal(heal)
    }

    override fun onAnimationStarted(media: AnimationMedia) = with(view.leftBattlesAttackAnimationContainer) {
        val params = layoutParams as ConstraintLayout.LayoutParams
        // Heals anchor to the guideline, while attacks anchor to the timer container. The params
        // are set again only when that anchor changes.
        if (params.rightToRight != view.battleAttackAnimationGuideline.id) {
            params.rightToRight = view.battleAttackAnimationGuideline.id
            layoutParams = params
        }
    }
}
