/*
 * Plays a one-time entrance animation for join messages. First the message background slides in
 * from beyond the left screen edge. Then the background pattern drops from one confetti-drawable
 * height above and overshoots to rest 5px below its origin. The hasAnimated flag on the message
 * keeps a rebound holder from replaying the animation.
 */
package io.wondrous.sns.livechat

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import com.meetme.util.android.Displays
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.ui.adapters.IAdapterCallback
import sns.core.R

/**
 * A holder for animating the viewer joining the chat or subscriber joining the chat
 */
open class AnimatedViewerJoinHolder<T : JoinChatMessage> constructor(
    view: View,
    loader: SnsImageLoader,
    callback: IAdapterCallback?
) : DecoratedParticipantViewHolder<T>(view, loader, callback) {

    fun animateJoin(msg: T) {
        // The flag lives on the message, not the holder. A recycled holder bound to a fresh
        // message animates again, while rebinding an already shown message leaves its views where
        // they are.
        if (!msg.hasAnimated) {
            // Slide in
            val slideX = -Displays.getScreenWidth().toFloat()
            val objectAnimatorSlide = ObjectAnimator.ofFloat(
                messageBackgroundView,
                View.TRANSLATION_X,
                slideX, 0f
            )
            objectAnimatorSlide.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    messageBackgroundView.translationX = slideX
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
            })
            objectAnimatorSlide.interpolator =
                AccelerateDecelerateInterpolator()
            // The drawable is used only for its intrinsic height in pixels. That height sets how
            // far above its resting place the pattern starts, and the non-null assertion throws if
            // the resource cannot be loaded.
            val flashHeight = ContextCompat.getDrawable(itemView.context, R.drawable.sns_ic_bc_confetti_lrg)!!.intrinsicHeight
            // Flash pattern
            val slideY = -flashHeight.toFloat()
            val objectAnimatorFlash = ObjectAnimator.ofFloat(
                bgPatternView,
                View.TRANSLATION_Y,
                slideY, 5f
            )
            objectAnimatorFlash.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    bgPatternView.translationY = slideY
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
            })
            objectAnimatorFlash.interpolator = OvershootInterpolator()
            val animatorSet = AnimatorSet()
            // AnimatorSet applies this duration to each child animation, so the sequence lasts
            // about 2000ms: 1000ms of slide, then 1000ms of pattern drop.
            animatorSet.duration = 1000L
            animatorSet.playSequentially(objectAnimatorSlide, objectAnimatorFlash)
            animatorSet.start()
            // The flag is set as soon as the animation starts, not when it ends. A rebind during
            // playback therefore does not start it again.
            msg.hasAnimated = true
        }
    }
}
