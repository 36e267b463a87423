package io.wondrous.sns

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.StreamVideoViewProvider
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.rewards.SnsRewardsView
import io.wondrous.sns.spotlights.SpotlightScoreIncreasedView
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.FreeGiftView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.verification.VerificationCallback
import sns.core.R
import tmg.broadcast.model.VideoEncoderConfig

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {

    inner class BroadcastPageChangedListener : ViewPager.OnPageChangeListener {

        var lastScrollState = ViewPager.SCROLL_STATE_IDLE
        var isNewPageContent = true
        /**
         * -1 means no page has settled yet.
         */
        var previousPosition = -1
        var count = 0

        var reason: NextBroadcastReason? = NextBroadcastReason.REASON_NEXT_BUTTON

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val position = mPager.currentItem
                if (previousPosition != position) {
                    previousPosition = position
                    // Once scrolling comes to rest on a different page, message 10 carrying
                    // REASON_SWIPE is posted after 500 ms. Any later non-idle state removes it, so
                    // only a page that stays settled for the full delay delivers it.
                    mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(
                            10,
                            NextBroadcastReason.REASON_SWIPE
                        ), 500
                    )
                }
            } else {
                mHandler.removeMessages(10)
            }

            // Only a drag followed by settling counts as a swipe. Reaching idle restores
            // REASON_NEXT_BUTTON, so a page change without a drag is tracked as the next button
            // unless reason was set beforehand.
            if (state == ViewPager.SCROLL_STATE_SETTLING && lastScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                reason = NextBroadcastReason.REASON_SWIPE
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                reason = NextBroadcastReason.REASON_NEXT_BUTTON
            }

            lastScrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var alpha = positionOffset
            // The chat and rewards views fade with the drag. Leaving the current page with an
            // offset of 0.25 gives alpha 0.75. When position is the page before the current one,
            // alpha equals the offset, so it reaches 1 as the current page comes back into full
            // view.
            if (mPager.currentItem == position) {
                alpha = 1f - positionOffset
            }
            mChatFragment?.view?.alpha = alpha
            mSnsRewardsView.alpha = alpha
        }

        override fun onPageSelected(position: Int) {
            // The full per-page reset runs only when isNewPageContent is set. The steps after this
            // block run on every selection.
            if (isNewPageContent) {
                mChatFragment?.let {
                    it.mShoutoutsContainer?.clear()
                    mChatFragment?.view?.alpha = 1f
                }
                mLiveBroadcastTooltipsHelper.hideAllTooltips()
                tooltipPromptTrackTimer?.cancel()
                tooltipPromptTrackTimer = null
                mGuestRequestConfirmationSnackbar?.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
                mBroadcasterInfoContainer.visibility = View.GONE
                toggleCountViewsVisibility(View.GONE)
                mFavoritesCount.visibility = View.GONE
                mTopFansView.visibility = View.GONE
                setUserFacingViewsVisibility(View.GONE)
                toggleChatVisibility(View.GONE, true, false)
                InputHelper.hideSoftInput(mActivity)
                Views.setVisible(false, mNextDateBroadcasterInfoDecoration)
                mInputFragment?.apply {
                    onBattleEnded()
                    hideOverflowMenu()
                    isFreeGiftTooltipEnabled = false
                    isShoutoutsTooltipEnabled = false
                    if (isVisible) {
                        inputView.hideTooltip(R.id.sns_tooltip_send_button)
                    }
                }
                doOnPollEnded(true)
                mSpotlightsViewModel.scoreIncreasedQueue.clear()
                mBroadcastViewModel.spotlightRankSubject.onNext(0)
                mSpotlightScoreIncreasedView.reset()
                resetGoalUi()
                mGoalsViewModel.onCleared()
                mGuestViewModel.terminatePendingRequest(false)
                // When there is no guest video, message 17 with -1 is sent instead of clearing
                // guests.
                if (hasGuestVideo()) {
                    mGuestViewModel.clearGuests()
                } else {
                    mHandler.obtainMessage(17, -1)
                            .sendToTarget()
                }
                // TODO better encapsulate all logic related to battles inside that class
                getCurrentStreamingFragment()?.apply {
                    // Both challenger views are released before their references are dropped.
                    battlesView.run {
                        BroadcastUtils.releaseVideoView(rightChallengerSV)
                        rightChallengerSV = null
                        BroadcastUtils.releaseVideoView(leftChallengerSV)
                        leftChallengerSV = null
                        resetBattle()
                        resetGoalsWidget()
                    }
                    battlesView.visibility = View.GONE
                    enableNotificationsSnackbar?.let {
                        if (it.isShown) {
                            it.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
                        }
                    }
                }
                // These are copied to locals so the smart casts hold. The game or guest session is
                // ended before the mode is reset to Default, because the check reads the mode that
                // was active.
                val broadcastMode = currentBroadcastMode
                val nextDateHelper = mNextDateHelper
                if (broadcastMode is BroadcastMode.NextDate && nextDateHelper != null) {
                    nextDateHelper.endNextDateGame()
                } else if (broadcastMode is BroadcastMode.NextGuest) {
                    mNextGuestViewModel.onBroadcastEnded()
                }
                mBroadcastViewModel.updateBroadcastMode(BroadcastMode.Default)
                // onPageSelected normally fires while the pager is still settling, before the idle
                // state updates previousPosition, so the comparison still sees the page being
                // left.
                if (position != previousPosition) {
                    val bundle = Bundle()
                    // A null reason is tracked as REASON_UNKNOWN.
                    bundle.putString("reason", (reason ?: NextBroadcastReason.REASON_UNKNOWN).trackingValue)
                    // With previousPosition still -1, the first selection is always reported as
                    // "right".
                    bundle.putString("direction", if (position > previousPosition) "right" else "left")
                    bundle.putInt("page position (i)", position)
                    bundle.putString("page position (s)", position.toString())
                    // count only grows when a switch to a different position is tracked.
                    bundle.putInt("count", ++count)
                    mTracker.track(TrackingEvent.LIVE_VIDEO_SWITCH, bundle)
                    // A null reason falls to the else branch and leaves the previous
                    // mVideoChangeReason in place.
                    when (reason) {
                        NextBroadcastReason.REASON_NEXT_BUTTON -> mVideoChangeReason = "_next"
                        NextBroadcastReason.REASON_BLOCKED,
                        NextBroadcastReason.REASON_LOAD_ERROR,
                        NextBroadcastReason.REASON_UNEXPECTED_END,
                        NextBroadcastReason.REASON_BANNED,
                        NextBroadcastReason.REASON_TIMED_OUT,
                        NextBroadcastReason.REASON_UNKNOWN -> mVideoChangeReason = "_autonext"
                        NextBroadcastReason.REASON_SWIPE -> mVideoChangeReason = "_swipe"
                        NextBroadcastReason.REASON_NEW_INTENT -> mVideoChangeReason = null
                        else -> {}
                    }
                    // The reason is reset after each tracked switch so it cannot leak into the
                    // next one.
                    reason = NextBroadcastReason.REASON_NEXT_BUTTON
                    totalUserLikesCount = 0
                    mTopFansView.adapter.setItems(listOf())
                }
                mFreeGiftView.setOnClickListener(null)
                mFreeGiftView.imageView.setImageDrawable(null)
                mFreeGiftView.visibility = View.GONE
                mAnimationsManager.onResume()
                mBroadcastViewModel.muteLocaleAudioStreamSubject.onNext(false)
                mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.PAUSED)
            }
            safeHideViewersList()
            hideRewardsMenuTooltip()
            // This throws if mAdapter has not been set.
            mBroadcastViewModel.onPageSwipe(position, mAdapter!!.getCount());
        }
    }

    inner class LbahStreamVideoViewProvider : StreamVideoViewProvider {

        override fun createViewerLocalVideoView(): View? {
            // This returns null when there is no service or streamer.
            return mService?.mStreamer?.run {
                // This throws if the viewer streaming config has not been loaded.
                val viewerStreamingConfig = mBroadcastViewModel.viewerStreamingConfig!!
                mEngine.setVideoEncoderConfiguration(VideoEncoderConfig.createAgoraVideoEncoderConfig(viewerStreamingConfig.videoProfile))
                setClientRole(1)
                if (currentBroadcastMode is BroadcastMode.NextGuest) {
                    switchUserCameraToFront()
                }
                createLocalSurfaceView(this@LiveBroadcastActivityHelper.mUserId)
            }
        }

        override fun createViewerRemoteVideoView(agoraUid: Int): View? {
            return mService?.mStreamer?.run {
                // Without a current channel, no remote view is created and null is returned.
                mCurrentChannel?.let {
                    createRemoteSurfaceView(agoraUid, it)
                }
            }
        }
    }

    inner class LbahServiceReceiver constructor(lifecycleOwner: LifecycleOwner): StreamingServiceLifecycleReceiver(lifecycleOwner)

    lateinit var mActivity: AppCompatActivity

    @JvmField
    var mUserId: Int = 0

    @JvmField
    val mHandler = BroadcastHandler()

    @Deprecated("")
    @JvmField
    var mService: BroadcastService? = null

    // Adapter for the broadcasts in the ViewPager.
    @JvmField
    var mAdapter: BroadcastAdapter? = null

    lateinit var mBroadcasterInfoContainer: View

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    lateinit var mFavoritesCount: TextView

    lateinit var mFreeGiftView: FreeGiftView

    @JvmField
    var mGuestRequestConfirmationSnackbar: Snackbar? = null

    @JvmField
    var mInputFragment: ChatInputFragment? = null

    lateinit var mNextDateBroadcasterInfoDecoration: ImageView

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    lateinit var mPager: SnsBroadcastsViewPager

    @Deprecated("")
    lateinit var mSnsRewardsView: SnsRewardsView

    lateinit var mSpotlightScoreIncreasedView: SpotlightScoreIncreasedView

    lateinit var mTopFansView: BroadcastTopFansView

    @JvmField
    var mVideoChangeReason: String? = null

}
