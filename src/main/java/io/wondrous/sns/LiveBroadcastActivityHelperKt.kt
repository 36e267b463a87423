/*
 * Holds the shared state and behaviour of a live broadcast screen. Subclasses supply the activity,
 * host, pager, views and broadcast service through abstract members, and injection fills the
 * repositories and view models. onHideVideoAd uses isVideoAdShown as its shared flag and undoes
 * video-ad mode step by step: it restores the pager size, unmutes audio, re-enables swiping and
 * shows the controls again. The class also fits the viewer buttons below guest video, saves
 * instance state, shows the end-broadcast dialog and the subscription tooltip, and looks up
 * navigators lazily from the plugin registry.
 */
package io.wondrous.sns

import android.content.res.Resources
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY
import androidx.annotation.RestrictTo.Scope.SUBCLASSES
import androidx.annotation.RestrictTo.Scope.TESTS
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ComponentActivity
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.meetme.broadcast.BroadcastService
import com.meetme.util.android.Displays
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.ui.HeartView
import com.meetme.util.android.ui.TooltipHelper
import it.sephiroth.android.library.tooltip.Tooltip
import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.now
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeatures

import io.wondrous.sns.battles.BattlesViewModel
import io.wondrous.sns.botw.BotwViewModel
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.broadcast.BroadcastLevelsViewModel
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.OverlayQueueViewModel
import io.wondrous.sns.broadcast.VideoEventsViewModel
import io.wondrous.sns.broadcast.ads.VideoAdsTracker
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel
import io.wondrous.sns.broadcast.boost.ActiveStreamerBoostViewModel
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneFragment
import io.wondrous.sns.broadcast.events.RuntimeBroadcastEventManager
import io.wondrous.sns.broadcast.guest.GuestViewModel
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastHeaderView
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.data.ChatRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.PollsRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.PurchaseInfoRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.economy.GesturesPreferenceHelper
import io.wondrous.sns.economy.UnlockablesDiskCacheCleaner
import io.wondrous.sns.followers.FollowersViewModel
import io.wondrous.sns.goals.viewmodel.GoalsViewModel
import io.wondrous.sns.livebonus.LiveBonusViewModel
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextguest.NextGuestViewModel
import io.wondrous.sns.nextguest.navigation.NextGuestNavigationViewModel
import io.wondrous.sns.polls.end.PollsEndViewModel
import io.wondrous.sns.polls.start.PollsStartViewModel
import io.wondrous.sns.polls.votes.PollsVoteViewModel
import io.wondrous.sns.profile.roadblock.ProfileRoadblockTriggerViewModel
import io.wondrous.sns.rewards.RewardListener
import io.wondrous.sns.rewards.RewardMenuTooltipPreference
import io.wondrous.sns.rewards.RewardsMenuViewModel
import io.wondrous.sns.rewards.RewardsViewModel
import io.wondrous.sns.spotlights.SpotlightsViewModel
import io.wondrous.sns.streamer.effects.StreamerTouchUpSelectedPreference
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.tracker.CompositeBroadcastTracker
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.StreamPromptManager
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.videofeatures.VideoFeaturesViewModel

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.math.max

import sns.anim.WindowAnimationsDisplayManager
import sns.core.R
import sns.experimental.SnsFutureInternal
import sns.live.subs.data.SubscriberStatus
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigatorExtension
import sns.live.subs.nav.SnsStreamerSubscriptionToolsNavigatorExtension
import sns.mixins.RxDisposables
import sns.plugins.requirePluginRegistry
import sns.premium.data.model.SnsPremiumSubscriptionDefinition
import sns.premium.nav.SnsPremiumSubscriptionNavigator
import sns.rewards.RewardsProviderViewModel
import sns.vip.nav.SnsVipNotificationNavigatorExtension
import sns.vip.nav.SnsVipSettingsNavigatorExtension
import sns.vip.nav.SnsVipUpsellNavigatorExtension

