package io.wondrous.sns

import android.animation.AnimatorSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.meetme.broadcast.BroadcastService
import com.meetme.util.Objects
import com.meetme.util.android.Animations
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.ui.HeartView
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.goals.SnsGoalsFeature
import io.wondrous.sns.data.model.polls.SnsPollsFeature
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.util.SnsUtils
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

    lateinit var mBroadcastActivityModel: LiveBroadcastActivityModel

    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    lateinit var mGoalContainer: FrameLayout

    @JvmField
    var mGoalView: GoalView? = null

    @JvmField
    var mIsBroadcaster = false

    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    lateinit var mPollsView: PollView

    @Deprecated("")
    @JvmField
    var mService: BroadcastService? = null

    @JvmField
    var mShouldShowRoadblock = false

    lateinit var mViewerOverflowMenuView: ViewerOverflowMenuView

    @JvmField
    val mHandler = BroadcastHandler()

    @JvmField
    var mViewer: SnsVideoViewer? = null

    /**
     * Clears the current goal and hides or removes the goal UI
     */
    fun resetGoalUi() {
        mBroadcastViewModel.goalLiveData.value = null
        mBroadcastViewModel.removeFeature(SnsGoalsFeature::class.java)
        // The goal value and the goals feature are cleared even when no goal view exists.
        val goalView = mGoalView ?: return
        if (mIsBroadcaster) {
            val goalWidget = goalView.goalWidget
            if (goalView.canCreate) {
                val animatorSetGoalButton = Animations.createFadeAnimator(
                    500L, View.VISIBLE,
                    goalView.goalButton
                )
                val animatorSetGoalsWidget = Animations.createFadeAnimator(
                    500L, View.GONE,
                    goalWidget
                )

                val animatorSet = AnimatorSet()
                // The widget fades out first and the button fades in after it, so the two are
                // never shown together.
                animatorSet.playSequentially(animatorSetGoalsWidget, animatorSetGoalButton)
                animatorSet.start()
            } else {
                val animatorSetGoalsWidget = Animations.createFadeAnimator(
                    500L, View.GONE,
                    goalWidget
                )
                animatorSetGoalsWidget.start()
            }
            // Cancelling the animators keeps a running progress animation from changing the title,
            // goal and progress after they are cleared.
            mGoalView!!.goalWidget.apply {
                goalsWidgetTitle.text = ""
                setGoal(0)
                setProgress(0)
                progressAnimator.cancel()
                progressAlphaAnimator.cancel()
            }
        } else {
            // Viewers drop the goal view entirely. With mGoalView null, later calls return at the
            // check above.
            mGoalContainer.removeView(goalView)
            mGoalView = null
        }

        // The container is hidden for both broadcasters and viewers.
        mGoalContainer.visibility = View.GONE
    }

    fun resetPollUi() {
        mPollsView.reset()

        mBroadcastViewModel.removeFeature(SnsPollsFeature::class.java)

        mBroadcastViewModel.updateBroadcastMode(BroadcastMode.Default)

        mBroadcastViewModel.updateBroadcastMode(BroadcastMode.Default)
        if (mIsBroadcaster) {
            // A null config passes a null sort order to reorderBottomMenu.
            val streamerConfig = mBroadcastViewModel.streamerConfig.value as StreamerOverflowConfig?
            reorderBottomMenu(streamerConfig?.streamerButtonsSortOrder)
        } else {
            // The guest button's visibility follows whether the "guest" button is active.
            ViewerOverflowMenuView.setButtonVisibility(
                mViewerOverflowMenuView.mGuestBtnText,
                mViewerOverflowMenuView.isButtonActive("guest")
            )
        }
    }

    fun safeHideViewersList() {
        // Only a DialogFragment with this tag is dismissed. A missing fragment, or one of another
        // type, is left alone.
        val fragment = supportFragmentManager.findFragmentByTag("fragments:fans")
        if (fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    /**
     * Send a broadcast like to the server
     *
     * @param isSingleTap passed on to the heart animation
     */
    fun sendLike(isSingleTap: Boolean) {
        // Under a roadblock the like is not counted, animated or sent.
        if (mShouldShowRoadblock) {
            showProfileRoadblockDialog()
            return
        }
        // Both ids are needed to build the like request. Without them nothing is counted or sent,
        // and only an exception is tracked.
        val broadcastId = SnsUtils.getVideoObjectId(broadcast)
        val viewerId = mViewer?.objectId
        if (broadcastId != null && viewerId != null) {

            val broadcast = broadcast!!
            val broadcastMetrics = mBroadcastViewModel.metadataRepository.getBroadcastMetrics(broadcast.objectId)
            if (subscriberStatus?.subscribed == true) {
                broadcastMetrics.subscriberLikesCountIncBy(1)
                mHeartView!!.addHearts(HeartView.Type.SUBSCRIBER, isSingleTap, true)
            } else {
                broadcastMetrics.regularLikesCountIncBy(1)
                mHeartView!!.addHearts(HeartView.Type.REGULAR, isSingleTap, true)
            }
            // This local count is used only for the prompt triggers. The header shows the metrics
            // total instead.
            totalUserLikesCount++
            mHeader!!.setLikes(broadcastMetrics.totalLikesCount)

            mBroadcastActivityModel.likesSubject.onNext(
                LiveBroadcastActivityModel.BroadcastLikeRequest(broadcastId, viewerId)
            )

            val streamer = this.broadcast
            val streamerId = SnsUtils.getVideoObjectId(streamer)
            var streamerUserId: String? = null
            if (streamer != null) {
                streamerUserId = streamer.userDetails?.objectId
            }
            if (streamerUserId != null && Objects.equals(streamerId, broadcastId)) {
                val streamPromptManager = streamPromptManager
                val streamerSubsConfig = streamPromptManager.streamerSubsConfig
                val random = streamPromptManager.random
                val favoriteConfig = streamPromptManager.favoriteConfig
                val likesCountTrigger = favoriteConfig.likesCountTrigger
                val currentStreamingFragment = currentStreamingFragment
                if (currentStreamingFragment != null) {
                    val isFollowing = currentStreamingFragment.isFollowing
                    // Not following yet: maybe prompt to favorite the streamer
                    if (!isFollowing.isDefault() && !isFollowing.isTrue()) {
                        val likesChanceTrigger = favoriteConfig.likesChanceTrigger
                        // likesChanceTrigger acts as a percent: nextInt(100) gives 0..99, so a
                        // value of 25 passes about one like in four, 0 or less never passes, and
                        // 100 or more always passes. The prompt also needs at least
                        // likesCountTrigger likes counted in totalUserLikesCount.
                        if (likesChanceTrigger > 0 && random.nextInt(100) < likesChanceTrigger &&
                            likesCountTrigger > 0 &&
                            !streamPromptManager.isTooltipShown(streamerUserId, favoriteConfig) &&
                            totalUserLikesCount >= likesCountTrigger
                        ) {
                            streamPromptManager.setTooltipShown(streamerUserId)
                            showFavoritesTooltip(R.string.sns_favorite_streamer_tip)
                            // Resetting the count means the next prompt needs another
                            // likesCountTrigger likes, counted from this one.
                            totalUserLikesCount = 0
                            trackFavoritePromptEvent("Likes")
                            return
                        }
                    }
                    // Already following: maybe prompt to subscribe
                    if (isFollowing.isTrue()) {
                        val likesChanceTrigger = streamerSubsConfig.likesChanceTrigger
                        // Same chance and count rules as the favorite prompt, using the
                        // subscription config.
                        if (likesChanceTrigger > 0 && random.nextInt(100) < likesChanceTrigger &&
                            streamerSubsConfig.likesCountTrigger > 0 &&
                            !streamPromptManager.isTooltipShown(streamerUserId, streamerSubsConfig) &&
                            totalUserLikesCount >= streamerSubsConfig.likesCountTrigger
                        ) {
                            mBroadcastViewModel.subscriptionTooltipPromptTriggers.onNext(
                                BroadcastViewModel.TooltipPromptTrigger.LIKES
                            )
                        }
                    }
                }
            }
        } else {
            mTracker.trackException(
                NullPointerException(
                    "Sending likes: broadcastId is $broadcastId and viewerId is" +
                            "$viewerId"
                )
            )
        }
    }

    override fun sendLikesClicked(event: MotionEvent): Boolean {

        val fm = supportFragmentManager
        val fragment = currentStreamingFragment
        // Fragment is detached, do not allow any interaction with it.
        fragment?.videoView ?: return false

        var sendLike = false
        // Message 12 checks whether the like button is being held
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                if (!mIsBroadcaster) {
                    // Viewers schedule message 12 after the key repeat timeout. If it is still
                    // pending on ACTION_UP, the message is removed, the hearts are stopped and one
                    // like is sent.
                    mHandler.sendEmptyMessageDelayed(
                        12,
                        ViewConfiguration.getKeyRepeatTimeout().toLong()
                    )
                    sendLike = true
                }
            MotionEvent.ACTION_UP -> {
                // For broadcasters a tap opens the viewers list. Any open fans dialog is dismissed
                // first.
                if (mIsBroadcaster) {
                    if (broadcast != null) {
                        safeHideViewersList()
                        showViewers()
                    }
                } else {
                    if (mHandler.hasMessages(12)) {
                        mHandler.removeMessages(12)
                        mHeartView!!.stopHearts(false)
                    }
                    sendLike(true)
                }
                // ACTION_UP is reported as handled for both roles. Other actions return false, as
                // does ACTION_DOWN for broadcasters.
                sendLike = true
            }
        }
        return sendLike
    }


    override fun setBlindDateBlurRadius(blurRadius: Int) {
        // This throws when mNextDateHelper is null or is any other helper type.
        if (mNextDateHelper !is ViewerNextDateHelper) {
            throw AssertionError("Received Blind Date Blur data without the right helper: $mNextDateHelper")
        }

        mService?.let {
            // A radius of 0 removes the pixelation effect instead of applying it. Without a
            // service, nothing happens.
            if (blurRadius == 0) {
                removeVideoPixelationEffect()
            } else {
                it.mStreamer.applyVideoPixelationEffect(blurRadius)
            }
        }
    }

    override fun setBroadcastChatAlpha(alpha: Float) {
        mChatFragment?.run {
            // The list and the new-comments indicator get the same alpha. Nothing happens when
            // there is no chat fragment.
            mRecyclerView.alpha = alpha
            mChatNewCommentsView.alpha = alpha
        }
    }
}
