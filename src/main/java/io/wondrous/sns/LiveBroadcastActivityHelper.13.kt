package io.wondrous.sns

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.sns.features.SnsFeature
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.interuption.BroadcastInterruptionView
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.nextdate.NextDateJoinView
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextguest.NextGuestJoinBtnView
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.rewards.SnsRewardsView
import io.wondrous.sns.spotlights.SpotlightScoreIncreasedView
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.FreeGiftView
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.SnsChatInputLayout
import sns.anim.scene.data.LottieAnimationMedia
import sns.animation.animators.SlideInLeftAnimator
import sns.core.R
import sns.option.Option

/**
 * This class binds the live broadcast layout to the view models and implements the callbacks the
 * child views invoke on it.
 */
open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener, TopFansAdapter.TopFansCallback,
    ViewerOverflowMenuView.ViewerOverflowMenuInterface, NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {

    lateinit var mActivity: AppCompatActivity
    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView
    lateinit var mPager: SnsBroadcastsViewPager
    lateinit var mInputContainer: View
    var mIsBroadcaster = false
    val mHandler: BroadcastHandler = BroadcastHandler()
    lateinit var mCoordinatorLayout: CoordinatorLayout
    lateinit var mTopSnackbarView: CoordinatorLayout
    lateinit var mInterruptionView: BroadcastInterruptionView
    lateinit var mViewsAndLikesView: View
    lateinit var mViewsCount: TextView
    lateinit var mLikeCountView: TextView
    lateinit var mFavoritesCount: TextView
    lateinit var mDiamondCount: TextView
    lateinit var mDiamondCountIncrement: TextView
    lateinit var mNextDateBroadcasterInfoDecoration: ImageView
    lateinit var mNextDateBroadcasterInfoSpace: View
    lateinit var mSpotlightRank: TextView
    lateinit var mTopStreamerBadge: View
    lateinit var mTopGifterBadge: ImageView
    lateinit var mBroadcasterInfoContainer: View
    lateinit var mDiamondsContainer: View
    lateinit var mViewerButtonsContainer: ViewerButtonsContainer
    @Deprecated("")
    lateinit var mNextDateJoinView: NextDateJoinView
    @Deprecated("")
    lateinit var mNextGuestJoinBtnContainer: NextGuestJoinBtnView
    @Deprecated("")
    lateinit var mSnsRewardsView: SnsRewardsView
    lateinit var mFreeGiftView: FreeGiftView
    lateinit var mGoalContainer: FrameLayout
    lateinit var mTopFansView: BroadcastTopFansView
    lateinit var mSpotlightScoreIncreasedView: SpotlightScoreIncreasedView
    lateinit var mViewerOverflowMenuView: ViewerOverflowMenuView
    lateinit var mStreamerMenuView: SnsStreamerMenuView
    var mChatAndInputContainer: SnsChatInputLayout? = null
    var mChatFragment: ChatMessagesFragment? = null
    lateinit var mPollsView: PollView
    lateinit var mVideoAdContainer: View
    lateinit var mVideoAdLayout: FrameLayout
    lateinit var mVideoAdFooter: TextView
    lateinit var mBannerAdContainer: FrameLayout

    /**
     * This is the same CompositeDisposable the delegate owns, so subscriptions added through it
     * are disposed together with the delegate's own.
     */
    @Deprecated("")
    val mDisposables: CompositeDisposable =
        delegate.disposables

    @Nullable
    var mHost: LiveBroadcastFragment? = null

    /**
     * Must run after mActivity and mIsBroadcaster are set, because it inflates the layout and
     * binds every lateinit view field. Reading one of those fields before this call throws
     * UninitializedPropertyAccessException. For a broadcaster, mViewerOverflowMenuView is never
     * bound here.
     */
    fun setContentView() {
        mActivity.setContentView(R.layout.sns_activity_live_broadcast)
        mHeader = mActivity.findViewById(R.id.header)
        mHeader.headerFollowView.setOnClickListener { mBroadcastViewModel.onFollowClicked() }
        // Emits None when the subscriptions feature is off or no purchase navigator exists. In
        // that case only the following state decides whether the follow view is shown.
        val subscribeClick: Observable<out Option<*>> =
            if (mFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS)) {
                if (subscriptionPurchaseNavigator == null) {
                    Observable.just(Option.None)
                } else mBroadcastViewModel.showSubscribeView
            } else Observable.just(Option.None)
        if (mFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS)) {
            LiveDataUtils.observe(mBroadcastViewModel.subscriberStatus, lifecycleOwner) { enabled: Boolean ->
                val textRes =
                    if (enabled) R.string.sns_subscription_pill_subscribed else R.string.sns_subscription_pill_subscribe_free
                mHeader.headerFollowView.setText(textRes)
            }
        }
        // combineLatest emits only after both the following state and subscribeClick have emitted
        // once. Until then, the follow view keeps whatever visibility the layout gave it.
        val followViewState = Observable.combineLatest(
            mBroadcastViewModel.followingState,
            subscribeClick,
            BiFunction<Any, Option<*>, Pair<Any, Option<*>>> { following, subscribe ->
                Pair(following, subscribe)
            })
        LiveDataUtils.observe(followViewState, lifecycleOwner) { state: Pair<Any, Option<*>> ->
            // Hidden once the user already follows and there is nothing to subscribe to
            if (state.first == true && state.second is Option.None) {
                mHeader.headerFollowView.setVisibility(View.GONE)
            } else {
                mHeader.headerFollowView.setVisibility(View.VISIBLE)
            }
        }
        LiveDataUtils.observe(mBroadcastViewModel.navigateToSubscribePurchase, lifecycleOwner) { v ->
            navigateToSubscribePurchase(v)
        }
        LiveDataUtils.observe(mBroadcastViewModel.remoteShareUrl, lifecycleOwner) { v: String? ->
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_TEXT, v)
            shareIntent.type = "text/plain"
            getActivity().startActivity(shareIntent)
        }
        // This listener is scoped to mActivity's lifecycle instead of lifecycleOwner. Its key must
        // equal the one the purchase flow uses when setting its result.
        getActivity().supportFragmentManager.setFragmentResultListener(
            "subscription_purchase_complete",
            mActivity
        ) { _, bundle ->
            onSubscriptionPurchaseComplete(mActivity, bundle)
        }
        LiveDataUtils.observe(mBroadcastViewModel.streamPromptManagerConfig, lifecycleOwner) { config ->
            setupStreamPromptManager(config)
        }
        LiveDataUtils.observe(mBroadcastViewModel.showFeatureNotAvailableWhileBroadcasting, lifecycleOwner) { _ ->
            Toast.makeText(
                mActivity,
                R.string.sns_stream_join_viewers_not_available,
                Toast.LENGTH_LONG
            ).show()
        }
        LiveDataUtils.observe(mBroadcastViewModel.showRsvpInfoUrl, lifecycleOwner) { uri: String? ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            mActivity.startActivity(intent)
        }
        LiveDataUtils.observe(mBroadcastViewModel.broadcastMode, lifecycleOwner) { broadcastMode ->
            onBroadcastModeChanged(broadcastMode)
        }
        LiveDataUtils.observe(mBroadcastViewModel.showSubscriptionTooltipPrompt, lifecycleOwner) { subscriptionTooltipConfig ->
            showSubscriptionTooltipPrompt(subscriptionTooltipConfig)
        }
        LiveDataUtils.observe(mBroadcastViewModel.trackTooltipPromptInteraction, lifecycleOwner) { property ->
            trackTooltipPromptInteraction(property)
        }
        // The alert animation is created once per setContentView call and shared by every
        // subscriber alert.
        val alertMedia = LottieAnimationMedia.fromAsset(
            "sns_subscriptions_new_subscriber_alert_generic.json"
        )
        // The drawable is loaded lazily on the first alert and then reused. The Lazy itself is
        // passed on, not the drawable.
        val flower = lazy { mActivity.getDrawable(R.drawable.sns_sns_subscriptions_rose) }
        LiveDataUtils.observe(mBroadcastViewModel.newSubscriberAlert, lifecycleOwner) { alert ->
            broadcastActionViewDelegate.showSubscriberAlert(Pair(alertMedia, flower), mActivity, alert)
        }
        LiveDataUtils.observe(mBroadcastViewModel.openOtherUserChallenges, lifecycleOwner) { otherUserProfile ->
            showOtherUserChallenges(otherUserProfile)
        }
        LiveDataUtils.observe(overlayQueueViewModel.messageToDisplay, lifecycleOwner) { message ->
            showOverlayMessage(message)
        }
        LiveDataUtils.observe(overlayQueueViewModel.addToQueue, lifecycleOwner) { msg ->
            msg.enqueue()
        }
        LiveDataUtils.observe(mBroadcastViewModel.diamondMilestone, lifecycleOwner) { diamondMilestone ->
            showDiamondMilestone(diamondMilestone)
        }
        // observeDistinct skips a value equal to the previous one, so a repeated battle option
        // does not re-run the change handling.
        LiveDataUtils.observeDistinct(battlesViewModel.currentBattleOption, lifecycleOwner) { battleOption ->
            onCurrentBattleOptionChanged(battleOption)
        }
        LiveDataUtils.observe(battlesViewModel.isBattleInCooldown, lifecycleOwner) { inCooldown: Boolean ->
            mBroadcastViewModel.setIsBattleInCooldown(inCooldown)
        }
        LiveDataUtils.observe(battlesViewModel.battleIsSameException, lifecycleOwner) { _ ->
            showBattleIsSameError()
        }
        LiveDataUtils.observe(mBroadcastViewModel.playAnimation, lifecycleOwner) { animation ->
            playBroadcastAnimation(animation)
        }
        // A fragment result is delivered to this listener only while lifecycleOwner is at least
        // STARTED. The request key must match the one the milestone dialog sets its result with.
        supportFragmentManager
            .setFragmentResultListener("requestKey:diamondMilestone:dismiss", lifecycleOwner) { _, result ->
                onDiamondMilestoneDismissed(result)
            }
        supportFragmentManager
            .setFragmentResultListener(
                "requestKey:battlesMilestoneToast:dismiss",
                lifecycleOwner
            ) { _, result ->
                onBattlesMilestoneToastDismissed(result)
            }
        // Because equal consecutive values are skipped, the camera is switched to front once per
        // change to true, not on every emission.
        LiveDataUtils.observeDistinct(
            mBroadcastViewModel.shouldForceSwitchStreamerCameraToFront,
            mActivity
        ) { shouldForceSwitchCameraToFront: Boolean ->
            if (shouldForceSwitchCameraToFront) {
                mOptionsMenu.switchCameraToFrontIfEnabled()
            }
        }
        // These three keys are matched by exact string against the result senders. Renaming one
        // silently drops the follow, block or report results.
        supportFragmentManager
            .setFragmentResultListener(
                "com.meetme.intent.action.TOGGLE_FOLLOW",
                lifecycleOwner
            ) { _, result ->
                onToggleFollowResult(result)
            }
        supportFragmentManager
            .setFragmentResultListener(
                "com.meetme.intent.action.BLOCK",
                lifecycleOwner
            ) { _, result ->
                onBlockResult(result)
            }
        supportFragmentManager
            .setFragmentResultListener(
                "com.meetme.intent.action.REPORT",
                lifecycleOwner
            ) { _, result ->
                onReportResult(result)
            }

        mChatAndInputContainer = mActivity.findViewById(R.id.chatAndInputContainer)
        mInputContainer = mActivity.findViewById(R.id.inputContainer)
        // The layout must contain a ChatMessagesFragment under chatFragment. The non-null
        // assertions below throw NullPointerException if the lookup returns null.
        mChatFragment =
            mActivity.supportFragmentManager.findFragmentById(R.id.chatFragment) as ChatMessagesFragment?
        mChatFragment!!.mBroadcastCallback = this
        val chatFragment = mChatFragment!!
        // Every client role change is forwarded to the chat fragment for as long as that
        // observation lasts.
        chatFragment.observe(clientRole()) { role -> chatFragment.onClientRoleChanged(role) }

        mOptionsMenu = mHeader.optionsMenu
        // mHost may still be null at this point and is passed through unchanged.
        mOptionsMenu.setExtraMenuFrom(mHost, mActivity)
        mViewsAndLikesView = mHeader.viewsAndLikesView
        mViewsCount = mHeader.viewsCount
        mLikeCountView = mHeader.likeCountView
        mSpotlightRank = mHeader.spotlightRank
        mSpotlightRank.setOnClickListener { onSpotlightRankClicked() }
        mTopStreamerBadge = mHeader.topStreamerBadge
        mTopGifterBadge = mHeader.topGifterBadge
        mPager = mActivity.findViewById(R.id.pager)
        mHeartView = mActivity.findViewById(R.id.heartView)
        mCoordinatorLayout = mActivity.findViewById(R.id.coordinatorLayout)
        mTopSnackbarView = mActivity.findViewById(R.id.top_snackbar_layout_view)
        mInterruptionView = mActivity.findViewById(R.id.interruptionView)
        mViewerButtonsContainer = mActivity.findViewById(R.id.viewerButtonsContainer)
        mSnsRewardsView = mViewerButtonsContainer.findView(R.id.sns_rewards_view)
        mFreeGiftView = mViewerButtonsContainer.findView(R.id.sns_free_gift_view)
        mNextDateJoinView =
            mViewerButtonsContainer.findView(R.id.sns_next_date_join_view)
        mNextGuestJoinBtnContainer =
            mViewerButtonsContainer.findView(R.id.sns_next_guest_join_btn_view)
        mNextGuestJoinBtnContainer.setOnClickListener { onNextGuestJoinClicked() }
        mBroadcasterInfoContainer = mHeader.broadcasterInfoContainer
        mDiamondsContainer = mHeader.diamondsContainer
        mDiamondCount = mHeader.diamondCount
        mDiamondCountIncrement = mHeader.diamondCountIncrement
        mFavoritesCount = mHeader.favoritesCount
        mNextDateBroadcasterInfoDecoration = mHeader.nextDateBroadcasterInfoDecoration
        mNextDateBroadcasterInfoSpace = mHeader.nextDateBroadcasterInfoSpace
        mTopFansView = mHeader.topFansView
        val topFansView = mTopFansView
        // The adapter is built with the view's own internal callback. The same adapter instance is
        // then attached to the RecyclerView below.
        topFansView.adapter = TopFansAdapter(topFansView.context, topFansView.internalCallback, mImageLoader)
        val recyclerView = topFansView.recyclerView
        // The list is vertical and not reversed, so the first fan is drawn at the top.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = topFansView.adapter
        recyclerView.itemAnimator = SlideInLeftAnimator()
        mTopFansView.setCallback(this)
        // The enabled state is read once here and is not observed afterwards.
        mTopFansView.setEnabled(mBroadcastViewModel.isTopFansInStreamEnabled)
        mSpotlightScoreIncreasedView = mHeader.spotlightScoreIncreasedView
        mSpotlightScoreIncreasedView.setImageLoader(mImageLoader)
        mSpotlightScoreIncreasedView.setDismissListener { view -> overlayQueueViewModel.trackSpotlightPillDismiss(view) }
        mSpotlightScoreIncreasedView.setOnClickListener { onSpotlightScoreIncreasedClicked() }
        mSpotlightScoreIncreasedView.setOnUserImageClickListener { user -> overlayQueueViewModel.trackSpotlightPillAvatarClick(user) }
        mPollsView = mActivity.findViewById(R.id.sns_pollView)
        mGoalContainer = mHeader.goalsContainer
        mVideoAdContainer = mActivity.findViewById(R.id.sns_broadcast_video_ad_container)
        mVideoAdLayout = mActivity.findViewById(R.id.sns_broadcast_video_ad_frame)
        mVideoAdFooter = mActivity.findViewById(R.id.sns_broadcast_video_ad_footer)
        mBannerAdContainer = mActivity.findViewById(R.id.sns_broadcast_banner_ad_view)
        mViewsAndLikesView.setOnClickListener { onViewsAndLikesClicked() }
        mDiamondCount.setOnClickListener { onDiamondCountClicked() }
        mBroadcasterInfoContainer.setOnClickListener { onBroadcasterInfoClicked() }
        mFavoritesCount.setOnClickListener { onFavoritesCountClicked() }
        mTopStreamerBadge.setOnClickListener { onTopStreamerBadgeClicked() }
        mTopGifterBadge.setOnClickListener { onTopGifterBadgeClicked() }
        mStreamerMenuView = mActivity.findViewById(R.id.buttonContainer)
        mStreamerMenuView.setTooltipHelper(tooltipHelper)
        mStreamerMenuView.setLiveBroadcastTooltipsHelper(mLiveBroadcastTooltipsHelper)
        mStreamerMenuView.setMenuListener(object : SnsStreamerMenuView.SnsStreamerMenuListener {
            override fun onStreamerMenuOverflowChanged(isExpanded: Boolean) {
                mChallengesOnboardingViewModel.overflowVisibilityChangedSubject.onNext(isExpanded)
                if (mChatFragment != null) {
                    // Posting defers the chat update to a later pass of the handler's message
                    // loop. mChatFragment is read again inside the post and called with a safe
                    // call, because the field may have become null by then.
                    mHandler.post { mChatFragment?.onStreamerMenuOverflowChanged(isExpanded) }
                }
            }

            override fun onStreamerMenuReordered(key: String) {
                // Only a reorder of the "guest" entry republishes the guest icon state. Other keys
                // are ignored.
                if ("guest" == key) {
                    mGuestViewModel.guestIconStateSubject.onNext(mGuestViewModel.newBroadcasterGuestRequestState)
                }
            }
        })
        mStreamerMenuView.setOnButtonClickListener { button -> mBroadcastViewModel.onMenuSelected(button) }
        // The two roles are exclusive: broadcasters hide the viewer buttons, and viewers hide the
        // streamer menu and get the overflow menu wiring. Only the viewer branch may touch
        // mViewerOverflowMenuView.
        if (mIsBroadcaster) {
            getViewerButtonsContainer().setVisibility(View.GONE)
        } else {
            mViewerOverflowMenuView = mActivity.findViewById(R.id.viewerOverflowMenu)
            mViewerOverflowMenuView.setOnClickListener { onViewerOverflowMenuClicked() }
            mViewerOverflowMenuView.setListener(this)
            // The levels config is loaded on the io scheduler and applied on the main thread. Any
            // error becomes false, so the levels item stays disabled instead of failing the
            // subscription.
            mDisposables.add(
                mConfigRepository.getLevelsConfig()
                    .map { config -> config.isEnabled }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturnItem(false)
                    .subscribe { enabled -> mViewerOverflowMenuView.setLevelsEnabled(enabled) }
            )
            // These LiveData observers are bound to mActivity rather than lifecycleOwner, so they
            // follow the activity's lifecycle.
            mBroadcastViewModel.isViewerSharingEnabled
                .observe(mActivity) { isEnabled: Boolean ->
                    mViewerOverflowMenuView.setSharingEnabled(isEnabled)
                }
            // This follows the same pattern as the levels config: a failed or missing config
            // leaves the video leaderboard button disabled.
            mDisposables.add(
                mConfigRepository.getLiveConfig()
                    .map { config -> config.leaderboardButtonInVideo }
                    .map { videosConfig -> videosConfig.enabled }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturnItem(false)
                    .subscribe { enabled -> mViewerOverflowMenuView.setVideoLeaderboardButtonEnabled(enabled) }
            )
            mBroadcastViewModel.isLeaderboardEnabledForViewer
                .observe(mActivity) { isEnabled: Boolean ->
                    mViewerOverflowMenuView.setLeaderboardEnabled(isEnabled)
                }
            mBroadcastViewModel.isVipSettingsEnabledForViewer
                .observe(mActivity) { isEnabled: Boolean ->
                    mViewerOverflowMenuView.setVipSettingsEnabled(isEnabled)
                }
            mBroadcastViewModel.isConsumablesOverflowMenuItemEnabledForViewer
                .observe(mActivity) { isEnabled: Boolean ->
                    mViewerOverflowMenuView.setConsumablesEnabled(isEnabled)
                }
            mBroadcastViewModel.isChallengesOverflowMenuItemEnabledForViewer
                .observe(mActivity) { isEnabled: Boolean ->
                    mViewerOverflowMenuView.setChallengesEnabled(isEnabled)
                }
            mStreamerMenuView.setVisibility(View.GONE)
        }

        // This runs for both broadcasters and viewers. Disabled configs are dropped, and switchMap
        // abandons the ad source of the previous config whenever a newer enabled config arrives.
        mDisposables.add(
            mConfigRepository.liveVideoAdsConfig
                .filter { config -> config.isEnabled }
                .switchMap { config -> videoAdsForConfig(config) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ad -> showVideoAd(ad) }
        )
    }
}