/**
 * The injected lateinit members throw UninitializedPropertyAccessException if they are read before
 * injection has run.
 */
@RestrictTo(LIBRARY)
abstract class LiveBroadcastActivityHelperKt : BroadcastCallback, RxDisposables by RxDisposables.Mixin() {

    /**
     * This class adds no overrides, so every RewardListener method keeps its interface default;
     * being inner, it holds a reference to this helper.
     */
    inner class VideoAdListener : RewardListener

    /**
     * Exposed as a plain Java field; LiveBroadcastActivityAction kind 2 sets it and then refreshes
     * the options menu.
     */
    @JvmField
    var hdStreamQualityToggleVisible = false

    /**
     * LiveBroadcastActivityAction kind 4 sets this flag and then refreshes the options menu.
     */
    @JvmField
    var isHdStreamQuality = false

    @Transient
    internal var restoredVideo: SnsVideo? = null

    @Inject
    internal lateinit var mConfigRepository: ConfigRepository
    @Inject
    internal lateinit var mFeatures: SnsFeatures
    @Inject
    internal lateinit var mSnsProfileRepository: SnsProfileRepository
    @Inject
    internal lateinit var mAppSpecifics: SnsAppSpecifics
    @Inject
    internal lateinit var mLiveFlags: LiveFlags
    @Inject
    internal lateinit var mUnlockablesDiskCacheCleaner: UnlockablesDiskCacheCleaner
    @Inject
    internal lateinit var mGiftsRepository: GiftsRepository
    @Inject
    internal lateinit var mInventoryRepository: InventoryRepository
    @Inject
    internal lateinit var mTracker: CompositeSnsTracker
    @Inject
    internal lateinit var mPurchaseInfoRepository: PurchaseInfoRepository
    @Inject
    internal lateinit var mChatRepository: ChatRepository
    @Inject
    internal lateinit var mPollsRepository: PollsRepository
    @Inject
    internal lateinit var mNavFactory: NavigationController.Factory
    @Inject
    internal lateinit var mAnimationsManager: WindowAnimationsDisplayManager
    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var mImageLoader: SnsImageLoader

    /**
     * This field is not injected, so a subclass must assign it before any code reads it.
     */
    internal lateinit var mHeartView: HeartView

    /**
     * It must be assigned before showSubscribeStreamTooltip runs, because the tooltip anchors to
     * its headerFollowView.
     */
    internal lateinit var mHeader: SnsLiveBroadcastHeaderView

