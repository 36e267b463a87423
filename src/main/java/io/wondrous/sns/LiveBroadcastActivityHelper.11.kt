package io.wondrous.sns

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.BroadcastUtils
import com.meetme.pixelation.PixelationFrameObserver
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Threads
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.model.RemoveFromStreamReason
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.drawables.GuestBroadcastState
import io.wondrous.sns.ui.fragments.BouncerEducationDialogFragment
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.SnsChatInputLayout
import java.util.ArrayList
import kotlin.Pair
import sns.core.R

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {

    @JvmField
    var isNextContestantClicked: Boolean = false

    lateinit var mActivity: AppCompatActivity

    @JvmField
    var mChatAndInputContainer: SnsChatInputLayout? = null

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    @JvmField
    @TmgUserId
    var mCurrentGameContestantUserId: String? = null

    @JvmField
    var mInputFragment: ChatInputFragment? = null

    @JvmField
    var mIsBroadcaster: Boolean = false

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView

    lateinit var mPollsView: PollView

    @Deprecated("Deprecated")
    @JvmField
    var mService: BroadcastService? = null

    lateinit var mStreamerMenuView: SnsStreamerMenuView

    lateinit var mViewerButtonsContainer: ViewerButtonsContainer

    lateinit var mViewerOverflowMenuView: ViewerOverflowMenuView

    @JvmField
    val mHandler = BroadcastHandler()

    @JvmField
    var mBroadcasterToView: String? = null

    @JvmField
    var mBroadcastToView: String? = null

    @JvmField
    var mBroadCasts: ArrayList<SnsVideo>? = null

    @JvmField
    var mContestantBroadcastPosition = -1

    @Deprecated("Deprecated")
    @JvmField
    val mDisposables: CompositeDisposable = disposables

    @JvmField
    var mIsKeyboardOpened: Boolean = false

    fun onToggleViewsClicked() {
        // Viewers can toggle views only when the feature is enabled. The broadcaster always can.
        if (!mIsBroadcaster && !isToggleViewsVisibilityEnabled) {
            return
        }
        // Each tap does only one thing, in this order: close the streamer menu, close the input
        // overflow menu, do nothing during a battle, dismiss the keyboard, and only then toggle
        // the views.
        if (mStreamerMenuView.close()) {
            return
        }

        val inputFragment = mInputFragment
        if (inputFragment?.inputView?.mIsOverflowMenuVisible == true) {
            inputFragment.hideOverflowMenu()
            return
        }

        if (isInBattle()) {
            return
        }

        // While the keyboard is open, a tap just dismisses the keyboard and leaves the other views
        // as they are.
        if (mIsKeyboardOpened) {
            onKeyboardVisibilityChanged(false)
            InputHelper.hideSoftInput(mActivity)
        } else {
            toggleViewsVisibility()
        }
    }

    override fun onToggleViewsForBattles(visibility: Int) {
        if (mIsBroadcaster || isToggleViewsVisibilityEnabled) {
            // This throws if the chat container has not been set.
            mChatAndInputContainer!!.animateVisibility(visibility, null)
            // Any non-visible state also closes the streamer menu and hides the keyboard.
            if (visibility != View.VISIBLE) {
                mStreamerMenuView.close()
                InputHelper.hideSoftInput(mActivity)
            }
        }
    }

    override fun onTopFanItemClicked(details: SnsUserDetails) {
        // This throws if there is no current streaming fragment.
        showMiniProfile(details, getCurrentStreamingFragment()!!.hasEnded, false,
                "miniprofile_via_stream_top3_fans_in_stream")
    }

    fun onUserBlocked(userId: String, @TmgUserId contestantUserId: String?) {
        if (!isInBattle() && !broadcastHasActiveNextDateGame()) {
            toggleViewsVisibility()
        }
        val broadcast = getBroadcast()
        // The viewer path always returns here, so only the broadcaster removes the blocked user
        // from the stream.
        if (!mIsBroadcaster && broadcast != null) {
            // A viewer blocking the broadcaster moves on to the next broadcast
            if (broadcast.userDetails.user.objectId.equals(userId)) {
                onNextBroadcast(NextBroadcastReason.REASON_BLOCKED)
            }
            return
        }
        if (broadcast == null) {
            return
        }

        val broadcastId = broadcast.objectId
        // The removal result and any error are ignored by the empty subscriber.
        mDisposables.add(
                mVideoRepository.removeUserFromBroadcast(broadcastId, userId, RemoveFromStreamReason.BLOCK)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _, _ -> }
        )

        // The next-date game advances only when the blocked user is the current contestant. The
        // flag is set before the request.
        if (broadcastHasActiveNextDateGame() &&
                mNextDateHelper is StreamerNextDateHelper &&
                contestantUserId == mCurrentGameContestantUserId
        ) {
            isNextContestantClicked = true
            (mNextDateHelper as StreamerNextDateHelper).viewModel.nextContestant(NextDateContestantEndReason.BLOCK)
        }

        // Check to see if we should show the bouncer education dialog.
        if (mBroadcastViewModel.shouldShowBouncerEducationOnNextBlock.isTrue) {
            // Set local variable to false so we don't show again.
            mBroadcastViewModel.shouldShowBouncerEducationOnNextBlock = OptionalBoolean.FALSE
            BouncerEducationDialogFragment().show(supportFragmentManager, "bouncerEducationDialog")
        } else if (mBroadcastViewModel.shouldShowBouncerEducationOnNextBlock.isDefault) {
            // Still need to check to see if we should show this dialog
            with(mBroadcastViewModel) {
                if (!bouncersEnabled) {
                    // If bouncers aren't enabled we don't need to call to check the list.
                    shouldShowBouncerEducationOnNextBlock = OptionalBoolean.FALSE
                } else {
                    // Check to see if we should update our variable
                    disposables += profileRepository.getCurrentUser()
                            .flatMap { userDetails ->
                                profileRepository.viewerBouncerList(userDetails.userId)
                            }
                            .map { bouncers -> bouncers.toList() }
                            .onErrorReturnItem(emptyList())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { bouncers ->
                                // If there are 1 or more items in the bouncer list don't show
                                // Bouncer education dialog.
                                shouldShowBouncerEducationOnNextBlock =
                                        if (!bouncers.isEmpty()) OptionalBoolean.FALSE else OptionalBoolean.TRUE
                            }
                }
            }
        }
    }

    override fun onVipBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        mBroadcastViewModel.showVipSettingsSubject.onNext(true)
    }

    override fun onVoteOptionClicked(voteOption: SnsPollWithTimerWidget.VoteOption) {
        val currentMode = currentBroadcastMode
        if (currentMode is BroadcastMode.Poll) {
            mPollsVoteViewModel.pollWithVoteOptionSubject.onNext(Pair(currentMode.poll, voteOption))
        }
    }

    override fun overflowMenuBtnClicked(width: Int, isVisible: Boolean, shouldDelayHide: Boolean) {
        mChallengesOnboardingViewModel.overflowVisibilityChangedSubject.onNext(isVisible)
        mBroadcastViewModel.toggleViewerOverflowMenuSubject.onNext(isVisible)

        val overflowAnimationRes = if (isVisible)
            R.anim.sns_layout_animation_in_from_bottom
        else
            R.anim.sns_layout_animation_out_to_bottom

        val animationController = AnimationUtils.loadLayoutAnimation(mActivity, overflowAnimationRes)
        if (!isVisible && shouldDelayHide) {
            // When hiding with a delay, the visibility swap is re-posted after the out-animation's
            // duration, so the menu stays visible while that animation plays. The re-posted call
            // passes false, so it cannot schedule itself again.
            mHandler.postDelayed({ overflowMenuBtnClicked(width, isVisible, false) }, animationController.animation.duration)
        } else {
            mChatFragment?.let {
                // Chat is hidden while the overflow menu is visible and shown when it closes.
                // Polls follow the same rule only when a chat fragment exists.
                it.toggleChatVisibility(if (isVisible) View.INVISIBLE else View.VISIBLE)
                mPollsView.changeVisibilityBaseOnState(!isVisible)
            }
            // The overflow menu and the viewer buttons always end up in opposite visibility.
            Views.setVisible(isVisible, mViewerOverflowMenuView)
            Views.setVisible(!isVisible, mViewerButtonsContainer)
        }

        with(mViewerOverflowMenuView) {
            layoutAnimation = animationController
            startLayoutAnimation()
            setLayoutWidth(width)
        }
    }

    fun parseIntent(intent: Intent?) {
        if (intent == null) {
            return
        }

        if (Intent.ACTION_VIEW.equals(intent.action)) {
            val path = intent.data?.pathSegments
            if (path != null) {
                // A view link with no first path segment closes the screen. The first segment is
                // taken as the broadcaster id, and all intent extras are ignored for links.
                if (path.isEmpty() || path[0].isEmpty()) {
                    finishWithNavigation(true)
                    return
                }
                mBroadcasterToView = path[0]

                mBroadcastViewModel.setBroadcastValues("direct", null, null, null, null, null, null)
                return
            }
        }
        // The list is kept across calls and the ids are appended to it. Only the
        // contest_leaderboards source clears it first, so ids from other sources accumulate.
        if (mBroadCasts == null) {
            mBroadCasts = ArrayList()
        }
        mIsBroadcaster = intent.getBooleanExtra("is_broadcaster", false)
        val ids = intent.getStringArrayListExtra("broadcast_ids")
        mBroadcasterToView = intent.getStringExtra("broadcaster_id")
        mBroadcastToView = intent.getStringExtra("broadcast_id")

        val broadcastOrigin = intent.getStringExtra("source")
        // Broadcast values are set only when the intent names a source.
        if (mBroadcastViewModel != null && broadcastOrigin != null) {
            mBroadcastViewModel.setBroadcastValues(broadcastOrigin,
                    intent.getStringExtra("category"),
                    intent.getStringExtra("transition_context"),
                    intent.getParcelableExtra<SnsEventLiveViewBroadcast>("broadcast_view_event_info"),
                    intent.getStringExtra("score"),
                    intent.getStringExtra("contest_id"),
                    intent.getParcelableExtra<SnsSearchFilters>("filters"))
        }

        if (ids != null && !ids.isEmpty()) {
            if ("contest_leaderboards" == broadcastOrigin) {
                mBroadCasts!!.clear()
                // The starting position stays -1 when the extra is absent.
                mContestantBroadcastPosition = intent.getIntExtra("starting_position", -1)
            }
            for (id in ids) {
                mBroadCasts!!.add(mVideoRepository.createBroadcastObject(id))
            }
        }
    }

    fun recreateLiveOptionsMenu() {
        with(mOptionsMenu) {
            val inflater = mActivity.menuInflater
            callbacks = null
            // The menu is cleared and rebuilt from every callback, then prepared, so no stale
            // items remain.
            menu.clear()
            val menu = this.menu
            for (c in requireCallbacks()) {
                c.onCreateMenu(menu, inflater)
            }
            dispatchPrepareOptionsMenu(menu)
        }
    }

    /**
     * This only re-runs preparation on the existing items without rebuilding the menu.
     */
    override fun refreshLiveOptionsMenu() {
        with(mOptionsMenu) {
            dispatchPrepareOptionsMenu(menu)
        }
    }

    /**
     * Removes the current user as a guest broadcaster.
     */
    fun removeSelfAsGuestBroadcaster() {
        mService?.mStreamer?.run {
            // Audience role
            setClientRole(2)
            muteLocalAudioStream(false)
        }

        // Heartbeats stop before the tracker records the end of the guest broadcast.
        mGuestViewModel.sendGuestHeartbeatSubject.onNext(false)
        mGuestViewModel.broadcastTracker.onGuestBroadcastEnded()

        // Swiping between broadcasts is allowed again once this user is only a viewer.
        onSwipeBetweenBroadcastsEnabled(true)
        mViewerOverflowMenuView.setGuestBroadcastIconState(GuestBroadcastState.VIEWER_INACTIVE)
        FragmentUtils.dismissDialog(supportFragmentManager, "GuestNavigator:dialog:endGuestBroadcast")
    }

    fun removeVideoPixelationEffect() {
        (mNextDateHelper as? ViewerNextDateHelper)?.run {
            // Disposables are nulled after disposal so later checks see no blur or face tracking
            // running.
            viewModel.blindDateBlurDisposable?.dispose()
            viewModel.blindDateBlurDisposable = null
            viewModel.faceTrackingDisposable?.dispose()
            viewModel.faceTrackingDisposable = null
            getCurrentStreamingFragment()?.showOrHideNextGameContestantFace(false)
        }

        mService?.run {
            with(mStreamer) {
                BroadcastUtils.logV("VideoStreamer", "Stop video pre processing")
                // Removing the frame observer stops pixelation for all further frames.
                mFrameObservers.unregisterObserver(PixelationFrameObserver)
            }
        }
    }

    fun reorderBottomMenu(order: List<String>?) {
        if (order == null) {
            return
        }

        mStreamerMenuView.run {
            removeAllViews()
            // Children that are still animating out are cleared too, so old buttons do not linger
            // next to the new order.
            clearDisappearingChildren()
            for (buttonName in order) {
                // Child order follows the given list. Names without a view are skipped, but the
                // listener is still told about them.
                val buttonView = buttonNameToView(buttonName)
                if (buttonView != null) {
                    addView(buttonView)
                    buttonView.visibility = View.VISIBLE
                }
                menuListenerInternal.onStreamerMenuReordered(buttonName)
            }
        }
    }

    /**
     * Reports the broadcaster of the current broadcast.
     */
    fun reportBroadcaster() {
        val video = getBroadcast() ?: return
        // This throws if the broadcast has no user details.
        val reportData = ReportBroadcastData(video.objectId, video.userDetails!!, getCurrentBroadcasterSourceType())
        mBroadcastViewModel.reportBroadcasterSubject.onNext(reportData)
    }

    fun requireMainThread() {
        // Being off the main thread is only reported to the tracker. Execution still continues.
        if (!Threads.isOnMainThread()) {
            val ex = IllegalThreadStateException("Expecting to be on the main thread. Current thread: ${Thread.currentThread()}")
            mTracker.trackException(ex)
        }
    }
}
