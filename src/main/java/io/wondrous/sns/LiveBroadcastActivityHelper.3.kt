package io.wondrous.sns

import android.view.View
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.Strings
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Toaster
import com.meetme.util.android.helper.InputHelper
import com.meetme.utils.rxjava.CompletableSubscriber
import com.meetme.utils.rxjava.emit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.model.goals.GoalAction
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.fragment.SnsCustomBottomSheetDialogFragment
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.rewards.RewardMenuFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.verification.VerificationCallback
import sns.core.R

/**
 * Activity helper for a live broadcast screen; it also serves as the callback for top fans, the
 * viewer overflow menu, next date, polls, goals and verification.
 */
open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(), KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback, ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback, GoalsWidget.GoalsCallback, VerificationCallback {

    var mStreamingViewModel: StreamingViewModel? = null

    val mHandler = BroadcastHandler()

    var mObscureDisposable: LambdaSubscriber<Boolean>? = null

    val mServiceDisposables = CompositeDisposable()
    var mUserId = 0

    @Deprecated("")
    var mService: BroadcastService? = null

    lateinit var mActivity: AppCompatActivity

    var mInputFragment : ChatInputFragment? = null

    lateinit var mTopFansView: BroadcastTopFansView

    var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder? = null
    var mRewardMenuFragment: RewardMenuFragment? = null

    var mIsBroadcaster: Boolean = false

    var mAdapter: BroadcastAdapter? = null

    var mNextDateHelper: BaseNextDateHelper? = null

    @MainThread
    fun doOnBattleReady(streamUid: Int) {
        // Fails fast when called off the main thread, since this method adds surface views to the
        // streaming fragment.
        requireMainThread()

        val fragment = getCurrentStreamingFragment()
        val currentBattle = this.currentBattle
        // Throws if mService is null, even when no battle is active yet.
        val streamer = mService!!.mStreamer

        // With no battle loaded yet, this asks for a battle check by broadcast objectId instead of
        // building views.
        if (currentBattle == null) {
            val video = getBroadcast()
            if (video != null) {
                battlesViewModel.checkForBattleSubject.onNext(video.objectId)
            } else {
                mTracker.trackException(NullPointerException("battle and video object are null in doOnBattleReady"))
                Toaster.toast(mActivity, R.string.sns_generic_error)
            }
        } else {
            if (fragment != null && streamer != null) {
                // The remote view for streamUid is added with true and the local view with false,
                // so each view is placed as remote or local.
                val surfaceView = streamer.createRemoteSurfaceView(streamUid, streamer.mCurrentChannel)
                val battleId = currentBattle.battleId
                fragment.addChallengerVideoView(surfaceView, true)
                onBattleRemoteSvCreated(streamUid, true)
                if (mIsBroadcaster) {
                    fragment.addChallengerVideoView(
                        streamer.createLocalSurfaceView(mUserId),
                        false
                    )
                    // Only the broadcaster reports its own mUserId as the challenger stream client
                    // id; viewers only show the local view path above when broadcasting.
                    battlesViewModel.battlesRepository
                        .setBattleChallengerStreamClientId(battleId, Strings.fromUnsignedInt(mUserId))
                        .subscribeOn(Schedulers.io())
                        .subscribe(CompletableSubscriber())
                    mBroadcastViewModel.localSurfaceCreatedSubject.onNext(true)
                }

                val streamClientId =
                    currentBattle.rightStreamer.streamClientId
                if (streamClientId != null) {
                    battlesViewModel.battleChallengerUidSubject.onNext(streamClientId)
                }
                // The current realtime goal is passed again as CREATE so the battle layout shows
                // it as a new goal.
                val goal = mGoalsViewModel.goalRealtime.value
                if (goal != null) {
                    goal.action = GoalAction.CREATE
                    fragment.onGoalUpdated(goal)
                }
            }
        }
    }

    fun dismissSpotlightsDetails() {
        // Dismisses only while the dialog is still registered under its tag; the field is cleared
        // either way.
        if (spotlightsDetailsFragment != null
            && supportFragmentManager.findFragmentByTag("dialog_spotlight_details") != null
        ) {
            spotlightsDetailsFragment?.dismiss()
        }
        spotlightsDetailsFragment = null
    }

    var spotlightsDetailsFragment: SnsCustomBottomSheetDialogFragment? = null

    fun disposeObscureObservable() {
        val disposable = mObscureDisposable
        if (disposable != null && !disposable.isDisposed) {
            // CompositeDisposable.remove also disposes the subscriber, which ends the obscure
            // subscription.
            mServiceDisposables.remove(disposable)
            mObscureDisposable = null
        }
    }

    fun doOnBroadcastEnded(
        showNextBroadcast: Boolean,
        moderatorId: Int,
        broadcastEndReason: NextBroadcastReason
    ) {
        if (isVideoAdShown) {
            mVideoAdsTracker.onVideoAdInterrupted()
            onHideVideoAd()
        }

        // During a battle, the end of the broadcast is ignored and nothing below runs.
        if (isInBattle()) {
            return
        }

        mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.PAUSED)

        mBroadcastViewModel.muteLocaleAudioStreamSubject.onNext(false)

        mHandler.removeMessages(2)
        mHandler.removeMessages(23)
        mLiveBroadcastTooltipsHelper.hideAllTooltips()

        val mode = currentBroadcastMode
        when (mode) {
            is BroadcastMode.MultiGuest,
            is BroadcastMode.SingleGuest -> {
                val viewModel = mGuestViewModel
                // The host removes every guest. A guest broadcaster instead stops its heartbeat
                // and records that its guest broadcast ended.
                if (viewModel.isBroadcaster()) {
                    viewModel.removeAllGuests()
                } else if (viewModel.isGuestBroadcaster()) {
                    viewModel.sendGuestHeartbeatSubject.onNext(false)
                    viewModel.broadcastTracker.onGuestBroadcastEnded()
                }
                mGuestNavViewModel.hideAllDialogsSubject.onNext(Unit)
            }
            is BroadcastMode.NextDate -> {
                // Throws if the next date helper was never set while in NextDate mode.
                mNextDateHelper!!.endNextDateGame()
            }
            is BroadcastMode.NextGuest -> {
                mNextGuestViewModel.onBroadcastEnded()
                mNextGuestNavViewModel.hideAllDialogs()
            }
        }

        // Poll mode is checked apart from the when above.
        if (mode is BroadcastMode.Poll) {
            doOnPollEnded(true)
        }

        // Viewer teardown runs only for a non-broadcaster with an adapter and a service.
        if (mAdapter != null && !mIsBroadcaster && mService != null) {
            mLiveFlags.setNeedsRefreshFeed(true)

            val fragment = getCurrentStreamingFragment()
            // hasEnded stops the teardown from running twice for the same fragment.
            if (fragment != null && !fragment.hasEnded) {
                fragment.onBroadcastEnded(moderatorId)

                mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                val video = fragment.broadcast
                val objectId = video?.objectId
                // The null check on objectId comes first, so the !! below holds.
                if (!Strings.isEmpty(objectId)) {
                    val reason =
                        if (broadcastEndReason == NextBroadcastReason.REASON_UNEXPECTED_END) "stream_end" else "viewer_end"
                    mVideoRepository.endViewingBroadcast(objectId!!, reason)
                        .compose(mRxTransformer.composeSingleSchedulers())
                        .subscribe(SingleSubscriber.stub())
                }

                mServiceDisposables.add(
                    mStreamingViewModel!!.leaveCurrentChannel()
                        .subscribe()
                )
                mBroadcastTracker.onBroadcastEndedForViewer()
                mBroadcastViewModel.updateLiveViewBroadcastEndEvent(false)

                // Both start and end events are cleared only after the end event is updated, so
                // the next broadcast starts with no events.
                mBroadcastViewModel.liveViewBroadcastStartEvent = null
                mBroadcastViewModel.liveViewBroadcastEndEvent = null

                toggleChatVisibility(View.GONE, true, false)
                setUserFacingViewsVisibility(View.GONE)

                if (hasGuestVideo()) {
                    mGuestViewModel.clearGuests()
                } else {
                    mHandler.obtainMessage(17, -1).sendToTarget()
                }

                stopLongWatchFavoriteNotificationTimer()
                onSwipeBetweenBroadcastsEnabled(true)
                InputHelper.hideSoftInput(mActivity)
                mHeader.visibility = View.GONE
                totalUserLikesCount = 0
                mTopFansView.visibility = View.GONE
                mMiniProfileManager.closeIfFound(mActivity)

                FragmentUtils.dismissDialog(
                    supportFragmentManager,
                    "ViewerGrantedXpDialogFragment"
                )
                FragmentUtils.dismissDialog(
                    supportFragmentManager,
                    "ChallengesOnboardingDialogFragment"
                )
                FragmentUtils.dismissDialog(
                    supportFragmentManager,
                    "ChallengesBottomSheetDialogFragment"
                )
                mInputFragment?.closeInput(true)

                FragmentUtils.dismissDialog(
                    supportFragmentManager,
                    "dialog_diamond"
                )

                safeHideViewersList()

                mLiveBroadcastTooltipsHelper.hideAllTooltips()
                mRewardMenuFragment?.dismiss()
                mLeaderboardBottomSheet?.dismiss()
                dismissSpotlightsDetails()

                // Moves to the next broadcast only after the dialogs and overlays of this one are
                // closed.
                if (showNextBroadcast) {
                    onNextBroadcast(broadcastEndReason)
                }

                closeGuestMenus()
                mVideoAdsViewModel.unsubscribedFromBroadcast.emit()
            }
        }
    }
}