    @Inject
    internal lateinit var mGesturesPreferenceHelper: GesturesPreferenceHelper
    @Inject
    internal lateinit var mStreamerProfileViewManager: StreamerProfileFragmentManager
    @Inject
    internal lateinit var mVideoAdsTracker: VideoAdsTracker
    @Inject
    internal lateinit var mRewardMenuTooltipPreference: RewardMenuTooltipPreference
    @Inject
    internal lateinit var mLiveBroadcastTooltipsHelper: LiveBroadcastTooltipsHelper
    @Inject
    internal lateinit var mProfileRepository: ProfileRepository
    @ViewModel
    @Inject
    internal lateinit var mLiveBonusViewModel: LiveBonusViewModel
    @ViewModel
    @Inject
    internal lateinit var mSpotlightsViewModel: SpotlightsViewModel
    @ViewModel
    @Inject
    internal lateinit var mGuestNavViewModel: GuestNavigationViewModel
    @ViewModel
    @Inject
    internal lateinit var mGoalsViewModel: GoalsViewModel
    @ViewModel
    @Inject
    internal lateinit var mOnboardingViewModel: LiveOnboardingViewModel
    @ViewModel
    @Inject
    internal lateinit var mVideoFeaturesViewModel: VideoFeaturesViewModel
    @ViewModel
    @Inject
    internal lateinit var mGuestViewModel: GuestViewModel
    @ViewModel
    @Inject
    internal lateinit var mNextGuestViewModel: NextGuestViewModel
    @ViewModel
    @Inject
    internal lateinit var mFollowersViewModel: FollowersViewModel
    @ViewModel
    @Inject
    internal lateinit var mVideoEventsViewModel: VideoEventsViewModel
    @ViewModel
    @Inject
    internal lateinit var mLevelsViewModel: BroadcastLevelsViewModel
    @Inject
    internal lateinit var mVideoRepository: VideoRepository
    @ViewModel
    @Inject
    internal lateinit var mVideoAdsViewModel: VideoAdsViewModel
    @Inject
    internal lateinit var mStreamerTouchUpSelectedPreference: StreamerTouchUpSelectedPreference
    @ViewModel
    @Inject
    internal lateinit var mChallengesOnboardingViewModel: ChallengesOnboardingViewModel
    @ViewModel
    @Inject
    internal lateinit var mRoadblockViewModel: ProfileRoadblockTriggerViewModel
    @ViewModel
    @Inject
    internal lateinit var mNextGuestNavViewModel: NextGuestNavigationViewModel
    @Inject
    internal lateinit var mRuntimeBroadcastEventManager: RuntimeBroadcastEventManager
    @Inject
    internal lateinit var mRxTransformer: RxTransformer
    @ViewModel
    @Inject
    internal lateinit var battlesViewModel: BattlesViewModel
    @ViewModel
    @Inject
    internal lateinit var activeStreamerBoostViewModel: ActiveStreamerBoostViewModel
    @ViewModel
    @Inject
    internal lateinit var mRewardsMenuViewModel: RewardsMenuViewModel
    @ViewModel
    @Inject
    internal lateinit var mRewardsViewModel: RewardsViewModel
    @ViewModel
    @Inject
    internal lateinit var mRewardsProviderViewModel: RewardsProviderViewModel
    @ViewModel
    @Inject
    internal lateinit var mBotwViewModel: BotwViewModel
    @ViewModel
    @Inject
    internal lateinit var mPollsEndViewModel: PollsEndViewModel
    @ViewModel
    @Inject
    internal lateinit var mPollsStartViewModel: PollsStartViewModel
    @ViewModel
    @Inject
    internal lateinit var mPollsVoteViewModel: PollsVoteViewModel

    /**
     * Public, unlike the other injected members; LiveBroadcastActivityUpsellClickListener reads
     * the navigator directly.
     */
    @Inject lateinit var premiumSubscriptionDefinition: SnsPremiumSubscriptionDefinition
    @Inject lateinit var premiumSubscriptionNavigator: SnsPremiumSubscriptionNavigator

    @Inject
    internal lateinit var mBroadcastTracker: CompositeBroadcastTracker

    @Inject
    internal lateinit var mSnsClock: SnsClock

    @Inject
    internal lateinit var mMiniProfileManager: ConfigurableMiniProfileFragmentManager

    var currentBattle: SnsBattle? = null
    /**
     * onHideVideoAd reads this flag to decide whether the battle layout needs its views and chat
     * visibility restored.
     */
    val isInBattle: Boolean get() = currentBattle != null

    /**
     * Returns the host when it is a Fragment or a ComponentActivity; a null host, or a host of any
     * other type, falls back to the activity.
     */
    val lifecycleOwner: LifecycleOwner
        get() = when (val h = host) {
            is Fragment -> h
            is ComponentActivity -> h
            else -> activity
        }

    abstract val activity: AppCompatActivity

    /**
     * When the host is a Fragment, requireFragmentManager throws if that fragment is not attached.
     */
    val supportFragmentManager: FragmentManager
        get() = if (host is Fragment) (host as Fragment).requireFragmentManager() else activity.supportFragmentManager

    abstract val host: Any?

    abstract val pager: SnsBroadcastsViewPager

    /**
     * These nullable parts are optional: each method that uses them skips that work when one is
     * null.
     */
    abstract val chatFragment: ChatMessagesFragment?

    abstract val chatInputFragment: ChatInputFragment?

    abstract val nextDateHelper: BaseNextDateHelper?

