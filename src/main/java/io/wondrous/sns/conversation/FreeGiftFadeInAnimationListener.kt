/*
 * Runs when the free gift button's fade-in ends. If the fragment is still visible, it makes the
 * button clickable and can show a rewarded-video tooltip above the button. The first time the
 * tooltip is shown, it records a timestamp in preferences. It then bounces the button up and down.
 * The button state, tooltip data and view model all come from the fragment that is passed in, so
 * this listener only touches that fragment's views.
 */
package io.wondrous.sns.conversation

import android.animation.ValueAnimator
import android.app.Application
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import com.meetme.util.android.PreferenceHelper
import io.wondrous.sns.rewards.ChatRewardedVideoViewModel
import io.wondrous.sns.util.SnsTheme
import it.sephiroth.android.library.tooltip.Tooltip
import sns.core.R

class FreeGiftFadeInAnimationListener(
        private val fragment: ConversationInputFragment
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // If the fragment is hidden, the method returns here: the button stays unclickable and
        // there is no tooltip and no bounce.
        if (!fragment.isVisible || !fragment.userVisibleHint) {
            return
        }

        fragment.freeGiftButton.isClickable = true
        fragment.rewardedVideoTooltipData?.let {
            // The tooltip is built only when the data asks for it and the fragment is still
            // attached to a context, because requireContext would throw otherwise.
            if (it.shouldShow && fragment.context != null) {
                Tooltip.make(fragment.requireContext(), fragment.tooltipHelper.createTooltipBuilder().apply {
                    withStyleId(SnsTheme.resolveAttribute(fragment.requireContext(), R.attr.snsVideoCallChatTooltipStyle).resourceId)
                    textResId = R.layout.sns_tooltip_custom_layout
                    anchor(fragment.freeGiftButton, Tooltip.Gravity.TOP)
                    overlay = true
                    val tooltipText = fragment.getString(R.string.sns_reward_chat_tooltip_text, fragment.farUserName)
                    text = tooltipText

                    val policy = Tooltip.ClosePolicy().apply {
                        insidePolicy(true, false)
                        outsidePolicy(true, true)
                    }
                    closePolicy(
                            policy,
                            fragment.rewardedVideoTooltipData?.softDismissMilliseconds ?: 3000L)
                }).show()

                // Remember when the tooltip was first shown
                val viewModel: ChatRewardedVideoViewModel = fragment.chatRewardViewModel
                val application: Application = viewModel.application
                // A zero value means nothing has been stored yet, so only the first showing writes
                // a time and later showings keep it.
                if (PreferenceHelper.getPrefs(application).getLong("chat_rv_tooltip_timestamp", 0L) == 0L) {
                    val currentTime = viewModel.clock.currentTime()
                    PreferenceHelper.getPrefs(application).edit().putLong("chat_rv_tooltip_timestamp", currentTime).apply()
                }
            }
        }

        // The bounce height is a tenth of the button's height; for example, a 100 px button moves
        // up by 10 px.
        val distance = fragment.freeGiftButton.height * 0.1
        val animator = ValueAnimator.ofFloat(0f, distance.toFloat())
        animator.addUpdateListener { animation -> fragment.freeGiftButton.translationY = animation.animatedValue as Float }
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Three repeats in REVERSE mode give four 500 ms runs (up, down, up, down), so the button
        // ends back at 0 after 2000 ms.
        animator.repeatCount = 3
        animator.repeatMode = ValueAnimator.REVERSE
        animator.duration = 500L
        animator.start()
    }
}
