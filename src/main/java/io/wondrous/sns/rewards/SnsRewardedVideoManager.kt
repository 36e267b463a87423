/*
 * Connects a video-category reward provider to a rewarded-ad view. Construction rejects non-video
 * providers, registers this manager as the provider's reward listener, hides the view, and
 * installs a click handler that opens the provider with the reward message. Each click first asks
 * the optional status listener, which can divert to a profile roadblock or be told before the
 * video opens.
 */
package io.wondrous.sns.rewards

import android.app.Activity
import android.view.View

import com.meetme.util.Objects

import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.rewards.ui.RewardedView

import sns.rewards.RewardProvider

class SnsRewardedVideoManager(mActivity: Activity, @JvmField val mRewardedVideo: RewardProvider, mAdVideoView: RewardedView, @JvmField val mRewardMessage: String?) : RewardListener {

    @JvmField
    var mActivity: Activity? = null
    @JvmField
    var mAdVideoView: RewardedView? = null
    @JvmField
    var mVideoStatusListener: RewardVideoStatusListener? = null

    init {
        // The check runs before any field is set, so a rejected provider never gets this manager
        // as its listener.
        if (!Objects.equals(mRewardedVideo.getType().category, RewardType.CATEGORY_VIDEO)) {
            throw IllegalArgumentException("SnsRewardedVideoManager only works with RewardProvider video types")
        }

        this.mActivity = mActivity
        this.mRewardedVideo.setRewardListener(this)

        this.mAdVideoView = mAdVideoView
        this.mAdVideoView?.setVisibility(View.GONE)
        this.mAdVideoView?.setOnClickListener {
            if (mVideoStatusListener == null) {
                if (this.mActivity != null) {
                    // The manager re-registers itself before every open, not only at construction.
                    this.mRewardedVideo.setRewardListener(this)
                    this.mRewardedVideo.open(mRewardMessage, "live")
                }
            } else if (mVideoStatusListener!!.requiresProfileRoadblock()) {
                mVideoStatusListener!!.showProfileRoadblock()
            } else {
                // The start is reported even when mActivity is null and no video opens.
                mVideoStatusListener!!.onAdvVideoStarted()
                if (this.mActivity != null) {
                    this.mRewardedVideo.setRewardListener(this)
                    this.mRewardedVideo.open(mRewardMessage, "live")
                }
            }
        }
    }
}