    abstract val viewerButtonsContainer: ViewerButtonsContainer

    abstract val resources: Resources

    /**
     * A null service turns every streamer call in this class into a no-op, such as muting, camera
     * switching and the actions in LiveBroadcastActivityAction.
     */
    abstract val service: BroadcastService?

    abstract val videoAdContainer: View

    abstract val videoAdLayout: FrameLayout

    /**
     * Gates onMuteBroadcastAudio and onRemoteVideoContainerLocationChanged, which act only for
     * viewers.
     */
    abstract fun isBroadcaster(): Boolean

    abstract val optionsMenu: SnsLiveBroadcastActionMenuView

    /**
     * onHideVideoAd resets this flag and isLeaveStreamEnabled to true when an ad closes.
     */
    internal var isToggleViewsVisibilityEnabled = true

    internal var isLeaveStreamEnabled = true

    var subscriberStatus: SubscriberStatus? = null

    @ViewModel
    @Inject
    internal lateinit var overlayQueueViewModel: OverlayQueueViewModel

    @ViewModel
    @Inject
    internal lateinit var mAnimationsViewModel: BroadcastAnimationsViewModel

    @ViewModel
    @Inject
    internal lateinit var mBroadcastViewModel: BroadcastViewModel

    var longWatchRunnable: Runnable? = null

    var totalUserLikesCount = 0

    lateinit var streamPromptManager: StreamPromptManager

    val tooltipHelper = TooltipHelper()

    /**
     * Only one timer is kept; trackSubscriptionsPromptEvent cancels the previous timer before
     * storing a new one.
     */
    var tooltipPromptTrackTimer: CountDownTimer? = null

    /**
     * A timestamp from now(), taken when the subscription tooltip is queued.
     */
    var tooltipPromptDisplayedTime = 0L

    var isVideoAdShown = false

    /**
     * Exposed as a Java field.
     */
    @JvmField
    var currentBroadcastMode: BroadcastMode = BroadcastMode.Default

    abstract fun setViewsVisibility(visibility: Int)

    abstract fun toggleChatVisibility(
            visibility: Int,
            isFromCheckbox: Boolean,
            isGuest: Boolean
    )

    /**
     * Returns early unless an ad is shown, so repeated calls have no further effect.
     */
    fun onHideVideoAd() {
        if (!isVideoAdShown) return

        // The flag is cleared first because onSwipeBetweenBroadcastsEnabled(true) below refuses to
        // enable swiping while isVideoAdShown is still true.
        isVideoAdShown = false
        mLiveBroadcastTooltipsHelper.isVideoAdShown = false
        mLiveBroadcastTooltipsHelper.dequeue()
        // Re-enables the next-date success animation, when a next-date helper exists.
        nextDateHelper?.let { it.isShowSuccessDateAnimationEnabled = true }

        videoAdContainer.visibility = View.GONE
        onMinimizeBroadcast(false)
        onMuteBroadcastAudio(false)
        onSwipeBetweenBroadcastsEnabled(true)
        isToggleViewsVisibilityEnabled = true
        onToggleOverflowMenuBtnVisibility(true)
        isLeaveStreamEnabled = true
        // findItem returns null when the menu lacks the close item, and the safe call then skips
        // it.
        optionsMenu.menu.findItem(R.id.btn_close)?.isVisible = true
        if (!isVideoAdShown) viewerButtonsContainer.visibility = View.VISIBLE
        // In a battle, the chat container's current visibility is read before setViewsVisibility
        // hides the views, then reapplied to the chat so the chat keeps the state it had.
        if (isInBattle) {
            val visibility = activity.findViewById<View>(R.id.chatAndInputContainer).visibility
            setViewsVisibility(View.GONE)
            toggleChatVisibility(visibility, false, false)
        }
        // Removing the ad views comes last, after every control has been restored.
        videoAdLayout.removeAllViews()
    }

