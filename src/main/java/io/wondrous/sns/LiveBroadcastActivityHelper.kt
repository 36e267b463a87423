package io.wondrous.sns

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Toaster
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.internal.operators.single.SingleCache
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerFragment
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.guest.menu.GuestMenuBottomSheetFragment
import io.wondrous.sns.broadcast.interuption.BroadcastInterruptionView
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.exception.giftorders.ProductLimitationExceededException
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.GuestGiftMenuDialogFragment
import io.wondrous.sns.economy.GuestGiftSelectedListener
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsCustomBottomSheetDialogFragment
import io.wondrous.sns.gifts.RateLimitedException
import io.wondrous.sns.gifts.RecipientAccountLockedException
import io.wondrous.sns.gifts.SenderAccountLockedException
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateJoinView
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextguest.NextGuestJoinBtnView
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.rewards.RewardMenuFragment
import io.wondrous.sns.rewards.SnsRewardedVideoManager
import io.wondrous.sns.rewards.SnsRewardsView
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.rewards.rewarditem.RewardItem
import io.wondrous.sns.spotlights.SpotlightScoreIncreasedView
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.FreeGiftView
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.SnsChatInputLayout

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import kotlin.Pair
import sns.anim.OnAnimationsQueueEmptyListener
import sns.core.R
import sns.plugins.SnsPlugin
import sns.rewards.RewardProvider

