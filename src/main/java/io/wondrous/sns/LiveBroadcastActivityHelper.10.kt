package io.wondrous.sns

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.meetme.broadcast.service.JoinOptions
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.android.Bundles
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateJoinView
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.ReportInfo
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.nextguest.NextGuestJoinBtnView
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.NextGameContestantView
import sns.core.R

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener,
    SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback,
    VerificationCallback {

    /**
     * Must be assigned before any method runs; every handler here dereferences it.
     */
    lateinit var mActivity: AppCompatActivity

    @JvmField
    var mAdapter: BroadcastAdapter? = null

    @JvmField
    var mPager: SnsBroadcastsViewPager? = null

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null
    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView
    lateinit var mViewerButtonsContainer: ViewerButtonsContainer
    lateinit var mBroadcasterInfoContainer: View

    @JvmField
    var mIsBroadcaster = false

    @JvmField
    var mStreamingViewModel: StreamingViewModel? = null

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    @JvmField
    var isNextContestantClicked: Boolean = false

    @Deprecated("Deprecated")
    @JvmField
    var mNextDateJoinView: NextDateJoinView? = null

    @Deprecated("Deprecated")
    @JvmField
    var mNextGuestJoinBtnContainer: NextGuestJoinBtnView? = null

    @JvmField
    var mEndOnResume = false

    lateinit var mNextDateBroadcasterInfoDecoration: ImageView

    lateinit var mNextDateBroadcasterInfoSpace: View

    @JvmField
    var mNextDateContestantStartMessage: NextDateContestantStartMessage? = null

    @JvmField
    var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder? = null

    /**
     * Receives MESSAGE_SHOW_FANS_LIST from onShowViewersClicked.
     */
    @JvmField
    val mHandler = BroadcastHandler()

    @JvmField
    val mPageChangedListener = BroadcastPageChangedListener()

    @JvmField
    var mActivityActive = false

    @JvmField
    val mServiceDisposables = CompositeDisposable()

    fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            val wasBroadcaster = mIsBroadcaster
            // A change of role between broadcaster and viewer rebuilds the whole activity; the
            // same role only re-parses the intent in place.
            if (wasBroadcaster != intent.getBooleanExtra("is_broadcaster", false)) {
                // The new intent must be set before recreate() so the recreated activity reads the
                // new is_broadcaster value.
                mActivity.intent = intent // Update intent
                destroyFragments()
                mActivity.recreate()
            } else {
                parseIntent(intent)
                // Tags the next page change as caused by a new intent, so the page listener can
                // tell it apart from a swipe.
                mPageChangedListener.reason = NextBroadcastReason.REASON_NEW_INTENT
                mLeaderboardBottomSheet?.dismiss()
                dismissSpotlightsDetails()
                mMiniProfileManager?.closeIfFound(mActivity)
            }
        }
    }

    final override fun onNextBroadcast(force: Boolean) {
        mChatFragment!!.setBroadcast(null, false) // Release chat broadcast
        // A broadcast opened from a push stays put unless the move is forced.
        if (force || !isOpenedFromPush()) {
            mPager?.also { pager ->
                val adapter = mAdapter
                if (adapter != null) {
                    // On the last page there is nothing to advance to, so the activity finishes
                    // instead.
                    if (pager.currentItem == adapter.count - 1) {
                        finishWithNavigation(false)
                    } else {
                        pager.currentItem = pager.currentItem + 1
                    }
                }
            }
        }
    }


    final override fun onNextDateAcceptDateClick() {
        (mNextDateHelper as? StreamerNextDateHelper)?.let { helper ->
            with(helper.viewModel) {
                // Only a streamer helper can accept; the result is not used, and the subscription
                // is held by the view model's disposables.
                disposables += nextDateRepository.acceptDate(currentParticipantId)
                    .compose(rxTransformer.composeSingleSchedulers())
                    .subscribe({ }, { })
            }
        }
    }

    final override fun onNextDateFeatureUpdated(feature: SnsNextDateFeature?) {
        feature?.let {
            mBroadcastViewModel.also { viewModel ->
                viewModel.currentNextDateParticipantId = null
                viewModel.currentNextDateGameId = it.gameData.gameId
                it.contestantData?.let { contestant ->
                    viewModel.currentNextDateParticipantId = contestant.userNetworkId
                }
            }
        }
    }

    final override fun onNextDateGameActivated(activated: Boolean) {
        // Update mode based on activation
        mBroadcastViewModel.updateBroadcastMode(if (activated) BroadcastMode.NextDate else BroadcastMode.Default)

        // Hide the options menu for the broadcaster while the game is active
        Views.setVisible(!activated || !mIsBroadcaster, mOptionsMenu)
    }

    final override fun onNextDateGameModeChanged() {
        getCurrentStreamingFragment()?.also { fragment ->
            // Update the contestant frames
            mNextDateHelper?.also { helper ->
                if (helper.activeGameFeatures.isBlindDateActive) {
                    fragment.nextDateLeftFrame.setImageResource(R.drawable.sns_blind_date_frame_left)
                    fragment.nextDateRightFrame.setImageResource(R.drawable.sns_blind_date_frame_right)
                } else {
                    fragment.nextDateLeftFrame.setImageResource(R.drawable.sns_ic_next_date_frame_left)
                    fragment.nextDateRightFrame.setImageResource(R.drawable.sns_ic_next_date_frame_right)
                }
            }

        }

        mNextDateHelper?.also { helper ->
            // Update broadcaster info container
            val decorationRes = if (helper.activeGameFeatures.isBlindDateActive) {
                R.drawable.sns_broadcaster_info_bg_blind_date
            } else {
                R.drawable.sns_broadcaster_info_bg_next_date
            }
            mBroadcasterInfoContainer.setBackgroundResource(
                decorationRes
            )

            Views.setVisible(true, mNextDateBroadcasterInfoDecoration, mNextDateBroadcasterInfoSpace)
            mNextDateBroadcasterInfoSpace.layoutParams.width =
                mActivity.resources.getDimensionPixelOffset(R.dimen.sns_next_date_broadcaster_decoration_space)
            mNextDateBroadcasterInfoDecoration.setImageResource(
                if (helper.activeGameFeatures.isBlindDateActive) {
                    R.drawable.sns_blind_date_broadcaster_info_decor
                } else {
                    R.drawable.sns_next_date_broadcast_info_decor
                }
            )
        }
    }

    final override fun onNextDateHeartBreakAnimationEnded() {
        mNextDateHelper?.apply {
            // Mark the heart break animation as done
            heartBreakAnimationStatus = 2
        }
        getCurrentStreamingFragment()
            ?.removeNextDateContestantVideo()
        // A contestant start message received earlier is only connected once the animation has
        // ended, and only if the game is still activated.
        mNextDateContestantStartMessage?.also { message ->
            mNextDateHelper?.apply {
                if (isNextDateActivated) {
                    connectToNextDateContestant(message.getData())
                }
            }
        }
    }

    final override fun onNextDateSuccessDate() {
        getCurrentStreamingFragment()
            ?.also { currentFragment ->
                val contestantView = currentFragment.nextDateContestantView
                contestantView.isBlindDateActivated = false
                // The blind-date UI is refreshed only when the contestant content is already on
                // screen.
                if (contestantView.getCurrentContentState() == NextGameContestantView.ContentState.CONTENT_SHOWN) {
                    contestantView.updateBlindDateUI()
                }
            }
    }

    /**
     * Only viewer helpers take votes; for any other helper the click is ignored.
     */
    final override fun onNextDateVoteButtonClick(selectedIndex: Int) {
        (mNextDateHelper as? ViewerNextDateHelper)?.onVoteForNextDateGameSubject?.onNext(selectedIndex)
    }

    final override fun onNextGameEndGameButtonClick() {
        (mNextDateHelper as? StreamerNextDateHelper)?.onBackPressed()
    }

    final override fun onNextGameNextContestantClick() {
        (mNextDateHelper as? StreamerNextDateHelper)?.also { helper ->
            isNextContestantClicked = true
            helper.viewModel.nextContestant(NextDateContestantEndReason.NEXT)
        }
    }

    final override fun onNextGameReportContestantClick(@TmgUserId networkUserId: String, contestantName: String) {
        // Without a helper or a video object id, no report info is stored and no dialog is shown.
        val helper = mNextDateHelper ?: return
        val objectId = SnsUtils.getVideoObjectId(getBroadcast()) ?: return
        // Stored on the view model so the dialog's positive button can act on it after the dialog
        // is shown.
        helper.viewModel.currentReportInfo = ReportInfo(
            objectId,
            networkUserId,
            contestantName,
            helper::reportTextToPlatform
        )

        // Build and show dialog
        val activity = helper.activity
        ModalBuilder(activity).apply {
            title = context.getString(R.string.sns_next_date_report_dialog_title)
            message = context.getString(R.string.sns_next_date_report_dialog_body)
            positiveBtn = context.getString(R.string.sns_next_date_report_dialog_report_btn)
            negativeBtn = context.getString(sns.common.ui.R.string.sns_cancel)
        }.build().show(
            activity.supportFragmentManager, "next_date_report", R.id.sns_request_next_date_report_contestant_dialog
        )
    }

    final override fun onPollCloseClicked() {
        mPollsEndViewModel.closeClicked.onNext(Unit)
    }

    final override fun onPollEndedButtonClicked() {
        (currentBroadcastMode as? BroadcastMode.Poll)
            ?.takeIf { mIsBroadcaster }
            ?.also { mode ->
                mPollsEndViewModel.onEndPoll.onNext(mode.poll.id)
            }
    }

    final override fun onQueueUpdated(queueCount: Int) {
        getCurrentStreamingFragment()
            ?.also { it ->
                it.nextDateContestantView.setQueueCount(queueCount)
            }
    }

    final override fun onSaveInstanceState(): Bundle {
        val bundle = Bundle(super.onSaveInstanceState())
        val builder = Bundles.Builder(bundle)
        // Restored later under EXTRA_END_ON_RESUME, next to the superclass state.
        bundle.putBoolean(EXTRA_END_ON_RESUME, mEndOnResume)
        return builder.build()
    }

    fun onShowViewersClicked() {
        // Toggles the fans list: shows it when its fragment is absent, otherwise hides it.
        if (supportFragmentManager.findFragmentByTag("fragments:fans") == null) {
            // Give the keyboard time to close before showing the list
            val closeKeyboardDelay =
                if (InputHelper.hideSoftInput(mActivity)) KEYBOARD_DELAY_CLOSE_LIST_MS else 0
            // The delay is 500 ms when hideSoftInput returns true and 0 otherwise.
            mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_FANS_LIST, closeKeyboardDelay.toLong())
        } else {
            safeHideViewersList()
            hideRewardsMenuTooltip()
        }
    }

    final override fun onStartBroadcast(video: SnsVideo) {
        // Throws IllegalStateException when called for a viewer.
        check(mIsBroadcaster) { "Only a broadcaster can start a broadcast" }
        mBroadcastTracker.markBroadcastStartFromSource(getCurrentBroadcasterSourceType())

        // Channel join, keep-screen-on, the menu refresh and user-facing views happen only while
        // the activity is active. Levels and inventory below are updated either way.
        if (mActivityActive) {
            // Join subscriptions are collected in mServiceDisposables so they can be disposed
            // together.
            mServiceDisposables.add(
                mStreamingViewModel!!
                    .joinChannel(JoinOptions(video.objectId, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _ -> }
            )
            mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            refreshLiveOptionsMenu()
            setUserFacingViewsVisibility(View.VISIBLE)
        }

        mLevelsViewModel.setFromBroadcast(video)

        // Viewers always reload; broadcasters only when the magic menu button is enabled
        if (!mIsBroadcaster || mBroadcastViewModel.magicMenuButtonEnabledLiveData.value == true) {
            // For a broadcaster this runs only when the LiveData value is true; a null value
            // counts as disabled.
            mBroadcastViewModel.inventoryRepository.forceReload()
        }
    }

    fun onSuccessfulVerification(source: Source) {
        when (source) {
            Source.GUEST -> guestBtnClicked()
            // The join view is clicked only if it is still in the viewer buttons container.
            // Sources not listed here do nothing.
            Source.NEXT_DATE -> if (mViewerButtonsContainer.findView(mNextDateJoinView) != null) {
                mNextDateJoinView?.performClick()
            }
            Source.NEXT_GUEST -> mNextGuestJoinBtnContainer?.let { container ->
                mViewerButtonsContainer.findView(container)?.let {
                    container.performClick()
                }
            }
            else -> {
            }
        }
    }

    companion object {
        private const val MESSAGE_SHOW_FANS_LIST = 14

        private const val EXTRA_END_ON_RESUME = "mEndOnResume"

        /**
         * Milliseconds to wait after closing the keyboard before the fans list is shown.
         */
        private const val KEYBOARD_DELAY_CLOSE_LIST_MS = 500
    }
}
