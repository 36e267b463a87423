/*
 * Adapts the helper to reward-video status callbacks: the roadblock decision and dialog come from
 * the helper, and starting an ad marks the legacy rewarded video unavailable, mutes the local
 * stream and ends any pending guest request.
 */
package io.wondrous.sns

import io.wondrous.sns.rewards.RewardVideoStatusListener

internal class LiveBroadcastRewardedVideoListener(private val helper: LiveBroadcastActivityHelper) : RewardVideoStatusListener {
    override fun requiresProfileRoadblock(): Boolean = helper.mShouldShowRoadblock

    override fun showProfileRoadblock() {
        helper.showProfileRoadblockDialog()
    }

    override fun onAdvVideoStarted() {
        helper.mLegacyRewardedVideoAvailable = false

        // Make sure we turn off audio on this side
        helper.mAudioDisabledForRewardedVideo = true
        helper.service?.mStreamer?.disableAudio()
        helper.mGuestViewModel.terminatePendingRequest(false)
    }
}
