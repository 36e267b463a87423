package io.wondrous.sns

import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.meetme.broadcast.BroadcastService
import com.meetme.util.OptionalBoolean
import com.meetme.util.Strings
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.PreferenceHelper
import com.selvetor.sns.features.SnsFeature
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.ForegroundOnlyStreamManager
import io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerFragment
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.streamer.effects.StreamerTouchUpBottomSheetFragment
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.verification.VerificationCallback
import sns.core.R

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener,
    SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback,
    VerificationCallback {

    lateinit var mActivity: AppCompatActivity

    @JvmField
    var mAdapter: BroadcastAdapter? = null

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    @JvmField
    var mEndFragment: BroadcastEndStreamerFragment? = null

    @JvmField
    var mGoalView: GoalView? = null

    @JvmField
    var mInputFragment: ChatInputFragment? = null

    @JvmField
    var mIsBroadcaster: Boolean = false

    lateinit var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder

    lateinit var mNavigator: NavigationController

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    lateinit var mPager: SnsBroadcastsViewPager

    lateinit var mPollsView: PollView

    @Deprecated("Legacy broadcast service access")
    @JvmField
    var mService: BroadcastService? = null

    lateinit var mStreamerMenuView: SnsStreamerMenuView

    @JvmField
    var mStreamingFragment: BroadcastFragment? = null

    lateinit var mTopFansView: BroadcastTopFansView

    lateinit var mViewerOverflowMenuView: ViewerOverflowMenuView

    @JvmField
    var mEndOnResume: Boolean = false

    @JvmField
    val mHandler = BroadcastHandler()

    @JvmField
    var mBroadcastToView: String? = null

    @JvmField
    var mBroadCasts: ArrayList<SnsVideo>? = null

    @Deprecated("Legacy rewarded video tooltip")
    @JvmField
    var mShowLegacyRewardedVideoTooltip = false

    @Deprecated("Legacy disposables access")
    @JvmField
    val mDisposables: CompositeDisposable = disposables

    /**
     * Must be called on the main thread, since it touches views and the fragment state directly.
     */
    fun doOnJoinChannel(broadcastId: String) {
        requireMainThread()

        // Update tracker
        if (mIsBroadcaster) {
            mBroadcastTracker.markBroadcastStartJoinedChannel()
        } else {
            mBroadcastTracker.markBroadcastViewJoinedChannel()
        }

        if (mIsBroadcaster) {
            mDisposables.add(
                mVideoRepository.toggleBroadcastHidden(broadcastId, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ -> }
            )

            // Empty tokens are dropped. Because of switchMap with LATEST, a newer token cancels
            // any pending record call for an older one, so only the latest token is recorded.
            mDisposables.add(
                mConfigRepository.liveConfig
                    .map { it.token }
                    .filter { it.isNotEmpty() }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .switchMap { token -> mVideoRepository.recordPubnubToken(broadcastId, token).toFlowable() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { /* success */ }
            )

            toggleChatVisibility(View.VISIBLE, true, false)

            if (mBroadcastViewModel.isTopFansInStreamEnabled && mIsBroadcaster) {
                mTopFansView.isEnabled = true
                // Clean up old items so they don't show until new top fans are fetched.
                mTopFansView.adapter.setItems(emptyList())
                // Both the current streaming fragment and its broadcast must be non-null here, or
                // this throws.
                mBroadcastViewModel.fetchTopFans(getCurrentStreamingFragment()!!.broadcast!!.objectId)
            } else {
                mTopFansView.isEnabled = false
            }
        }

        mDisposables.add(
            mBroadcastViewModel.getHeartbeatConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { config ->
                        mService!!.heartbeatConfig = config
                    },
                    { t -> mTracker.trackException("Failed to fetch heartbeat config", t) })
        )

        // mService must be set before any channel join, or this throws.
        mService!!.onStreamEnteredForeground(ForegroundOnlyStreamManager.INSTANCE)

        mBroadcastViewModel.fetchBroadcast(broadcastId)

        val nextDateBroadcastId = SnsUtils.getVideoObjectId(broadcast)
        if (nextDateBroadcastId != null) {
            // The helper is created only once per activity. Later joins reuse it, and a viewer
            // helper is just handed the new broadcast id.
            if (mNextDateHelper == null && mFeatures!!.isActive(SnsFeature.NEXT_DATE)) {
                mDisposables.add(
                    mConfigRepository.nextDateConfig
                        .map { config -> Pair(config.isEnabled, config.canInvite) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(Pair(false, false))
                        .subscribe(
                            { nextDateFlags ->
                                val helper: BaseNextDateHelper = if (mIsBroadcaster) {
                                    // nextDateFlags.second is canInvite from the next date config.
                                    StreamerNextDateHelper(getCurrentStreamingFragment()!!, this, mActivity,
                                        mTracker, nextDateFlags.second)
                                } else {
                                    ViewerNextDateHelper(this, mActivity, mTracker)
                                }
                                mNextDateHelper = helper
                                if (helper is ViewerNextDateHelper) {
                                    helper.broadcastIdSubject.onNext(nextDateBroadcastId)
                                }
                            },
                            { t ->
                                mTracker.trackException("Failed to fetch next date config", t)
                            })
                )
            } else if (mNextDateHelper != null && mNextDateHelper is ViewerNextDateHelper) {
                // A streamer helper gets nothing on later joins. Only viewer helpers track the
                // broadcast id.
                val helper = mNextDateHelper as ViewerNextDateHelper?
                helper?.broadcastIdSubject?.onNext(nextDateBroadcastId)
            }
        }
    }

    /**
     * Acts only while the current mode is a poll with a non-null poll. A timeout resets the UI at
     * once; a normal end plays the winner animation and then requests a delayed hide.
     */
    fun doOnPollEnded(timeout: Boolean) {
        (currentBroadcastMode as? BroadcastMode.Poll)?.poll?.let { poll ->
            if (timeout) {
                resetPollUi()
            } else {
                mPollsView.pollWithTimer?.playWinningAnimation(poll)
                mPollsEndViewModel.onHidePollDelayed.onNext(Unit)
            }
        }
    }

    fun doOnPollStarted() {
        if (mIsBroadcaster) {
            reorderBottomMenu(mBroadcastViewModel.pollsStreamerButtonsOrder)
        } else {
            // Viewers cannot use the guest button while a poll runs, and any pending guest request
            // is dropped.
            mViewerOverflowMenuView.apply {
                val guestBtnText = mGuestBtnText
                isButtonActive("guest")
                ViewerOverflowMenuView.setButtonVisibility(guestBtnText, false)
            }
            mGuestViewModel.clearPendingRequest()

            mInputFragment?.hideOverflowMenu()
        }
        mPollsEndViewModel.pollStarted.onNext(Unit)
    }

    @Deprecated("Legacy rewarded video tooltip")
    @MainThread
    fun doOnShowLegacyRewardVideoTooltip() {
        if (mShowLegacyRewardedVideoTooltip &&
            getCurrentStreamingFragment() != null &&
            getCurrentStreamingFragment()?.isViewing == true &&
            !isOnEndScreen()) {
            // Show tooltip if it hasn't been shown already
            val prefs = PreferenceHelper.getPrefs(mActivity)
            // An absent key reads as DEFAULT, which is not TRUE, so the tooltip is queued the
            // first time.
            val tooltipShown = if (!prefs.contains("PREF_KEY_SHOW_REWARD_VIDEO_TOOLTIP")) {
                OptionalBoolean.DEFAULT
            } else {
                OptionalBoolean.from(prefs.all["PREF_KEY_SHOW_REWARD_VIDEO_TOOLTIP"])
            }
            if (tooltipShown != OptionalBoolean.TRUE) {
                mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_rewarded_video, mActivity, {
                    mPagerImpressionLogger.onScrolled()
                }, null)
                // The key is written after queuing. The tooltip is skipped on later calls only if
                // the stored value reads back as TRUE.
                PreferenceHelper.savePreference(mActivity, "PREF_KEY_SHOW_REWARD_VIDEO_TOOLTIP")
            }
        }
    }

    fun doOpenStreamerTouchUpFragment(source: Boolean) {
        val fm = supportFragmentManager
        val touchUpEnabled = isTouchUpEnabled()
        // The tag check keeps a second sheet from stacking. endBroadcast dismisses the sheet by
        // this same tag.
        if (fm.findFragmentByTag("StreamerTouchUp") != null) {
            return
        }
        val fragment = StreamerTouchUpBottomSheetFragment()
        fragment.arguments = bundleOf(
            "StreamerTouchUp:isChecked" to touchUpEnabled,
            "StreamerTouchUp:isOpenedFromMagicMenu" to source
        )
        fragment.show(fm, "StreamerTouchUp")
    }

    fun endBroadcast(timedOut: Boolean) {
        // Viewers never run the end flow. Once the pending-broadcast branch clears mIsBroadcaster,
        // a repeated call also returns here.
        if (!mIsBroadcaster) {
            return
        }

        KeyboardChangeListener.removeOnKeyboardChangeListener(this)

        if (broadcastHasActiveNextDateGame()) {
            mNextDateHelper!!.endNextDateGame()
        }

        // Drops pending handler messages with these codes, so they don't fire after the broadcast
        // ends.
        mHandler.removeMessages(13)
        mHandler.removeMessages(23)
        unsubscribeQueries()

        toggleChatVisibility(View.GONE, true, false)
        setUserFacingViewsVisibility(View.GONE)
        mHeader.visibility = View.GONE

        // When mEndOnResume is set, the video service is not stopped here.
        if (!mEndOnResume) {
            stopVideoService(false)
        }

        // Read before destroyFragments(), so the broadcast is taken while the streaming fragment
        // still exists.
        val video = mStreamingFragment?.broadcast
        destroyFragments()

        // make sure the end fragment container is visible
        mActivity.findViewById<View>(R.id.containerBroadcastEnd).visibility = View.VISIBLE
        // The end screen is shown only when nothing is queued to watch next. Otherwise the
        // activity switches to viewing.
        if (Strings.isEmpty(mBroadcastToView) &&
            (mBroadCasts == null || mBroadCasts?.isEmpty() == true)) {
            // Without a live broadcast, the id comes from restoredVideo only when LBAH_STATE is
            // active. Otherwise it may be null and is passed on as null.
            val videoObjectId = if (video == null) {
                SnsUtils.getVideoObjectId(
                    if (mFeatures?.isActive(SnsFeature.LBAH_STATE) == true) restoredVideo else null)
            } else {
                video.objectId
            }
            val fragment = BroadcastEndStreamerFragment()
            fragment.arguments = Bundle().apply {
                putString("broadcast_id", videoObjectId)
                putBoolean("timed_out", timedOut)
            }
            Fragments.commit(
                supportFragmentManager.beginTransaction()
                    .add(R.id.containerBroadcastEnd, fragment, "BroadcastEndStreamerFragment")
            )
            mEndFragment = fragment
            // Keep-screen-on is cleared only on the end-screen path. The viewing path keeps the
            // screen awake for the next stream.
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            // view the pending broadcast instead
            mIsBroadcaster = false
            if (!Strings.isEmpty(mBroadcastToView)) {
                if (mBroadCasts == null) {
                    mBroadCasts = ArrayList(1)
                }
                mBroadCasts!!.add(mVideoRepository.createBroadcastObject(mBroadcastToView!!))
                // Cleared after it is appended, so the same id is not added twice on a later end.
                mBroadcastToView = null
            }
            setupStream()
        }

        // These dialogs are dismissed on both paths, after the end screen or the next stream is
        // set up.
        FragmentUtils.dismissDialog(supportFragmentManager, "BattlesStartDialog")
        FragmentUtils.dismissDialog(supportFragmentManager, "BattlesTagDialog")
        FragmentUtils.dismissDialog(supportFragmentManager, "BattlesPendingDialog")
        FragmentUtils.dismissDialog(supportFragmentManager, "ChallengesBottomSheetDialogFragment")
        FragmentUtils.dismissDialog(supportFragmentManager, "ConsumablesDialogFragment")
        FragmentUtils.dismissDialog(supportFragmentManager, "UnlockablesDialogFragment")
        FragmentUtils.dismissDialog(supportFragmentManager, "GesturesDialogFragment")
        FragmentUtils.dismissDialog(supportFragmentManager, "ChallengesOnboardingDialogFragment")
        FragmentUtils.dismissDialog(supportFragmentManager, "PollsStartNewDialog")
        FragmentUtils.dismissDialog(supportFragmentManager, "StreamerEffects")
        FragmentUtils.dismissDialog(supportFragmentManager, "StreamerTouchUp")
        mLeaderboardBottomSheet.dismiss()
        dismissSpotlightsDetails()
        mPollsView.visibility = View.GONE
        if (mGoalView != null) {
            mGoalView!!.let {
                // The pending goal runnable is removed and nulled so it cannot run after the
                // broadcast ends.
                it.removeCallbacks(it.runnable)
                it.runnable = null
                mLiveBroadcastTooltipsHelper.hideTooltip(R.id.sns_tooltip_goals_view)
            }
        }
        mStreamerMenuView.close()
        mGuestNavViewModel.hideAllDialogsSubject.onNext(Unit)
        mNextGuestNavViewModel.hideAllDialogs()
    }

    final override fun errorVerificationRequired(error: LiveForceVerificationException) {
        getCurrentStreamingFragment()?.let {
            it.broadcastViewModel.forceVerificationSubject.onNext(error)
            it.verificationCallback = this
        }
    }

    fun findBroadcast(): SnsVideo? {
        val adapter = mAdapter
        val foundBroadcast: SnsVideo? = if (adapter != null) {
            // Assumes the pager's current item is a valid index into the adapter's list.
            adapter.mBroadcasts[mPager.currentItem]
        } else {
            mStreamingFragment?.broadcast
        }

        return when {
            foundBroadcast != null -> {
                // clear the restored video once a broadcast is found
                restoredVideo = null
                foundBroadcast
            }
            mFeatures?.isActive(SnsFeature.LBAH_STATE) == true -> {
                // if LBAH feature is active, fall back to the restoredVideo
                restoredVideo
            }
            else -> null
        }
    }

    fun finishActivity() {
        mActivity.finish()
        // Finishes first. The browse list is opened only when the activity came from a push.
        if (isOpenedFromPush()) {
            mNavigator.navigateToBrowseBroadcasts()
        }
    }

    fun finishWithNavigation(navigateToBrowse: Boolean) {
        // Nearby marquee sources always go to the alternative screen, and navigateToBrowse is
        // ignored for them.
        val sourceFromNearbyMarquee = when (mBroadcastViewModel.broadcastSource) {
            "nearby_marquee_g",
            "nearby_marquee_bd",
            "nearby_marquee_mg",
            "nearbyMarquee",
            "nearbyMarqueeND" -> {
                true
            }
            else -> {
                false
            }
        }

        if (sourceFromNearbyMarquee) {
            mAppSpecifics.navigateToAlternativeScreen(mActivity)
        } else if (navigateToBrowse) {
            mNavigator.navigateToBrowseBroadcasts()
        }
        // The feed is flagged for refresh on every exit path.
        mLiveFlags.setNeedsRefreshFeed(true)
        finishActivity()
    }

    final override val activity: AppCompatActivity
        get() = mActivity

    final override val broadcast: SnsVideo?
        get() {
            // Each read goes through findBroadcast(), so it can clear restoredVideo. A null result
            // is tracked but still returned, so callers must handle null.
            val video = findBroadcast()
            if (video == null) {
                mTracker.trackException(NullPointerException("getBroadcast() is null"))
            }
            return video
        }

    final override val broadcastViewEvent: SnsEventLiveViewBroadcast?
        get() = mActivity.intent.getParcelableExtra<SnsEventLiveViewBroadcast>("broadcast_view_event_info")

    final override val broadcasterNetworkUserId: String?
        get() = SnsUtils.getTmgUserNetworkId(broadcast)

    final override val chatFragment: ChatMessagesFragment?
        get() = mChatFragment

    final override val chatInputFragment: ChatInputFragment?
        get() = mInputFragment
}
