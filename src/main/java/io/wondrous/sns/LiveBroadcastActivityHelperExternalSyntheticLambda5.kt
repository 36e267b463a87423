package io.wondrous.sns

import android.view.View
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.rewards.RewardMenuTooltipPreference
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.PollView
import sns.core.R

class LiveBroadcastActivityHelperExternalSyntheticLambda5(helper: LiveBroadcastActivityHelper, action: Int) : Runnable {
    // Selects which of the helper's deferred actions this runnable performs
    @JvmField
    val action: Int = action

    @JvmField
    val helper: LiveBroadcastActivityHelper = helper

    override fun run() {
        when (action) {
            0 -> {
                // Hide the viewer overflow menu and bring the regular viewer controls back
                helper.mViewerOverflowMenuView.visibility = View.GONE
                val chatFragment: ChatMessagesFragment? = helper.mChatFragment
                chatFragment?.toggleChatVisibility(View.VISIBLE)
                val pollsView: PollView? = helper.mPollsView
                pollsView?.changeVisibilityBaseOnState(true)
                helper.mViewerButtonsContainer.visibility = View.VISIBLE
            }
            1 -> {
                // The current broadcast timed out: end it and move on to the next one
                helper.getCurrentStreamingFragment()?.onBroadcastEnded(-1)
                helper.onNextBroadcast(NextBroadcastReason.REASON_TIMED_OUT)
                helper.onSwipeBetweenBroadcastsEnabled(true)
                helper.mBroadcastViewModel.muteLocaleAudioStreamSubject.onNext(false)
                helper.toggleChatVisibility(View.GONE, true, false)
            }
            else -> {
                // Queue the rewards menu tooltip if the viewer is eligible to see it
                val tooltipData: TooltipData = helper.mTooltipData
                if (helper.getCurrentStreamingFragment() != null && helper.getCurrentStreamingFragment()!!.isViewing &&
                    !helper.isOnEndScreen()
                ) {
                    val tooltipPreference: RewardMenuTooltipPreference = helper.mRewardMenuTooltipPreference
                    // A stored -1 turns the tooltip off for good, and 0 means it has never been
                    // queued. Any other value is the time it was first queued, and the tooltip
                    // shows again only within hardDismissMilliseconds of it. For example, stored
                    // 1000, now 5000 and a window of 10000 gives 4000 < 10000, so it is shown.
                    if (tooltipPreference.get() != -1L && tooltipData.shouldShow &&
                        (tooltipPreference.get() == 0L ||
                            tooltipPreference.clock.currentTime() - tooltipPreference.get() < tooltipData.hardDismissMilliseconds) &&
                        !helper.isLegacyRewardedVideo() && helper.hasNonVideoProviders() && !helper.isInBattle() &&
                        tooltipData.softDismissMilliseconds > 0L
                    ) {
                        val currentBroadcastMode = helper.currentBroadcastMode
                        // The tooltip is never queued while the broadcast mode is NextDate or
                        // NextGuest.
                        if (currentBroadcastMode !is BroadcastMode.NextDate &&
                            currentBroadcastMode !is BroadcastMode.NextGuest
                        ) {
                            helper.hideRewardsMenuTooltip()
                            helper.mLiveBroadcastTooltipsHelper.addTooltipToQueue(
                                R.id.sns_tooltip_rewards,
                                helper.mActivity,
                                BroadcastFragmentExternalSyntheticLambda44(4, helper, tooltipData),
                                null
                            )
                            val shownPreference: RewardMenuTooltipPreference = helper.mRewardMenuTooltipPreference
                            // Only the first showing is stamped, so the hard-dismiss window runs
                            // from it and is not restarted by later showings.
                            if (shownPreference.get() == 0L) shownPreference.set(shownPreference.clock.currentTime())
                        }
                    }
                }
            }
        }
    }
}
