/*
 * One AnimatorUpdateListener serves several animations: classId picks how the animator's current
 * value is applied to target, which must have the type that case casts to, or a ClassCastException
 * follows.
 */
package com.meetme.util.android.ui

import android.animation.ValueAnimator
import android.view.View
import com.rensavik.android.discover.guys.profile.badge.commons.CircularProgressIndicator
import io.wondrous.sns.broadcast.guest.GuestBroadcasterView
import io.wondrous.sns.challenges.main.adapter.ChallengesAdapter
import io.wondrous.sns.consumables.mysterybox.ConsumablesUseMysteryBoxDialogFragment
import io.wondrous.sns.conversation.ConversationInputFragment
import io.wondrous.sns.nextdate.contestant.RoundedProgressView

/**
 * Shared animator update listener; [classId] selects which update is applied to [target].
 */
class AnimatedVisibilityGroupExternalSyntheticLambda0(
    val target: Any,
    val classId: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when(classId) {
            0 -> {
                // Case 0 sets every listed view's alpha to the animated Float, as the group's own
                // listener does.
                target as ArrayList<View>
                target.forEach {
                    it.alpha = valueAnimator.animatedValue as Float
                }

            }

            1 -> {
                target as CircularProgressIndicator
                // Case 1 treats the value as degrees of progress and asks for a redraw that may be
                // posted from any thread.
                val progress = valueAnimator.animatedValue as Float
                target.progressInDegrees = progress
                target.postInvalidate()
                return
            }

            2 -> {
                target as GuestBroadcasterView
                // Case 2 tints the background with the animated Int only while no video view
                // exists and the view is visible; otherwise it cancels the animator.
                if (target.videoView == null && target.visibility == View.VISIBLE) {
                    target.setBackgroundColor(valueAnimator.animatedValue as Int)
                    return
                }
                valueAnimator.cancel()
                return
            }

            3 -> {
                target as ChallengesAdapter.ViewHolder
                target.challengeView.alpha = valueAnimator.animatedValue as Float
                return
            }

            4 -> {
                target as ConsumablesUseMysteryBoxDialogFragment
                target.setYouWonViewsAlpha(valueAnimator.animatedValue as Float)
                return
            }

            5 -> {
                target as ConversationInputFragment
                // Case 5 moves the button up by the animated value, so 12f gives translationY
                // -12f.
                target.freeGiftButton.translationY = (valueAnimator.animatedValue as Float).times(-1.0f)
                target.freeGiftButton.requestLayout()
                return
            }
            else -> {
                // Any other classId passes target and the animator to the RoundedProgressView
                // helper.
                RoundedProgressView.r8LambdaJ2WUP9rupSzPRmghNy0jb7QPdfw(target as RoundedProgressView, valueAnimator)
            }
        }

    }
}