import tmg.broadcast.model.ClientRole

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback, ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {
    lateinit var mActivity: AppCompatActivity
    lateinit var mCoordinatorLayout: CoordinatorLayout
    lateinit var mStreamerMenuView: SnsStreamerMenuView
    lateinit var mServiceReceiver: StreamingServiceLifecycleReceiver
    lateinit var mServiceProvider: StreamingServiceProvider
    val mHandler = BroadcastHandler()
    lateinit var mPager: SnsBroadcastsViewPager
    lateinit var mViewsAndLikesView: View
    @JvmField
    var mViewer: SnsVideoViewer? = null
    var mBroadcasterToView: String? = null
    var mBroadcastToView: String? = null
    var mBroadCasts: ArrayList<*>? = null
    @Deprecated("")
    lateinit var mNextGuestJoinBtnContainer: NextGuestJoinBtnView
    var mNextGuestViewerJoinState: NextGuestJoinState = NextGuestJoinState.Gone
    var mContestantBroadcastPosition = -1
    var mStreamingFragment: BroadcastFragment? = null
    lateinit var mBroadcasterInfoContainer: View
    lateinit var mInputContainer: View
    var mShouldShowRoadblock = false
    lateinit var mNextDateBroadcasterInfoSpace: View
    lateinit var mNextDateBroadcasterInfoDecoration: ImageView
    lateinit var mInterruptionView: BroadcastInterruptionView
    lateinit var mGoalContainer: FrameLayout
    lateinit var mVideoAdLayout: FrameLayout
    lateinit var mVideoAdContainer: View
    lateinit var mVideoAdFooter: TextView
    val lbahPlugin: SnsPlugin = LbahPlugin()
    var mBroadcastEndedWhileActivityInactive = false
    val mServiceDisposables = CompositeDisposable()
    /**
     * Keys may be null, and HashMap accepts a single null key.
     */
    val mGuestDisposables = HashMap<String?, Disposable?>()
    @Deprecated("")
    val mDisposables: CompositeDisposable = disposables
    lateinit var mTopFansView: BroadcastTopFansView
    @Deprecated("")
    lateinit var mNextDateJoinView: NextDateJoinView
    var mPollsView: PollView? = null
    @Deprecated("")
    lateinit var mSnsRewardsView: SnsRewardsView
    lateinit var mViewerButtonsContainer: ViewerButtonsContainer
    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView
    lateinit var mViewerOverflowMenuView: ViewerOverflowMenuView
    var mChatFragment: ChatMessagesFragment? = null
    @JvmField
    var mNavigator: NavigationController? = null
    var mChatAndInputContainer: SnsChatInputLayout? = null
    var mInputFragment: ChatInputFragment? = null
    var mNextDateHelper: BaseNextDateHelper? = null
    var mIsDateAccepted = false
    var mNextDateContestantStartMessage: NextDateContestantStartMessage? = null
    var mIsKeyboardOpened = false
    var mIsBroadcaster = false
    var mIsBouncer = false
    var mIsResumingBroadcast = false
    var mRewardProviderItems: List<Pair<RewardProvider, RewardItem>>? = null
    var mAdVideoManager: SnsRewardedVideoManager? = null
    var mStreamingViewModel: StreamingViewModel? = null
    var isNextContestantClicked = false
    val mSelectedGesturesIds: HashMap<Int, Int?> = HashMap()
    var spotlightsDetailsFragment: SnsCustomBottomSheetDialogFragment? = null
    val mStreamVideoViewProvider = LbahStreamVideoViewProvider()
    val mPageChangedListener = BroadcastPageChangedListener()
    var mActivityActive = false
    var mTooltipData: TooltipData? = null

    @JvmField
    @TmgUserId
    var mCurrentGameContestantUserId: String? = null
    /**
     * Receives gift broadcasts. It may count a sent gift and then at most one follow-related
     * prompt for the current broadcast.
     */
    val mGiftReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            val promptManager = streamPromptManager
            val random = promptManager.random
            val broadcastId =
                getBroadcast().userDetails.objectId
            val fragment =
                getCurrentStreamingFragment()
            val giftSent =
                intent.getBooleanExtra("isGiftSend", false)
            if (giftSent) {
                // Throws if mBroadcastTracker is null while a gift-sent broadcast arrives.
                mBroadcastTracker!!.onGiftSent()
            }
            if (fragment != null) {
                val followStatus =
                    fragment.isFollowing
                // Viewers who don't follow the streamer may get the favorite prompt,
                // followers may get the subscription prompt
                if (!followStatus.isDefault && !followStatus.isTrue) {
                    val favoriteConfig = promptManager.favoriteConfig
                    val probability = favoriteConfig.probabilityOfShowingOnGift
                    // nextInt(100) yields 0..99, so probability works as a percentage. With 30,
                    // about 30 of 100 gifts qualify; 0 never does, and 100 or more always does
                    // until the tooltip is marked shown. The probability > 0 check comes first, so
                    // no random number is drawn when it is off.
                    if (probability > 0 && random.nextInt(100) < probability &&
                        !promptManager.isTooltipShown(broadcastId, favoriteConfig)
                    ) {
                        // The tooltip is recorded as shown for this broadcast before the giftSent
                        // check, and the method returns in both cases.
                        promptManager.setTooltipShown(broadcastId)
                        if (giftSent) {
                            showFavoritesTooltip(R.string.sns_favorite_streamer_tip)
                            trackFavoritePromptEvent("Gift")
                        }
                        return
                    }
                }
                if (followStatus.isTrue) {
                    val streamerSubsConfig = promptManager.streamerSubsConfig
                    val probability = streamerSubsConfig.probabilityOfShowingOnGift
                    if (probability > 0 && random.nextInt(100) < probability &&
                        !promptManager.isTooltipShown(broadcastId, streamerSubsConfig)
                    ) {
                        // Only a trigger is pushed here. Unlike the favorite branch, nothing is
                        // recorded as shown at this point.
                        mBroadcastViewModel!!.subscriptionTooltipPromptTriggers
                            .onNext(BroadcastViewModel.TooltipPromptTrigger.GIFT)
                    }
                }
            }
        }
    }

    var mHost: LiveBroadcastFragment? = null

    @JvmField
    var mEndFragment: BroadcastEndStreamerFragment? = null
    @JvmField
    var battleChallengerUid = -1

    var mTopGifterBadge: ImageView? = null
    var mTopStreamerBadge: View? = null
    var mEndOnResume = false
    var mBackgroundManager: StreamerBackgroundManager? = null
    /**
     * Background manager that renders the background on the viewer side
     */
    var mViewerBackgroundManager: AbsStreamerBackgroundManager? = null
    @JvmField
    var mSelectedBackgroundId: String? = null
    @JvmField
    var mSelectedFaceMaskId: String? = null
    var mVideoChangeReason: String? = null
    var mCurrentFrameRate = 0
    @JvmField
    var mAdapter: BroadcastAdapter? = null
    var mRewardMenuFragment: RewardMenuFragment? = null
    @JvmField
    var mTotalLifetimeDiamonds: Long = 0
    var mObscureDisposable: LambdaSubscriber<*>? = null
    @JvmField
    var mLikeCountView: TextView? = null
    @Deprecated("")
    @JvmField
    var mLegacyRewardedVideoAvailable = false
    @Deprecated("")
    var mShowLegacyRewardedVideoTooltip = false
    var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder? = null
    var role: ClientRole? = null
    @Deprecated("")
    var mService: BroadcastService? = null
    @JvmField
    var mGoalView: GoalView? = null
    var mGuestRequestConfirmationSnackbar: Snackbar? = null
    lateinit var mTopSnackbarView: CoordinatorLayout
    var mNextDateWaitingContestantDisposable: AtomicReference<*>? = null
    var mNextGuestLoadingDisposable: MaybeCallbackObserver<*>? = null
    lateinit var mVideoEvents: RxVideoEvents
    var mAudioDisabledForRewardedVideo = false

    @JvmField
    @Inject
    var mServiceProviderFactory: StreamingServiceProviderFactory? = null

    lateinit var mBroadcastActivityModel: LiveBroadcastActivityModel
    lateinit var mViewsCount: TextView
    lateinit var mFavoritesCount: TextView
    lateinit var mDiamondCount: TextView
    lateinit var mDiamondsContainer: View
    lateinit var mSpotlightRank: TextView
    lateinit var mSpotlightScoreIncreasedView: SpotlightScoreIncreasedView
    lateinit var mBannerAdContainer: FrameLayout
    /**
     * It starts with an empty Rect, so every subscriber gets a value immediately.
     */
    val clearAnimationSubject = BehaviorSubject.createDefault(Rect())
    lateinit var mDiamondCountIncrement: TextView
    lateinit var mEconomyConfig: ObservableRefCount<*>
    lateinit var mInitStreamerConfig: SingleCache<*>
    var mUserId = 0
    lateinit var queueEmptyListener: OnAnimationsQueueEmptyListener
    lateinit var mFreeGiftView: FreeGiftView

    /**
     * This must be registered with the fragment manager for guest menu sheets to get their
     * callback.
     */
    val mFragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(manager: FragmentManager, fragment: Fragment) {
                super.onFragmentStarted(manager, fragment)
                // The callback is attached whenever a guest menu sheet starts, including sheets
                // the FragmentManager restores after recreation, which never went through the code
                // that created them.
                if (fragment is GuestMenuBottomSheetFragment) {
                    fragment.callback = mGuestBottomSheetMenuCallback
                }
            }

            override fun onFragmentStopped(manager: FragmentManager, fragment: Fragment) {
                super.onFragmentStopped(manager, fragment)
                if (fragment is GuestMenuBottomSheetFragment) {
                    // Cleared on stop so a stopped sheet holds no reference back to this helper.
                    // It is set again on the next start.
                    fragment.callback = null
                }
            }
        }

    val mGuestBottomSheetMenuCallback: GuestMenuBottomSheetFragment.Callback =
        object : GuestMenuBottomSheetFragment.Callback {
            override fun onDisplaySelected(display: GuestDisplay) {
                mGuestViewModel!!.updateGuestDisplaySubject.onNext(display)
            }

            override fun onFollow(result: UserProfileResult) {
                toggleFollow(result, OptionalBoolean.FALSE)
            }

            override fun onShowGifts(@TmgUserId recipientUserId: String, recipientName: String?) {
                isActionBlocked(ActionType.SEND_GIFT)
                val service = mService
                val isLiveBroadcasting =
                    mIsBroadcaster && service != null && service.mStreamer.isLiveBroadcasting
                val broadcastMode = currentBroadcastMode
                val arguments = AbsGiftMenuDialogFragment.createArguments(
                    false, isLiveBroadcasting, false, false, recipientUserId
                )
                val fragment = GuestGiftMenuDialogFragment()
                // The Bundle copy constructor makes a new bundle, so adding the recharge source
                // doesn't change the bundle returned by createArguments.
                val fragmentArguments = Bundle(arguments)
                fragmentArguments.putSerializable(
                    "key_recharge_menu_source",
                    when (broadcastMode) {
                        is BroadcastMode.SingleGuest -> RechargeMenuSource.GUEST_GIFTING
                        is BroadcastMode.MultiGuest -> RechargeMenuSource.MULTI_GUEST_GIFTING
                        is BroadcastMode.Battle -> RechargeMenuSource.BATTLES
                        is BroadcastMode.NextDate -> RechargeMenuSource.NEXT_DATE_GUEST_GIFTING
                        is BroadcastMode.NextGuest -> RechargeMenuSource.NEXT_GUEST_GUEST_GIFTING
                        else -> RechargeMenuSource.LIVE
                    }
                )
                fragment.arguments = fragmentArguments
                val listener = GuestGiftSelectedListener(
                    supportFragmentManager,
                    mBroadcastViewModel, getBroadcast().objectId, recipientUserId, recipientName
                )
                // show() only commits a transaction, so the listener assigned on the next line is
                // in place before the dialog is created.
                fragment.show(supportFragmentManager, "GuestGiftMenuDialogFragment")
                fragment.giftSelectedListener = listener
            }

            override fun onShowProfile(userId: String) {
                showMiniProfile(userId, null, null, false)
            }
        }

    companion object {
        @JvmStatic
        fun endBroadcastAndLeave(activity: LiveBroadcastActivityHelper, result: Int) {
            // End handling runs before the channel is left. The leave is asynchronous, and its
            // subscription is held in mServiceDisposables, so disposing those cancels the delayed
            // exit.
            activity.doOnBroadcastEnded(result, false)
            activity.mServiceDisposables.add(
                activity.mStreamingViewModel!!.leaveCurrentChannel()
                    .ignoreElement()
                    .subscribe(Action {
                        // Any pending post of this runnable is removed before it is posted again
                        // 1000 ms later, so repeated leaves don't queue it twice. This holds when
                        // exitTransitionEnded() returns the same runnable each time.
                        activity.mCoordinatorLayout.removeCallbacks(activity.mPager.exitTransitionEnded())
                        activity.mCoordinatorLayout.postDelayed(activity.mPager.exitTransitionEnded(), 1000)
                    })
            )
            // Chat is hidden right away; this doesn't wait for leaveCurrentChannel to finish.
            activity.toggleChatVisibility(View.GONE, true, false)
        }

        @JvmStatic
        fun handleGiftError(activity: LiveBroadcastActivityHelper, error: Throwable?) {
            // Only these four error types produce feedback. Any other throwable, or null, is
            // ignored silently.
            if (error is RateLimitedException) {
                Toaster.toast(activity.mActivity, R.string.sns_gift_error_too_many_requests)
            } else if (error is RecipientAccountLockedException) {
                Toaster.toast(
                    activity.mActivity, activity.mActivity.resources.getString(
                        R.string.sns_gift_error_recipient_account_locked,
                        Profiles.formatFirstName(error.name)
                    )
                )
            } else if (error is SenderAccountLockedException) {
                Toaster.toast(
                    activity.mActivity, R.string.sns_gift_error_sender_account_locked
                )
            } else if (error is ProductLimitationExceededException) {
                // A limited product that can no longer be bought gets a dialog instead of a toast.
                // Its tag is fixed.
                val context: Context = activity.mActivity
                val fm = activity.supportFragmentManager
                val builder = ModalBuilder(context)
                builder.title = context.getString(sns.common.ui.R.string.sns_oops)
                builder.message =
                    context.getString(R.string.sns_limited_gift_is_no_longer_available)
                builder.positiveBtn = context.getString(sns.common.ui.R.string.sns_btn_ok)
                builder.build().show(fm, "dialog_product_limitation_exceeded")
            }
        }

        @JvmStatic
        fun doOnHeartbeat(helper: LiveBroadcastActivityHelper) {
            // Any queued message 13 is dropped before the config is fetched again. The result
            // arrives on the main thread and goes to onHeartbeatConfig, or to
            // onHeartbeatConfigError on failure.
            helper.mHandler.removeMessages(13)
            helper.mDisposables.add(
                helper.mBroadcastViewModel!!.getHeartbeatConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { config -> helper.onHeartbeatConfig(config) },
                        { e -> helper.onHeartbeatConfigError(e) }
                    )
            )
        }
    }
}
