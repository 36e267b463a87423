package io.wondrous.sns

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.pixelation.PixelationFrameObserver
import com.meetme.util.android.Animations
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.utils.rxjava.emit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.battles.skip.BattlesSkipDialog
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.ConsumablesLevelProgressBarType
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.goals.CreateGoalDialog
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.SnsBattlesStatusView
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.SnsChatInputLayout
import java.util.concurrent.TimeoutException
import sns.core.R

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(), KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback, ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener, SnsPollWithTimerWidget.VoteCallback, GoalsWidget.GoalsCallback,
    VerificationCallback{

    @JvmField
    val mHandler = BroadcastHandler()
    @JvmField
    val mServiceDisposables = CompositeDisposable()

    lateinit var mActivity: AppCompatActivity
    lateinit var mViewerButtonsContainer: ViewerButtonsContainer
    lateinit var mTopFansView: BroadcastTopFansView
    lateinit var mStreamerMenuView: SnsStreamerMenuView
    lateinit var mPollsView: PollView
    lateinit var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder
    lateinit var mBannerAdContainer: FrameLayout
    lateinit var mViewsAndLikesView: View
    lateinit var mViewerOverflowMenuView: ViewerOverflowMenuView

    @JvmField
    var mNextGuestViewerJoinState: NextGuestJoinState = NextGuestJoinState.Gone

    @Deprecated("Deprecated in Java")
    @JvmField
    var mService: BroadcastService? = null
    @JvmField
    var mStreamingViewModel: StreamingViewModel? = null

    @JvmField
    var mIsKeyboardOpened: Boolean = false
    @JvmField
    var mIsDateAccepted = false

    @JvmField
    var mIsBroadcaster = false

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null
    @JvmField
    var mShouldShowRoadblock = false

    @JvmField
    var mChatAndInputContainer: SnsChatInputLayout? = null

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    @JvmField
    var mInputFragment: ChatInputFragment? = null

    @JvmField
    var mGoalView: GoalView? = null

    @Deprecated("Deprecated in Java")
    final override fun onBackPressed(): Boolean {
        // While leaving is disabled every back press is swallowed, before any dialog or menu gets
        // a chance to close.
        if (!isLeaveStreamEnabled) {
            return true
        }
        // A missing service or streamer counts as not broadcasting, as does a viewer whose
        // streamer is live.
        val broadcasting = mIsBroadcaster && (mService?.mStreamer?.isLiveBroadcasting ?: false)

        // An open viewers list is closed first, except on the end screen.
        if (supportFragmentManager.findFragmentByTag("fragments:fans") != null && !isOnEndScreen) {
            safeHideViewersList()
            hideRewardsMenuTooltip()
            return true
        }

        if (mNextDateHelper?.onBackPressed() == true) {
            return true
        }

        // In NextGuest mode the broadcaster is routed to the end-game flow. A viewer is routed
        // only while streaming or queued; other viewers fall through to the checks below.
        if (!isOnEndScreen && currentBroadcastMode is BroadcastMode.NextGuest) {
            if (mIsBroadcaster) {
                mNextGuestNavViewModel.onBroadcasterEndGameBtnClicked()
                return true
            } else if (!mIsBroadcaster &&
                (mNextGuestViewerJoinState is NextGuestJoinState.StreamingNow ||
                        mNextGuestViewerJoinState is NextGuestJoinState.InQueue)) {
                mNextGuestNavViewModel.onContestantBackPressedClicked()
                return true
            }
        }

        // Cool-down is excluded, so back during cool-down reaches the normal end-stream handling.
        // The fragment is asserted non-null here, so it throws if it is missing mid-battle.
        if (broadcasting && isInBattle && currentStreamingFragment!!.battlesView.getBattleStatus() != SnsBattlesStatusView.Status.COOL_DOWN) {
            val currentBattle = currentBattle ?: return false

            // When the battle cannot be skipped, back offers ending the stream instead of the skip
            // dialog.
            if (!battlesViewModel.battleCanSkip) {
                showEndStreamerBroadcastDialog()
                return true
            }

            val fragmentManager = supportFragmentManager

            // The tag lookup keeps repeated back presses from stacking a second skip dialog.
            if (fragmentManager.findFragmentByTag("BattlesSkipDialog") != null) {
                return true    // Dialog already displayed
            }

            val dialog = BattlesSkipDialog()
            dialog.arguments = bundleOf("BattlesSkipDialog.ARG_BATTLE_ID" to currentBattle.battleId)
            dialog.show(fragmentManager, "BattlesSkipDialog")
            return true
        }

        if (!isOnEndScreen) {
            if (mGuestViewModel.isGuestBroadcaster) {
                mGuestNavViewModel.endGuestBroadcastSubject.onNext(Unit)
                return true
            }
            if (mIsBroadcaster && currentBroadcastMode is BroadcastMode.MultiGuest) {
                mGuestNavViewModel.endStreamOrRemoveAllGuestsSubject.onNext(Unit)
                return true
            }
        }

        // If the end-stream dialog is already shown, the press falls through to the checks below.
        if (broadcasting) {
            if (supportFragmentManager.findFragmentByTag("BroadcastEndStreamerFragment") == null) {
                showEndStreamerBroadcastDialog()
                return true
            }
        }

        // Only one overflow popup is closed per back press. It is removed from the map before it
        // is dismissed.
        val popupWindow = mStreamerMenuView.openOverflowPopup
        if (popupWindow.isNotEmpty()) {
            val entry = popupWindow.entries.first()
            popupWindow.remove(entry.key)
            entry.value.dismiss()
            return true
        }

        if (isOpenedFromPush) {
            finish()
            return true
        }

        // A skipped video ad is tracked and hidden before the activity finishes.
        if (isVideoAdShown) {
            mVideoAdsTracker.onUserSkipVideoAd()
            onHideVideoAd()
            finish()
            return true
        }

        // False lets the caller apply its default back handling.
        return false
    }

    /**
     * The left flag picks which battle streamer the remote view belongs to. With no current battle
     * this does nothing.
     */
    fun onBattleRemoteSvCreated(index: Int, left: Boolean) {
        val battle = currentBattle ?: return
        val remoteSvId = (if (left) battle.leftStreamer else battle.rightStreamer).broadcastId
        mBroadcastViewModel.onBattleRemoteSvCreated(index, (if (left) battle.leftStreamer else battle.rightStreamer).userId, remoteSvId)
        battlesViewModel.battleRemoteSvCreatedSubject.emit()
    }

    /**
     * When a battle starts, the chat input drops its background, gift tooltips and animated
     * messages, and the viewer can swipe again.
     */
    final override fun onBattleStarted() {
        mInputFragment?.let {
            // The actions mask is 4 when the share, leaderboard or level overflow button is
            // active, and 0 otherwise.
            val shouldHideSendGiftAction = mViewerOverflowMenuView.isButtonActive("share")
                    || mViewerOverflowMenuView.isButtonActive("leaderboard")
                    || mViewerOverflowMenuView.isButtonActive("level")

            if (it.isVisible) {
                it.chatInputViewModel.battleEnabledSubject.onNext(true)
                it.inputView.run {
                    // The background is kept while the keyboard is open.
                    if (!mIsKeyboardOpen) {
                        background = null
                    }
                    mHideBackground = true
                    setActionsVisibleMask(if (shouldHideSendGiftAction) 4 else 0)
                }
                it.clearFirstFreeGiftToolTip()
                it.isFreeGiftTooltipEnabled = false
            }
        }

        mChatFragment!!.run {
            mAnimatingMessagesView?.clearQueue()
            setAnimatingMessagesViewVisible(false)
        }
        toggleChatVisibility(View.VISIBLE, false, false)
        refreshLiveOptionsMenu()
        mAnimationsManager.onPause()

        if (!mIsBroadcaster) {
            onSwipeBetweenBroadcastsEnabled(true)
        }

        mLeaderboardBottomSheet.dismiss()
        dismissSpotlightsDetails()
        FragmentUtils.dismissDialog(supportFragmentManager, "ChallengesBottomSheetDialogFragment")
    }

    /**
     * Needs both a next-date helper and a video id. The empty error handler ignores failures and
     * keeps RxJava from raising an unhandled-error exception. The disposable lives in the view
     * model's set.
     */
    final override fun onBlindDateBlurEnded() {
        val videoObjectId = SnsUtils.getVideoObjectId(broadcast)
        val nextDateHelper = mNextDateHelper
        if (nextDateHelper != null && videoObjectId != null) {
            with(nextDateHelper.viewModel) {
                disposables += nextDateRepository.notifyBlurEnded(videoObjectId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, {})
            }
        }
    }

    fun onBroadcastLoadError(error: Throwable) {
        // Errors that arrive after finishing or without a service are ignored.
        if (isFinishing || mService == null) {
            return
        }

        if (error is TimeoutException) {
            trackVideoEvent(TrackingEvent.JOIN_TIMED_OUT)
            // The retry dialog appears 500 ms after a timeout. isFinishing is checked again
            // because the activity can finish during the delay or while the dialog is open.
            mHandler.postDelayed({
                if (isFinishing) return@postDelayed
                showBroadcastLoadRetryDialog(R.string.sns_live_join_timeout_title) {
                    if (isFinishing) return@showBroadcastLoadRetryDialog

                    // Throws IllegalArgumentException if the service was lost before the user
                    // chose retry.
                    requireNotNull(mService)

                    onSwipeBetweenBroadcastsEnabled(true)
                    // Guest and contestant state is reset before leaving the channel, so the
                    // reload started by onResume begins clean.
                    mGuestNavViewModel.reset()
                    mTopContestantViewModel.reset()
                    mGuestViewModel.reset()

                    mBroadcastViewModel.updateLoadingWithStreamerVisibility(true)
                    mServiceDisposables.add(mStreamingViewModel!!.leaveCurrentChannel()
                        .subscribe { onResume() })
                }
            }, 500L)
            return
        }

        // Any other error leaves the channel and moves on to the next broadcast.
        val leaveStreamingViewModelDisposable = mStreamingViewModel!!.leaveCurrentChannel().subscribe()
        mServiceDisposables.add(leaveStreamingViewModelDisposable)
        onNextBroadcast(NextBroadcastReason.REASON_LOAD_ERROR)
    }

    final override fun onCancelGoal() {
        val activity = mActivity
        val builder = ModalBuilder(activity)
        builder.title = activity.getString(R.string.sns_goals_end_dialog_title)
        builder.message = activity.getString(R.string.sns_goals_end_dialog_message)
        builder.positiveBtn = activity.getString(R.string.sns_goals_end_dialog_pos_button)
        builder.negativeBtn = activity.getString(R.string.sns_goals_end_dialog_neg_button)
        builder.themeStyle = R.style.Sns_ModalDialogTheme_Goals
        val dialog = builder.build()
        dialog.show(activity.supportFragmentManager, "end_goal_dialog", R.id.sns_request_end_challenge_dialog)
    }

    final override fun onChallengesBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        ChallengesBottomSheetDialogFragment.show(
            mActivity,
            ChallengeGroup.VIEWER,
            "sourceOverflowMenu",
            UserInfo(null, UserInfo.Role.DEFAULT)
        )
    }

    final override fun onChangeActiveGameContestantConnection(data: SnsNextDateContestantData?) {
        // Must run on the main thread. The old contestant video is removed even when data is null,
        // so null only clears it.
        requireMainThread()
        currentStreamingFragment?.removeNextDateContestantVideo()

        if (data != null) {
            // A null dateMatch counts as not accepted.
            mIsDateAccepted = data.dateMatch == true
            connectToNextDateContestant(data)
        }
    }

    fun onCreateGoalClicked() {
        // Without a realtime goal this opens the create dialog, at most once per tag. With a goal
        // it toggles the widget's collapsed state.
        if (mGoalsViewModel.goalRealtime.value == null) {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag("GoalsStartDialog") == null) {
                CreateGoalDialog().show(fragmentManager, "GoalsStartDialog")
            }
        } else {
            mGoalView!!.goalWidget.startCollapseExpandTransition()
        }
    }

    /**
     * A detected face stops the pixelation frame observer. Otherwise pixelation is applied with
     * the given factor. The fragment update is posted through mHandler.
     */
    final override fun onFaceDetection(pixelationFactor: Int, isDetected: Boolean) {
        val service = mService
        if (service != null && currentStreamingFragment != null) {
            val streamer = service.mStreamer
            val streamingFragment = currentStreamingFragment
            mHandler.post { streamingFragment?.onFaceDetection(isDetected) }
            if (isDetected) {
                BroadcastUtils.logV("VideoStreamer", "Stop video pre processing")
                streamer.mFrameObservers.unregisterObserver(PixelationFrameObserver)
            } else {
                streamer.applyVideoPixelationEffect(pixelationFactor)
            }
        }
    }

    fun onHeaderClicked() {
        // Viewers open the streamer profile, or the roadblock when it is set. A broadcaster's
        // click is forwarded to the views-and-likes view.
        if (!mIsBroadcaster) {
            val video = broadcast
            val details = video?.userDetails

            if (video != null && details != null) {
                val broadcastFragment = currentStreamingFragment
                if (broadcastFragment == null) {
                    // Inconsistent state is reported as a tracked exception instead of crashing.
                    mTracker.trackException(NullPointerException("FIXME: Wrong state, broadcastFragment is null"))
                } else {
                    if(mShouldShowRoadblock) {
                        showProfileRoadblockDialog()
                        return
                    }
                    showStreamerProfile(details, true)
                }
            } else {
                mTracker.trackException(NullPointerException("FIXME: Wrong state, broadcast or details is null"))
            }
        } else {
            mViewsAndLikesView.performClick()
        }
    }

    final override fun onItemsBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        ConsumablesDialogFragment.showDialog(
            mActivity.supportFragmentManager,
            false,
            ConsumablesProductCategoryType.VIEWER,
            "viewerOverflow",
            SnsUtils.getVideoObjectId(broadcast),
            ConsumablesLevelProgressBarType.VIEWER,
            SnsUtils.getTmgUserNetworkId(broadcast),
            R.style.Sns_Consumables_BottomSheetDialog_Theme
        )
    }

    final override fun onKeyboardChanged(isOpen: Boolean) {
        mIsKeyboardOpened = isOpen
        onKeyboardVisibilityChanged(isOpen)
    }

    /**
     * isViewVisible is true while the keyboard is open. Hearts show only when enabled and the
     * keyboard is closed.
     */
    fun onKeyboardVisibilityChanged(isViewVisible: Boolean) {
        val showHearts = isHeartsEnabled && !isViewVisible
        mHeartView.setVisible(showHearts)

        if (!mIsBroadcaster) {
            // If viewer, hide streamer menu view no matter what
            mStreamerMenuView.visibility = View.GONE
        }
        if (isViewVisible) {
            viewerButtonsContainer.visibility = View.GONE
            mTopFansView.visibility = View.GONE
        } else {
            if (mIsBroadcaster) {
                viewerButtonsContainer.visibility = View.GONE
            }
            mTopFansView.visibility = View.VISIBLE
        }
        // These visibilities are read after the changes above, so they already include the views
        // hidden there.
        val isHeaderVisible = mHeader.visibility == View.VISIBLE
        val isStreamerMenuVisible = mStreamerMenuView.visibility == View.VISIBLE
        val isViewerDockVisible = mViewerButtonsContainer.visibility == View.VISIBLE

        if (mBroadcastViewModel.isPollEnabled && currentBroadcastMode is BroadcastMode.Poll) {
            Animations.createFadeAnimator(
                    DEFAULT_KEYBOARD_SWITCH_ALPHA_ANIMATION_TIME,
                    if (isViewVisible) View.GONE else View.VISIBLE,
                    mPollsView
            ).start()
        }

        if (isViewVisible) {
            mChatAndInputContainer!!.setBackgroundResource(R.color.sns_chat_container_background_with_keyboard)
        } else {
            mChatAndInputContainer!!.background = null
        }

        // Only fade the menus when they all match the keyboard state
        if (isHeaderVisible && isViewVisible == isStreamerMenuVisible && isViewVisible == isViewerDockVisible) {
            val visibility = if (isViewVisible) View.GONE else View.VISIBLE
            val heartsVisibility = if (showHearts) View.VISIBLE else View.GONE

            val alphaAnimators: MutableList<Animator> = ArrayList(2)

            // Only one menu fades: the streamer menu for broadcasters, or the viewer dock for
            // viewers, and not while a video ad is shown.
            when {
                mIsBroadcaster -> {
                    val streamMenuAnimation =
                            Animations.createFadeAnimator(
                                    DEFAULT_KEYBOARD_SWITCH_ALPHA_ANIMATION_TIME,
                                    visibility,
                                    mStreamerMenuView
                            )
                    alphaAnimators.add(streamMenuAnimation)
                }
                !isVideoAdShown -> {
                    val viewerMenuAnimation =
                            Animations.createFadeAnimator(
                                    DEFAULT_KEYBOARD_SWITCH_ALPHA_ANIMATION_TIME,
                                    visibility,
                                    mViewerButtonsContainer
                            )
                    alphaAnimators.add(viewerMenuAnimation)
                }
            }

            alphaAnimators.add(
                    Animations.createFadeAnimator(
                            DEFAULT_KEYBOARD_SWITCH_ALPHA_ANIMATION_TIME,
                            heartsVisibility,
                            mHeartView
                    )
            )

            alphaAnimators.add(
                    Animations.createFadeAnimator(
                            DEFAULT_KEYBOARD_SWITCH_ALPHA_ANIMATION_TIME,
                            visibility,
                            mTopFansView
                    )
            )

            // All fades start together and share the 200 ms duration.
            AnimatorSet().apply {
                playTogether(alphaAnimators)
            }.start()
        }

        // The banner stays hidden while the keyboard is open or when it has no ad view.
        mBannerAdContainer.visibility = if (isViewVisible || mBannerAdContainer.childCount <= 0) View.GONE else View.VISIBLE
    }

    companion object {

        private const val DEFAULT_KEYBOARD_SWITCH_ALPHA_ANIMATION_TIME: Long = 200
    }
}