    /**
     * Minimizing shrinks the pager into a corner frame with a 500 ms animation, sends the frame's
     * screen rect to the animations manager, and narrows the chat so it clears the frame; not
     * minimizing undoes each of these steps.
     */
    fun onMinimizeBroadcast(isMinimized: Boolean) {
        if (isMinimized) {
            val screenWidth = Displays.getScreenWidth()
            // The larger of screen height and pager height is used, so the frame covers the pager
            // even when it is taller than the reported screen.
            val screenHeight = max(Displays.getScreenHeight(), pager.height)
            val frameWidth = resources.getDimension(R.dimen.sns_minimized_broadcast_frame_width)
            // The frame keeps the screen's aspect ratio. Example: a 1080x1920 screen with
            // frameWidth 270 gives frameHeight 480 and scale 0.25. The pager then moves to x = 405
            // - frameMargin, and scaling about its centre puts the visible left edge at 810 -
            // frameMargin, which is the x computed below.
            val frameHeight = frameWidth * screenHeight / screenWidth
            val frameMargin = resources.getDimensionPixelSize(R.dimen.sns_minimized_broadcast_frame_margin_end)
            val frameMarginBottom = resources.getDimensionPixelSize(R.dimen.sns_minimized_broadcast_frame_margin_bottom)
            val scale = frameWidth / screenWidth

            // the pager scales around its center, so its visible frame ends up at the screen corner
            pager.animate().x((screenWidth - frameWidth) / 2 - frameMargin).y((screenHeight - frameHeight) / 2 - frameMarginBottom)
                    .scaleX(scale).scaleY(scale)
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

            // The frame's final on-screen rectangle, which matches where the animated pager's
            // visible area comes to rest.
            val x = (screenWidth - frameWidth - frameMargin).toInt()
            val y = (screenHeight - frameHeight - frameMarginBottom).toInt()
            mAnimationsManager.updateAnimationViewRect(
                    Rect(x, y, (x + frameWidth).toInt(), (y + frameHeight).toInt())
            )

            // While minimized, chat height changes are disabled, the height is reset to
            // mChatMessagesHeight, and the end margin is widened by the frame width, the frame
            // margin and the item margin so the chat ends left of the frame.
            chatFragment?.let { chatFragment ->
                chatFragment.mChangeChatHeightEnabled = false
                chatFragment.updateChatMessagesHeight(chatFragment.mChatMessagesHeight)

                val chatMarginStart = chatFragment.requireActivity().resources.getDimensionPixelSize(sns.common.ui.R.dimen.chat_item_margin_start)
                chatFragment.view?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = (frameWidth + frameMargin + chatMarginStart).toInt()
                }
            }
        } else {
            // Restoring animates the pager back to the origin at full scale over the same 500 ms.
            pager.animate().x(0f).y(0f).scaleX(1f).scaleY(1f)
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

            // Hands the animations manager an empty Rect in place of the minimized frame.
            mAnimationsManager.updateAnimationViewRect(Rect())

            chatFragment?.let { chatFragment ->
                chatFragment.mChangeChatHeightEnabled = true
                // Restores the height the chat had been changed to and allows height changes
                // again.
                chatFragment.updateChatMessagesHeight(chatFragment.mChangedChatMessagesHeight)

                chatFragment.view?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginEnd = chatFragment.requireActivity().resources.getDimensionPixelSize(sns.common.ui.R.dimen.chat_item_margin_start)
                }
            }
        }
    }

    /**
     * Broadcasters return at once, so this method never mutes or unmutes their stream.
     */
    fun onMuteBroadcastAudio(isAudioMuted: Boolean) {
        if (isBroadcaster()) return

        if (isAudioMuted) {
            service?.streamer?.disableAudio()
            mAnimationsManager.mIsSoundEnabled = false
            // A stream ID of 0 is skipped, because SoundPool uses 0 to mean no stream; any other
            // ID has its playing sound silenced at once.
            mAnimationsManager.mSoundManager?.currentStreamId?.takeIf { it != 0 }?.let { streamId ->
                mAnimationsManager.mSoundManager?.soundPool?.setVolume(streamId, 0F, 0F)
            }
        } else {
            service?.streamer?.enableAudio()
            mAnimationsManager.mIsSoundEnabled = true
        }
    }

    /**
     * Viewers only, and only in guest or next-date modes: the viewer buttons container is limited
     * to the space between the remote video's bottom (plus padding) and the container's own
     * bottom. Example: bounds.bottom 900, padding 8 and a container bottom of 1500 give maxHeight
     * 592. A result of 0 or less leaves maxHeight unchanged.
     */
    override fun onRemoteVideoContainerLocationChanged(mode: BroadcastMode, bounds: Rect) {
        if (!isBroadcaster()) {
            when (mode) {
                is BroadcastMode.NextGuest,
                is BroadcastMode.NextDate,
                is BroadcastMode.SingleGuest,
                is BroadcastMode.MultiGuest -> {
                    val viewerButtonsContainerRect = Rect()
                    viewerButtonsContainer.getGlobalVisibleRect(viewerButtonsContainerRect)
                    val padding = activity.resources.getDimensionPixelSize(sns.common.ui.R.dimen.half_grid_padding)
                    val viewerButtonsContainerTopY = (bounds.bottom + padding)
                    val availableSpace = (viewerButtonsContainerRect.bottom - viewerButtonsContainerTopY)
                    if (availableSpace > 0) {
                        viewerButtonsContainer.maxHeight = availableSpace
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Subclasses must call super and add to the returned bundle. The cast throws
     * ClassCastException unless this is a LiveBroadcastActivityHelper, and the broadcast id is
     * stored as null when there is no broadcast.
     */
    @CallSuper
    open fun onSaveInstanceState(): Bundle {
        return bundleOf(
            "lbah.resConfig" to resources.configuration as Parcelable,
            "lbah.lastKnownBroadcast" to (this as LiveBroadcastActivityHelper).broadcast?.objectId
        )
    }

    /**
     * Enabling is refused while an ad is shown, but disabling always goes through; the pager is
     * first re-scrolled to its current item and only then has swiping set.
     */
    fun onSwipeBetweenBroadcastsEnabled(isSwipeBetweenBroadcastsEnabled: Boolean) {
        if (isSwipeBetweenBroadcastsEnabled && isVideoAdShown) return

        pager.scrollToItem(pager.currentItem)
        pager.setCanSwipe(isSwipeBetweenBroadcastsEnabled)
    }

    /**
     * The button's visibility changes only while the input fragment is visible, but hiding it also
     * closes an open overflow menu, even when the fragment is not visible.
     */
    fun onToggleOverflowMenuBtnVisibility(isVisible: Boolean) {
        chatInputFragment?.let { f ->
            if (f.isVisible) {
                f.inputView.setOverflowMenuBtnVisibility(isVisible)
            }

            if (!isVisible && f.inputView.mIsOverflowMenuVisible) {
                f.hideOverflowMenu()
            }
        }
    }

    /**
     * The default is a no-op; LiveBroadcastActivityAction kinds 2 and 4 call it after changing the
     * HD flags.
     */
    open fun refreshLiveOptionsMenu() {}

    override fun openDiamondMilestone(args: DiamondMilestoneArgs) {
        DiamondMilestoneFragment.show(supportFragmentManager, args)
    }

    @Deprecated("Deprecated")
    @RestrictTo(SUBCLASSES, TESTS)
    @SnsFutureInternal
    open fun onBackPressed(): Boolean {
        return false
    }

    // region navigators

    val subscriptionPurchaseNavigator by lazy {
        SnsStreamerSubscriptionPurchaseNavigatorExtension.from(activity)
    }

    /**
     * Each navigator is computed once, on first access, from the first matching plugin extension;
     * it is null when the registry has no such extension.
     */
    val subscriptionManageNavigator by lazy {
        activity.requirePluginRegistry()
            .getExtensions(SnsStreamerSubscriptionToolsNavigatorExtension.Descriptor)
            .firstOrNull()
            ?.navigator()
    }

    val vipUpsellNavigator by lazy {
        activity.requirePluginRegistry()
            .getExtensions(SnsVipUpsellNavigatorExtension.Descriptor)
            .firstOrNull()
            ?.vipUpsell()
    }

    val vipSettingsNavigator by lazy {
        activity.requirePluginRegistry()
            .getExtensions(SnsVipSettingsNavigatorExtension.Descriptor)
            .firstOrNull()
            ?.vipSettings()
    }

    val vipNotificationNavigator by lazy {
        activity.requirePluginRegistry()
            .getExtensions(SnsVipNotificationNavigatorExtension.Descriptor)
            .firstOrNull()
            ?.vipNotification()
    }

    // endregion navigators


    open fun setBroadcastSwipeEnabled(enable: Boolean) {
        onSwipeBetweenBroadcastsEnabled(enable)
    }

    fun showEndStreamerBroadcastDialog() {
        // An existing dialog under this tag makes the call return, so repeated calls never stack
        // dialogs.
        if (supportFragmentManager
                .findFragmentByTag(
                        "dialog_end_broadcast"
                ) != null
        ) {
            return
        }
        // The cast throws unless this is a LiveBroadcastActivityHelper; the theme is resolved
        // against its mActivity.
        val theme = resolveAttribute(R.attr.snsEndStreamConfirmationTheme, 0, (this as LiveBroadcastActivityHelper).mActivity)
        // The dialog is shown under the same tag checked above, so a second call while it is open
        // returns early.
        SimpleDialogFragment.Builder().apply {
            setTitle(R.string.sns_report_message)
            setMessage(R.string.sns_broadcast_end_msg)
            mConfig.negativeStringId = sns.common.ui.R.string.sns_not_now
            mConfig.themeResId = theme
            mConfig.positiveStringId = R.string.sns_end_broadcast
        }.show(supportFragmentManager, "dialog_end_broadcast", R.id.sns_request_end_broadcast)
    }

    fun showSubscribeStreamTooltip() {
        val text = resources.getString(sns.live.subs.res.R.string.sns_stream_prompt_subscribe)
        mLiveBroadcastTooltipsHelper.addTooltipToQueue(
                R.id.sns_tooltip_stream_subscription,
                activity,
                {
                    // Below the follow/subscribe pill of the header, like the favourite prompt.
                    tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_stream_subscription)
                        .anchor(mHeader.headerFollowView, Tooltip.Gravity.BOTTOM)
                        .withOverlay(false)
                        .text(text)
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 5000L)
                },
                null
        )
        // The time is recorded when the tooltip is queued; the queue can still delay its display.
        tooltipPromptDisplayedTime = now()
    }

    fun switchUserCameraToFront() {
        service?.streamer?.apply {
            if (mCameraOrientation != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                switchCamera()
            }
        }
    }

    /**
     * Tracks that the prompt was displayed, then starts a 30-second CountDownTimer that pushes the
     * trigger into the view model about once a second, roughly 30 times in all.
     */
    fun trackSubscriptionsPromptEvent(trigger: String) {
        mTracker.track(
                TrackingEvent.DISPLAY_SUBSCRIBE_PROMPT,
                bundleOf("trigger" to trigger)
        )
        val countDownInterval = 1000L

        val trackTimer = object : CountDownTimer(30000, countDownInterval) {
            override fun onFinish() {}

            override fun onTick(millisUntilFinished: Long) {
                mBroadcastViewModel.checkSubscriptionsTooltipPromptTriggers.onNext(trigger)
            }

        }

        // Cancelling the old timer before starting the new one keeps only the latest trigger being
        // emitted.
        tooltipPromptTrackTimer?.cancel()
        tooltipPromptTrackTimer = null

        trackTimer.start()

        tooltipPromptTrackTimer = trackTimer
    }

    companion object
}
