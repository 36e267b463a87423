package io.wondrous.sns

import android.graphics.Rect
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Views
import com.meetme.utils.rxjava.emit
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.single.SingleCache
import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastTimedIconFragment
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerFragment
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.economy.GuestGiftMenuDialogFragment
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.levels.view.LevelChangedView
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.rewards.RewardMenuFragment
import io.wondrous.sns.rewards.SnsRewardsView
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.verification.VerificationCallback
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import sns.anim.OnAnimationsQueueEmptyListener
import sns.core.R
import tmg.broadcast.model.VideoEncoderConfig

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {

    lateinit var mActivity: AppCompatActivity
    @java.lang.Deprecated
    @JvmField
    var mService: BroadcastService? = null
    @java.lang.Deprecated
    lateinit var mSnsRewardsView: SnsRewardsView
    lateinit var mStreamerMenuView: SnsStreamerMenuView

    lateinit var mGoalContainer: FrameLayout
    @JvmField
    val clearAnimationSubject: BehaviorSubject<Rect> = BehaviorSubject.createDefault(Rect())
    @JvmField
    var mUserId: Int = 0
    @java.lang.Deprecated
    @JvmField
    var mLegacyRewardedVideoAvailable = false
    @JvmField
    var mIsBroadcaster: Boolean = false

    @NonNull
    @JvmField
    val mInitStreamerConfig = SingleCache(SingleDefer {
        mBroadcastViewModel!!.streamerStreamingConfig.firstOrError()
    })
    @java.lang.Deprecated
    @NonNull
    @JvmField
    val mDisposables: CompositeDisposable = delegate.disposables
    @NonNull
    @JvmField
    val mServiceDisposables = CompositeDisposable()
    @NonNull
    @JvmField
    val mGuestDisposables = HashMap<Int, Disposable>()
    @Nullable
    @JvmField
    var mStreamingViewModel: StreamingViewModel? = null
    @Nullable
    @JvmField
    var mGoalView: GoalView? = null
    @Nullable
    @JvmField
    var mStreamingFragment: BroadcastFragment? = null
    @Nullable
    @JvmField
    var mChatFragment: ChatMessagesFragment? = null
    @Nullable
    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null
    @Nullable
    @JvmField
    var mEndFragment: BroadcastEndStreamerFragment? = null
    @Nullable
    @JvmField
    var mInputFragment: ChatInputFragment? = null
    @Nullable
    @JvmField
    var mRewardMenuFragment: RewardMenuFragment? = null
    @Nullable
    @JvmField
    var mNextDateWaitingContestantDisposable: AtomicReference<Disposable>? = null
    @JvmField
    val mVideoEvents = RxVideoEvents()
    @JvmField
    val queueEmptyListener: OnAnimationsQueueEmptyListener = object : OnAnimationsQueueEmptyListener {
        override fun onAnimationsQueueEmpty() {
            // Tells onboarding that every queued gift animation has finished.
            mOnboardingViewModel.giftAnimationsEndedSubj.onNext(Unit)
        }
    }

    override fun addBottomTimedIcon(userId: String) {
        val fm = mActivity.supportFragmentManager
        // Tag lookup keeps repeated calls from stacking a second icon fragment in the container.
        if (fm.findFragmentByTag(BOTTOM_TIMED_ICON_FRAGMENT_TAG) == null) {
            Fragments.commit(
                fm.beginTransaction().add(
                    R.id.sns_bottom_timed_icon_container,
                    BroadcastTimedIconFragment.createInstance(userId, false, DisplayMode.NORMAL, SnsTimedIconPlacement.BOTTOM),
                    BOTTOM_TIMED_ICON_FRAGMENT_TAG
                )
            )
        }
    }

    fun adjustGoalContainerPosition() {
        (mGoalContainer.layoutParams as? RelativeLayout.LayoutParams)?.let {
            val resources = mActivity.resources
            val mode = currentBroadcastMode
            // A large single-guest display moves the goals to the end side. The opposite alignment
            // rule is removed so both edges are never set at once.
            if (mode is BroadcastMode.SingleGuest && mode.isLargeGuestDisplay) {
                it.addRule(RelativeLayout.ALIGN_PARENT_END)
                it.removeRule(RelativeLayout.ALIGN_PARENT_START)
                it.topMargin = resources.getDimensionPixelSize(R.dimen.sns_goals_container_margin_top_large)
                mGoalView?.setupToggleOrientation(true)
            } else {
                it.addRule(RelativeLayout.ALIGN_PARENT_START)
                it.removeRule(RelativeLayout.ALIGN_PARENT_END)
                it.topMargin = resources.getDimensionPixelSize(R.dimen.sns_goals_container_margin_top_normal)
                mGoalView?.setupToggleOrientation(false)
            }
            // Reassigning the params requests a new layout. Changing them in place would not.
            mGoalContainer.layoutParams = it
        }
    }

    fun cancelGuestDisposable(guest: Int) {
        // Removing the entry from the map and then from the composite disposes the subscription.
        // An unknown guest id does nothing.
        mGuestDisposables.remove(guest)?.let { mServiceDisposables.remove(it) }
    }

    override fun clearAnimationRect(rect: Rect) {
        // The manager keeps the rect for animation views created later. The current view is
        // updated directly, and subscribers are told last.
        mAnimationsManager!!.mAnimationClearRect = rect
        mAnimationsManager!!.mAnimationView?.setClearClippingRect(rect)
        clearAnimationSubject.onNext(rect)
    }

    override fun clientRole(): Observable<Int> {
        return mVideoEvents
            .clientRole
            .toObservable()
    }

    override fun closeBtnClicked() {
        // If back handling consumed the click, nothing more happens here. Otherwise a showing
        // video ad is marked skipped and hidden before the activity closes.
        if (!onBackPressed()) {
            if (isVideoAdShown) {
                mVideoAdsTracker!!.onUserSkipVideoAd()
                onHideVideoAd()
            }
            finish1()
        }
    }

    fun closeGuestMenus() {
        val fm = supportFragmentManager
        (fm.findFragmentByTag(GUEST_OVERFLOW_MENU_TAG) as? ContextMenuBottomSheet)?.dismiss()
        (fm.findFragmentByTag(TAG_GUEST_GIFT_MENU_DIALOG) as? GuestGiftMenuDialogFragment)?.dismiss()
    }

    /**
     * Returns false while guest video is live: the end-guest flow gets the feature to open next,
     * and the caller must not proceed yet. With no guest video, pending guests are dropped and the
     * caller may go on.
     */
    fun checkForGuestConnection(feature: GuestNavigationViewModel.NextFeature): Boolean {
        return if (hasGuestVideo()) {
            mGuestNavViewModel.endGuestConnectionSubject.onNext(feature)
            false
        } else {
            mGuestViewModel!!.removePendingGuests()
            true
        }
    }

    fun broadcastHasActiveNextDateGame(): Boolean {
        // A null helper counts as no active game.
        return mNextDateHelper?.isNextDateActivated == true
    }

    fun broadcastUpdatesOnActivateGame() {
        if (mIsBroadcaster) {
            battlesViewModel.cancelChallengeSubject.emit()
            mStreamerMenuView.setBattlesWaitingIndicator(false)
        } else {
            mGuestViewModel!!.clearPendingRequest()
            when (currentBroadcastMode) {
                is BroadcastMode.NextDate, is BroadcastMode.NextGuest -> {
                    // Rewards stay untouched only for the legacy rewarded video when it is
                    // unavailable.
                    if (!isLegacyRewardedVideo() || mLegacyRewardedVideoAvailable) {
                        Views.setVisible(false, mSnsRewardsView)
                    }
                    hideRewardsMenuTooltip()
                }
            }
        }
    }

    /**
     * Contestant/viewer is connected to next date contestant. Update ui for next date
     * and create/connect remote video
     */
    fun connectToNextDateContestant(data: SnsNextDateContestantData) {
        if (!broadcastHasActiveNextDateGame()) {
            return
        }

        val fragment = getCurrentStreamingFragment() ?: return

        // True when this device is the contestant, so its own camera goes into the box instead of
        // a remote stream.
        val isCurrentUser = mUserId == data.streamClientId

        val activeGameFeatures = mNextDateHelper!!.activeGameFeatures

        fragment.appSpecifics

        fragment.nextDateContestantView
            .apply {
                setCurrentUserInBox(isCurrentUser)
                setContestantData(data)
                isBlindDateActivated = activeGameFeatures.isBlindDateActive
                loveMeterPreferences
                    .apply {
                        oneVoteInPercents = data.oneVoteInPercents
                        availableVotes = data.availableVotes
                    }
                showTimer(data.timeLeftSeconds)
                // In blind date mode the avatar is withheld.
                showLoadingWithAvatar(if (!isBlindDateActivated) data.image.square else null)
                setName(data.fullName)
                updateLoveMeterProgress(data.loveMeterRating, false)
            }

        // Remote contestant. The broadcaster waits for the contestant's video to start decoding,
        // for at most the configured number of seconds, before adding the view. Errors, including
        // the timeout, are swallowed, so no remote view is added then. A viewer adds the view at
        // once and only refreshes the menu when decoding begins.
        if (!isCurrentUser) {
            // contestant video handling
            if (mIsBroadcaster) {
                val disposable = mConfigRepository!!.getNextDateConfig()
                    .map { it.decodingTimeoutSec }
                    .flatMapSingle { decodeTimeout: Int ->
                        mStreamingViewModel!!.waitForVideoDecoding(data.streamClientId)
                            .timeout(decodeTimeout.toLong(), TimeUnit.SECONDS)
                            .map { data }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ createNextDateRemoteVideo(it) }, { })
                mNextDateWaitingContestantDisposable = disposable as AtomicReference<Disposable>
                mDisposables.add(disposable)
            } else {
                val disposable = mStreamingViewModel!!.waitForVideoDecoding(data.streamClientId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ refreshLiveOptionsMenu() }, { })
                mNextDateWaitingContestantDisposable = disposable as AtomicReference<Disposable>
                mDisposables.add(disposable)
                createNextDateRemoteVideo(data)
            }
            return
        }

        // viewer and contestant video handling
        val timeLeftSeconds = data.timeLeftSeconds
        val viewFragment = getCurrentStreamingFragment()
        if (viewFragment == null) {
            return
        }

        // Without a service there is no streamer to publish the local camera.
        val svc = mService ?: return
        with(svc.mStreamer) {
            val nextDateHelper = mNextDateHelper
            if (nextDateHelper is ViewerNextDateHelper) {
                nextDateHelper.applyVideoEffectIfNeeded(this, mStreamingViewModel, timeLeftSeconds)
            }

            val videoProfile = mBroadcastViewModel!!.viewerStreamingConfig!!.videoProfile
            // Encoder is configured from the viewer profile before switching to the broadcaster
            // role.
            mEngine.setVideoEncoderConfiguration(
                VideoEncoderConfig.createAgoraVideoEncoderConfig(videoProfile)
            )
            // broadcaster role
            setClientRole(1)
            switchUserCameraToFront()
            val localVideo = createLocalSurfaceView(mUserId)
            refreshLiveOptionsMenu()
            // Only a SurfaceView needs these calls. They put it above the main stream's surface so
            // it shows inside the contestant box.
            if (localVideo is SurfaceView) {
                localVideo.setZOrderOnTop(true)
                localVideo.setZOrderMediaOverlay(true)
            }
            viewFragment.nextDateContestantView
                .addVideoView(localVideo)

            // Refreshes the live options menu again one second after the local surface is added.
            val broadcasterSurfaceDisposable = Single.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { refreshLiveOptionsMenu() })
            mNextDateWaitingContestantDisposable = broadcasterSurfaceDisposable as AtomicReference<Disposable>
            mDisposables.add(broadcasterSurfaceDisposable)
        }
    }

    /**
     * Create a remote video view of contestant for next date game
     */
    fun createNextDateRemoteVideo(data: SnsNextDateContestantData) {
        val streamingFragment = getCurrentStreamingFragment()
        // Nothing is created without both a streaming fragment and a service.
        if (streamingFragment == null || mService == null) {
            return
        }
        // start view and add it to container
        val streamer = mService!!.mStreamer
        // The remote view is bound to the streamer's current channel.
        val contestantVideo = streamer.createRemoteSurfaceView(
            data.streamClientId,
            streamer.mCurrentChannel
        )
        if (contestantVideo is SurfaceView) {
            contestantVideo.setZOrderOnTop(true)
            contestantVideo.setZOrderMediaOverlay(true)
        }
        streamingFragment.nextDateContestantView
            .addVideoView(contestantVideo)
    }

    fun createLevelChangeView(): LevelChangedView {
        val levelChangedView =
            LevelChangedView(mActivity, mAnimationsManager!!, mImageLoader!!)
        // Width and height of -1 mean MATCH_PARENT, so the view covers the whole overlay
        // container.
        mActivity.findViewById<ViewGroup>(R.id.broadcastOverlaysContainer)
            .addView(
                levelChangedView,
                -1,
                -1
            )
        return levelChangedView
    }

    fun destroyFragments() {
        // Profile sheets close before the fragment transaction.
        mStreamerProfileViewManager.closeIfFound(mActivity)
        mMiniProfileManager.closeIfFound(mActivity)
        val fm = supportFragmentManager
        // All fragments go in one transaction. Each field is nulled so later calls do not reach a
        // removed fragment.
        val t = fm.beginTransaction()
        FragmentUtils.removeFragmentInTransactionAndClear(t, mStreamingFragment)
        mStreamingFragment = null
        FragmentUtils.removeFragmentInTransactionAndClear(t, mInputFragment)
        mInputFragment = null
        FragmentUtils.removeFragmentInTransactionAndClear(t, mRewardMenuFragment)
        mRewardMenuFragment = null
        FragmentUtils.removeFragmentInTransactionAndClear(t, mChatFragment)
        mChatFragment = null
        FragmentUtils.removeFragmentInTransactionAndClear(t, mEndFragment)
        mEndFragment = null
        Fragments.commit(t)
    }

    companion object {

        // Tags
        private const val GUEST_OVERFLOW_MENU_TAG = "guest-overflow"
        private const val TAG_GUEST_GIFT_MENU_DIALOG = "GuestGiftMenuDialogFragment"
        private const val BOTTOM_TIMED_ICON_FRAGMENT_TAG = "ViewerContestPreviewFragment"
    }
}
