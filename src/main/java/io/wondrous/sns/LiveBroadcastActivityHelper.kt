package io.wondrous.sns

import android.view.animation.AccelerateInterpolator
import io.wondrous.sns.rewards.AdState
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.battles.end.BattleEnd
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusArgs
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.battles.challenges.BattlesChallengesFragment
import io.wondrous.sns.battles.maintenance.BattlesMaintenanceFragment
import io.wondrous.sns.battles.BattlesSnackbarDialog
import io.wondrous.sns.battles.start.BattlesStartDialog
import io.wondrous.sns.ui.fragments.BotwCongratsDialogFragment
import io.wondrous.sns.botw.BotwModalData
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.bouncers.BouncerModalDialogUtils
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.data.rx.BroadcastViewResult
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingBroadcastMode
import android.graphics.Color
import io.reactivex.Completable
import io.agora.rtc2.Constants
import io.wondrous.sns.contentguidelines.ContentGuidelinesFragment
import io.wondrous.sns.broadcast.DualStreamMode
import io.wondrous.sns.follower_blast.FollowerBlastDialogFragment
import io.wondrous.sns.follower_blast.FollowerBlastHelper
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.economy.GesturesDialogFragment
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.ui.views.goals.GoalCompletedView
import io.wondrous.sns.broadcast.guest.GuestContentStatus
import io.wondrous.sns.broadcast.guest.menu.GuestMenuArgs
import io.wondrous.sns.broadcast.guest.GuestViewModel
import io.wondrous.sns.ui.fragments.InappropriateDescriptionDialogFragment
import io.wondrous.sns.data.exception.InappropriateNameException
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.battles.InvalidBattleChallengeException
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGiftPillCategory
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerLevelChangedMessage
import io.wondrous.sns.broadcast.LevelsUserGrantedReward
import io.wondrous.sns.livebonus.view.LiveBonusReceivedView
import io.reactivex.Maybe
import android.icu.text.MessageFormat
import io.wondrous.sns.data.model.newGifterBonus.NewGifterBonusMessage
import io.wondrous.sns.broadcast.NextBroadcastEvent
import io.wondrous.sns.data.model.nextdate.realtime.NextDateAcceptedDateMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantEndMessage
import io.wondrous.sns.data.exception.nextdate.NextDateJoinQueueLimitException
import io.wondrous.sns.data.model.nextdate.realtime.NextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateStartedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateUpdatedMessage
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.battles.OpenBattlesData
import io.wondrous.sns.data.exception.OperationForbiddenException
import android.os.Parcelable
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.polls.Action as PollAction
import io.wondrous.sns.data.exception.polls.PollVotesExceededException
import io.wondrous.sns.polls.start.PollsStartViewModel
import io.wondrous.sns.polls.start.PollsWithTimerStartDialog
import io.wondrous.sns.data.model.promotion.PromotionsLiveBonusMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.broadcast.reportStream.ReportStreamReasonsFragment
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.config.ViewerStreamingConfig
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.meetme.util.android.os.toParcelableDataArgs
import io.wondrous.sns.broadcast.OverlayArgs
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneFragment
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel
import io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone.BattlesMilestoneToastFragment
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusFragment
import io.wondrous.sns.data.model.diamondMilestone.DiamondMilestoneMessage
import io.wondrous.sns.util.StreamPromptManager
import sns.anim.scene.data.AnimationMedia
import androidx.lifecycle.ViewModelProvider
import io.wondrous.sns.nextdate.streamer.StreamerNextDateViewModel
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModel
import io.wondrous.sns.rewards.RewardMenuUtils
import io.wondrous.sns.rewards.RewardVideoStatusListener
import io.wondrous.sns.ui.fragments.SimpleTextInputDialogFragment
import io.agora.rtc2.SimulcastStreamConfig
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.exception.SnsBannedException
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.consumables.views.SnsConsumablesActiveFeedbackView
import io.wondrous.sns.data.model.SnsDiamond
import io.wondrous.sns.data.model.SnsFreeGift
import io.wondrous.sns.data.config.SnsHeartIcon
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.ui.views.menu.SnsMenuItem
import io.wondrous.sns.data.model.SnsNextDateAcceptedDate
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.data.model.SnsUserWarning
import sns.vip.data.SnsVipBadgeSettings
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.streamer.effects.StreamerEffectsBottomSheetFragment
import io.wondrous.sns.liveonboarding.streamer.StreamerFirstGiftDialog
import io.wondrous.sns.streamer.settings.StreamerSettingBottomSheetFragment
import io.wondrous.sns.streamer.settings.StreamerSettingsArgs
import io.wondrous.sns.broadcast.StreamerTooltipsConfig
import io.wondrous.sns.nextdate.SuccessDateDialog
import sns.tags.data.model.Tag
import sns.tags.selection.TagsSelectionFragment
import sns.tags.data.TagsSource
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import it.sephiroth.android.library.tooltip.Tooltip
import android.util.TypedValue
import io.wondrous.sns.ui.fragments.UserWarningDialogFragment
import io.wondrous.sns.data.model.videoads.VideoAdModeParams
import io.wondrous.sns.levels.grantxp.ViewerGrantedXpDialogFragment
import io.wondrous.sns.levels.model.ViewerLevelChanged
import sns.vip.nav.VipNotificationParams
import sns.vip.nav.VipSettingsParams
import sns.vip.nav.VipUpsellParams
import io.wondrous.sns.polls.start.PollsStartDialog
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsFollowerBlast
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.broadcast.unsupported.SnsUnsupportedScreenType
import io.wondrous.sns.data.model.VideoGiftProduct
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.MainThread
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.faceunity.core.entity.FUBundleData
import com.faceunity.core.model.prop.Prop
import com.faceunity.core.model.prop.sticker.Sticker
import com.faceunity.entity.BaseEffect
import com.faceunity.entity.FaceUnityEffect
import com.faceunity.entity.GestureEffect
import com.faceunity.entity.TouchUpEffect
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.event.AudioStateEvent
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.UserOfflineEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.event.RejoinChannelEvent
import com.meetme.broadcast.service.JoinOptions
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.broadcast.ui.InternalAgoraView
import com.meetme.pixelation.PixelationFrameObserver
import com.meetme.util.Objects
import com.meetme.util.OptionalBoolean
import com.meetme.util.Strings
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.Animations
import com.meetme.util.android.Bundles
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.Networks
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Threads
import com.meetme.util.android.Toaster
import com.meetme.util.android.Views
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.android.ui.HeartView
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.CompletableSubscriber
import com.meetme.utils.rxjava.RxViewUtils
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.now
import com.selvetor.sns.features.SnsFeature
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.internal.operators.single.SingleCache
import io.reactivex.internal.operators.single.SingleDefer
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.battles.pending.BattlesPendingDialog
import io.wondrous.sns.battles.skip.BattlesSkipDialog
import io.wondrous.sns.broadcast.BroadcastAdapter
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastTimedIconFragment
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.ForegroundOnlyStreamManager
import io.wondrous.sns.broadcast.StreamVideoViewProvider
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.broadcast.end.streamer.BroadcastEndStreamerFragment
import io.wondrous.sns.broadcast.events.BroadcastLoadEvent
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.broadcast.guest.GuestBroadcasterView
import io.wondrous.sns.broadcast.guest.getActiveGuest
import io.wondrous.sns.broadcast.guest.getStreamUid
import io.wondrous.sns.broadcast.guest.menu.GuestMenuBottomSheetFragment
import io.wondrous.sns.broadcast.guest.navigation.GuestNavigationViewModel
import io.wondrous.sns.broadcast.interuption.BroadcastInterruptionView
import io.wondrous.sns.broadcast.interuption.StreamerInterruptionCountDown
import io.wondrous.sns.broadcast.isGuestMode
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.broadcast.view.SnsLiveBroadcastActionMenuView
import io.wondrous.sns.broadcast.view.ViewerButtonsContainer
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingDialogFragment
import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.consumables.ConsumablesDialogFragment
import io.wondrous.sns.consumables.ConsumablesLevelProgressBarType
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.exception.giftorders.ProductLimitationExceededException
import io.wondrous.sns.data.model.BattleAction
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.RemoveFromStreamReason
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.battles.SnsBattlesFeature
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.goals.GoalAction
import io.wondrous.sns.data.model.goals.GoalType
import io.wondrous.sns.goals.viewmodel.GoalsStartViewModel
import io.wondrous.sns.data.model.goals.SnsGoalsFeature
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.nextdate.NextDateContestantEndReason
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.polls.SnsPollsFeature
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.data.model.rewards.RewardedVideoConfig
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsLiveBroadcastComponent
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.AbsPurchasableMenuDialogFragment
import io.wondrous.sns.economy.GiftMenuDialogFragment
import io.wondrous.sns.economy.GuestGiftMenuDialogFragment
import io.wondrous.sns.economy.GuestGiftSelectedListener
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.UnlockablesDialogFragment
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsCustomBottomSheetDialogFragment
import io.wondrous.sns.gifts.RateLimitedException
import io.wondrous.sns.gifts.RecipientAccountLockedException
import io.wondrous.sns.gifts.SenderAccountLockedException
import io.wondrous.sns.goals.CreateGoalDialog
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.interfaces.LiveOptionsMenu
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.leaderboard.main.LeaderboardMainFragmentArgs
import io.wondrous.sns.leaderboard.main.LeaderboardTypeToShow
import io.wondrous.sns.levels.progress.streamer.LevelStreamerProgressDialogFragment
import io.wondrous.sns.levels.progress.viewer.LevelViewerProgressDialogFragment
import io.wondrous.sns.levels.view.LevelChangedView
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.model.UserWarningAcknowledgeData
import io.wondrous.sns.nextdate.BaseNextDateHelper
import io.wondrous.sns.nextdate.NextDateJoinView
import io.wondrous.sns.nextdate.NextDateListener
import io.wondrous.sns.nextdate.ReportInfo
import io.wondrous.sns.nextdate.streamer.StreamerNextDateHelper
import io.wondrous.sns.nextdate.viewer.ViewerNextDateHelper
import io.wondrous.sns.nextguest.NextGuestJoinBtnView
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.polls.widget.SnsPollWithTimerWidget
import io.wondrous.sns.profile.roadblock.ProfileRoadblockArgs
import io.wondrous.sns.profile.roadblock.SnsProfileRoadblockDialogFragment
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.rewards.RewardMenuFragment
import io.wondrous.sns.rewards.RewardedVideo
import io.wondrous.sns.rewards.SnsRewardedVideoManager
import io.wondrous.sns.rewards.SnsRewardsView
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.rewards.rewarditem.RewardItem
import io.wondrous.sns.spotlights.SpotlightDetailsFragment
import io.wondrous.sns.spotlights.SpotlightScoreIncreasedView
import io.wondrous.sns.streamer.effects.StreamerTouchUpBottomSheetFragment
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.ChatMessagesFragment
import io.wondrous.sns.ui.FreeGiftView
import io.wondrous.sns.ui.drawables.GuestBroadcastState
import io.wondrous.sns.ui.fragments.BouncerEducationDialogFragment
import io.wondrous.sns.ui.fragments.ContentWarningDialogFragment
import io.wondrous.sns.ui.views.PollView
import io.wondrous.sns.ui.views.SnsBattlesStatusView
import io.wondrous.sns.ui.views.SnsStreamerMenuView
import io.wondrous.sns.ui.views.ViewerOverflowMenuView
import io.wondrous.sns.ui.views.goals.GoalView
import io.wondrous.sns.ui.widgets.SnsBroadcastsViewPager
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.util.extensions.getLocationOnScreen as getPointOnScreen
import io.wondrous.sns.util.navigation.NavigationController
import io.wondrous.sns.util.rx.ErrorSafeConsumer
import io.wondrous.sns.verification.VerificationCallback
import io.wondrous.sns.views.NextGameContestantView
import io.wondrous.sns.views.SnsChatInputLayout
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.Pair
import sns.anim.OnAnimationsQueueEmptyListener
import sns.anim.scene.data.LottieAnimationMedia
import sns.animation.animators.SlideInLeftAnimator
import sns.core.R
import sns.live.subs.nav.SnsStreamerSubscriptionToolsNavigator
import sns.option.Option
import sns.option.toOption
import sns.plugins.BaseSnsPlugin
import sns.plugins.PluginRegistrationExtension
import sns.plugins.SnsPlugin
import sns.rewards.RewardProvider
import tmg.broadcast.model.ClientRole
import tmg.broadcast.model.VideoEncoderConfig

open class LiveBroadcastActivityHelper : LiveBroadcastActivityHelperKt(),
    KeyboardChangeListener.OnKeyboardChangedListener,
    TopFansAdapter.TopFansCallback, ViewerOverflowMenuView.ViewerOverflowMenuInterface,
    NextDateListener, SnsPollWithTimerWidget.VoteCallback,
    GoalsWidget.GoalsCallback, VerificationCallback {


    /**
     * Must be assigned before any method runs; every handler here dereferences it.
     */
    lateinit var mActivity: AppCompatActivity

    lateinit var mCoordinatorLayout: CoordinatorLayout

    lateinit var mStreamerMenuView: SnsStreamerMenuView

    lateinit var mServiceReceiver: StreamingServiceLifecycleReceiver

    lateinit var mServiceProvider: StreamingServiceProvider

    /**
     * Receives MESSAGE_SHOW_FANS_LIST from onShowViewersClicked.
     */
    @JvmField
    val mHandler = BroadcastHandler()

    lateinit var mPager: SnsBroadcastsViewPager

    lateinit var mViewsAndLikesView: View

    /**
     * Passed as-is to subscribeToViewer and may be null.
     */
    @JvmField
    var mViewer: SnsVideoViewer? = null

    @JvmField
    var mBroadcasterToView: String? = null

    @JvmField
    var mBroadcastToView: String? = null

    @JvmField
    var mBroadCasts: ArrayList<SnsVideo>? = null

    @Deprecated("")
    lateinit var mNextGuestJoinBtnContainer: NextGuestJoinBtnView

    @JvmField
    var mNextGuestViewerJoinState: NextGuestJoinState = NextGuestJoinState.Gone

    @JvmField
    var mContestantBroadcastPosition = -1

    @Nullable
    @JvmField
    var mStreamingFragment: BroadcastFragment? = null

    lateinit var mBroadcasterInfoContainer: View

    lateinit var mInputContainer: View

    @JvmField
    var mShouldShowRoadblock = false

    lateinit var mNextDateBroadcasterInfoSpace: View

    lateinit var mNextDateBroadcasterInfoDecoration: ImageView

    lateinit var mInterruptionView: BroadcastInterruptionView

    lateinit var mGoalContainer: FrameLayout

    lateinit var mVideoAdLayout: FrameLayout

    lateinit var mVideoAdContainer: View

    lateinit var mVideoAdFooter: TextView

    @JvmField
    val lbahPlugin: SnsPlugin = LbahPlugin()

    var mBroadcastEndedWhileActivityInactive: Boolean = false

    @JvmField
    val mServiceDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Keys may be null, and HashMap accepts a single null key.
     */
    val mGuestDisposables = HashMap<Int, Disposable>()

    /**
     * This is the same CompositeDisposable the delegate owns, so subscriptions added through it
     * are disposed together with the delegate's own.
     */
    @Deprecated("")
    val mDisposables: CompositeDisposable =
        disposables

    lateinit var mTopFansView: BroadcastTopFansView

    @Deprecated("")
    lateinit var mNextDateJoinView: NextDateJoinView

    lateinit var mPollsView: PollView

    @java.lang.Deprecated
    lateinit var mSnsRewardsView: SnsRewardsView

    lateinit var mViewerButtonsContainer: ViewerButtonsContainer

    lateinit var mOptionsMenu: SnsLiveBroadcastActionMenuView

    lateinit var mViewerOverflowMenuView: ViewerOverflowMenuView

    @Nullable
    @JvmField
    var mChatFragment: ChatMessagesFragment? = null

    lateinit var mNavigator: NavigationController

    @JvmField
    var mChatAndInputContainer: SnsChatInputLayout? = null

    @Nullable
    @JvmField
    var mInputFragment: ChatInputFragment? = null

    @Nullable
    @JvmField
    var mNextDateHelper: BaseNextDateHelper? = null

    @JvmField
    var mIsDateAccepted = false

    @JvmField
    var mNextDateContestantStartMessage: NextDateContestantStartMessage? = null

    @JvmField
    var mIsKeyboardOpened: Boolean = false


    /**
     * Read when subscribeToBroadcast runs, so set it before calling.
     */
    @JvmField
    var mIsBroadcaster: Boolean = false

    @JvmField
    var mIsBouncer = false

    @JvmField
    var mIsResumingBroadcast: Boolean = false

    var mRewardProviderItems: List<Pair<RewardProvider, RewardItem>>? = null

    var mAdVideoManager: SnsRewardedVideoManager? = null

    @Nullable
    @JvmField
    var mStreamingViewModel: StreamingViewModel? = null

    @JvmField
    var isNextContestantClicked: Boolean = false

    /**
     * Selected gesture product ids, keyed by the "extra_type" value of the unlockables result; a
     * null key is allowed.
     */
    @JvmField
    val mSelectedGesturesIds: HashMap<String?, String?> = HashMap()

    @JvmField
    var spotlightsDetailsFragment: SnsCustomBottomSheetDialogFragment? = null



    @JvmField
    val mStreamVideoViewProvider = LbahStreamVideoViewProvider()

    val mPageChangedListener: BroadcastPageChangedListener = BroadcastPageChangedListener()

    @JvmField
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
                getBroadcast()!!.userDetails!!.objectId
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

    @JvmField
    var mHost: LiveBroadcastFragment? = null

    @Nullable
    @JvmField
    var mEndFragment: BroadcastEndStreamerFragment? = null

    @JvmField
    var battleChallengerUid = -1

    lateinit var mTopGifterBadge: ImageView

    lateinit var mTopStreamerBadge: View

    @JvmField
    var mEndOnResume: Boolean = false

    var mBackgroundManager: StreamerBackgroundManager? = null

    /**
     * Background manager that renders the background on the viewer side
     */
    var mViewerBackgroundManager: AbsStreamerBackgroundManager? = null

    @JvmField
    var mSelectedBackgroundId: String? = null

    @JvmField
    var mSelectedFaceMaskId: String? = null

    @JvmField
    var mVideoChangeReason: String? = null

    var mCurrentFrameRate: Int = 0

    // Adapter for the broadcasts in the ViewPager.
    @JvmField
    var mAdapter: BroadcastAdapter? = null

    @Nullable
    @JvmField
    var mRewardMenuFragment: RewardMenuFragment? = null

    @JvmField
    var mTotalLifetimeDiamonds: Long = 0L

    var mObscureDisposable: LambdaSubscriber<Boolean>? = null

    lateinit var mLikeCountView: TextView

    @java.lang.Deprecated
    @JvmField
    var mLegacyRewardedVideoAvailable = false

    @Deprecated("Legacy rewarded video tooltip")
    @JvmField
    var mShowLegacyRewardedVideoTooltip = false

    var mLeaderboardBottomSheet: LeaderboardBottomSheetHolder? = null

    var role: ClientRole? = null

    @Deprecated("Legacy broadcast service access")
    @JvmField
    var mService: BroadcastService? = null

    @Nullable
    @JvmField
    var mGoalView: GoalView? = null



    @JvmField
    var mGuestRequestConfirmationSnackbar: Snackbar? = null

    lateinit var mTopSnackbarView: CoordinatorLayout

    @Nullable
    @JvmField
    var mNextDateWaitingContestantDisposable: AtomicReference<Disposable>? = null

    var mNextGuestLoadingDisposable: MaybeCallbackObserver<*>? = null

    val mVideoEvents = RxVideoEvents()

    var mAudioDisabledForRewardedVideo = false

    @Inject
    lateinit var mServiceProviderFactory: StreamingServiceProviderFactory

    lateinit var mBroadcastActivityModel: LiveBroadcastActivityModel

    lateinit var mViewsCount: TextView

    lateinit var mFavoritesCount: TextView

    lateinit var mDiamondCount: TextView

    lateinit var mDiamondsContainer: View

    lateinit var mSpotlightRank: TextView

    lateinit var mSpotlightScoreIncreasedView: SpotlightScoreIncreasedView

    lateinit var mBannerAdContainer: FrameLayout

    /**
     * Starts with an empty Rect, so new subscribers get a value immediately.
     */
    @JvmField
    val clearAnimationSubject: BehaviorSubject<Rect> = BehaviorSubject.createDefault(Rect())

    lateinit var mDiamondCountIncrement: TextView

    lateinit var mEconomyConfig: Observable<EconomyConfig>

    @NonNull
    @JvmField
    val mInitStreamerConfig = SingleCache(SingleDefer {
        mEconomyConfig.firstOrError()
    })

    @JvmField
    var mUserId: Int = 0

    @JvmField
    val queueEmptyListener: OnAnimationsQueueEmptyListener = object : OnAnimationsQueueEmptyListener {
        override fun onAnimationsQueueEmpty() {
            // Tells onboarding that every queued gift animation has finished.
            mOnboardingViewModel.giftAnimationsEndedSubj.onNext(Unit)
        }
    }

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
                    mBroadcastViewModel, getBroadcast()!!.objectId, recipientUserId, recipientName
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
                        activity.mCoordinatorLayout.removeCallbacks(activity.exitTransitionEnded)
                        activity.mCoordinatorLayout.postDelayed(activity.exitTransitionEnded, 1000)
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



        private const val TAG = "LiveBroadcastActivityHelper"

        // Tags
        private const val GUEST_OVERFLOW_MENU_TAG = "guest-overflow"
        private const val TAG_GUEST_GIFT_MENU_DIALOG = "GuestGiftMenuDialogFragment"
        private const val BOTTOM_TIMED_ICON_FRAGMENT_TAG = "ViewerContestPreviewFragment"



        private const val DEFAULT_KEYBOARD_SWITCH_ALPHA_ANIMATION_TIME: Long = 200


        private const val MESSAGE_SHOW_FANS_LIST = 14

        private const val EXTRA_END_ON_RESUME = "mEndOnResume"

        /**
         * Milliseconds to wait after closing the keyboard before the fans list is shown.
         */
        private const val KEYBOARD_DELAY_CLOSE_LIST_MS = 500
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

    override fun clientRole(): Observable<ClientRole> {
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
            finishActivity()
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
                else -> {}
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
                isCurrentUserInBox = isCurrentUser
                contestantData = data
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
                    .map { it.loadingTimeoutDurationSeconds }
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
                nextDateHelper.applyVideoEffectIfNeeded(this, mStreamingViewModel!!, timeLeftSeconds)
            }

            val videoProfile = mBroadcastViewModel!!.viewerStreamingConfig!!.videoProfile
            // Encoder is configured from the viewer profile before switching to the broadcaster
            // role.
            mEngine?.setVideoEncoderConfiguration(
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
            streamer.mCurrentChannel!!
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
        // The view covers the whole overlay container.
        mActivity.findViewById<ViewGroup>(R.id.broadcastOverlaysContainer)
            .addView(
                levelChangedView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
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
                val surfaceView = streamer.createRemoteSurfaceView(streamUid, streamer.mCurrentChannel!!)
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
        if (isInBattle) {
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
                if (viewModel.isBroadcaster) {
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
            else -> {}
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

    /**
     * Does nothing unless the video is non-null and a streaming view model is attached.
     * Viewer-only tracking runs first, then the steps shared with the broadcaster.
     */
    fun doOnBroadcastFetched(video: SnsVideo?) {
        if (video != null) {
            if (mStreamingViewModel != null) {
                if (!mIsBroadcaster) {
                    mBroadcastTracker.markBroadcastViewBroadcastRetrieved()
                    mRuntimeBroadcastEventManager.lastBroadcastLoadEvent =
                        BroadcastLoadEvent(
                            video.isActive,
                            mBroadcastViewModel.broadcastSource,
                            video.userDetails
                        )
                    var materializedFilterChangeIntent: String? =
                        mBroadcastViewModel.broadcastSource
                    // The change reason is only read here. doOnBroadcastReady clears it after
                    // adding it to the view source type, so both methods see the same value.
                    val videoChangeReason: String? = mVideoChangeReason
                    if (videoChangeReason != null) {
                        // Known reasons map to a fixed derivative. Any other reason keeps the
                        // derivative of the previous start event, which is null if there is none.
                        val derivative: String? = when (videoChangeReason) {
                            "_autonext" -> SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.AUTONEXT.derivativeName
                            "_next" -> SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.NEXT.derivativeName
                            "_swipe" -> SnsEventLiveViewBroadcastBody.DetailedSourceInfo.Derivative.SWIPE.derivativeName
                            else -> mBroadcastViewModel.liveViewBroadcastStartEvent
                                ?.detailedSourceInfo?.derivative
                        }

                        // Reduce the source to the feed it was opened from, if it names one
                        materializedFilterChangeIntent = materializedFilterChangeIntent?.let { source ->
                            when {
                                // Checked in order and the first match wins. For example
                                // "nearby_new" becomes "nearby" and "trending_new" becomes
                                // "trending". "new" is last because many names contain it. A
                                // source matching none of them is kept as it is.
                                source.contains("for_you") -> "for_you"
                                source.contains("trending") -> "trending"
                                source.contains("following") -> "following"
                                source.contains("nearby") -> "nearby"
                                source.contains("new") -> "new"
                                else -> source
                            }
                        }
                        // The start event is rebuilt only when a change reason is set. Otherwise
                        // the start event already on the view model is reused below.
                        val startEvent = SnsEventLiveViewBroadcast(
                            SnsEventLiveViewBroadcastBody.BroadcastInfo(video.objectId),
                            SnsEventLiveViewBroadcastBody.DetailedSourceInfo(
                                materializedFilterChangeIntent,
                                derivative = derivative,
                                correlationInfo =
                                    mBroadcastViewModel.liveViewBroadcastEventCorrelationInfo
                            )
                        )
                        mBroadcastViewModel.liveViewBroadcastStartEvent = startEvent
                        // The end event is always derived from the new start event, so the two
                        // stay paired for the same broadcast.
                        mBroadcastViewModel.liveViewBroadcastEndEvent =
                            BroadcastViewModel.convertToLiveViewBroadcastEndEvent(startEvent)
                        mBroadcastViewModel.onLiveViewBroadcastStartEventInitialized()
                    }
                    val liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast? =
                        mBroadcastViewModel.liveViewBroadcastStartEvent
                    if (liveViewBroadcastStartEvent != null) {
                        // Emits the current start event whether or not it was just rebuilt.
                        // Nothing is emitted when none has been set.
                        mBroadcastViewModel.liveViewBroadcastEventSubject
                            .onNext(liveViewBroadcastStartEvent)
                    }
                }
                mLevelsViewModel.setFromBroadcast(video)
                val mDisposables: CompositeDisposable = mDisposables
                mDisposables.add(
                    mBroadcastViewModel.liveConfig
                        .map { config -> config.viewerStreamingConfig }
                        .compose<ViewerStreamingConfig>(
                            mRxTransformer.composeObservableSchedulers<ViewerStreamingConfig>()
                        )
                        .subscribe(
                            { viewerConfig -> onViewerConfigLoaded(video, viewerConfig) },
                            { throwable -> onError(throwable) }
                        )
                )
                // Kept on the helper because it is read below to decide whether the streamer has
                // received a gift yet.
                mTotalLifetimeDiamonds = video.broadcasterLifetimeDiamonds
                val broadcasterLifetimeFollowers = video.broadcasterLifetimeFollowers
                if (video.isActive) {
                    mHandler.sendMessage(mHandler.obtainMessage(9, video))
                    subscribeToBroadcast(video)
                    // An active broadcast whose user details are not available is still ended.
                    // Nothing past this point runs for it except the role-specific block below.
                    if (!video.userDetails!!.isDataAvailable) {
                        doOnBroadcastEnded(-1, true)
                    } else {
                        if (!mIsBroadcaster) {
                            mBroadcastTracker.markBroadcastViewLoaded(
                                video,
                                mProfileRepository.getCurrentUserSync()
                            )
                        }
                        val userDetails: SnsUserDetails? = video.userDetails
                        if (userDetails != null) {
                            val singleUserDetails: Observable<SnsUserDetails> =
                                userDetails.fetchIfNeeded().toObservable()
                            // zip pairs the fetched user details with the first top-streamer flag.
                            // The broadcaster details are updated only once both have arrived.
                            mDisposables.add(
                                Observable.zip(
                                    singleUserDetails,
                                    mBroadcastViewModel.topStreamerConfig
                                        .map { config -> config.isEnabled },
                                    BiFunction<SnsUserDetails, Boolean, Pair<SnsUserDetails, Boolean>> { t1, t2 ->
                                        Pair(t1, t2)
                                    }
                                ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { (details, topStreamerEnabled) ->
                                            updateBroadcasterDetails(details, topStreamerEnabled)
                                        },
                                        { throwable -> onError(throwable) }
                                    )
                            )
                        }
                        // Viewers always reload inventory. The broadcaster reloads it only when
                        // the magic menu button is enabled.
                        if (!mIsBroadcaster || mBroadcastViewModel.magicMenuButtonEnabledLiveData
                                .value == true
                        ) {
                            mBroadcastViewModel.inventoryRepository.forceReload()
                        }
                    }
                    if (mIsBroadcaster) {
                        // A lifetime total of exactly zero diamonds marks the streamer as never
                        // having received a gift.
                        mOnboardingViewModel.streamerNotReceivedGift = mTotalLifetimeDiamonds == 0L
                        setUserFacingViewsVisibility(View.VISIBLE)
                        // the header's info and counts, hidden at setup (as LiveBroadcastActivityHelperLambda181's
                        // id 6 shows them for a broadcaster, which nothing subscribes)
                        mBroadcasterInfoContainer.visibility = View.VISIBLE
                        toggleCountViewsVisibility(View.VISIBLE)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val broadcastFeatures: ArrayList<SnsBroadcastFeature> =
                            mBroadcastViewModel.features as ArrayList<SnsBroadcastFeature>
                        var leftBattleBroadcastId: String? = null
                        // Only the first battles feature is used to find the left streamer's
                        // broadcast.
                        for (feature in broadcastFeatures) {
                            if (feature is SnsBattlesFeature) {
                                leftBattleBroadcastId = feature.battle.leftStreamer.broadcastId
                                break
                            }
                        }
                        // When this video is in a battle but is not the left streamer's broadcast,
                        // the view is shown right away with uid 0 instead of waiting for video
                        // decoding.
                        if (!Strings.isEmpty(leftBattleBroadcastId) && video.objectId != leftBattleBroadcastId) {
                            doOnBroadcastReady(0)
                        } else {
                            // If decoding fails, the broadcast is still marked ready with uid 0,
                            // so the UI is shown without a remote surface.
                            val disposable: Disposable =
                                mStreamingViewModel!!.waitForBroadcasterVideoDecoding()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        // The broadcaster streams as uid 1.
                                        { decoded -> doOnBroadcastReady(if (decoded) 1 else 0) },
                                        { doOnBroadcastReady(0) }
                                    )
                            // Held in the service disposables rather than the general ones, so it
                            // is tied to the service connection.
                            mServiceDisposables.add(disposable)
                        }
                    }
                } else {
                    if (!mIsBroadcaster) {
                        mBroadcastTracker.onBroadcastViewError("broadcast is not active")
                    }
                    doOnBroadcastEnded(-1, false)
                }
            }
        }
    }

    /**
     * A uid of 0 means no remote surface view is added. Battles take their own path. For the
     * broadcaster this method does nothing outside a battle.
     */
    fun doOnBroadcastReady(remoteUid: Int) {
        if (isInBattle) {
            doOnBattleReady(remoteUid)
        } else {
            requireMainThread()
            if (!mIsBroadcaster) {
                val streamingFragment: BroadcastFragment? = getCurrentStreamingFragment()
                if (streamingFragment != null) {
                    if (remoteUid != 0) {
                        val videoStreamer: VideoStreamer = mService!!.mStreamer
                        val remoteView: View = videoStreamer.createRemoteSurfaceView(
                            remoteUid,
                            videoStreamer.mCurrentChannel!!
                        )
                        remoteView.setOnClickListener { onStreamingViewClicked() }
                        streamingFragment.addStreamingView(remoteView)
                    }
                    val broadcastId: String = streamingFragment.broadcast!!.objectId
                    // When resuming, the view is not registered again and chat is not reset. The
                    // flag is cleared right after, so only one ready call is skipped.
                    if (!mIsResumingBroadcast) {
                        var sourceType = getCurrentBroadcasterSourceType()
                        val videoChangeReason: String? = mVideoChangeReason
                        if (videoChangeReason != null) {
                            // The reason is appended to the source type. For example "trending"
                            // plus "_swipe" gives "trending_swipe". It is cleared so the next
                            // broadcast does not inherit it.
                            sourceType += mVideoChangeReason
                            mVideoChangeReason = null
                        }
                        val chatFragment: ChatMessagesFragment? = mChatFragment
                        if (chatFragment != null) {
                            chatFragment.mViewModel.setDefaultAllowedTypes()
                        }
                        with(mBroadcastViewModel) {
                            lastVideoChangeReason = videoChangeReason
                            // Errors are turned into a stream that never emits, so
                            // onBroadcastViewed runs only after a successful view call.
                            disposables += videoRepository.viewBroadcast(broadcastId, sourceType)
                                .map { viewResponse -> Pair(broadcastId, viewResponse) }
                                .onErrorResumeNext { Single.never() }
                                .retry(1L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { viewedBroadcast -> onBroadcastViewed(viewedBroadcast) }
                            // Published after the view request is started, carrying this
                            // broadcast's id.
                            broadcastLoaded.onNext(broadcastId.toOption())
                        }
                        toggleChatVisibility(
                            0,
                            false,
                            true
                        )
                        setViewsVisibility(View.VISIBLE)
                        setUserFacingViewsVisibility(View.VISIBLE)
                    }
                    mIsResumingBroadcast = false
                    mOptionsMenu.setVisibility(if (!mGuestViewModel.isGuestBroadcaster()) View.VISIBLE else View.GONE)
                    refreshLiveOptionsMenu()
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    if (mNextDateHelper is ViewerNextDateHelper) {
                        mNextDateJoinView.setEnabled(true)
                    }
                    val broadcast: SnsVideo = streamingFragment.broadcast!!
                    mHandler.sendMessage(mHandler.obtainMessage(9, broadcast))
                    if (mBroadcastViewModel.isTopFansInStreamEnabled) {
                        // Clears the previous broadcast's fans before the fetch so stale entries
                        // are not shown.
                        mTopFansView.setItems(Collections.emptyList())
                        mTopFansView.setEnabled(true)
                        mBroadcastViewModel.fetchTopFans(broadcastId)
                    } else {
                        mTopFansView.setEnabled(false)
                    }
                }
                mBroadcasterInfoContainer.setVisibility(View.VISIBLE)
                toggleCountViewsVisibility(View.VISIBLE)
                onSwipeBetweenBroadcastsEnabled(true)
            }
        }
    }

    /**
     * Acts only once the broadcast data is loaded and shows it is inactive. Updates for an active
     * broadcast are ignored.
     */
    fun doOnBroadcastUpdate(broadcast: SnsVideo) {
        if (broadcast.isDataAvailable && !broadcast.isActive) {
            // The broadcaster with a live streaming fragment ends its own stream and returns
            // early, without going through doOnBroadcastEnded.
            if (mIsBroadcaster && mStreamingFragment != null) {
                endBroadcast(false)
                val endedReason: String? = broadcast.endedReason
                when (endedReason) {
                    "warnAppPromotion", "warnDriving", "warnDrugUse", "warnGeneric", "warnNudity", "warnDelete" -> {
                        val broadcastId: String = broadcast.objectId
                        val dialogFragment = ContentWarningDialogFragment()
                        val builder = Bundles.Builder()
                        // Arguments are written straight into the builder's bundle before build()
                        // produces the fragment arguments.
                        val bundle: BaseBundle = builder.bundle
                        bundle.putString(ContentWarningDialogFragment.ARG_BROADCAST_ID, broadcastId)
                        bundle.putString(ContentWarningDialogFragment.ARG_REASON, endedReason)
                        dialogFragment.arguments = builder.build()
                        dialogFragment.show(supportFragmentManager, "contentWarning")
                    }
                }
                with(mBroadcastViewModel) {
                    disposables += profileRepository.getWarnings()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(emptyList())
                        .subscribe { warnings ->
                            // The warnings are queued and shown one at a time.
                            userWarningsQueue.addAll(warnings)
                            sendNextUserWarning()
                        }
                }
                return
            }
            doOnBroadcastEnded(-1, false)
        }
    }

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

            // (Another version recorded a realtime-service token for the broadcast here; this
            // version's live config carries no such token and its video repository has no call
            // to record one, so there is nothing to record.)

            toggleChatVisibility(View.VISIBLE, true, false)

            if (mBroadcastViewModel.isTopFansInStreamEnabled && mIsBroadcaster) {
                mTopFansView.isEnabled = true
                // Clean up old items so they don't show until new top fans are fetched.
                mTopFansView.setItems(emptyList())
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
                    { config -> onHeartbeatConfig(config) },
                    { t -> mTracker.trackException(t) })
        )

        // mService must be set before any channel join, or this throws.
        mService!!.onStreamEnteredForeground(ForegroundOnlyStreamManager)

        mBroadcastViewModel.fetchBroadcast(broadcastId)

        val nextDateBroadcastId = SnsUtils.getVideoObjectId(broadcast)
        if (nextDateBroadcastId != null) {
            // The helper is created only once per activity. Later joins reuse it, and a viewer
            // helper is just handed the new broadcast id.
            if (mNextDateHelper == null && mFeatures!!.isActive(SnsFeature.NEXT_DATE)) {
                mDisposables.add(
                    mConfigRepository.nextDateConfig
                        // (next date on, the streamer may start games)
                        .map { config -> Pair(config.enabled, config.gameButtonVisible) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturnItem(Pair(false, false))
                        .subscribe(
                            { (enabled, canStartGame) ->
                                // Without next date no helper is made; a broadcaster who may
                                // not start games gets none either.
                                if (!enabled) return@subscribe
                                val viewModelProvider = ViewModelProvider(mActivity, mViewModelFactory)
                                if (mIsBroadcaster && canStartGame) {
                                    mNextDateHelper = StreamerNextDateHelper(
                                        mActivity, this, nextDateBroadcastId,
                                        viewModelProvider.get(StreamerNextDateViewModel::class.java),
                                        mStreamerMenuView, mAppSpecifics, mLiveBroadcastTooltipsHelper
                                    )
                                } else if (!mIsBroadcaster) {
                                    val helper = ViewerNextDateHelper(
                                        mActivity, this,
                                        viewModelProvider.get(ViewerNextDateViewModel::class.java),
                                        mAppSpecifics, tooltipHelper, mNextDateJoinView, mLiveBroadcastTooltipsHelper
                                    )
                                    mNextDateHelper = helper
                                    // The viewer helper gets the broadcast id through its subject.
                                    helper.broadcastIdSubject.onNext(nextDateBroadcastId)
                                }
                            },
                            { t ->
                                mTracker.trackException(t)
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
                    // Anchored above the rewards view; it appears 3000 ms after it is shown.
                    tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_rewarded_video)
                        .withStyleId(R.style.Sns_TooltipLayout_Reward)
                        .anchor(mSnsRewardsView, Tooltip.Gravity.TOP)
                        .withOverlay(true)
                        .activateDelay(3000L)
                        .text(mActivity.getString(R.string.sns_rewarded_tooltip_text))
                        .closePolicy(Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, true), 5000L)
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
                mBroadCasts!!.add(mVideoRepository.createBroadcastObject(mBroadcastToView!!)!!)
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
        mLeaderboardBottomSheet?.dismiss()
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

    final override fun getBroadcast(): SnsVideo? {
        // Each read goes through findBroadcast(), so it can clear restoredVideo. A null result
        // is tracked but still returned, so callers must handle null.
        val video = findBroadcast()
        if (video == null) {
            mTracker.trackException(NullPointerException("getBroadcast() is null"))
        }
        return video
    }

    final override fun getBroadcastViewEvent(): SnsEventLiveViewBroadcast? =
        mActivity.intent.getParcelableExtra<SnsEventLiveViewBroadcast>("broadcast_view_event_info")

    final override val broadcasterNetworkUserId: String?
        get() = SnsUtils.getTmgUserNetworkId(broadcast)

    final override val chatFragment: ChatMessagesFragment?
        get() = mChatFragment

    final override val chatInputFragment: ChatInputFragment?
        get() = mInputFragment

    /** The streaming session joined its channel: the start (broadcaster) or view (viewer) is marked joined. */
    fun onChannelJoined() {
        if (mIsBroadcaster) {
            mBroadcastTracker.markBroadcastStartJoinedChannel()
        } else {
            mBroadcastTracker.markBroadcastViewJoinedChannel()
        }
    }

    /** The connection state of the streaming session: reconnecting is an interruption (message 3), failing a loss (4). */
    fun setConnectionState(event: ConnectionStateChangedEvent) {
        when (event.state) {
            ConnectionStateChangedEvent.State.RECONNECTING -> mHandler.sendEmptyMessage(3)
            ConnectionStateChangedEvent.State.FAILED -> mHandler.sendEmptyMessage(4)
            else -> Unit
        }
    }

    /** A second broadcaster (a guest) went offline: its guest slot ends and a streamer left (message 17). */
    fun onAlternateBroadcasterLeft(event: UserOfflineEvent) {
        mGuestViewModel.alternativeBroadcastEndedSubject.onNext(event.uid)
        mHandler.obtainMessage(17, event.uid).sendToTarget()
    }

    /** The broadcaster's own microphone was muted or unmuted: the mute item of the menu follows it. */
    fun onLocalAudioStateChanged(event: AudioStateEvent) {
        when (event.reason) {
            AudioStateEvent.Reason.LOCAL_MUTED -> mStreamerMenuView.setMuteMenuItemChecked(true)
            AudioStateEvent.Reason.LOCAL_UNMUTED -> mStreamerMenuView.setMuteMenuItemChecked(false)
            else -> Unit
        }
    }

    /** An accepted incoming battle challenge leaves the challenges list while the battle is set up. */
    fun onBattleChallengesGuestMatch(challengeId: String) {
        battlesViewModel.removeBattleChallenges(listOf(challengeId))
    }

    /** A challenge that could not be accepted goes to the battles' accept-error handling. */
    fun onBattlesMatchError(challengeId: String, error: Throwable) {
        battlesViewModel.acceptBattleErrorSubject.onNext(error)
    }

    /** The viewer streaming config of the broadcast, read later by the viewer's streaming and guideline steps. */
    fun onViewerConfigLoaded(video: SnsVideo, config: ViewerStreamingConfig) {
        mBroadcastViewModel.viewerStreamingConfig = config
    }

    /** The streamer's name and badges in the header; the top streamer badge only while its config is on. */
    fun updateBroadcasterDetails(details: SnsUserDetails, topStreamerEnabled: Boolean) {
        mTopStreamerBadge.isEnabled = topStreamerEnabled
        mHeader.setDetails(details)
    }

    /** A failed request of the broadcast screen is reported and otherwise ignored. */
    fun onError(throwable: Throwable) {
        mTracker.trackException(throwable)
    }

    /**
     * Resolves a chat participant by nick to its object id, or null when it is unknown.
     */
    fun getChatParticipantId(participantNick: String): String? {
        // Null when the chat fragment, its view model or the participant is absent.
        return mChatFragment?.mViewModel?.findParticipant(participantNick)?.objectId
    }

    /**
     * Builds the broadcast source name, refined for trending and discover sources.
     */
    fun getCurrentBroadcasterSourceType(): String? {
        // Trending sources are refined in order, so a followed broadcaster reports
        // "trendingFavorite" even when also a top streamer.
        var broadcastSource = mBroadcastViewModel.broadcastSource
        if (broadcastSource != null && broadcastSource.startsWith("trending")) {
            if (getBroadcast()?.userDetails?.isTopStreamer == true) {
                broadcastSource = "trendingTop"
            }
            if (getCurrentStreamingFragment()?.isFollowing?.isTrue() == true) {
                broadcastSource = "trendingFavorite"
            }
        }
        val categories = mBroadcastViewModel.broadcastCategory
        // A discover source gains a suffix only when a category is set. With source "discover",
        // category "music" and row "New", the result is "discover_music_new". Without a row name
        // it is "discover_music".
        if (broadcastSource != null && categories != null && broadcastSource.startsWith("discover")) {
            val rowName = mBroadcastViewModel.broadcastTransitionContext
            if (rowName != null) {
                // Only the row name is lowercased, using the default locale. The source and
                // category keep their case.
                return broadcastSource + "_" + categories + "_" + rowName.lowercase(Locale.getDefault())
            }
            broadcastSource = broadcastSource + "_" + categories
        }
        return broadcastSource
    }

    /** The first broadcast fragment that is resumed and visible to the user, if any. */
    fun getCurrentStreamingFragment(): BroadcastFragment? {
        // A fragment counts only when it is resumed, visible and has the user-visible hint.
        // When several qualify, the first in fragment-manager order wins. Null when none do.
        val streamingFragments = supportFragmentManager.fragments.filterIsInstance(BroadcastFragment::class.java)
            .filter {
                it.isResumed && it.isVisible && it.userVisibleHint
            }
        if (streamingFragments.isNotEmpty()) {
            return streamingFragments[0]
        }
        return null
    }

    override val host: Any?
        get() = mHost

    override fun getLiveBroadcastInjector(context: Context): SnsLiveBroadcastComponent {
        return Injector.get(context)
            .liveBroadcastComponentBuilder()
            .build()
    }

    override val nextDateHelper: BaseNextDateHelper?
        get() = mNextDateHelper

    override val optionsMenu: SnsLiveBroadcastActionMenuView
        get() = mOptionsMenu

    override val pager: SnsBroadcastsViewPager
        get() = mPager

    override val resources: Resources
        get() = mActivity.resources

    override val service: BroadcastService?
        get() = mService

    override fun getSnackbarView(): CoordinatorLayout {
        return mCoordinatorLayout
    }

    override fun getStreamVideoViewProvider(): StreamVideoViewProvider {
        return mStreamVideoViewProvider
    }

    override fun getTopSnackbarView(): CoordinatorLayout {
        return mTopSnackbarView
    }

    override val userId: Int
        get() = mUserId

    override val videoAdContainer: View
        get() = mVideoAdContainer

    override val videoAdLayout: FrameLayout
        get() = mVideoAdLayout

    override val viewerButtonsContainer: ViewerButtonsContainer
        get() = mViewerButtonsContainer

    override fun guestBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        isActionBlocked(ActionType.REQUEST_GUEST)
        // The profile roadblock takes precedence over every broadcast mode.
        if (mShouldShowRoadblock) {
            showProfileRoadblockDialog()
        } else {
            // In NextDate and NextGuest modes the guest button publishes the feature as disabled
            // instead of starting a guest request.
            when (currentBroadcastMode) {
                is BroadcastMode.NextDate -> {
                    mGuestNavViewModel.guestFeatureDisabledSubject.onNext(SnsFeature.NEXT_DATE)
                }
                is BroadcastMode.NextGuest -> {
                    mGuestNavViewModel.guestFeatureDisabledSubject.onNext(SnsFeature.NEXT_GUEST)
                }
                else -> {
                    mGuestViewModel.viewerBtnClickedSubject.onNext(Unit)
                }
            }
        }
    }

    /**
     * Each known item string matches exactly one branch below, and every check is independent, not
     * else-if. An unrecognised string does nothing.
     */
    fun handleOnStreamerMenuItemClicked(item: String) {

    if ("subscriptions" == item) {
            subscriptionManageNavigator?.let { navigator: SnsStreamerSubscriptionToolsNavigator ->
                navigator.navigateToStreamerSubscriptionTools()
            }
        }

        if ("subscriberOnlyChat" == item) {
            mBroadcastViewModel.toggleSubscriberOnlyChatSubject.onNext(Unit)
        }

        if ("battles" == item) {
            battlesViewModel.onBattlesClickedSubject.emit()
        }

        if ("guest" == item) {
            // With no current broadcast, no guest request is sent.
            getBroadcast()?.let {
                val objectId = it.objectId
                if (mGuestNavViewModel.isDebugging) {
                    Log.d("GuestNavigationVM", "onStreamerGuestBtnClicked: broadcastId=$objectId")
                }
                mGuestNavViewModel.guestRequestsSubject.onNext(objectId)
            }
        }

        if ("streamerSettings" == item) {
            mBroadcastViewModel.streamerSettingsClickedSubject.onNext(Unit)
        }

        if ("hearts" == item) {
            mBroadcastViewModel.streamerSettingsMenuUseCase.toggleHeartsClickedSubject.emit()
        }

        if ("mirror" == item) {
            mBroadcastViewModel.streamerSettingsMenuUseCase.toggleMirrorClickedSubject.onNext(true)
        }

        if ("camera" == item) {
            switchCamera()
        }

        if("leaderboard" == item) {
            // In a battle, the sheet opens on global battle wins with the last flag false.
            // Otherwise the preselected type is null and the flag is true.
            mLeaderboardBottomSheet?.show(
                LeaderboardMainFragmentArgs(
                    LeaderboardTypeToShow.ALL,
                    false,
                    if (isInBattle) LeaderboardType.Global(SnsLeaderboardType.BATTLE_WINS) else null,
                    false,
                    !isInBattle
                )
            )
        }

        if ("nextDatePrompts" == item || "nextDateSettings" == item) {
            // No action for these items here
        }

        // The NextDate game starts only when the guest-connection check for that feature passes.
        // It also needs a next-date helper to be set.
        if ("nextDate" == item) {
            if (checkForGuestConnection(GuestNavigationViewModel.NextFeature.NEXT_DATE)) {
                mNextDateHelper?.startNextDateGame()
            }
        }

        // The tag check keeps a second polls dialog from opening while one is showing.
        if ("polls" == item &&
            supportFragmentManager.findFragmentByTag("PollsStartNewDialog") == null
        ) {
            // The pending battle challenge is cancelled and the waiting indicator cleared before
            // the guest-connection check. Both therefore happen even when that check blocks polls.
            battlesViewModel.cancelChallengeSubject.emit()
            mStreamerMenuView.setBattlesWaitingIndicator(false)
            if (checkForGuestConnection(GuestNavigationViewModel.NextFeature.POLLS)) {
                mPollsStartViewModel.onPollsStartBtnClickSource.onNext(true)
            }
        }

        if ("goals" == item) {
            onCreateGoalClicked()
        }

        if ("favoriteBlast" == item) {
            mFollowersViewModel.favoriteBlastHeaderClick.onNext(Unit)
        }

        if ("rank" == item) {
            // Checking the tag first keeps repeated taps from stacking progress dialogs.
            if (mActivity.supportFragmentManager.findFragmentByTag(LevelStreamerProgressDialogFragment.dialogTag) == null) {
                LevelStreamerProgressDialogFragment().show(
                    mActivity.supportFragmentManager,
                    LevelStreamerProgressDialogFragment.dialogTag
                )
            }
        }
        if ("challenges" == item) {
            ChallengesBottomSheetDialogFragment.show(
                mActivity,
                ChallengeGroup.STREAMER,
                "sourceOverflowMenu",
                UserInfo(null, UserInfo.Role.DEFAULT)
            )
        }

        if ("items" == item) {
            ConsumablesDialogFragment.showDialog(
                mActivity.supportFragmentManager,
                true,
                ConsumablesProductCategoryType.STREAMER,
                "streamerOverflow",
                SnsUtils.getVideoObjectId(getBroadcast()),
                ConsumablesLevelProgressBarType.STREAMER,
                SnsUtils.getTmgUserNetworkId(getBroadcast()),
                R.style.Sns_Consumables_BottomSheetDialog_Theme
            )
        }

        if ("mute" == item) {
            mBroadcastViewModel.apply {
                val muteSubject = toggleMuteSubject
                // An initial mute state is used once. The first tap emits its inverse, then the
                // state resets to DEFAULT so every later tap emits true.
                if (!initialMuteState.isDefault()) {
                    val wasMuted = initialMuteState.isTrue()
                    initialMuteState = OptionalBoolean.DEFAULT
                    muteSubject.onNext(!wasMuted)
                } else {
                    muteSubject.onNext(true)
                }
            }

            val mode = currentBroadcastMode
            // Battle is checked before the broadcast mode, so a battle is tracked as "Battles"
            // whatever the mode.
            val source = when {
                isInBattle -> "Battles"
                mode is BroadcastMode.SingleGuest || mode is BroadcastMode.MultiGuest -> "Guest Mode"
                mode is BroadcastMode.NextDate -> "NextDate"
                mode is BroadcastMode.NextGuest -> "NextGuest"
                else -> "Standard Mode"
            }
            val builder = Bundles.Builder()
            builder.bundle.apply {
                putString("source", source)
                // The state is read from the live value at tracking time, after the toggle has
                // been emitted above.
                putString(
                    "state",
                    if (mBroadcastViewModel.localeAudioStreamMuteStatus.value == true) "Unmuted" else "Muted"
                )
                putString("userType", "Streamer")
            }
            mTracker.track(TrackingEvent.MUTE_TAPPED, builder.build())
        }

        if ("giftAudio" == item) {
            mBroadcastViewModel.streamerSettingsMenuUseCase.toggleGiftAudioClickedSubject.onNext(true)
        }

        if ("editDescription" == item) {
            mBroadcastViewModel.run {
                // The maximum description length travels inside a one-shot event, so observers act
                // on it only once.
                showEditDescriptionLiveData.value = LiveDataEvent(descriptionMaxLength)
            }
        }

        if ("overflow" == item) {
            mBroadcastViewModel.streamerOverflowMenuIconUseCase.stopStreamerOverflowAnimationSubject.onNext(currentBroadcastMode)
        }

        if ("nextGuest" == item) {
            // The NextGuest flow starts only when the guest-connection check allows it.
            if (checkForGuestConnection(GuestNavigationViewModel.NextFeature.NEXT_GUEST)) {
                mNextGuestViewModel.onNextGuestStartClicked()
            }
        }

        if ("nextGuestSettings" == item) {
            mNextGuestNavViewModel.onBroadcasterSettingsBtnClicked()
        }

        if ("streamTagging" == item) {
            mBroadcastViewModel.tagsStreamerClick.onNext(getBroadcast()!!)
        }

        if ("magicMenu" == item) {
            mBroadcastViewModel.run {
                tracker.track(TrackingEvent.MAGIC_MENU_OPENED)
                streamerEffectsClickedSubject.onNext(Unit)
            }
        }

        if ("share" == item) {
            mBroadcastViewModel.shareUrlUseCase.userDetailsSubject.onNext(null.toOption())
        }

    }

    /**
     * Branch order matters: a broadcast that ended while inactive wins over every pending target,
     * then a user lookup, then a forced end, then the empty-state exit, and only then normal
     * re-binding.
     */
    fun handleResume() {
        if (mBroadcastEndedWhileActivityInactive) {
            mBroadcastEndedWhileActivityInactive = false
            // The flag is cleared first so the delayed message (1000 ms) is posted once per
            // resume.
            mHandler.sendEmptyMessageDelayed(2, TimeUnit.SECONDS.toMillis(1))
        } else if (!Strings.isEmpty(mBroadcasterToView)) {

            val safeBroadcasterToView = mBroadcasterToView!!
            // Cleared before the async lookup so the recursive handleResume() from onSuccess, or a
            // later resume, does not fetch the same user again.
            mBroadcasterToView = null

            // Requests a single result; only videos[0] is ever examined.
            mVideoRepository.getBroadcastsByUser(safeBroadcasterToView, 1, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<List<SnsVideo>>() {
                        override fun onSuccess(videos: List<SnsVideo>) {
                            if (!videos.isEmpty()) {
                                val video = videos[0]
                                // Recorded for both active and inactive results, before the
                                // isActive check decides between playing and finishing.
                                mRuntimeBroadcastEventManager.lastBroadcastLoadEvent = BroadcastLoadEvent(
                                    video.isActive,
                                    mBroadcastViewModel.broadcastSource,
                                    video.userDetails
                                )
                                if (video.isActive) {
                                    if (mBroadCasts == null) {
                                        mBroadCasts = ArrayList(1)

                                    }
                                    mBroadCasts!!.add(video)
                                    // Re-entering now skips the lookup branch, because
                                    // mBroadcasterToView is null, and mBroadCasts is non-empty, so
                                    // it cannot fall into the "nothing to show" finish branch.
                                    handleResume()
                                } else {
                                    mActivity.finish()
                                }
                            } else {
                                // No broadcast for this user: load the broadcaster's profile instead
                                mDisposables.add(mBroadcastViewModel.profileRepository.getMiniProfile(safeBroadcasterToView, null)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ profile -> broadcasterInactive(profile) }, { broadcasterInactive(null) }))
                            }
                        }

                        override fun onError(e: Throwable) {
                            // Needs mActivity attached; the error toast is followed by leaving the
                            // screen.
                            Toaster.toast(mActivity!!.applicationContext,
                                    sns.common.ui.R.string.sns_errors_generic_default_try_again)
                            mActivity.finish()
                        }
                    }).let {
                        mDisposables.add(it)
                    }
        } else if (mEndOnResume) {
            // Ending is treated as the broadcaster's, but endBroadcast() runs only while a
            // streaming fragment still exists.
            mIsBroadcaster = true
            if (mStreamingFragment != null) {
                endBroadcast(false)
            }
            safeHideViewersList()
            hideRewardsMenuTooltip()
        } else if (!mIsBroadcaster
                && mBroadCasts.isNullOrEmpty() && Strings.isEmpty(mBroadcastToView)) {
            Toaster.toast(mActivity!!.applicationContext, sns.common.ui.R.string.sns_errors_generic_default_try_again)
            mActivity.finish()
        } else {
            if (mService != null) {
                try {
                    // A live service that is not destroyed means this resume continues an existing
                    // broadcast; the flag is set before bind().
                    mIsResumingBroadcast = !mService!!.mIsDestroyed
                    mServiceProvider.bind(mServiceReceiver)
                } catch (e: Exception) {
                }

                if (role != ClientRole.Broadcaster) {
                    mService!!.onStreamEnteredForeground(ForegroundOnlyStreamManager)
                }

                if (!Strings.isEmpty(mBroadcastToView)) {
                    // The requested broadcast is already the one shown, so the request is consumed
                    // without switching.
                    if (getBroadcast() != null && getBroadcast()!!.objectId == mBroadcastToView) {
                        mBroadcastToView = null
                    } else {
                        if (mIsBroadcaster) {
                            endBroadcast(false)
                        } else {
                            mHandler.sendEmptyMessage(18)
                        }
                    }
                } else if (!mBroadCasts.isNullOrEmpty()) {
                    if (mIsBroadcaster) {
                        endBroadcast(false)
                    } else {
                        // -1 is the unset value, so any position from 0 up takes the contestant
                        // path.
                        if (mContestantBroadcastPosition > -1) {
                            mHandler.sendEmptyMessage(20)
                        } else {
                            mHandler.sendEmptyMessage(19)
                        }
                    }
                }
            } else {
                // The service is not bound => resume from background
                mServiceProvider.bind(mServiceReceiver)
            }
        }
    }

    fun hasGuestVideo(): Boolean {
        // Falls back to the current streaming fragment when this helper holds none.
        val streamingFragment = mStreamingFragment ?: getCurrentStreamingFragment()
        // Guests shown during a battle or in NextDate/NextGuest modes do not count as guest video.
        return (!(streamingFragment?.guestHelper?.guestsData
                        .isNullOrEmpty())) && !isInBattle &&
                        currentBroadcastMode !is BroadcastMode.NextDate && currentBroadcastMode !is BroadcastMode.NextGuest
    }

    fun hasNonVideoProviders(): Boolean {
        // Legacy setups never count, and at least one provider must have a category other than
        // video.
        return !mRewardProviderItems.isNullOrEmpty() && !isLegacyRewardedVideo() &&
                mRewardProviderItems!!.any {
                    !RewardType.CATEGORY_VIDEO.equals(it.first.getType().category)
                }
    }

    override fun headerLeftBottomGuideline(): Observable<Int> {
        // Android views may only be read on the main thread, hence subscribeOn the main scheduler;
        // emits the container's on-screen bottom.
        return RxViewUtils.locationOnScreen(mDiamondsContainer)
            .map { it.bottom }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun headerRightBottomGuideline(): Observable<Int> {
        return RxViewUtils.locationOnScreen(mHeader.headerRight)
            .map { it.bottom }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun hideNextDateContestantDateLoading() {
        val currentStreamingFragment = getCurrentStreamingFragment()
        if (currentStreamingFragment != null) {
            currentStreamingFragment.nextDateContestantView.hideDateBtnLoading()
        }
    }

    override fun hideNextDateContestantNextLoading() {
        val currentStreamingFragment = getCurrentStreamingFragment()
        if (currentStreamingFragment != null) {
            val nextDateContestantView = currentStreamingFragment.nextDateContestantView
            nextDateContestantView.setActionButtonsState(true)
            nextDateContestantView.nextBtnLoading.visibility = View.GONE
        }
    }

    fun hideRewardsMenuTooltip() {
        mLiveBroadcastTooltipsHelper.hideTooltip(R.id.sns_tooltip_rewards)
    }

    fun isActionBlocked(type: ActionType) {
    }

    override fun isBroadcaster(): Boolean {
        return mIsBroadcaster
    }

    override fun isBroadcasting(): Boolean {
        return mIsBroadcaster
    }

    fun isFinishing(): Boolean {
        val activity = mActivity
        // A missing activity is reported as finishing so callers stop work.
        return activity == null || activity.isFinishing
    }

    override fun isGuestBroadcaster(): Boolean {
        return mGuestViewModel.isGuestBroadcaster()
    }

    fun isHeartsEnabled(): Boolean {
        // Viewers always get true; for a broadcaster a null heartsStatus gives true but a null
        // value gives false.
        if (mIsBroadcaster) {
            val heartsStatus = mBroadcastViewModel.heartsStatus
            if (heartsStatus != null) {
                return heartsStatus.value == true
            }
        }
        return true
    }

    @Deprecated("Legacy rewarded video check")
    fun isLegacyRewardedVideo(): Boolean {
        val rewardProviderItems = mRewardProviderItems
        // True for a null or empty list, or exactly one provider that is a RewardedVideo with a
        // RewardedVideoConfig; two RewardedVideo providers give false.
        return rewardProviderItems == null || rewardProviderItems.isEmpty() || (rewardProviderItems.size == 1
                && rewardProviderItems[0].first is RewardedVideo
                && rewardProviderItems[0].first.config is RewardedVideoConfig)
    }

    fun isOnEndScreen(): Boolean {
        if (mIsBroadcaster) {
            // For a broadcaster the end screen is shown once mStreamingFragment has been cleared.
            return mStreamingFragment == null
        }
        val currentStreamingFragment = getCurrentStreamingFragment()
        return currentStreamingFragment != null && currentStreamingFragment.hasEnded
    }

    fun isOpenedFromPush(): Boolean {
        val broadcastSource = mBroadcastViewModel.broadcastSource
        // "direct", the listed push sources and any "push:"-prefixed value count; "push:abc" is
        // true, "pushx" is false, and null or empty is false.
        return broadcastSource != null && broadcastSource.length != 0 && (broadcastSource == "direct"
                || arrayOf("nearby_push", "favorite_push", "favorite_blast", "nd_push",
                    "ng_followers_push", "push").contains(broadcastSource)
                || broadcastSource.startsWith("push:"))
    }

    fun isTouchUpEnabled(): Boolean {
        // An explicit user preference overrides the magic menu config.
        if (mStreamerTouchUpSelectedPreference.isSet()) {
            return mStreamerTouchUpSelectedPreference.get()
        }
        val broadcastViewModel = mBroadcastViewModel
        // Without a stored preference, touch-up needs the menu button enabled and an enabled
        // config whose order lists "touchUp".
        if (broadcastViewModel.magicMenuButtonEnabledLiveData.value == true) {
            val value = broadcastViewModel.magicMenuConfigLiveData.value
            if (value != null && value.enabled && value.order.contains("touchUp")) {
                return true
            }
        }
        return false
    }

    fun isVideoStreamerDisplayingCurrentBroadcast(): Boolean {
        val currentBattle = this.currentBattle
        var streamer: VideoStreamer? = null
        var objectId: String? = if (getBroadcast() != null) getBroadcast()!!.objectId else null
        // In a battle the streamer is checked against the left streamer's broadcast id, not the
        // current broadcast.
        if (currentBattle != null) {
            objectId = currentBattle.leftStreamer.broadcastId
        }
        val service = mService
        if (service != null) {
            streamer = service.mStreamer
        }
        // False whenever there is no service, no streamer or no id to compare.
        return streamer != null && objectId != null && objectId == streamer.mCurrentChannel
    }

    override fun leaderboardBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        // In a battle the sheet opens on global battle wins and the last flag is false; otherwise
        // no type is preselected.
        mLeaderboardBottomSheet?.show(
            LeaderboardMainFragmentArgs(
                LeaderboardTypeToShow.ALL,
                true,
                if (isInBattle) LeaderboardType.Global(SnsLeaderboardType.BATTLE_WINS) else null,
                true,
                !isInBattle
            )
        )
    }

    override fun levelBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        // Throws if the helper has no activity attached.
        val activity: FragmentActivity = mActivity!!
        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
        val dialogTag = LevelViewerProgressDialogFragment.dialogTag
        // Only show the level dialog if it is not already showing
        if (supportFragmentManager.findFragmentByTag(dialogTag) == null) {
            LevelViewerProgressDialogFragment().show(activity.supportFragmentManager, dialogTag)
        }
    }

    @Deprecated("Deprecated in Java")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, including the one forwarded to the next-date helper, is dropped while the
        // activity is not active.
        if (mActivityActive) {
            when (requestCode) {
                3 -> if (resultCode == 1) {
                    val broadcastViewModel = mBroadcastViewModel
                    val showContentGuidelinesForViewerLiveData = broadcastViewModel.showContentGuidelinesForViewerLiveData
                    val permissions = showContentGuidelinesForViewerLiveData.value
                    // viewerStreamingConfig!! throws if the viewer config has not been loaded yet.
                    val guidelinesEnabled = broadcastViewModel.viewerStreamingConfig!!.isGuidelinesEnabled
                    if (!guidelinesEnabled && permissions != null) {
                        // Re-posting the already cached permissions makes the guideline observers
                        // fire again without a network call.
                        showContentGuidelinesForViewerLiveData.value = permissions
                    } else {
                        // Guidelines are enabled or not known yet, so fetch the user's permissions
                        val appName = broadcastViewModel.appSpecifics.appDefinition.appName
                        with(broadcastViewModel) {
                            // The subscription is stored in the view model's disposables, so it is
                            // cleared together with the view model.
                            disposables += videoRepository.getUserBroadcastPermissions(appName)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { userPermissions ->
                                    showContentGuidelinesForViewerLiveData.value = userPermissions
                                }
                        }
                    }
                }
            }
            // The next-date helper sees every request code, before the specific handling below.
            mNextDateHelper?.onActivityResult(requestCode, resultCode, data)
            when (requestCode) {
                R.id.sns_request_end_broadcast -> if (resultCode == Activity.RESULT_OK) {
                    if (mStreamingFragment != null) {
                        // The broadcast is ended only when a streaming fragment exists.
                        endBroadcast(false)
                    }
                }
                R.id.sns_request_kick_my_guest -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // blockingFirst(-1) waits on the calling thread for the subject's first
                        // item and falls back to -1 only if the subject completes without
                        // emitting.
                        mGuestViewModel.terminateActiveGuest(
                                mGuestViewModel.removeGuestClickedSubject.blockingFirst(-1)
                        )
                    }
                }
                R.id.sns_request_end_guest_broadcast -> {
                    if (resultCode == Activity.RESULT_OK) {
                        mGuestViewModel.terminateOwnGuestBroadcast()
                    }
                }
                R.id.sns_request_end_stream_or_remove_all_guests -> {
                    if (resultCode == Activity.RESULT_OK) {
                        mGuestViewModel.removeActiveGuests()
                    } else if (resultCode == DialogInterface.BUTTON_NEUTRAL) {
                        endBroadcast(false)
                    }
                }
                R.id.sns_request_to_report_broadcast -> {
                    if (resultCode == RESULT_OK) {
                        reportBroadcaster()
                    }
                }
                R.id.sns_request_to_cancel_guest_request -> {
                    if (resultCode == RESULT_OK) {
                        mGuestViewModel.terminatePendingRequest(false)
                    }
                }
                R.id.sns_request_streamer_settings_bottom_sheet -> {
                    if (resultCode == StreamerSettingBottomSheetFragment.RESULT_GIFT_AUDIO) {
                        // A gift-audio result must carry the data intent, or data!! throws.
                        val selectedStreamerViewId = data!!.getStringExtra("streamer_settings_view_id")
                        handleOnStreamerMenuItemClicked(selectedStreamerViewId)
                    }
                }
                R.id.sns_request_top_streamer_learn_more -> {
                    if (resultCode == RESULT_OK) {
                        val broadcastViewModel = mBroadcastViewModel
                        with(broadcastViewModel) {
                            disposables += topStreamerConfig
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { config -> topStreamerLearnMoreUrl.value = config.learnMoreUrl }
                        }
                    }
                }
                R.id.sns_request_top_gifter_learn_more -> {
                    if (resultCode == RESULT_OK) {
                        val uri = data!!.getStringExtra("com.meetme.intent.extra.topGifterDialogIntentResult")
                        if (!Strings.isEmpty(uri)) {
                            ActivityUtils.startChromeCustomTabLink(mActivity!!, Uri.parse(uri))
                        }
                    }
                }
                4 -> {
                    if (resultCode == RESULT_OK) {
                        mAppSpecifics.economyManager
                        mAppSpecifics.economyManager
                    }
                }
                R.id.sns_request_battle_challenges -> {
                    // Without a current broadcast the whole result is ignored. Returning here is
                    // harmless because this is the last step of the method.
                    val broadcast = broadcast ?: return
                    if (resultCode == Activity.RESULT_OK) {
                        val rejectAll = data!!.getBooleanExtra("BattlesChallengesFragment.EXTRA_REJECT_ALL", false)
                        val currentChallengeId = data.getStringExtra("BattlesChallengesFragment.EXTRA_ACCEPTED_CHALLENGE")
                        val rejectedChallenges = data.getStringArrayListExtra("BattlesChallengesFragment.EXTRA_REJECTED_CHALLENGES")
                        val receivedChallengeSelected = data.getBooleanExtra("BattlesChallengesFragment.EXTRA_OUTGOING_CHALLENGE_CANCELLED", false)
                        // A cancelled outgoing challenge resets the outgoing state to not instant
                        // and no challenge id.
                        if (receivedChallengeSelected) {
                            battlesViewModel.battlesOutgoingChallengeStateSubject.onNext(BattlesOutgoingChallengeState(false, null))
                        }
                        val broadcastId = broadcast.objectId
                        // Rejected challenges are removed before reject-all or accept is handled,
                        // whichever of those applies.
                        if (rejectedChallenges != null && rejectedChallenges.isNotEmpty()) {
                            battlesViewModel.removeBattleChallenges(rejectedChallenges)
                        }
                        // Reject-all takes precedence over an accepted challenge id. The list is
                        // cleared locally first, then a fire-and-forget cancel is sent whose
                        // subscription is not kept in the disposables.
                        if (rejectAll) {
                            battlesViewModel.clearBattleChallengesListSubject.emit()
                            battlesViewModel.battlesRepository.cancelAllBattleChallenges()
                                .subscribeOn(Schedulers.io())
                                .subscribe(CompletableSubscriber())
                        } else if (currentChallengeId != null) {
                            with(battlesViewModel) {
                                disposables += battlesRepository.takeChallengeAction(
                                    currentChallengeId,
                                    BattleAction.ACCEPT, broadcastId,
                                    1
                                )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        onBattleChallengesGuestMatch(currentChallengeId)
                                    }, {
                                        onBattlesMatchError(currentChallengeId, it)
                                    })
                            }
                        }
                        // The reject-all click is emitted only after the cancel request has been
                        // started.
                        if (rejectAll) {
                            battlesViewModel.onRejectAllChallengesClickedSubject.emit()
                        }
                    }
                }
                R.id.sns_request_battle_match_start -> if (resultCode == Activity.RESULT_OK) {
                    val challengeId = data!!.getStringExtra("OUTGOING_CHALLENGE_ID")
                    // An instant match has no challenge id (BattlesStartViewModel sends ""), but
                    // still waits in the pending dialog.
                    val isInstantMatch = data.getBooleanExtra("EXTRA_IS_INSTANT", false)
                    if (isInstantMatch || !Strings.isEmpty(challengeId)) {
                        // An outgoing challenge that arrives while already in a battle is ignored:
                        // no state update and no pending dialog.
                        if (isInBattle) {
                            return
                        }
                        battlesViewModel.battlesOutgoingChallengeStateSubject
                            .onNext(BattlesOutgoingChallengeState(isInstantMatch, challengeId))
                        showBattlePendingDialog(isInstantMatch)
                    }
                }
                R.id.sns_request_battle_match_pending -> {
                    // A missing status extra defaults to 3, which takes the cancel branch. Any
                    // other status keeps the waiting indicator on. A null data intent throws
                    // whatever the result code.
                    val status = data!!.getIntExtra("BATTLE_PENDING_STATUS", 3)
                    if (status != 3) {
                        mStreamerMenuView!!.setBattlesWaitingIndicator(true)
                    } else {
                        battlesViewModel.cancelChallengeSubject.emit()
                        mStreamerMenuView!!.setBattlesWaitingIndicator(false)
                    }
                }
                // Guests are removed before the next-date game starts.
                R.id.sns_request_end_guest_dialog_next_date -> if (resultCode == RESULT_OK) {
                    mGuestViewModel.removeAllGuests()
                    mNextDateHelper?.startNextDateGame()
                }
                // Guests are removed before the next guest flow starts.
                R.id.sns_request_end_guest_dialog_next_guest -> if (resultCode == RESULT_OK) {
                    mGuestViewModel.removeAllGuests()
                    mNextGuestViewModel.onNextGuestStartClicked()

                }
                // Guests are removed before polls start.
                R.id.sns_request_end_guest_dialog_polls -> if (resultCode == RESULT_OK) {
                    mGuestViewModel.removeAllGuests()
                    mPollsStartViewModel.onPollsStartBtnClickSource.onNext(true)

                }
                R.id.sns_request_user_warning -> if (resultCode == RESULT_OK) {
                    // Both the data intent and the acknowledge extra are required; a missing one
                    // throws.
                    val userWarningAcknowledgeData = data!!.getParcelableExtra<UserWarningAcknowledgeData>("user_warning_acknowledge")!!
                    val broadcastViewModel = mBroadcastViewModel
                    // The current warning is cleared before the next one is sent so the queued
                    // warning can be shown.
                    broadcastViewModel.lastUserWarning.value = null
                    broadcastViewModel.sendNextUserWarning()
                    // Acknowledgement is resubscribed up to 3 more times on failure (4 attempts at
                    // most); its result is ignored and the subscription is not kept.
                    broadcastViewModel.profileRepository.acknowledgeMessage(
                        userWarningAcknowledgeData.warningId,
                        userWarningAcknowledgeData.type,
                        userWarningAcknowledgeData.source,
                        userWarningAcknowledgeData.referenceId
                    )
                        .subscribeOn(Schedulers.io())
                        .retry(3L)
                        .subscribe(SingleSubscriber.stub())
                } else if (resultCode == DialogInterface.BUTTON_NEGATIVE) {
                    // The guideline link opens only when a URL is set.
                    val url = mBroadcastViewModel.guidelineUrl
                    if (!Strings.isEmpty(url)) {
                        ActivityUtils.startChromeCustomTabLink(mActivity!!, Uri.parse(url))
                    }
                }
                R.id.sns_request_unlockables_dialog -> {
                    if (resultCode == RESULT_OK && data != null) {
                        val selectedProductId = data.getStringExtra("extra_selected_product_id")
                        val unlockablesType = data.getStringExtra("extra_source")
                        val key = data.getStringExtra("extra_type")
                        // Without the service, a selection or deselection from the unlockables
                        // dialog is dropped entirely, including its id bookkeeping.
                        if (mService != null) {
                            // A null product id means the user cleared the selection for this
                            // type.
                            if (selectedProductId != null) {
                                val unlockableProduct = mGiftsRepository
                                    .getUnlockableProduct(unlockablesType, selectedProductId)
                                var effect: BaseEffect? = null
                                var event: TrackingEvent? = null
                                // An unknown product applies nothing and tracks nothing.
                                unlockableProduct?.run {
                                    when(unlockablesType){
                                        "masks" -> {
                                            // Picking the already selected mask is a no-op: no
                                            // feature activation, no effect and no tracking event.
                                            if (selectedProductId != mSelectedFaceMaskId) {
                                                mSelectedFaceMaskId = selectedProductId
                                                mVideoFeaturesViewModel
                                                        .activateFeature(SnsUtils.getVideoObjectId(broadcast)!!, "facemask")
                                                effect = FaceUnityEffect(pathToDownloadedSource, unlockablesType)
                                                event = TrackingEvent.FACEMASK_SELECTED
                                            }
                                        }
                                        "backgrounds" -> {
                                            if (selectedProductId != mSelectedBackgroundId) {
                                                mSelectedBackgroundId = selectedProductId
                                                mVideoFeaturesViewModel
                                                        .activateFeature(SnsUtils.getVideoObjectId(broadcast)!!, "background")
                                                effect = FaceUnityEffect(pathToDownloadedSource, unlockablesType)
                                                event = TrackingEvent.BACKGROUND_SELECTED
                                            }
                                        }
                                        "gestures" -> {
                                            // Gestures are tracked per "extra_type" key, so each
                                            // key holds at most one gesture. The key must be
                                            // present for a new gesture, or key!! throws.
                                            if (selectedProductId != mSelectedGesturesIds[key]) {
                                                mSelectedGesturesIds[key] = selectedProductId
                                                effect = GestureEffect(pathToDownloadedSource, key!!)
                                                event = TrackingEvent.GESTURE_SELECTED
                                            }
                                        }
                                    }

                                    // The selected ids are already updated at this point, even
                                    // when no FaceUnity manager exists to render the effect.
                                    effect?.let { selectedEffect ->
                                        val fuManager = mService?.mStreamer?.mFuManager
                                        if (fuManager != null) {
                                            val faceUnityDataFactory = fuManager.mFaceUnityDataFactory
                                            val faceBeautyDataFactory = faceUnityDataFactory.mFaceBeautyDataFactory
                                            if (selectedEffect is TouchUpEffect) {
                                                // Face beauty is bound to the renderer only once;
                                                // the flag keeps later touch-up selections from
                                                // binding again.
                                                if (!faceUnityDataFactory.mHasFaceBeautyLoaded) {
                                                    faceBeautyDataFactory.bindCurrentRenderer(true)
                                                    faceUnityDataFactory.mHasFaceBeautyLoaded = true
                                                }
                                                faceUnityDataFactory.mIsTouchUpEnabled = true
                                                faceBeautyDataFactory.mFURenderKit.faceBeauty?.enable = true
                                            } else if (selectedEffect is GestureEffect || selectedEffect is FaceUnityEffect) {
                                                val propDataFactory = faceUnityDataFactory.mPropDataFactory
                                                val fuRenderKit = propDataFactory.fuRenderKit
                                                val selectedEffectsMap = propDataFactory.selectedEffectsMap
                                                val selectedEffectType = selectedEffect.type
                                                val path = selectedEffect.path
                                                if (path != null && !path.isBlank()) {
                                                    propDataFactory.loadAIProcessors()
                                                    // The map keeps the one prop per effect type that is
                                                    // currently in the container, so the old prop of the
                                                    // same type is swapped out rather than stacked.
                                                    val oldProp = selectedEffectsMap[selectedEffectType]
                                                    val newProp: Prop = Sticker(FUBundleData(selectedEffect.path))
                                                    // Adds the new prop when there is no old one to replace
                                                    fuRenderKit.propContainer.replaceProp(oldProp, newProp)
                                                    // Both branches leave newProp stored under the
                                                    // effect's type.
                                                    if (oldProp != null) {
                                                        selectedEffectsMap.replace(selectedEffect.type, newProp)
                                                    } else {
                                                        selectedEffectsMap[selectedEffectType] = newProp
                                                    }
                                                } else {
                                                    // An effect without a path clears the effect of its type
                                                    val type = selectedEffect.type
                                                    // A blank path removes the type's prop from the
                                                    // container if present, and always drops the map
                                                    // entry.
                                                    val prop = selectedEffectsMap[type]
                                                    if (prop != null) {
                                                        propDataFactory.fuRenderKit.propContainer.removeProp(prop)
                                                    }
                                                    selectedEffectsMap.remove(type)
                                                }
                                            }
                                        }
                                    }

                                    // Tracking happens only when a new selection was applied
                                    // above; productSku comes from the unlockable product.
                                    event?.let {
                                        mTracker.track(it, Bundle(1).apply {
                                            putString("productSku", productSku)
                                        })
                                    }
                                }
                            } else {
                                // Masks and backgrounds also deactivate their video feature, while
                                // gestures only drop their key. Effects are removed by type for
                                // masks and backgrounds and by key for gestures.
                                when (unlockablesType) {
                                    "masks" -> {
                                        mSelectedFaceMaskId = null
                                        mVideoFeaturesViewModel.deactivateFeature(SnsUtils.getVideoObjectId(broadcast)!!, "facemask")
                                        mService?.run {
                                            mStreamer?.removeFaceUnityEffectsByType(unlockablesType)
                                        }
                                    }
                                    "backgrounds" -> {
                                        mSelectedBackgroundId = null
                                        mVideoFeaturesViewModel.deactivateFeature(SnsUtils.getVideoObjectId(broadcast)!!, "background")
                                        mService?.run {
                                            mStreamer?.removeFaceUnityEffectsByType(unlockablesType)
                                        }
                                    }
                                    "gestures" -> {
                                        mSelectedGesturesIds.remove(key)
                                        mService?.run {
                                            mStreamer?.removeFaceUnityEffectsByType(key)
                                        }
                                    }
                                }
                            }
                        }
                    } else if (resultCode == RESULT_CANCELED && data != null) {
                        val unlockablesType = data.getStringExtra("extra_source")
                        // For a broadcaster, cancelling the masks or backgrounds dialog goes back
                        // to the effects menu and tracks the menu opening.
                        if (mIsBroadcaster && (unlockablesType == "backgrounds" ||
                                        unlockablesType == "masks")) {
                            val broadcastViewModel = mBroadcastViewModel
                            broadcastViewModel.tracker.track(TrackingEvent.MAGIC_MENU_OPENED)
                            broadcastViewModel.streamerEffectsClickedSubject.onNext(Unit)
                        }
                    }
                }
                R.id.sns_request_stream_cooldown -> if (resultCode == RESULT_OK) {
                    val state: SnsBroadcastPermissions? = mBroadcastViewModel.showContentGuidelinesForViewerLiveData.value
                    // The link opens only once permissions are loaded and carry a guidelines URL.
                    if (state != null && !Strings.isEmpty(state.guidelinesUrl)) {
                        mNavigator!!.openWebLink(Uri.parse(state.guidelinesUrl))
                    }
                }
                R.id.sns_request_content_guidelines -> {
                    // The guidelines fragment is removed whatever the result.
                    val fragmentManager = supportFragmentManager
                    fragmentManager.findFragmentByTag("ContentGuidelinesFragment")
                            ?.let {
                        Fragments.remove(fragmentManager, it)
                    }
                    // Next date disregards the acceptance and we just cancel the incoming request
                    if (broadcastHasActiveNextDateGame()) {
                        mGuestViewModel.terminatePendingRequest(false)
                    } else if (resultCode == RESULT_OK) {
                        // use !! and crash if we are null as bad things++
                        if (!isOnEndScreen() && Networks.isConnected(mActivity!!)) {
                            // The guest button stays disabled while the request is pending.
                            mStreamerMenuView!!.guestView.isEnabled = false
                            mGuestRequestConfirmationSnackbar = Snackbar
                                    .make(mCoordinatorLayout!!, mActivity!!.getString(R.string.sns_guest_request_sent), Snackbar.LENGTH_LONG)
                                    // The undo is handled once the snackbar is dismissed by its action
                                    .setAction(sns.common.ui.R.string.sns_btn_undo) { }
                                    .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
                                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                            // Only a tap on the undo action cancels the guest
                                            // request; a timeout, swipe or replacement leaves the
                                            // request pending.
                                            if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                                                mGuestViewModel.terminatePendingRequest(true)
                                            }

                                            // The callback unregisters itself and clears the
                                            // field, so a later confirmation always builds a new
                                            // snackbar instead of reusing this one.
                                            if (mGuestRequestConfirmationSnackbar != null) {
                                                mGuestRequestConfirmationSnackbar!!.removeCallback(this)
                                            }

                                            mGuestRequestConfirmationSnackbar = null
                                        }
                                    })
                            mGuestRequestConfirmationSnackbar!!.show()
                        }
                    }
                }
                1551 -> if (resultCode == RESULT_OK) {
                    val inputFragment = mInputFragment
                    if (inputFragment != null) {
                        val giftMenuDialogFragment = inputFragment.childFragmentManager.findFragmentByTag("GiftMenuDialogFragment") as GiftMenuDialogFragment?
                        if (giftMenuDialogFragment != null && giftMenuDialogFragment.isVisible) {
                            giftMenuDialogFragment.onRechargeFragmentDismissed(false)
                        }
                    }
                }
                R.id.sns_edit_stream_description -> if (resultCode == RESULT_OK) {
                    if (broadcast != null) {
                        // The new description is sent with the broadcast id; the extra may be
                        // null.
                        mBroadcastViewModel.updateDescriptionSubject.onNext(Pair(broadcast!!.objectId, data!!.getStringExtra("arg_result_extra")))
                    }
                }
                R.id.sns_request_end_challenge_dialog -> if (resultCode == RESULT_OK) {
                    val goal = mGoalsViewModel.goalRealtime.value
                    if (goal != null) {
                        val goalsViewModel = mGoalsViewModel
                        with(goalsViewModel) {
                            // Ending the goal is resubscribed up to 3 more times on failure before
                            // onGoalEndFailed runs.
                            disposables += goalsRepository.endGoal(goal.id)
                                .retry(3L)
                                .compose(rxTransformer.completableSchedulers())
                                .subscribe({
                                    onGoalEnded()
                                }, {
                                    onGoalEndFailed(it)
                                })
                        }
                    }
                }
                // The guidelines fragment is removed whatever the result; only OK joins the
                // next-guest queue.
                R.id.sns_request_content_guidelines_next_guest -> {
                    val fragmentManager = supportFragmentManager
                    fragmentManager.findFragmentByTag("ContentGuidelinesFragment")?.apply {
                        Fragments.remove(fragmentManager, this)
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        mNextGuestViewModel.onViewerJoinQueue()
                    }
                }
                R.id.sns_request_success_report_broadcaster -> {
                    // Any result, including a cancel, moves on to the next broadcast with the
                    // blocked reason.
                    onNextBroadcast(NextBroadcastReason.REASON_BLOCKED)
                }
            }
        }
    }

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
        if (supportFragmentManager.findFragmentByTag("fragments:fans") != null && !isOnEndScreen()) {
            safeHideViewersList()
            hideRewardsMenuTooltip()
            return true
        }

        if (mNextDateHelper?.onBackPressed() == true) {
            return true
        }

        // In NextGuest mode the broadcaster is routed to the end-game flow. A viewer is routed
        // only while streaming or queued; other viewers fall through to the checks below.
        if (!isOnEndScreen() && currentBroadcastMode is BroadcastMode.NextGuest) {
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
        if (broadcasting && isInBattle && getCurrentStreamingFragment()!!.battlesView.battleStatus != SnsBattlesStatusView.Status.COOL_DOWN) {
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

        if (!isOnEndScreen()) {
            if (mGuestViewModel.isGuestBroadcaster()) {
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

        if (isOpenedFromPush()) {
            mActivity.finish()
            return true
        }

        // A skipped video ad is tracked and hidden before the activity finishes.
        if (isVideoAdShown) {
            mVideoAdsTracker.onUserSkipVideoAd()
            onHideVideoAd()
            mActivity.finish()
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

        mLeaderboardBottomSheet?.dismiss()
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
        if (isFinishing() || mService == null) {
            return
        }

        if (error is TimeoutException) {
            trackVideoEvent(TrackingEvent.JOIN_TIMED_OUT)
            // The retry dialog appears 500 ms after a timeout. isFinishing is checked again
            // because the activity can finish during the delay or while the dialog is open.
            mHandler.postDelayed({
                if (isFinishing()) return@postDelayed
                showBroadcastLoadRetryDialog(R.string.sns_live_join_timeout_title) {
                    if (isFinishing()) return@showBroadcastLoadRetryDialog

                    // Throws IllegalArgumentException if the service was lost before the user
                    // chose retry.
                    requireNotNull(mService)

                    onSwipeBetweenBroadcastsEnabled(true)
                    // Guest and contestant state is reset before leaving the channel, so the
                    // reload started by onResume begins clean.
                    mGuestNavViewModel.hideAllDialogsSubject.onNext(Unit)
                    mGuestViewModel.clearPendingRequest()
                    mGuestViewModel.clearGuests()

                    getCurrentStreamingFragment()?.showLoadingOverlay()
                    mServiceDisposables.add(mStreamingViewModel!!.leaveCurrentChannel()
                        .subscribe { handleResume() })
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
        getCurrentStreamingFragment()?.removeNextDateContestantVideo()

        if (data != null) {
            // A null dateMatch counts as not accepted.
            mIsDateAccepted = data.dateMatch == true
            connectToNextDateContestant(data)
        }
    }

    override fun createGoal(goalData: GoalsStartViewModel.GoalObjectData) {
        val broadcast = broadcast ?: return
        disposables += mGoalsViewModel.goalsRepository
            .createGoal(broadcast.objectId, goalData.title, GoalType.DIAMONDS.type, goalData.amount)
            .compose(mGoalsViewModel.rxTransformer.completableSchedulers())
            .subscribe({}, { Toaster.toast(mActivity, R.string.sns_generic_error) })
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
        if (service != null && getCurrentStreamingFragment() != null) {
            val streamer = service.mStreamer
            val streamingFragment = getCurrentStreamingFragment()
            mHandler.post { streamingFragment?.showOrHideNextGameContestantFace(!isDetected) }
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
                val broadcastFragment = getCurrentStreamingFragment()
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
        val showHearts = isHeartsEnabled() && !isViewVisible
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
                    connectToNextDateContestant(message.data)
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
                if (contestantView.currentContentState == NextGameContestantView.ContentState.CONTENT_SHOWN) {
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
            ::getChatParticipantId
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

    /**
     * The viewer's join button stays enabled only while the queue can take the viewer; a full
     * queue is reported with a toast.
     */
    final override fun showJoinQueueUnavailable(available: Boolean) {
        mNextDateJoinView.isEnabled = available
        if (!available) {
            Toaster.toast(mActivity, R.string.sns_next_date_join_line_is_full_error)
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
        // the broadcast's chat (its messages, gifts and viewers), as a viewer's is set when his view starts
        mChatFragment?.setBroadcast(video, false)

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

        if (isInBattle) {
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
        if (!isInBattle && !broadcastHasActiveNextDateGame()) {
            toggleViewsVisibility()
        }
        val broadcast = getBroadcast()
        // The viewer path always returns here, so only the broadcaster removes the blocked user
        // from the stream.
        if (!mIsBroadcaster && broadcast != null) {
            // A viewer blocking the broadcaster moves on to the next broadcast
            if (broadcast.userDetails?.user?.objectId.equals(userId)) {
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
                            .flatMap { user -> bouncerRepository.getBouncers(user.objectId, null, 1) }
                            .map { page -> page.items }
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
                mBroadCasts!!.add(mVideoRepository.createBroadcastObject(id)!!)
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
                goal = 0
                progress = 0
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
                val currentStreamingFragment = getCurrentStreamingFragment()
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
        val fragment = getCurrentStreamingFragment()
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
            mRecyclerView?.alpha = alpha
            mChatNewCommentsView.alpha = alpha
        }
    }

    /**
     * Must run after mActivity and mIsBroadcaster are set, because it inflates the layout and
     * binds every lateinit view field. Reading one of those fields before this call throws
     * UninitializedPropertyAccessException. For a broadcaster, mViewerOverflowMenuView is never
     * bound here.
     */
    fun setContentView() {
        mActivity.setContentView(R.layout.sns_activity_live_broadcast)
        mHeader = mActivity.findViewById(R.id.header)
        mHeader.headerFollowView.setOnClickListener { getCurrentStreamingFragment()?.onFollow("broadcast_header") }
        // Emits None when the subscriptions feature is off or no purchase navigator exists. In
        // that case only the following state decides whether the follow view is shown.
        val subscribeClick: Observable<out Option<*>> =
            if (mFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS)) {
                if (subscriptionPurchaseNavigator == null) {
                    Observable.just(Option.None)
                } else mBroadcastViewModel.showSubscribeView
            } else Observable.just(Option.None)
        if (mFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS)) {
            LiveDataUtils.observe(mBroadcastViewModel.isSubscribedToCurrentStreamer, lifecycleOwner) { enabled: Boolean ->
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
            mActivity.startActivity(shareIntent)
        }
        // This listener is scoped to mActivity's lifecycle instead of lifecycleOwner. Its key must
        // equal the one the purchase flow uses when setting its result.
        mActivity.supportFragmentManager.setFragmentResultListener(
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
            // (name of the new subscriber, alert enabled): the alert animation plays while enabled.
            if (alert.second) playBroadcastAnimation(alertMedia)
        }
        LiveDataUtils.observe(mBroadcastViewModel.openOtherUserChallenges, lifecycleOwner) { otherUserProfile ->
            showOtherUserChallenges(otherUserProfile)
        }
        LiveDataUtils.observe(overlayQueueViewModel.messageToDisplay, lifecycleOwner) { message ->
            showOverlayMessage(message)
        }
        // Observing the stream queues each message (its doOnNext); nothing else is done here.
        LiveDataUtils.observe(overlayQueueViewModel.addToQueue, lifecycleOwner) { _ -> }
        LiveDataUtils.observe(mBroadcastViewModel.diamondMilestone, lifecycleOwner) { diamondMilestone ->
            showDiamondMilestone(diamondMilestone)
        }
        // observeDistinct skips a value equal to the previous one, so a repeated battle option
        // does not re-run the change handling.
        LiveDataUtils.observeDistinct(battlesViewModel.currentBattleOption, lifecycleOwner) { battleOption ->
            onCurrentBattleOptionChanged(battleOption)
        }
        LiveDataUtils.observe(battlesViewModel.isBattleInCooldown, lifecycleOwner) { inCooldown: Boolean ->
            mBroadcastViewModel.isBattleInCooldownSubject.onNext(inCooldown)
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
                switchUserCameraToFront()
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
        LiveDataUtils.observe(clientRole(), chatFragment.viewLifecycleOwner) { role -> chatFragment.onClientRoleChanged(role) }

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
        mSnsRewardsView = mViewerButtonsContainer.findView(R.id.sns_rewards_view)!!
        mFreeGiftView = mViewerButtonsContainer.findView(R.id.sns_free_gift_view)!!
        mNextDateJoinView =
            mViewerButtonsContainer.findView(R.id.sns_next_date_join_view)!!
        mNextGuestJoinBtnContainer =
            mViewerButtonsContainer.findView(R.id.sns_next_guest_join_btn_view)!!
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
        mTopFansView.callback = this
        // The enabled state is read once here and is not observed afterwards.
        mTopFansView.setEnabled(mBroadcastViewModel.isTopFansInStreamEnabled)
        mSpotlightScoreIncreasedView = mHeader.spotlightScoreIncreasedView
        mSpotlightScoreIncreasedView.imageLoader = mImageLoader
        mSpotlightScoreIncreasedView.setDismissListener { view -> mSpotlightsViewModel.scoreChangedViewDismissed.onNext(view) }
        mSpotlightScoreIncreasedView.setOnClickListener { onSpotlightScoreIncreasedClicked() }
        mSpotlightScoreIncreasedView.setOnUserImageClickListener { user -> mSpotlightsViewModel.onUserImageClicked.onNext(Unit) }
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
        mStreamerMenuView.tooltipHelper = tooltipHelper
        mStreamerMenuView.liveBroadcastTooltipsHelper = mLiveBroadcastTooltipsHelper
        mStreamerMenuView.menuListener = (object : SnsStreamerMenuView.SnsStreamerMenuListener {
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
                    mGuestViewModel.guestIconStateSubject.onNext(mGuestViewModel.getNewBroadcasterGuestRequestState())
                }
            }
        })
        mStreamerMenuView.setOnButtonClickListener(object : SnsStreamerMenuView.OnStreamerMenuButtonsClickListener {
            override fun onStreamerMenuClickListener(buttonName: String) = handleOnStreamerMenuItemClicked(buttonName)
        })
        // The two roles are exclusive: broadcasters hide the viewer buttons, and viewers hide the
        // streamer menu and get the overflow menu wiring. Only the viewer branch may touch
        // mViewerOverflowMenuView.
        if (mIsBroadcaster) {
            viewerButtonsContainer.setVisibility(View.GONE)
        } else {
            mViewerOverflowMenuView = mActivity.findViewById(R.id.viewerOverflowMenu)
            mViewerOverflowMenuView.setOnClickListener { onViewerOverflowMenuClicked() }
            mViewerOverflowMenuView.setListener(this)
            // The levels config is loaded on the io scheduler and applied on the main thread. Any
            // error becomes false, so the levels item stays disabled instead of failing the
            // subscription.
            mDisposables.add(
                mConfigRepository.getLevelsConfig()
                    .map { config -> config.enabledForViewer }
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
                mConfigRepository.getLeaderboardConfig()
                    .map { config -> config.isEnabledInStream }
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

        // Video ads (for broadcasters and viewers) come from VideoAdsViewModel: its loadVideoAd /
        // showVideoAd / hideVideoAd streams are wired in LiveBroadcastLifecycleObserver.
    }

    fun setNextDateUserCanJoinGame(z: Boolean) {
        getCurrentStreamingFragment()?.nextDateContestantView?.apply {
            isCurrentUserCanJoinGame = z
            updateViewerWaitingUiByCanJoinState()
        }
    }

    fun setUserFacingViewsVisibility(i: Int) {
        if (mIsBroadcaster) {
            Views.setVisible(i == View.VISIBLE, mStreamerMenuView.cameraFlipView)
        }
        // The diamond view is only requested, never hidden, here; isEnabled is set from the
        // economy config subscription in setupStream.
        if (mDiamondCount.isEnabled && i == View.VISIBLE) {
            mBroadcastViewModel.showDiamondViewSubject.onNext(true)
        }
        mLikeCountView.visibility = i
        mBroadcastViewModel.onSpotlightPillVisible.onNext(i == View.VISIBLE)
        mViewsCount.visibility = i
        val z = isHeartsEnabled() && i == View.VISIBLE
        mHeartView.setVisible(z)
        // Precedence makes this (drawable loaded && VISIBLE) || GONE, so GONE is always applied,
        // VISIBLE only once the gift image is loaded, and INVISIBLE is never applied.
        if (mFreeGiftView.imageView.drawable != null && i == View.VISIBLE || i == View.GONE) {
            mFreeGiftView.visibility = i
        }
        // Whenever hearts end up hidden, including when hearts are disabled while i is VISIBLE,
        // pending message 11 is dropped and running hearts are stopped.
        if (!z) {
            mHandler.removeMessages(11)
            mHeartView.stopHearts(true)
        }
    }

    override fun setViewsVisibility(allViewsVisibility: Int) {
        // A broadcaster who is not live yet keeps the current views. With no service or streamer
        // the comparison is not false, so execution continues.
        if (mIsBroadcaster && mService?.mStreamer?.isLiveBroadcasting == false) {
            return
        }
        val broadcastFragment: BroadcastFragment? = getCurrentStreamingFragment()
        // On the end screen nothing changes, including the keyboard and chat.
        if (!isOnEndScreen()) {
            onKeyboardVisibilityChanged(false)
            InputHelper.hideSoftInput(mActivity)
            var alphaAnimatorSet: AnimatorSet?
            if (!mIsBroadcaster) {
                mStreamerMenuView.visibility = View.GONE
            }

            if (mIsBroadcaster) viewerButtonsContainer.visibility = View.GONE

            // The running fade set is kept in the header's tag. Cancelling it runs its listener,
            // which clears the tag before the new set is stored, so two fades never run on the
            // same views.
            alphaAnimatorSet = mHeader.getTag(sns.common.ui.R.id.view_tag_animator) as AnimatorSet?
            alphaAnimatorSet?.cancel()

            // Capacity is only a hint; the poll fade makes a fourth entry.
            val animators = ArrayList<Animator>(3)
            if (!mIsBroadcaster) {
                broadcastFragment?.guestHelper?.let {
                    if (it.isGiftingDismissAnimationEnabled) {
                        it.guestViews.forEach { view: GuestBroadcasterView ->
                            if (allViewsVisibility == View.VISIBLE) {
                                view.displayManager?.onResume()
                            } else {
                                view.displayManager?.onPause()
                            }
                        }
                    }
                }
                // Here the rewards view depends only on the broadcast mode, not on
                // allViewsVisibility.
                if (hasNonVideoProviders() || mLegacyRewardedVideoAvailable) {
                    Views.setVisible(currentBroadcastMode !is BroadcastMode.NextDate && currentBroadcastMode !is BroadcastMode.NextGuest, mSnsRewardsView)
                }
                // Viewer buttons are only ever shown here, and never while a video ad is shown.
                if (allViewsVisibility == View.VISIBLE && !isVideoAdShown) viewerButtonsContainer.visibility = allViewsVisibility
            }
            // Hearts fade to GONE when they are disabled, even if every other view becomes
            // visible.
            val heartViewVisibility = if (isHeartsEnabled() && allViewsVisibility == View.VISIBLE) View.VISIBLE else View.GONE
            animators.add(Animations.createFadeAnimator(500L, allViewsVisibility, mHeader))
            animators.add(Animations.createFadeAnimator(500L, heartViewVisibility, mHeartView))
            animators.add(Animations.createFadeAnimator(500L, allViewsVisibility, mTopFansView))
            // The poll view fades only when polls are enabled and the current mode is a poll.
            if (mBroadcastViewModel.isPollEnabled) {
                (currentBroadcastMode as? BroadcastMode.Poll)?.let {
                    animators.add(Animations.createFadeAnimator(500L, allViewsVisibility, mPollsView))
                }
            }
            alphaAnimatorSet = AnimatorSet()
            alphaAnimatorSet.playTogether(animators)
            mHeader.setTag(sns.common.ui.R.id.view_tag_animator, alphaAnimatorSet)
            alphaAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                // A cancelled set must clear the tag too; clearing it more than once is harmless.
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    mHeader.setTag(sns.common.ui.R.id.view_tag_animator, null)
                }
            })
            alphaAnimatorSet.start()
            toggleChatVisibility(allViewsVisibility, false, true)
            if (broadcastFragment != null) {
                val guestHelper = broadcastFragment.guestHelper
                // Each guest view stores the new visibility and then reapplies its current
                // constraint set, which is what makes the change take effect in layout.
                guestHelper.broadcastModeView.viewsVisibility = allViewsVisibility
                guestHelper.broadcastModeView.applyModeConstraints(guestHelper.broadcastModeView.currentModeSet)
                guestHelper.guestViews.forEach { view: GuestBroadcasterView ->
                    view.allViewsVisibility = allViewsVisibility
                    view.applyConstraint(view.currentConstraintSet)
                }
                broadcastFragment.updateViewVisibility(allViewsVisibility == View.VISIBLE)
            }
            mBroadcastViewModel.setViewsVisibilitySubject.onNext(allViewsVisibility == View.VISIBLE)
        }
    }

    fun setupStream() {
        // A finishing or inactive activity stops the video service instead of setting up a stream.
        if (isFinishing() || !mActivityActive) {
            stopVideoService(true)
            return
        }
        // First-time setup runs for a viewer without an adapter, or for a broadcaster once the
        // streaming fragment exists. The broadcaster path never creates an adapter, so it can run
        // again on later calls.
        if (mAdapter == null && (!mIsBroadcaster || mStreamingFragment != null)) {
            if (mIsBroadcaster) {
                setUserFacingViewsVisibility(View.GONE)
                mBroadcasterInfoContainer.visibility = View.GONE
                toggleCountViewsVisibility(View.GONE)
                mHeader.visibility = View.VISIBLE
                // SingleCache replays its cached config to this subscriber.
                mDisposables.add(mInitStreamerConfig.subscribe { c: EconomyConfig -> onEconomyConfigAvailable(c) })
                // the start screen (description, start) over the streamer's own camera view (as
                // LiveBroadcastActivityHelperLambda7 does with the video view config, which nothing starts)
                val streaming = mStreamingFragment!!
                if (streaming.childFragmentManager.findFragmentByTag("BroadcastStartFragment") == null && streaming.broadcast == null) {
                    streaming.startFragment = io.wondrous.sns.broadcast.start.BroadcastStartFragment()
                    streaming.childFragmentManager.beginTransaction().add(sns.core.R.id.sns_fragmentContainer, streaming.startFragment!!, "BroadcastStartFragment").commitAllowingStateLoss()
                }
                streaming.addStreamingView(mService!!.mStreamer.createLocalSurfaceView(1))
                mBroadcastViewModel.localSurfaceCreatedSubject.onNext(true)
                updateHeartViewMargins(R.dimen.sns_heart_view_streamer_margin_right, R.dimen.sns_heart_view_streamer_margin_bottom)
            } else {
                setUserFacingViewsVisibility(View.GONE)
                if (mInputFragment == null) {
                    val builder = FragmentBuilder.builder(mActivity)
                    builder.mFragmentManager = supportFragmentManager
                    builder.mChildFragment = ChatInputFragment()
                    mInputFragment = builder.findOrReplace(R.id.inputContainer) as ChatInputFragment
                }
                // Without an intent or the extra, the pager starts at 0.
                val startingPosition = if (mActivity.intent != null) mActivity.intent.getIntExtra("starting_position", 0) else 0
                val adapter = BroadcastAdapter(supportFragmentManager, mBroadCasts!!, mBroadcastViewModel.loadingScreenDelayInMillis, startingPosition)
                mAdapter = adapter
                mPager.setAdapter(adapter)
                mPager.setCurrentItem(startingPosition)
                mPager.addOnPageChangeListener(mPageChangedListener)
                // Seeding previousPosition makes the first page change compare against the
                // starting page.
                mPageChangedListener.previousPosition = startingPosition
                // Starting at either end of the list reports a swipe at once. For example, with 5
                // broadcasts and a start of 4, onPageSwipe(4, 5) is called.
                if (startingPosition == 0 || startingPosition == adapter.count - 1) {
                    mBroadcastViewModel.onPageSwipe(startingPosition, adapter.count)
                }
                mHandler.sendEmptyMessageDelayed(10, 10)
                // The diamond count is enabled only when the economy's gifts are on.
                // setUserFacingViewsVisibility reads isEnabled.
                mDisposables.add(mEconomyConfig.map { it.isGiftsEnabled }
                    .compose(mRxTransformer.composeObservableSchedulers())
                    .subscribe(Consumer { isEnabled -> mDiamondCount.isEnabled = isEnabled })
                )
            }
            val broadcast = getBroadcast()
            // The fetched broadcast is handled only with LBAH_STATE active; otherwise chat stays
            // hidden.
            if (broadcast != null && mFeatures.isActive(SnsFeature.LBAH_STATE)) {
                doOnBroadcastFetched(broadcast)
                toggleChatVisibility(View.VISIBLE, false, true)
            } else {
                toggleChatVisibility(View.GONE, false, false)
            }
        } else {
            val fragment = mStreamingFragment
            if (fragment != null && !fragment.hasEnded) {
                // Throws if no service is bound.
                val view = mService!!.mStreamer.createLocalSurfaceView(1)
                // (Another version reported taps on the streamer's own video by screen side and
                // height band to a "path entry" listener; this version has no such listener.)
                fragment.addStreamingView(view)
                mBroadcastViewModel.localSurfaceCreatedSubject.onNext(true)
            } else {
                // wait until fragment is available
                mHandler.sendEmptyMessage(10)
            }
        }
    }

    override fun shareBtnClicked() {
        mInputFragment?.hideOverflowMenu()
        mGuestViewModel.terminatePendingRequest(true)
        // Throws when no broadcast is current.
        mBroadcastViewModel.shareUrlUseCase.userDetailsSubject.onNext(getBroadcast()!!.userDetails.toOption())
        mTracker.track(TrackingEvent.VIEWER_OPEN_SHARE_PROMPT)
        mBroadcastTracker.onBroadcastSharedByViewer(getBroadcast(), mProfileRepository.getCurrentUserSync())
    }

    fun showBattlePendingDialog(isInstant: Boolean) {
        val fragment = BattlesPendingDialog().apply {
            arguments = Bundles.Builder().apply {
                bundle.putBoolean("EXTRA_IS_INSTANT", isInstant)
                bundle.putBoolean("should_auto_dismiss", true)
            }.build()
        }
        fragment.setTargetFragment(null, R.id.sns_request_battle_match_pending)
        fragment.show(supportFragmentManager, "BattlesPendingDialog")
    }

    fun showBroadcasterReportedDialog(isBlocked: Boolean) {
        val broadcasterReportedText =
            if (isBlocked) mActivity.resources.getString(R.string.sns_report_broadcaster_with_block_success_message)
            else mActivity.resources.getString(R.string.sns_report_broadcaster_success_message)
        SimpleDialogFragment.Builder().apply {
            setTitle(R.string.sns_report_broadcaster_success_title)
            setMessage(broadcasterReportedText)
            mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
        }.show(supportFragmentManager, "dialog_broadcaster_reported", R.id.sns_request_success_report_broadcaster)
    }

    override fun showCensoredChatMessage(message: SnsChatMessage) {
        mChatFragment?.mViewModel?.showLocalMessage(message)
    }

    fun showChallengesOnboarding(anchorView: View) {
        val location: Point = anchorView.getPointOnScreen()
        val anchorX = location.x.toFloat()
        var anchorY = location.y.toFloat()
        val anchorRight = anchorX + anchorView.width
        // for a TextView the anchor is only its end padding area
        val anchorLeft = if (anchorView is TextView) anchorRight - anchorView.totalPaddingEnd else anchorX
        val topBarVisibleFrame = Rect()
        mActivity.window.decorView.getWindowVisibleDisplayFrame(topBarVisibleFrame)
        // Screen y becomes window y by removing the visible frame's top. For example, 300 - 72 =
        // 228.
        anchorY -= topBarVisibleFrame.top
        val anchorRectF = RectF(anchorLeft, anchorY, anchorRight, anchorY + anchorView.height)
        mChallengesOnboardingViewModel.anchorSubject.onNext(anchorRectF)
        // The anchor is always published, but the dialog is only added if no fragment with that
        // tag exists, so an open dialog gets the new anchor instead of a duplicate.
        if (mActivity.supportFragmentManager.findFragmentByTag("ChallengesOnboardingDialogFragment") == null) {
            ChallengesOnboardingDialogFragment().showNow(mActivity.supportFragmentManager, "ChallengesOnboardingDialogFragment")
        }
    }

    fun showFavoritesTooltip(favoriteTip: Int) {
        val currentBroadcast = getBroadcast()
        // No tooltip is shown without streamer details or during a battle.
        if (currentBroadcast?.userDetails == null || isInBattle) {
            return
        }
        var tip = favoriteTip
        // Only the generic streamer tip gets a gender variant; any other gender keeps it
        // unchanged.
        if (tip == R.string.sns_favorite_streamer_tip && getBroadcast()?.userDetails != null) {
            if (getBroadcast()?.userDetails?.gender == Gender.FEMALE) {
                tip = R.string.sns_favorite_streamer_tip_female
            } else if (getBroadcast()?.userDetails?.gender == Gender.MALE) {
                tip = R.string.sns_favorite_streamer_tip_male
            }
        }
        val message = mActivity.getString(tip, Profiles.formatFirstName(getBroadcast()?.userDetails?.firstName))
        mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_favorite_streamer, mActivity, {
            tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_favorite_streamer)
                .anchor(mHeader.headerFollowView, Tooltip.Gravity.BOTTOM)
                .withOverlay(false)
                .text(message)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 5000L)
        }, null)
        // The display time is recorded when the tooltip is queued.
        tooltipPromptDisplayedTime = now()
    }

    final override fun showMiniProfile(userId: String, messageId: String?, source: String?, fromChat: Boolean) {
        // Does nothing while a mini profile is already shown.
        if (!mMiniProfileManager.exists(mActivity)) {
            val participant: SnsChatParticipant? = mChatFragment?.run { mViewModel.findParticipant(userId) }
            val participantId = participant?.objectId
            InputHelper.hideSoftInput(mActivity)
            val broadcast = getBroadcast()
            val battle = currentBattle
            val broadcastId = broadcast?.objectId
            // A guest with the Broadcaster role also gets the broadcaster view.
            val isBroadcasterView = mIsBroadcaster || role == ClientRole.Broadcaster
            // withLatestFrom drops the user id if currentUserId() has not emitted yet, and then no
            // profile is shown. The last argument tells whether the profile is the current user's
            // own.
            val disposable = mProfileRepository.getCurrentUser()
                .map { it.objectId }
                .toObservable()
                .withLatestFrom(
                    mSnsProfileRepository.currentUserId(),
                    BiFunction<String, String, Pair<String, String>> { profileUserId, currentUserId ->
                        profileUserId to currentUserId
                    }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (profileUserId, currentUserId) ->
                    mMiniProfileManager.create(
                        userId,
                        source,
                        broadcastId,
                        participantId,
                        isBroadcasterView,
                        userId == broadcast?.userDetails?.tmgUserId,
                        mIsBouncer,
                        profileUserId == currentUserId,
                        battle?.battleId,
                        null,
                        mNextDateHelper?.isNextDateActivated == true,
                        currentBroadcastMode is BroadcastMode.NextGuest,
                        getCurrentBroadcasterSourceType()
                    ).show(mActivity)
                }
            mDisposables.add(disposable)
        }
    }

    fun showNextDateContestantVideo(
        networkUserId: Int,
    ) {
        // Unmutes this contestant's remote audio; without a service the video is still shown.
        mService?.let { it.mStreamer.mEngine?.muteRemoteAudioStream(networkUserId, false) }
        getCurrentStreamingFragment()?.run {
            nextDateContestantView.setContentState(NextGameContestantView.ContentState.CONTENT_SHOWN)

            // A round is accepted only by a StreamerNextDateHelper with a broadcast and a known
            // game id; otherwise the video is just shown and unmuted.
            when (mNextDateHelper) {
                is StreamerNextDateHelper -> {
                    this@LiveBroadcastActivityHelper.broadcast?.let { broadcast ->
                        val viewModel = (mNextDateHelper as StreamerNextDateHelper).viewModel
                        viewModel._gameId.value?.let { gameId ->
                            with(viewModel) {
                                disposables += nextDateRepository.acceptRound(broadcast.objectId, gameId)
                                        .compose(rxTransformer.completableSchedulers())
                                        .subscribe({}, { throwable -> this@LiveBroadcastActivityHelper.onError(throwable) })
                            }
                        }
                    }
                }
            }
        }
    }

    final override fun showNextGameMiniProfile(@TmgUserId @NonNull userId: String, @Nullable source: String?) {
        // Resolves the network user id to an object id before opening the profile. Failures are
        // only tracked, so the user sees nothing.
        mDisposables.add(mBroadcastViewModel.profileRepository.getMiniProfileFromNetworkUserId(userId, null)
                .map { miniProfile -> miniProfile.userDetails }
                .map { details -> details.user.objectId }
                .compose(mRxTransformer.composeSingleSchedulers())
                .subscribe({ objectId -> showMiniProfile(objectId, source) }
                ) { throwable: Throwable -> mTracker.trackException(throwable) })
    }

    fun showProfileRoadblockDialog() {
        SnsProfileRoadblockDialogFragment.show(supportFragmentManager, ProfileRoadblockArgs("streamInteraction"))
    }

    final override fun showRechargeScreen(@NonNull source: RechargeMenuSource) {
        mAppSpecifics.economyManager.openRechargeView(mActivity, source)
    }

    fun showSpotlightsDetails() {
        // The tag check keeps a second spotlight sheet from opening over an existing one; nothing
        // opens without a broadcaster network user id.
        if (supportFragmentManager.findFragmentByTag("dialog_spotlight_details") == null) {
            broadcasterNetworkUserId?.let {
                val builder = SnsCustomBottomSheetDialogFragment.Builder()
                builder.state = Bundle().apply {
                    putString("args_fragment_name", SpotlightDetailsFragment::class.java.name)
                    putBundle("args_fragment_args", bundleOf("arg_user_id" to it))
                }
                builder.props.putBoolean("fragment:arg:expanded", true)
                // The coercion keeps the percentage within 0–100; here it stays 75.
                builder.props.putInt("fragment:arg:height_percent", 75.coerceIn(0, 100))
                spotlightsDetailsFragment = builder.create()
                spotlightsDetailsFragment?.show(supportFragmentManager, "dialog_spotlight_details")
            }
        }
    }

    final override fun showStreamerProfile(@NonNull details: SnsUserDetails, shouldSwapScreen: Boolean) {
        val chatParticipant: SnsChatParticipant? = mChatFragment?.let { it.mViewModel.findParticipant(details.user.objectId) }
        var chatParticipantId: String? = chatParticipant?.objectId
        // True only when the tapped profile is the current user's own.
        val isSelectable: Boolean = (TextUtils.equals(details.user?.objectId, mProfileRepository.getCurrentUserSync()?.objectId))

        val currentBattle = currentBattle

        val fromBroadcastId = when {
            currentBattle != null -> {
                // In a battle, a tapped user who is not the left streamer is always taken as the
                // right streamer.
                when(currentBattle.leftStreamer.profile.tmgUserId) {
                    details.tmgUserId -> currentBattle.leftStreamer.broadcastId
                    else -> currentBattle.rightStreamer.broadcastId
                }
            }

            else -> {
                broadcast?.objectId
            }
        }
        val broadcastId: String? = fromBroadcastId

        val isOwner = mIsBroadcaster || this.role == ClientRole.Broadcaster

        val battleId = currentBattle?.battleId
        val activeBattleId: String? = battleId

        // Opening the profile is allowed only for a bouncer and never during a battle.
        val canProfileBeOpen = currentBattle == null && mIsBouncer
        val isTappedFromBroadcast = true
        val isTappedFromChat = true

        mStreamerProfileViewManager
            .create(
                details.networkUserId,
                details.objectId,
                details.socialNetwork.name,
                details.user.objectId,
                "Stream",
                broadcastId,
                chatParticipantId,
                activeBattleId,
                isOwner,
                shouldSwapScreen,
                canProfileBeOpen,
                isTappedFromBroadcast,
                isTappedFromChat,
                isSelectable,
                isOpenedFromPush(),
                getCurrentBroadcasterSourceType()
            )
            .show(mActivity)
    }

    fun showUnlockablesFragment(selectedCategory: String?, selectedItem: String?) {
        val unlockablesFragment = UnlockablesDialogFragment()
        val baseArgs = AbsPurchasableMenuDialogFragment.createBaseArguments(true, false, false, false, false)
        // The base arguments are copied into a new Bundle before the extras are added.
        val allArgs = Bundle(baseArgs)
        allArgs.putString("arg_source_type", selectedCategory)
        allArgs.putString("arg_selected_item", selectedItem)
        unlockablesFragment.arguments = allArgs

        unlockablesFragment.setTargetFragment(null, R.id.sns_request_unlockables_dialog)
        unlockablesFragment.show(supportFragmentManager, "UnlockablesDialogFragment")
    }

    final override fun showViewers() {
        // The tag check keeps the viewers list from opening twice.
        if (supportFragmentManager.findFragmentByTag("fragments:fans") == null) {
            val broadcast = broadcast
            val broadcastFragment = BroadcastViewersFragment.newInstance(
                    broadcast?.userDetails?.tmgUserId!!,
                    "miniprofile_via_stream_top_fans_list", 0,
                    broadcast?.broadcasterLifetimeDiamonds ?: 0L, 0L, broadcast?.objectId,
                    mIsBroadcaster, isOnEndScreen(), mIsBouncer
            )
            broadcastFragment.show(supportFragmentManager, "fragments:fans")
            mTracker.track(TrackingEvent.LIVE_BROADCAST_VIEWERS)
            // The send-button tooltip is hidden only while the input fragment is visible.
            if (mInputFragment != null && mInputFragment!!.isVisible) {
                mInputFragment!!.inputView.hideTooltip(R.id.sns_tooltip_send_button)
            }
        }
    }

    fun startStreamerMenuIconAnimation(viewToAnimate: View, startLooping: Boolean) {
        // Any running animation is cancelled first, so repeated calls never stack loops.
        Animations.cancelAnimation(viewToAnimate)
        if (startLooping && Animations.areAnimationsEnabled(mActivity)) {
            val animation = AnimationUtils.loadAnimation(mActivity, sns.common.ui.R.anim.sns_pulse)
            animation.setAnimationListener(object : Animations.SimpleAnimationListener() {
                // Plays that have been restarted. The animation runs 5 times in all (the first
                // start plus 4 restarts); on the fifth end the overflow notification is shown
                // instead.
                var count: Int = 0

                override fun onAnimationEnd(animation: Animation?) {
                    if (mActivityActive) {
                        if (count == 4) {
                            mStreamerMenuView.updateOverflowNotification(true)
                        } else {
                            // Restarting is posted so it runs after this end callback returns, not
                            // from inside it.
                            viewToAnimate.post(Runnable {
                                if (animation != null) {
                                    viewToAnimate.startAnimation(animation)
                                }
                            })
                            count++
                        }
                    } else {
                        // An inactive activity ends the loop without showing the notification.
                        Animations.cancelAnimation(viewToAnimate)
                    }
                }
            })
            viewToAnimate.startAnimation(animation)
        } else {
            Animations.cancelAnimation(viewToAnimate)
        }
    }

    fun stopLongWatchFavoriteNotificationTimer() {
        // Clearing the reference makes a second call a no-op.
        longWatchRunnable?.let {
            mHandler.removeCallbacks(it)
            longWatchRunnable = null
        }
    }

    final override fun stopProvidingNextGameContestantVideo() {
        mService?.let {
            // 2 is the audience client role
            it.mStreamer.setClientRole(2)
            // Pixelation is removed only when a service is bound, while the observable is disposed
            // and the menu refreshed on every call.
            removeVideoPixelationEffect()
        }
        disposeObscureObservable()
        refreshLiveOptionsMenu()
    }

    fun stopVideoService(finishing: Boolean) {
        mStreamingFragment?.broadcast?.let {
            mVideoRepository.endBroadcast(it.objectId)
                    .compose(mRxTransformer.composeSingleSchedulers())
                    .subscribe(SingleSubscriber.stub())
            if (mIsBroadcaster) {
                val createdAt = it.createdAt
                // A missing createdAt reports a duration of 0 ms rather than failing.
                val broadcastDuration = if (createdAt != null) System.currentTimeMillis() - createdAt.time else 0L
                mBroadcastTracker.onBroadcastEndedForBroadcaster(broadcastDuration)
            }
        }
        mService?.let { service ->
            mBroadcastViewModel.muteLocaleAudioStreamSubject.onNext(false)
            val broadcastId = broadcast?.objectId
            // Viewer cleanup runs only for non-broadcasters with a non-empty broadcast id; the
            // broadcaster side is handled through mStreamingFragment above.
            if (!mIsBroadcaster && !broadcastId.isNullOrEmpty()) {
                mVideoRepository.endViewingBroadcast(broadcastId, "viewer_end")
                        .compose(mRxTransformer.composeSingleSchedulers())
                        .subscribe(SingleSubscriber.stub())
                mBroadcastTracker.onBroadcastEndedForViewer()
                mBroadcastViewModel.apply {
                    updateLiveViewBroadcastEndEvent(false)
                    liveViewBroadcastStartEvent = null
                    liveViewBroadcastEndEvent = null
                    metadataRepository.clearBroadcastMetadataCache(broadcastId)
                }
            }
            val streamer = service.mStreamer
            // Without a streamer only the queries are unsubscribed; the prepared views, the
            // channel and the service binding stay as they are.
            if (streamer == null) {
                mTracker.trackException(NullPointerException("FIXME! Wrong state, streamer is null"))
                unsubscribeQueries()
                return
            }
            // invalidate any prepared views in the streamer
            streamer.mViewProvider?.invalidatePreparedState()
            // When the streamer shows another broadcast, its channel is left alone and only this
            // screen's queries are dropped.
            if (!isVideoStreamerDisplayingCurrentBroadcast()) {
                unsubscribeQueries()
                return
            }
            unsubscribeQueries()
            try {
                // A null mStreamingViewModel throws here and is absorbed by the catch below, which
                // also skips the unbind.
                mStreamingViewModel!!.leaveCurrentChannel().subscribe(SingleSubscriber.stub())

                // The service is unbound only when the activity is finishing, so a non-finishing
                // stop keeps the binding.
                if (finishing) {
                    mServiceProvider.unbind()
                }
            } catch (throwable: Exception) {
                // failures while leaving the channel are ignored
            }
        }
    }

    /**
     * Subscribes the view models to the realtime updates of [video]. The broadcast view model
     * subscriptions are skipped when they are already active for the same broadcast.
     */
    fun subscribeToBroadcast(video: SnsVideo) {
        with(mBroadcastViewModel) {
            val current = videoData.value
            // Resubscribes when no video is loaded yet, when the broadcast changes, or when the
            // disposables container holds nothing. Otherwise every stream below is skipped, so
            // calling this twice for the same live broadcast does not double the subscriptions.
            if (current == null || current.objectId != video.objectId || subscriptionDisposables.size() <= 0) {
                // These subjects get the subscription signal, role and current broadcast before
                // any realtime stream is attached.
                subscribedToBroadcast.onNext(Unit)
                isBroadcasterSubject.onNext(mIsBroadcaster)
                currentBroadcastSubject.onNext(video.toOption())
                val broadcastId = video.objectId
                val userDetails = video.userDetails
                val user = userDetails?.user
                if (mIsBroadcaster) {
                    // Throws if the video has no objectId. A broadcast without an id cannot be
                    // counted or subscribed to.
                    challengesStreamStartCountUseCase.increaseStreamsSubject.onNext(broadcastId!!)
                } else {
                    challengesStreamViewCountUseCase.increaseStreamsSubject.onNext(broadcastId!!)
                }

                // Spotlight messages share the public metadata handler.
                subscriptionDisposables.plusAssign(
                    metadataRepository.broadcastMetadata(broadcastId)
                        .mergeWith(spotlightMessage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { realtimeMessage -> onRealtimeMessage(realtimeMessage) },
                                { _, error -> Log.e(TAG, "Realtime message handling failed", error) }
                            ),
                            { error -> Log.e(TAG, "Realtime metadata subscription failed", error) }
                        )
                )

                subscriptionDisposables.plusAssign(
                    metadataRepository.privateBroadcastMetadata(broadcastId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { realtimeMessage -> onPrivateRealtimeMessage(realtimeMessage) },
                                { _, error -> Log.e(TAG, "Private realtime message handling failed", error) }
                            ),
                            { error -> Log.e(TAG, "Private realtime metadata subscription failed", error) }
                        )
                )

                // Top fans of the broadcast come from its top fans stream below (and fetchTopFans).

                subscriptionDisposables.plusAssign(
                    broadcastRepository.subscribeToBroadcast(broadcastId)
                        .retry { _ -> !subscriptionDisposables.isDisposed }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { event -> onBroadcastUpdated(event) },
                                { _, error -> Log.e(TAG, "SnsVideo update failed", error) }
                            ),
                            { error ->
                                Log.e(TAG, "SnsVideo subscription failed", error)
                            }
                        )
                )

                subscriptionDisposables.plusAssign(
                    broadcastRepository.subscribeToBroadcastLikes(broadcastId)
                        .retry { _ -> !subscriptionDisposables.isDisposed }
                        .filter { it.status == Event.Status.CREATE }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { event -> broadcastLikesLiveData.value = event.value },
                                { _, error -> Log.e(TAG, "Like update failed", error) }
                            ),
                            { error ->
                                Log.e(TAG, "Like subscription failed", error)
                            })
                )
                // Favorites need the broadcaster's user id, so they are not tracked when
                // userDetails or its user is null.
                if (user != null) {
                    val userId = user.objectId
                    subscriptionDisposables.plusAssign(
                        broadcastRepository.subscribeToBroadcastFavorites(broadcastId, userId)
                            .retry { _ -> !subscriptionDisposables.isDisposed }
                            .filter { it.status == Event.Status.CREATE }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ErrorSafeConsumer(
                                    { event -> favoriteData.value = event.value },
                                    { _, error -> Log.e(TAG, "Favorite update failed", error) }
                                ),
                                { error ->
                                    Log.e(TAG, "Favorite subscription failed", error)
                                }))
                }

                subscriptionDisposables.plusAssign(
                    broadcastRepository.subscribeToBroadcastDiamonds(broadcastId)
                        .retry { _ -> !subscriptionDisposables.isDisposed }
                        .filter { it.status == Event.Status.CREATE }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            ErrorSafeConsumer(
                                { event -> onDiamondReceived(event.value) },
                                { _, error -> Log.e(TAG, "Diamond update failed", error) }
                            ),
                            { error ->
                                Log.e(TAG, "Diamond subscription failed", error)
                            }))
                // Bouncing applies only to viewers, and only when the broadcaster's user is known.
                if (bouncersEnabled && mIsBroadcaster.not() && user != null) {
                    subscriptionDisposables.plusAssign(
                        // A viewer who is one of the broadcaster's bouncers is a bouncer here.
                        profileRepository.getCurrentUser()
                            .flatMap { currentUser -> bouncerRepository.isBouncer(currentUser.objectId, user.objectId) }
                            .toFlowable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ErrorSafeConsumer(
                                    { isBouncer -> isBouncerLiveData.value = isBouncer },
                                    { _, error -> Log.e(TAG, "Automatically bounce handling failed", error) }
                                ),
                                { error ->
                                    Log.e(TAG, "Automatically bounce failure", error)
                                })
                    )
                }

                // Top fans stream errors are turned into a value before the filter, which then
                // drops that value.
                if (isTopFansInStreamEnabled) {
                    subscriptionDisposables.plusAssign(
                        broadcastRepository.subscribeToBroadcastTopFans(broadcastId)
                            .onErrorReturn { throwable ->
                                Log.e(TAG, "Top fans response failed", throwable)
                                null
                            }
                            .filter { it.status == Event.Status.CREATE }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ErrorSafeConsumer(
                                    { response -> topThreeFans.value = response.value },
                                    { _, throwable -> Log.e(TAG, "Top fans update failed", throwable) }
                                ),
                                { throwable -> Log.e(TAG, "Top fans subscriber failed", throwable) }
                            )
                    )
                }
                // The viewer-only steps run only when mIsBroadcaster is false at the time of the
                // call.
                if (!mIsBroadcaster) {
                    // Records a view for viewers only. Errors are dropped and nothing is observed
                    // on the main thread because no result is used.
                    subscriptionDisposables.plusAssign(
                        metadataRepository.viewBroadcast()
                            .subscribeOn(Schedulers.io())
                            .onErrorComplete()
                            .subscribe())

                    // This check must come before currentBroadcastId is overwritten below. The
                    // tooltip is prepared only when the viewer comes back to the same broadcast
                    // while a timer restart is still pending.
                    if (notificationsUseCase.currentBroadcastId == broadcastId && notificationsUseCase.needRestartTimer) {
                        notificationsUseCase.prepareTooltipSubject.emit()
                    }
                    // The flag is always cleared and the id recorded, so the next call only
                    // re-emits if something sets needRestartTimer again.
                    notificationsUseCase.needRestartTimer = false
                    notificationsUseCase.currentBroadcastId = broadcastId
                }

                // Called inside the guard, so viewer subscriptions follow the same skip rule as
                // the broadcast streams.
                subscribeToViewer(mViewer, broadcastId, mIsBroadcaster)
            }
        }
        // Everything from here runs on every call, even when the broadcast subscriptions above
        // were skipped.
        mGuestViewModel.subscribeToBroadcast(video.objectId)
        mNextGuestViewModel.subscribeToBroadcast(video.objectId)
        activeStreamerBoostViewModel.run {
            isBroadcasterSubject.onNext(mIsBroadcaster)
            broadcastSubject.onNext(video.toOption())
        }
        battlesViewModel.broadcastIdSubject.onNext(video.objectId.toOption())
    }

    final override fun switchCamera() {
        // Only the host or a guest broadcaster can switch camera. Without a service this does
        // nothing.
        if (mIsBroadcaster || mGuestViewModel.isGuestBroadcaster()) {
            mService?.run { mStreamer.switchCamera() }
        }
    }

    final override fun toggleChatVisibility(visibility: Int, isClear: Boolean, scrollToBottom: Boolean) {
        mChatAndInputContainer?.animateVisibility(visibility) {
        }

        mInputFragment?.let { inputFragment ->
            if (inputFragment.isVisible) {
                val isVisible = visibility == View.VISIBLE
                if (inputFragment.isVisible) {
                    inputFragment.visibilityToggle = isVisible
                    inputFragment.inputView.hideTooltip(R.id.sns_tooltip_support_streamer)
                    inputFragment.toggleFreeGiftTooltipVisibility(isVisible)
                    inputFragment.toggleShoutoutsTooltipVisibility(isVisible)
                }
            }
        }

        mChatFragment?.run {
            val listener = mAnimatingMessagesLayoutListener
            val adapter = mAdapter
            val recyclerView = mRecyclerView

            if (adapter != null && recyclerView != null) {
                // Clearing also drops known participants and any queued animated messages, not
                // just the visible list.
                if (isClear) {
                    adapter.mItems.clear()
                    adapter.notifyDataSetChanged()
                    mViewModel.clearParticipants()
                    mAnimatingMessagesView?.clearQueue()
                } else if (scrollToBottom && layoutManager is LinearLayoutManager) {
                    // With reverseLayout the newest item is at position 0. Otherwise it is the
                    // last index, e.g. 9 for 10 items.
                    recyclerView.scrollToPosition(
                        if ((layoutManager as LinearLayoutManager).reverseLayout) 0 else adapter.mItems.size - 1
                    )
                }
                val isVisible = visibility == View.VISIBLE
                if (isVisible) {
                    // Listeners are added only while the animating messages are not already shown,
                    // so repeated show calls don't register the same listener twice. Hiding always
                    // removes them.
                    if (!mAnimatingMessagesIsVisible) {
                        mViewerAnimatingMessagesView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
                        mStreamerAnimatingMessagesView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
                    }
                } else {
                    mViewerAnimatingMessagesView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                    mStreamerAnimatingMessagesView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
                }

                // While broadcasting, the animating messages view visibility is left unchanged
                // here.
                if (!isBroadcasting) {
                    setAnimatingMessagesViewVisible(isVisible)
                }

                mLastChatVisibility = visibility
                hideNewCommentsView()
            }
        }

        // Runs even when there is no chat fragment or adapter, so queued animations are always
        // cleared.
        if (isClear) {
            mAnimationsManager.clearQueue()
        }
    }

    fun toggleCountViewsVisibility(visibility: Int) {
        mHeader.broadcastBadgesContainer.visibility = visibility
        mDiamondsContainer.visibility = visibility
        mViewsAndLikesView.visibility = visibility
    }

    fun toggleFollow(
        result: UserProfileResult,
        isActiveStreamer: OptionalBoolean
    ) {
        when(isActiveStreamer){
            OptionalBoolean.TRUE -> {
                getCurrentStreamingFragment()?.apply {
                    // Acts only when the fragment's follow state is known and equals
                    // result.following. The fragment's onFollow then applies the change.
                    if(!isFollowing.isDefault
                        && isFollowing.toBoolean() == result.following) {
                        isActionBlocked(ActionType.FAVOURITE_STREAMER)
                        onFollow(result.followSource)
                    }
                }
            }
            OptionalBoolean.FALSE -> {
                val broadcast = getBroadcast()
                val videoId = broadcast?.objectId
                val following = result.following
                mBroadcastViewModel.apply {
                    // Passes the inverse of the current state, so this toggles the follow. Errors
                    // are swallowed and the UI is not updated from the result.
                    disposables += snsProfileRepository.follow(
                        result.tmgUserId,
                        !following,
                        result.followSource,
                        videoId
                    ).subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
                }
                // Tracks only follows, not unfollows.
                if(!following){
                    mBroadcastTracker.onViewerFollowedMember(
                        "broadcast_video_screen",
                        result.mDetails,
                        broadcast
                    )
                }
            }
            OptionalBoolean.DEFAULT -> {
                getCurrentStreamingFragment()?.also { fragment ->
                    mDisposables.add(fragment.broadcast!!.userDetails!!
                        .fetchIfNeeded()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SnsUserDetails>() {
                            // Errors are ignored
                            override fun onError(e: Throwable) = Unit

                            override fun onSuccess(t: SnsUserDetails) {
                                // Resolves DEFAULT into TRUE or FALSE by comparing the streamer's
                                // id with the profile's user id, then runs the matching branch. If
                                // the fetch fails, nothing happens.
                                toggleFollow(result, OptionalBoolean.from(t.objectId == result.userId))
                            }
                        })
                    )
                }
            }
            else -> Unit
        }
    }

    fun toggleViewsVisibility() {
        (mHeader.getTag(sns.common.ui.R.id.view_tag_animator) as? AnimatorSet)?.cancel()
        setViewsVisibility(if (mHeader.visibility == View.VISIBLE) View.GONE else View.VISIBLE)
    }

    final override fun updateAnimationBounds(rect: Rect) {
        mAnimationsManager.updateAnimationViewRect(rect)
    }

    /**
     * Both values are resource ids converted to pixels. Nothing changes if the heart view lacks
     * margin layout params.
     */
    fun updateHeartViewMargins(@DimenRes endMarginResId: Int, @DimenRes bottomMarginResId: Int) {
        (mHeartView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            MarginLayoutParamsCompat.setMarginEnd(this, mActivity.resources.getDimensionPixelSize(endMarginResId))
            bottomMargin = mActivity.resources.getDimensionPixelSize(bottomMarginResId)
        }
    }

    fun updateOptionMenuVisibility(mode: BroadcastMode){
        // NextDate and NextGuest are checked on the current mode, not the argument. In those modes
        // the menu is hidden only for the broadcaster.
        when(currentBroadcastMode){
            is BroadcastMode.NextDate, is BroadcastMode.NextGuest -> Views.setVisible(!mIsBroadcaster, mOptionsMenu)
            else -> if (mode is BroadcastMode.SingleGuest) {
                // In SingleGuest the menu is also hidden for a guest broadcaster.
                Views.setVisible(!mIsBroadcaster && !mGuestViewModel.isGuestBroadcaster(), mOptionsMenu)
            } else {
                Views.setVisible(true, mOptionsMenu)
            }
        }
    }

    final override fun clearAnimationRect(): BehaviorSubject<Rect> = clearAnimationSubject

    /** A user's mini profile; a broadcast that has ended opens it the same way. */
    fun showMiniProfile(details: SnsUserDetails, broadcastEnded: Boolean, fromChat: Boolean, source: String?) {
        val userId = details.user?.objectId ?: return
        showMiniProfile(userId, null, source, fromChat)
    }

    final override fun showMiniProfile(userId: String, messageId: String?) {
        showMiniProfile(userId, messageId, null, false)
    }

    fun trackFavoritePromptEvent(trigger: String) {
        val params = bundleOf("trigger" to trigger)
        mTracker.track(TrackingEvent.DISPLAY_FAVORITE_PROMPT, params)

        // Watches for 30 seconds, checking once per second. The first tick that sees the streamer
        // followed tracks FAVORITED_AFTER_PROMPT once and cancels the timer. If nothing happens in
        // 30 seconds, nothing is tracked.
        val timer = object : CountDownTimer(30000L, 1000L) {
            override fun onFinish() = Unit

            override fun onTick(millisUntilFinished: Long) {
                if (mActivityActive) {
                    getCurrentStreamingFragment()?.let { fragment ->
                        if (fragment.isFollowing.isTrue) {
                            val now = now()
                            // Integer division truncates, so a follow 12.8 seconds after the
                            // prompt reports 12.
                            val secElapsed = (now - tooltipPromptDisplayedTime) / 1000

                            // Reuses the bundle from the display event, so "time since prompt" is
                            // added alongside the same trigger.
                            params.run {
                                putString("trigger", trigger)
                                putLong("time since prompt", secElapsed)
                            }
                            mTracker.track(TrackingEvent.FAVORITED_AFTER_PROMPT, params)
                            cancel()
                        }
                    }
                }
            }
        }
        // Cancels any earlier prompt timer first, so only one timer is tracking at a time.
        tooltipPromptTrackTimer?.cancel()
        tooltipPromptTrackTimer = null
        timer.start()
        tooltipPromptTrackTimer = timer
    }

    fun trackVideoEvent(event: TrackingEvent) {
        val params = Bundle().apply {
            // The specific event is sent as a parameter of a GENERIC event.
            putString("event", event.eventName)
        }
        mTracker.track(TrackingEvent.GENERIC, params)
    }

    fun unsubscribeQueries() {
        mBroadcastViewModel.unsubscribe()
        // Emits an empty option so boost observers stop tracking the old broadcast.
        activeStreamerBoostViewModel.broadcastSubject.onNext(null.toOption())
        // A guest broadcasting on someone else's stream: Broadcaster role but not the host.
        val isGuestBroadcasting = role == ClientRole.Broadcaster && !mIsBroadcaster

        // Do not reset state when user in Guest Broadcasting mode
        if (!isGuestBroadcasting && currentBroadcastMode !is BroadcastMode.NextDate) {
            mBroadcastViewModel.resetNextDateStoredData()
        }

        // Do not reset state when user in Guest Broadcasting mode
        if(!isGuestBroadcasting && !mGuestViewModel.isGuestBroadcaster()) {
            mGuestViewModel.run {
                if (isDebugging) {
                    Log.v("GuestViewModel", "unsubscribe")
                }
                broadcastIdSubject.onNext(Option.None)
                currentBroadcastId = null
                // Only the broadcaster's guest list is emptied.
                if (isBroadcaster) {
                    activeGuestList.set(emptyList())
                }
            }
        }

        // Do not check mode when user in Guest Broadcasting mode
        if (!isGuestBroadcasting && currentBroadcastMode !is BroadcastMode.NextGuest) {
            mNextGuestViewModel.unsubscribe()
        }

        battlesViewModel.broadcastIdSubject.onNext(Option.None)

        mChatFragment?.unsubscribeFromChatLiveQuery()

        stopLongWatchFavoriteNotificationTimer()

        mVideoAdsViewModel.unsubscribedFromBroadcast.emit()
    }

    fun doOnBroadcastEnded(argumentsSize: Int, fromSwipe: Boolean) {
        // Note the argument order differs from the overload being called. The reason is always
        // REASON_UNEXPECTED_END.
        doOnBroadcastEnded(fromSwipe, argumentsSize, NextBroadcastReason.REASON_UNEXPECTED_END)
    }

    // ---- Members the setContentView / stream set-up parts call ----

    /** Finishes the screen once the exit transition after leaving the channel has ended. */
    val exitTransitionEnded = Runnable { finishActivity() }

    /**
     * Heartbeats: while the config is enabled the next one is scheduled (message 13); the
     * broadcaster reports it and sends it to the server, a viewer only reports it.
     */
    fun onHeartbeatConfig(config: HeartbeatConfig) {
        if (!config.isEnabled) {
            return
        }
        mHandler.sendEmptyMessageDelayed(13, config.rateInMilliseconds.toLong())
        if (mIsBroadcaster) {
            mBroadcastTracker.onBroadcasterHeartbeat()
            val videoId = SnsUtils.getVideoObjectId(getBroadcast()) ?: return
            mVideoRepository.sendHeartbeat(videoId, config.incrementInSeconds)
                .compose(mRxTransformer.composeSingleSchedulers())
                .subscribe(SingleSubscriber.stub())
        } else {
            mBroadcastTracker.onViewerHeartbeat()
        }
    }

    fun onHeartbeatConfigError(error: Throwable) {
        mTracker.trackException(error)
    }

    /** The broadcaster's economy config: the diamond count shows when gifts are on. */
    fun onEconomyConfigAvailable(config: EconomyConfig) {
        mDiamondCount.isEnabled = config.isGiftsEnabled
        if (config.isGiftsEnabled) {
            mBroadcastViewModel.showDiamondViewSubject.onNext(true)
        }
    }

    /** The viewer joined the broadcast: the answer goes through the view model's viewer response. */
    fun onBroadcastViewed(viewed: Pair<String, SnsVideoViewer>) {
        mBroadcastViewModel.viewerResponseLiveData.value =
            Result.success(BroadcastViewResult(viewed.second, viewed.first))
    }

    /**
     * The broadcaster has no live broadcast: the inactive load is recorded with their details (the
     * feed shows them), or the generic error is shown without a profile; the screen finishes.
     */
    fun broadcasterInactive(profile: SnsMiniProfile?) {
        val userDetails = profile?.userDetails
        if (userDetails != null) {
            mRuntimeBroadcastEventManager.lastBroadcastLoadEvent =
                BroadcastLoadEvent(false, mBroadcastViewModel.broadcastSource, userDetails)
        } else {
            Toaster.toast(mActivity.applicationContext, sns.common.ui.R.string.sns_errors_generic_default_try_again)
        }
        mActivity.finish()
    }

    /** The header's follow/subscribe pill: subscribing opens the host's subscription purchase. */
    fun navigateToSubscribePurchase(streamer: SnsUserDetails) {
        subscriptionPurchaseNavigator?.navigateToStreamerSubscriptionPurchase()
    }

    /**
     * A subscription was bought: once the streamer's status shows it, a subscription made after a
     * prompt is tracked (trackTooltipPromptInteraction).
     */
    fun onSubscriptionPurchaseComplete(activity: AppCompatActivity, result: Bundle) {
        mBroadcastViewModel.checkSubscriptionsTooltipPromptTriggers.onNext("Purchase")
    }

    /** A new prompt manager is built from each config received. */
    fun setupStreamPromptManager(config: BroadcastViewModel.StreamPromptManagerConfig) {
        streamPromptManager = StreamPromptManager(mActivity, config.favoritesConfig, config.subscriptionsConfig)
    }

    /** Shows the subscribe prompt for the trigger when the prompt config allows it. */
    fun showSubscriptionTooltipPrompt(prompt: BroadcastViewModel.TooltipPrompt) {
        val isFollowing = prompt.isFollowing
        val streamerId = prompt.streamerId
        when (prompt.trigger) {
            BroadcastViewModel.TooltipPromptTrigger.FAVORITE -> {
                // A favorite triggers the prompt only while the broadcast is active.
                if (getBroadcast()?.isActive == true) {
                    streamPromptManager.setTooltipShown(streamerId)
                    showSubscribeStreamTooltip()
                    trackSubscriptionsPromptEvent("Favorite")
                }
            }
            BroadcastViewModel.TooltipPromptTrigger.LIKES -> streamPromptManager.run {
                val config = streamerSubsConfig
                // nextInt(100) yields 0..99, so a percent of 30 passes for 30 of the 100 values.
                if (isFollowing && config.likesChanceTrigger > 0 && random.nextInt(100) < config.likesChanceTrigger &&
                    config.likesCountTrigger > 0 && !isTooltipShown(streamerId, config)
                ) {
                    setTooltipShown(streamerId)
                    showSubscribeStreamTooltip()
                    // The likes counter restarts after a prompt.
                    totalUserLikesCount = 0
                    trackSubscriptionsPromptEvent("Likes")
                }
            }
            BroadcastViewModel.TooltipPromptTrigger.LONG_WATCH -> {
                if (streamPromptManager.shouldDisplaySubsTooltipAfterLongWatch(streamerId, isFollowing)) {
                    streamPromptManager.setTooltipShown(streamerId)
                    showSubscribeStreamTooltip()
                    trackSubscriptionsPromptEvent("Watch Duration")
                }
            }
            BroadcastViewModel.TooltipPromptTrigger.GIFT -> streamPromptManager.run {
                val config = streamerSubsConfig
                if (isFollowing && config.probabilityOfShowingOnGift > 0 &&
                    random.nextInt(100) < config.probabilityOfShowingOnGift && !isTooltipShown(streamerId, config)
                ) {
                    setTooltipShown(streamerId)
                    showSubscribeStreamTooltip()
                    trackSubscriptionsPromptEvent("Gift")
                }
            }
        }
    }

    /** Tracks a subscription made after a prompt, with the seconds since the prompt showed. */
    fun trackTooltipPromptInteraction(trigger: Any) {
        val timeInSeconds = (System.currentTimeMillis() - tooltipPromptDisplayedTime) / 1000
        mTracker.track(
            TrackingEvent.SUBSCRIBED_AFTER_PROMPT,
            bundleOf("trigger" to trigger.toString(), "time since prompt" to timeInSeconds)
        )
    }

    /** Opens the challenges sheet of the streamer being watched. */
    fun showOtherUserChallenges(streamer: SnsUserDetails) {
        ChallengesBottomSheetDialogFragment.show(
            activity = mActivity,
            source = "sourceLivePlacement",
            userInfo = UserInfo(streamer.tmgUserId)
        )
    }

    /** Shows an overlay message: a new gifter bonus, or a diamond milestone (a toast in battles). */
    fun showOverlayMessage(overlayArgs: OverlayArgs) {
        val isInBattle = currentBroadcastMode == BroadcastMode.Battle && getBroadcast() != null
        when (overlayArgs) {
            is NewGifterBonusArgs -> {
                if (supportFragmentManager.findFragmentByTag("dialog:newgifterbonus") == null) {
                    NewGifterBonusFragment().apply {
                        arguments = overlayArgs.toParcelableDataArgs()
                    }.show(supportFragmentManager, "dialog:newgifterbonus")
                }
            }
            is DiamondMilestoneArgs -> {
                overlayArgs.isInBattle = isInBattle
                if (isInBattle) {
                    if (supportFragmentManager.findFragmentByTag("dialog:battlesMilestoneToast") == null) {
                        BattlesMilestoneToastFragment().apply {
                            arguments = overlayArgs.toParcelableDataArgs()
                        }.show(supportFragmentManager, "dialog:battlesMilestoneToast")
                    }
                } else {
                    DiamondMilestoneFragment.show(supportFragmentManager, overlayArgs)
                }
            }
        }
    }

    /**
     * Queues a diamond milestone overlay for the broadcast's streamer or, in a battle, for the
     * battler it names; milestones of other streamers are dropped outside battles.
     */
    fun showDiamondMilestone(message: DiamondMilestoneMessage) {
        val broadcast = getBroadcast()
        val streamUserId = message.destinationUserId
        val isBroadcastUser = streamUserId == broadcast?.userDetails?.tmgUserId
        val isBattleMode = currentBroadcastMode == BroadcastMode.Battle
        var viewerType = DiamondMilestoneViewModel.BattlerType.NONE
        var streamName = broadcast?.userDetails?.firstName
        val battle = currentBattle
        if (isBattleMode && battle != null) {
            when (streamUserId) {
                battle.leftStreamer.userId -> {
                    viewerType = DiamondMilestoneViewModel.BattlerType.LEFT
                    streamName = battle.leftStreamer.profile.firstName
                }
                battle.rightStreamer.userId -> {
                    viewerType = DiamondMilestoneViewModel.BattlerType.RIGHT
                    streamName = battle.rightStreamer.profile.firstName
                }
            }
        }
        if (isBattleMode || isBroadcastUser) {
            overlayQueueViewModel.addDiamondMilestoneMessage.onNext(
                DiamondMilestoneArgs(
                    milestone = message.milestone,
                    gifterUserId = message.gifterUserId,
                    isCurrentUserViewer = !mIsBroadcaster || !isBroadcastUser,
                    streamerId = broadcast?.userDetails?.tmgUserId,
                    streamerObjectId = broadcast?.userDetails?.user?.objectId,
                    streamerName = streamName,
                    battlerType = viewerType,
                    broadcastId = broadcast?.objectId,
                    isInBattle = false
                )
            )
        }
    }

    /** The dismissed overlay makes room for the next queued one. */
    fun onDiamondMilestoneDismissed(result: Bundle) {
        overlayQueueViewModel.messageDismissedSubject.onNext(Unit)
    }

    fun onBattlesMilestoneToastDismissed(result: Bundle) {
        overlayQueueViewModel.messageDismissedSubject.onNext(Unit)
    }

    /**
     * The battle is stored before emitting, so observers reading currentBattle see it; an empty
     * option clears it and returns the mode to Default.
     */
    fun onCurrentBattleOptionChanged(battleOption: Option<SnsBattle>) {
        currentBattle = battleOption.orNull()
        val inBattle = battleOption.isDefined()
        mBroadcastViewModel.battleOptionSubject.onNext(battleOption)
        mBroadcastViewModel.viewerMenuIsBattleLiveData.value = inBattle
        mBroadcastViewModel.updateBroadcastMode(if (inBattle) BroadcastMode.Battle else BroadcastMode.Default)
    }

    /** The battle is already live, so the viewer menu shows the battle state. */
    fun showBattleIsSameError() {
        mBroadcastViewModel.viewerMenuIsBattleLiveData.value = true
    }

    fun playBroadcastAnimation(animation: AnimationMedia) {
        mAnimationsManager.playAnimation(animation, null)
    }

    /** A follow toggled from a profile sheet. */
    fun onToggleFollowResult(result: Bundle) {
        result.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult")?.let {
            toggleFollow(it, OptionalBoolean.FALSE)
        }
    }

    /** A user blocked from a profile sheet; only users with a parse id can be blocked here. */
    fun onBlockResult(result: Bundle) {
        val profile = result.getParcelable<UserProfileResult>("com.meetme.intent.extra.profileIntentResult") ?: return
        val parseUserId = profile.parseUserId
        if (!Strings.isEmpty(parseUserId)) {
            onUserBlocked(parseUserId, profile.mDetails.tmgUserId)
        }
    }

    fun onReportResult(result: Bundle) {
        showBroadcasterReportedDialog(result.getBoolean("com.meetme.intent.extra.userBlockedResult", false))
    }

    /** A tap on the open viewer overflow menu (outside its buttons) closes it. */
    fun onViewerOverflowMenuClicked() {
        mInputFragment?.hideOverflowMenu()
    }

    /** Asks whether to retry loading the broadcast; cancelling closes the screen. */
    fun showBroadcastLoadRetryDialog(@StringRes titleRes: Int, onRetry: () -> Unit) {
        AlertDialog.Builder(mActivity)
            .setTitle(titleRes)
            .setCancelable(false)
            .setPositiveButton(R.string.sns_try_again) { _, _ -> onRetry() }
            .setNegativeButton(R.string.sns_cancel) { _, _ -> finishActivity() }
            .show()
    }

    /** A tap on the streamer's video shows or hides the overlays. */
    fun onStreamingViewClicked() {
        toggleViewsVisibility()
    }

    // ---- Handlers the LiveBroadcastLifecycleObserver wires to the view models' streams ----

    fun onDualStreamModeEnabled(config: DualStreamMode) {
        val streamer = mService?.mStreamer ?: return
        // With dual stream on, the main encoder takes the high profile and simulcast the low one;
        // with it off, simulcast is disabled and the single encoder takes the low profile.
        val profile = if (config.enabled) config.highQualityVideoProfile else config.lowQualityVideoProfile
        if (config.enabled) {
            streamer.mEngine?.setVideoEncoderConfiguration(VideoEncoderConfig.createAgoraVideoEncoderConfig(profile))
            val low = VideoEncoderConfig.createAgoraVideoEncoderConfig(config.lowQualityVideoProfile)
            streamer.mEngine?.setDualStreamMode(
                Constants.SimulcastStreamMode.ENABLE_SIMULCAST_STREAM,
                SimulcastStreamConfig(low.dimensions, low.bitrate, low.frameRate)
            )
        } else {
            streamer.mEngine?.setDualStreamMode(Constants.SimulcastStreamMode.DISABLE_SIMULCAST_STREAM, null)
            streamer.mEngine?.setVideoEncoderConfiguration(VideoEncoderConfig.createAgoraVideoEncoderConfig(profile))
        }
        InternalAgoraView.sBroadcasterVideoEncoderConfig =
            VideoEncoderConfig(VideoEncoderConfig.createAgoraVideoEncoderConfig(profile), profile)
    }

    fun setHdStreamQualityToggleVisible(visible: Boolean) {
        hdStreamQualityToggleVisible = visible
        refreshLiveOptionsMenu()
    }

    fun onRemoteVideoStreamType(stream: android.util.Pair<Int, VideoStreamer.StreamType>) {
        mService?.mStreamer?.mEngine?.setRemoteVideoStreamType(stream.first, VideoStreamer.StreamType.getValue(stream.second))
    }

    /** (stream uid, HD on) for the viewer. */
    fun onHdStreamQualityEnabled(state: android.util.Pair<Int, Boolean>) {
        isHdStreamQuality = state.second
        refreshLiveOptionsMenu()
    }

    fun showHdStreamEnabledToast(enabled: Boolean) {
        Toast.makeText(
            mActivity,
            if (enabled) sns.live.subs.res.R.string.sns_subs_hd_stream_quality_enabled
            else sns.live.subs.res.R.string.sns_subs_hd_stream_quality_disabled,
            Toast.LENGTH_LONG
        ).show()
    }

    /** On true, the first inline video ad provider of the "live_outstream" placement is readied. */
    fun onVideoAdsEnabledChanged(enabled: Boolean) {
        if (!enabled) return
        mDisposables += mRewardsViewModel.availableProvidersPerPlacement("live_outstream")
            .flatMapMaybe { providers ->
                providers.firstOrNull { it.getType().category == RewardType.CATEGORY_INLINE_VIDEO_AD }
                    ?.let { Maybe.just(it) } ?: Maybe.empty()
            }
            .toSingle()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ provider ->
                provider.setRewardListener(VideoAdListener())
                mVideoAdsViewModel.adStateSubject.onNext(AdState.Default(provider))
            }, { })
    }

    fun updateVideoViews(video: SnsVideo) = doOnBroadcastUpdate(video)

    /** Shows the hearts of the likes gained since the last update, at most maxHearts of each kind. */
    fun setLikeCount(totalLikes: SnsLike) {
        val video = broadcast ?: return
        val metrics = mBroadcastViewModel.metadataRepository.getBroadcastMetrics(video.objectId)
        if (totalLikes.totalLikes >= metrics.totalLikesCount) {
            sendHearts(HeartView.Type.REGULAR, totalLikes.regularLikes - metrics.regularLikesCount)
            sendHearts(HeartView.Type.SUBSCRIBER, totalLikes.subscriberLikes - metrics.subscriberLikesCount)
        }
        // The stored counts become the new baseline even when no hearts were shown.
        metrics.regularLikesCount = totalLikes.regularLikes
        metrics.subscriberLikesCount = totalLikes.subscriberLikes
    }

    private fun sendHearts(type: HeartView.Type, delta: Int) {
        val count = minOf(delta, mHeartView.maxHearts)
        if (count > 0) {
            mHandler.removeMessages(11)
            // arg1 is the heart count, arg2 the HeartView.Type ordinal.
            mHandler.sendMessage(mHandler.obtainMessage(11, count, type.ordinal))
        }
    }

    fun setDiamondsCount(diamond: SnsDiamond) {
        // Only diamonds meant for this broadcast count.
        val recipient = diamond.recipientNetworkUserId
        if (recipient != null && recipient != SnsUtils.getTmgUserNetworkId(broadcast)) return
        val newTotal = diamond.lifetimeBroadcasterDiamonds
        if (mIsBroadcaster) {
            mTracker.track(
                TrackingEvent.ME_RECEIVED_DIAMONDS,
                bundleOf("value" to newTotal - mTotalLifetimeDiamonds, "total" to newTotal)
            )
            mBroadcastTracker.onDiamondsReceived()
        }
        mTotalLifetimeDiamonds = newTotal
        if (mTopStreamerBadge.visibility == View.GONE && mTopGifterBadge.visibility == View.GONE) {
            // With no badge shown, the increment view ends at the right edge of the diamond count.
            val viewWidth = mActivity.resources.getDimensionPixelSize(R.dimen.sns_dmd_info_size)
            (mDiamondCountIncrement.layoutParams as RelativeLayout.LayoutParams)
                .setMargins(mDiamondCount.right - viewWidth, 0, 0, 0)
        }
    }

    /** A viewer blocked from this broadcast leaves the date queue and the guest spot, then moves on. */
    fun updateViewerCount(viewer: SnsVideoViewer?) {
        if (viewer == null || !viewer.isDataAvailable || !viewer.isBlocked) return
        val nextDateHelper = mNextDateHelper
        if (nextDateHelper is ViewerNextDateHelper && nextDateHelper.isNextDateActivated &&
            nextDateHelper.nextDateListener.userId == nextDateHelper.viewModel.activeContestantStreamId
        ) {
            nextDateHelper.viewModel.leaveDateQueue()
        }
        viewer.objectId?.let { mGuestViewModel.terminateActiveGuest(it) }
        onNextBroadcast(NextBroadcastReason.REASON_BANNED)
    }

    fun updateFreeGiftAmount(freeGift: SnsFreeGift) {
        isActionBlocked(ActionType.SEND_GIFT)
        val product = mGiftsRepository.getGiftById(freeGift.productId ?: return) ?: return
        // "standard" wins over "free" for a product tagged with both.
        if (product.categoryTags?.contains("standard") == true) {
            mTracker.track(TrackingEvent.STANDARD_GIFT_DISPLAYED)
        } else if (product.categoryTags?.contains("free") == true) {
            mTracker.track(TrackingEvent.FREE_GIFT_DISPLAYED)
        }
        mFreeGiftView.setOnClickListener { onGiftBtnClicked(freeGift, product) }
        mFreeGiftView.removeAnimationsListeners()
        val imageUrl = product.productImageUrl
        if (!imageUrl.isNullOrEmpty()) {
            mFreeGiftView.visibility = View.VISIBLE
            mImageLoader.getBitmapAsync(imageUrl) { bitmap -> mFreeGiftView.onGiftBitmapLoaded(bitmap) }
        }
    }

    fun updateBouncerStatus(isBouncer: Boolean) {
        mIsBouncer = isBouncer
        mChatFragment?.mViewModel?.mIsBouncer = isBouncer
    }

    /** Tells the new bouncer what the role means, once the broadcaster's details are loaded. */
    fun onBouncerCreated(bouncer: SnsBouncer) {
        val details = broadcast?.userDetails ?: return
        if (details.isDataAvailable) {
            showBouncerInfoDialog(details)
        } else {
            addDisposable(
                details.fetchIfNeeded()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ showBouncerInfoDialog(it) }, { mTracker.trackException(it) })
            )
        }
    }

    private fun showBouncerInfoDialog(details: SnsUserDetails) {
        if (isFinishing()) return
        BouncerModalDialogUtils.buildBouncerInfoDialog(mActivity, details.firstName, details.gender)
            .show(supportFragmentManager, "bouncerDialog")
    }

    /** The free gift is cleared and hidden after sending; a failure gets a toast. */
    fun freeGiftSentLiveData(sent: Boolean) {
        mFreeGiftView.setOnClickListener(null)
        mFreeGiftView.imageView.setImageDrawable(null)
        mFreeGiftView.visibility = View.GONE
        if (!sent) {
            Toaster.toast(mActivity, R.string.sns_live_gifts_free_send_error)
        }
    }

    /** The answer to joining a broadcast as viewer: a ban or failure finishes, success subscribes. */
    fun setViewerResponse(result: Result<BroadcastViewResult>) {
        val error = result.error
        if (error is SnsBannedException) {
            Toaster.toast(mActivity.applicationContext, R.string.sns_broadcast_suspended_body)
            finishActivity()
            return
        }
        if (!result.isSuccess) {
            error?.let { mTracker.trackException(it) }
            Toaster.toast(mActivity.applicationContext, sns.common.ui.R.string.sns_error_unknown)
            finishActivity()
            return
        }
        val fragment = getCurrentStreamingFragment() ?: return
        val video = fragment.broadcast ?: return
        val viewResult = result.data as BroadcastViewResult
        val viewedBroadcastId = viewResult.broadcastId ?: return
        mBroadcastViewModel.streamDescriptionValue = video.streamDescription
        if (video.objectId == viewedBroadcastId) {
            fragment.isViewing = true
        }
        doOnShowLegacyRewardVideoTooltip()
        if (mFeatures.isActive(SnsFeature.REWARDS_MENU) && mTooltipData != null) {
            mHandler.postDelayed({ doOnShowRewardsMenuTooltip() }, 3000L)
        }
        mChallengesOnboardingViewModel.broadcastReadySubject.onNext(false)
        val viewer = viewResult.viewer
        mViewer = viewer
        mChatFragment?.setBroadcast(video, mIsBouncer)
        mBroadcastViewModel.subscribeToViewer(viewer, viewedBroadcastId, mIsBroadcaster)

        with(mGuestViewModel) {
            if (isDebugging) {
                Log.i("GuestViewModel", "Load guests on join broadcast. Set video viewer objectId = ${viewer.objectId}")
            }
            viewerObjectId = viewer.objectId
            subscribeToBroadcast(viewedBroadcastId)
            fetchActiveGuestBroadcasts()
            if (rejoinRequestNeeded) {
                sendGuestRequest(mUserId)
                rejoinRequestNeeded = false
            }
        }
        mNextGuestViewModel.onViewerSubscribed(mUserId)
        mVideoAdsViewModel.subscribedToBroadcast.emit()

        // The change reason is reported with one view event only, then cleared.
        val reason = mBroadcastViewModel.lastVideoChangeReason
        mBroadcastViewModel.lastVideoChangeReason = null
        mTracker.track(
            TrackingEvent.LIVE_VIEW_BROADCAST,
            bundleOf(
                "source" to getCurrentBroadcasterSourceType(),
                "videoChangeReason" to reason,
                "broadcastId" to viewedBroadcastId
            )
        )
        val broadcasterId = video.userDetails?.tmgUserId
        if (!mIsResumingBroadcast && broadcasterId != null) {
            loadBotwRank(broadcasterId, viewer)
        }
    }

    /** Looks the broadcaster up in the boss-of-the-week leaderboard (gold, silver, bronze in order). */
    private fun loadBotwRank(tmgUserId: String, viewer: SnsVideoViewer) {
        val botw = mBotwViewModel
        val ranked = botw.mConfigRepository.leaderboardConfig
            // Boss of the week reads the weekly slice of the leaderboard ("week", as the API names it).
            .map { "week" }
            .switchMap { slug -> botw.getBotwLeaderboard(slug, tmgUserId) }
            .zipWith(Observable.fromArray(BotwRank.GOLD, BotwRank.SILVER, BotwRank.BRONZE), BiFunction { broadcaster: Any, rank: BotwRank -> broadcaster to rank })
            .filter { viewer.isDataAvailable }
        val miniProfile = botw.mProfileRepository.getMiniProfileFromNetworkUserId(tmgUserId, null).toObservable()
        botw.addDisposable(
            Observable.zip(ranked, miniProfile, BiFunction { rank: Pair<Any, BotwRank>, profile: SnsMiniProfile -> rank.second to profile })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ botw.onBotwRankLoaded(tmgUserId, it) }, { botw.mTracker.trackException(it) })
        )
    }

    fun setBouncerStatus(status: android.util.Pair<String, Boolean>) {
        // Only this broadcast's bouncer updates count.
        if (broadcast?.objectId != status.first) return
        updateBouncerStatus(status.second)
    }

    fun broadcastRefreshed(newBroadcasts: List<SnsVideo>?) {
        val adapter = mAdapter ?: return
        // isNewPageContent is false only while the adapter adds the new broadcasts.
        mPageChangedListener.isNewPageContent = false
        adapter.addBroadcastsFiltered(newBroadcasts.orEmpty())
        mPageChangedListener.isNewPageContent = true
    }

    fun showFetchedBroadcast(video: SnsVideo) = doOnBroadcastFetched(video)

    fun onFetchBroadcastError(error: Throwable) {
        onBroadcastLoadError(error)
        if (mIsBroadcaster) {
            mBroadcastTracker.onBroadcastStartError(error)
            doOnBroadcastEnded(true, -1, NextBroadcastReason.REASON_UNEXPECTED_END)
        } else {
            mBroadcastTracker.onBroadcastViewError(error)
            doOnBroadcastEnded(true, -1, NextBroadcastReason.REASON_BANNED)
        }
    }

    /** The viewer's app can't show this broadcast: its end screen shows the unsupported screen type. */
    fun onIncompatibleBroadcast(@SnsUnsupportedScreenType screenType: Int) {
        doOnBroadcastEnded(false, screenType, NextBroadcastReason.REASON_UNEXPECTED_END)
    }

    fun showRewardedVideoTooltip(show: Boolean?) {
        mShowLegacyRewardedVideoTooltip = show == true
        doOnShowLegacyRewardVideoTooltip()
    }

    /** The broadcaster's own microphone mute, unless the end screen already shows. */
    fun onAudioStreamStatus(muted: Boolean) {
        val service = mService ?: return
        if (!mIsBroadcaster || supportFragmentManager.findFragmentByTag("BroadcastEndStreamerFragment") != null) return
        mStreamerMenuView.setMuteMenuItemChecked(muted)
        service.mStreamer.muteLocalAudioStream(muted)
    }

    fun updateGiftAudioEnables(enabled: Boolean) {
        mStreamerMenuView.setGiftAudioItemChecked(enabled)
        mAnimationsViewModel.streamerGiftAudioEnabled = enabled
    }

    fun onHeartsStatus(enabled: Boolean) {
        if (mIsBroadcaster) {
            mHeartView.setVisible(enabled)
        }
    }

    fun handleUnauthorizedError(unused: Void?) {
        Toaster.toast(mActivity, R.string.sns_broadcast_load_error)
        finishActivity()
    }

    /** Loads the sender's heart as the near icon and the others' as the far icon. */
    fun onHeartIconDataReceived(icon: SnsHeartIcon) {
        icon.sender?.let { url ->
            mImageLoader.getBitmapAsync(url) { bitmap -> mHeartView.nearIcons[HeartView.Type.REGULAR] = mHeartView.resizeBitmap(bitmap) }
        }
        icon.other?.let { url ->
            mImageLoader.getBitmapAsync(url) { bitmap -> mHeartView.farIcons[HeartView.Type.REGULAR] = mHeartView.resizeBitmap(bitmap) }
        }
    }

    /** A warning must be acknowledged with one of the two buttons; its data goes with the result. */
    fun showLastUserWarning(warning: SnsUserWarning?) {
        if (warning == null) return
        val data = UserWarningAcknowledgeData(warning.warningId, warning.type, warning.source, warning.referenceId)
        val builder: SimpleDialogFragment.Builder = UserWarningDialogFragment.Builder()
        builder.setTitle(warning.title)
        builder.setMessage(warning.body)
        builder.mConfig.positiveStringId = R.string.sns_accept_btn
        builder.mConfig.negativeStringId = R.string.sns_learn_more_btn
        builder.mConfig.cancelable = false
        builder.show(supportFragmentManager, "dialog_user_warning", R.id.sns_request_user_warning)
            .resultIntent
            .putExtra("user_warning_acknowledge", data)
    }

    fun openProfileFromHost(event: LiveDataEvent<SnsUserDetails?>?) {
        val details = event?.contentIfNotHandled ?: return
        mAppSpecifics.openProfile(mActivity, details)
        showMiniProfile(details.tmgUserId, null, null, broadcast?.userDetails == details)
    }

    fun showMiniProfileDialog(event: LiveDataEvent<SnsUserDetails?>?) {
        val details = event?.contentIfNotHandled ?: return
        showMiniProfile(details.user.objectId, null, null, broadcast?.userDetails == details)
    }

    fun onBroadcasterClicked(isBlocked: Boolean) = showBroadcasterReportedDialog(isBlocked)

    fun showReportReasons(data: ReportBroadcastData) {
        // The reasons open only once the broadcast and its user details are loaded.
        if (broadcast?.userDetails == null) return
        ReportStreamReasonsFragment.showDialog(supportFragmentManager, data.broadcastId, data.userParseId, getCurrentBroadcasterSourceType())
    }

    fun openVipSettings(event: LiveDataEvent<SnsVipBadgeSettings>) {
        val settings = event.contentIfNotHandled ?: return
        val navigator = vipSettingsNavigator ?: return
        val video = broadcast ?: return
        val definition = mAppSpecifics.appDefinition
        val params = VipSettingsParams(video.objectId, settings, definition.appVersion, definition.appName, Bundle.EMPTY)
        navigator.navigateToVipSettingsDialog(mActivity, supportFragmentManager, params)
    }

    /** The guest may not stream again for this long: tells them and offers the guidelines. */
    fun onGuestStreamCooldown(seconds: Long) {
        val builder = ModalBuilder(mActivity)
        builder.title = mActivity.getString(R.string.sns_guidelines_cooldown_dialog_title)
        builder.message = mActivity.getString(
            R.string.sns_guidelines_cooldown_dialog_message,
            mAppSpecifics.appDefinition.appName,
            ContentGuidelinesFragment.getCooldownDurationString(mActivity.resources, seconds)
        )
        builder.positiveBtn = mActivity.getString(R.string.sns_guidelines_cooldown_dialog_guidlines_btn)
        builder.negativeBtn = mActivity.getString(sns.common.ui.R.string.sns_btn_close)
        builder.build().show(supportFragmentManager, null, R.id.sns_request_stream_cooldown)
    }

    fun onShowContentGuidelinesForViewerLiveData(permissions: SnsBroadcastPermissions?) {
        if (permissions == null) return
        val fragment = ContentGuidelinesFragment.newInstance(permissions.guidelinesUrl, permissions.termsOfServicesUrl)
        // The request code tells the guidelines result of next date, next guest and a plain broadcast apart.
        val requestCode = when (currentBroadcastMode) {
            is BroadcastMode.NextDate -> R.id.sns_request_content_guidelines_next_date
            is BroadcastMode.NextGuest -> R.id.sns_request_content_guidelines_next_guest
            else -> R.id.sns_request_content_guidelines
        }
        fragment.setTargetFragment(null, requestCode)
        fragment.show(supportFragmentManager, "ContentGuidelinesFragment")
    }

    /** Errors of sending a gift (also a battle vote, which is a gift). */
    fun showErrorHandlerError(error: Throwable) = handleGiftError(this, error)

    /** Mirrors the broadcaster's local preview (render mode 2) or not (mode 0). */
    fun mirrorStatus(mirrored: Boolean) {
        mService?.mStreamer?.mEngine?.setLocalRenderMode(1, if (mirrored) 2 else 0)
    }

    fun onBroadcastModeChanged(broadcastMode: BroadcastMode) {
        currentBroadcastMode = broadcastMode
        if (!mIsBroadcaster) {
            // In a battle the free gift and watch video buttons go; in NextDate or NextGuest the
            // join button comes first.
            val order = mutableListOf("viewer_contests", "viewer_button_extension", "free_gift", "watch_video")
            when (broadcastMode) {
                is BroadcastMode.Battle -> order.removeAll(listOf("free_gift", "watch_video"))
                is BroadcastMode.NextDate -> order.add(0, "next_date_join")
                is BroadcastMode.NextGuest -> order.add(0, "next_guest_join")
                else -> {}
            }
            mViewerButtonsContainer.reorder(order.distinct().toTypedArray(), broadcastMode)
        }
        // The rest of the mode handling does not run for a battle.
        if (broadcastMode === BroadcastMode.Battle) return

        mStreamerMenuView.close()
        updateOptionMenuVisibility(broadcastMode)
        adjustGoalContainerPosition()

        var onboardingState = ViewerOnboardingState.STARTED
        mChallengesOnboardingViewModel.broadcastModeChangedSubject.onNext(
            if (broadcastMode == BroadcastMode.Default) ChallengesOnboardingBroadcastMode.DEFAULT
            else ChallengesOnboardingBroadcastMode.NEXT_DATE
        )
        when (broadcastMode) {
            is BroadcastMode.MultiGuest -> {
                mTopFansView.isEnabled = mBroadcastViewModel.isTopFansInStreamEnabled && mBroadcastViewModel.isTopFansInMultiGuestEnabled
                setTopFansTopMargin(mActivity.resources.getDimensionPixelSize(R.dimen.sns_broadcast_multi_guest_top_fans_margin_top))
            }
            is BroadcastMode.SingleGuest -> {
                if (broadcastMode.isLargeGuestDisplay) {
                    mTopFansView.isEnabled = false
                } else {
                    broadcastUpdatesOnActivateGame()
                }
            }
            is BroadcastMode.NextDate -> {
                broadcastUpdatesOnActivateGame()
                onNextDateGameModeChanged()
                (mNextDateHelper as? StreamerNextDateHelper)?.takeIf { mIsBroadcaster }
                    ?.viewModel?.blindDateTooltipSubject?.onNext(Unit)
                onboardingState = ViewerOnboardingState.PAUSED
            }
            is BroadcastMode.NextGuest -> {
                broadcastUpdatesOnActivateGame()
                onboardingState = ViewerOnboardingState.PAUSED
            }
            is BroadcastMode.Poll -> when (broadcastMode.poll.action) {
                PollAction.NONE, PollAction.CREATE -> mPollsVoteViewModel.onPollCreatedSubject.onNext(broadcastMode.poll)
                PollAction.VOTE -> mPollsVoteViewModel.onPollVoteSubject.onNext(broadcastMode.poll)
                PollAction.END -> doOnPollEnded(false)
                else -> {}
            }
            else -> {
                mGuestNavViewModel.hideAllDialogsSubject.onNext(Unit)
                mTopFansView.isEnabled = mBroadcastViewModel.isTopFansInStreamEnabled
                setTopFansTopMargin(mActivity.resources.getDimensionPixelSize(sns.common.ui.R.dimen.quarter_grid_padding))
                mAnimationsManager.updateAnimationViewRect(Rect())
                mGoalContainer.visibility = if (mGoalView == null) View.GONE else View.VISIBLE
                Views.setVisible(false, mNextDateBroadcasterInfoDecoration, mNextDateBroadcasterInfoSpace)
                if (mIsBroadcaster) {
                    reorderBottomMenu(mBroadcastViewModel.streamerConfig.value?.streamerButtonsSortOrder)
                } else if (hasNonVideoProviders() || mLegacyRewardedVideoAvailable) {
                    Views.setVisible(true, mSnsRewardsView)
                }
            }
        }
        mOnboardingViewModel.changeOnboardingState(onboardingState)
    }

    private fun setTopFansTopMargin(topMargin: Int) {
        val params = mTopFansView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        mTopFansView.layoutParams = params
    }

    fun handlePatronLevelUpShowUpgradeDialog(tier: SnsBadgeTier) {
        val navigator = vipNotificationNavigator ?: return
        val params = VipNotificationParams(tier, mAppSpecifics.appDefinition, Bundle.EMPTY)
        navigator.navigateToVipNotificationDialog(mActivity, supportFragmentManager, params)
    }

    /** The spotlight rank and the like count take turns in the same place. */
    fun handleSpotlightPillVisible(visible: Boolean) {
        Views.setVisible(visible, mSpotlightRank)
        Views.setVisible(!visible, mLikeCountView)
    }

    fun handleResetSpotlightData(unit: Unit) {
        mSpotlightsViewModel.scoreIncreasedQueue.clear()
        mSpotlightScoreIncreasedView.reset()
    }

    fun handleSpotlightRealtimeMessage(message: RealtimeMessage) {
        mSpotlightsViewModel.spotlightRealtimeMessages.onNext(message)
    }

    /** Fades in who spotlighted the stream and by how much, pointing at the rank pill. */
    fun handleRealtimeScoreIncreases(message: SpotlightScoreIncreasedMessage) {
        with(mSpotlightScoreIncreasedView) {
            scoreMessage = message
            imageLoader.loadImage(message.spotlightRequester.userImageUrl, userImage, userImageOption)
            userName.text = message.spotlightRequester.fullName
            spotlightedText.setText(
                if (mIsBroadcaster) R.string.sns_spotlight_spotlighted_you else R.string.sns_spotlight_spotlighted_the_stream
            )
            spotlightScore.text = context.getString(R.string.sns_spotlight_score_increased_pattern, message.scoreIncrement)
            alignArrowToAnchor(mSpotlightRank)
            setUpSpotlightedTextMaxWidth()
            visibility = View.VISIBLE
            alpha = 0f
            animate().setDuration(400L).alpha(1f)
        }
    }

    fun handleDismissScoreChangedViews(unit: Unit) {
        mSpotlightScoreIncreasedView.animate()
            .setDuration(400L)
            .alpha(0f)
            .withEndAction { mSpotlightScoreIncreasedView.visibility = View.GONE }
    }

    fun handleShowSpotlightMiniProfile(userId: String) {
        showMiniProfile(userId, "spotlight_tooltip", null, false)
    }

    fun toggleSubOnlyModeLocked(subscribersOnly: Boolean) {
        mStreamerMenuView.setSubscribersOnlyChatItemChecked(subscribersOnly)
    }

    // ---- guests ----

    fun setGuestContentStatus(status: GuestContentStatus) {
        when (status) {
            is GuestContentStatus.ActiveBroadcastEnded -> {
                // The stream uid keys the decode wait started under Loading.
                cancelGuestDisposable(status.streamUid)
                if (status.isCurrentUser) {
                    removeSelfAsGuestBroadcaster()
                    if (!isOnEndScreen()) {
                        mGuestNavViewModel.guestSnackbarSubject.onNext(mCoordinatorLayout to R.string.sns_kicked_as_a_guest)
                    }
                } else {
                    // -1: no stream known, nothing to mute.
                    if (status.streamUid != -1) {
                        mService?.mStreamer?.mEngine?.muteRemoteAudioStream(status.streamUid, true)
                    }
                    closeGuestMenus()
                }
                if (mIsBroadcaster && isInBattle) {
                    mGuestNavViewModel.guestSnackbarSubject.onNext(
                        mCoordinatorLayout to sns.battles.res.R.string.sns_battles_end_guest_broadcast_snackbar
                    )
                }
            }
            is GuestContentStatus.Loading -> {
                val streamingViewModel = mStreamingViewModel
                if (streamingViewModel != null) {
                    val streamUid = status.guestData.getStreamUid()
                    // Errors are logged and end the wait quietly.
                    val disposable = streamingViewModel.waitForVideoDecoding(streamUid)
                        .subscribeOn(Schedulers.io())
                        .toMaybe()
                        .onErrorResumeNext { e: Throwable ->
                            Log.e(TAG, "waitForVideoDecoding(streamUid=$streamUid) failed: ${e.message}", e)
                            Maybe.empty()
                        }
                        .subscribe()
                    // Kept by uid so it can be cancelled per guest, and with the service's.
                    mGuestDisposables[streamUid] = disposable
                    mServiceDisposables.add(disposable)
                }
                updateOptionMenuVisibility(mGuestViewModel.lastGuestBroadcastMode)
            }
            is GuestContentStatus.Empty -> {
                cancelGuestDisposable(status.streamUid)
                updateOptionMenuVisibility(mGuestViewModel.lastGuestBroadcastMode)
            }
            is GuestContentStatus.Broadcasting -> {
                cancelGuestDisposable(status.streamUid)
                val isResuming = mGuestViewModel.isGuestPreparedToResume
                if (status.isCurrentUser && !isResuming) {
                    showGuestRequestAcceptedSnackbar()
                } else {
                    if (isResuming) {
                        mGuestViewModel.isGuestPreparedToResume = false
                    }
                    // A hidden header takes its space again but stays hidden.
                    if (mHeader.visibility == View.GONE) {
                        mHeader.visibility = View.INVISIBLE
                    }
                }
            }
            else -> {}
        }
    }

    /** The user just became a guest: the guest button and swiping are locked while the notice shows. */
    private fun showGuestRequestAcceptedSnackbar() {
        mStreamerMenuView.guestView.isEnabled = false
        // 0: the pager is idle.
        if (mPageChangedListener.lastScrollState != 0) {
            mPager.scrollToItem(mPager.currentItem)
        }
        onSwipeBetweenBroadcastsEnabled(false)
        val snackbar = Snackbar.make(mCoordinatorLayout, mActivity.getString(R.string.sns_guest_request_accepted), Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.sns_broadcast_guest_warning))
        snackbar.setAction(sns.common.ui.R.string.sns_cancel, View.OnClickListener { mGuestViewModel.terminateOwnGuestBroadcast() })
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                mStreamerMenuView.guestView.isEnabled = true
                mHandler.postDelayed({ startStreamerMenuIconAnimation(mStreamerMenuView.guestView, true) }, 3000L)
                onSwipeBetweenBroadcastsEnabled(true)
            }

            override fun onShown(transientBottomBar: Snackbar?) {
                // Dismissed 5 s after it shows.
                mHandler.postDelayed({ transientBottomBar?.dismiss() }, 5000L)
            }
        })
        snackbar.show()
        hideRewardsMenuTooltip()
    }

    fun onGuestIconState(state: GuestBroadcastState) {
        if (!mIsBroadcaster) {
            mViewerOverflowMenuView.setGuestBroadcastIconState(state)
            return
        }
        mStreamerMenuView.setGuestViewState(state)
        if (state == GuestBroadcastState.BROADCASTER_NEW_REQUESTS) {
            if (mStreamerMenuView.isGuestBtnInOverflowMenu()) {
                mBroadcastViewModel.streamerOverflowMenuIconUseCase.showStreamerOverflowAnimationSubject.onNext(true)
            } else {
                startStreamerMenuIconAnimation(mStreamerMenuView.guestView, true)
            }
        }
    }

    /** Any error here leads to a fresh fetch of the active guests. */
    fun onBattleFetchForBroadcastError(error: Throwable) {
        mGuestViewModel.fetchActiveGuestBroadcasts()
    }

    fun handleGuestBroadcastRequestFailed(error: Throwable) {
        if (error is LiveForceVerificationException && mFeatures.isActive(SnsFeature.LIVE_VERIFICATION)) {
            error.source = Source.GUEST
            errorVerificationRequired(error)
        } else {
            mGuestNavViewModel.guestErrorSubject.onNext(error)
        }
    }

    fun showFirstGuestRequestTooltip(unit: Unit) {
        (supportFragmentManager.findFragmentByTag("fragments:fans") as? DialogFragment)?.dismiss()
        with(mStreamerMenuView) {
            val menuTooltipHelper = tooltipHelper ?: return
            liveBroadcastTooltipsHelper?.addTooltipToQueue(R.id.sns_tooltip_new_guest_broadcast, context, {
                close()
                menuTooltipHelper.createTooltipBuilder(R.id.sns_tooltip_new_guest_broadcast)
                    .anchor(guestView, Tooltip.Gravity.TOP)
                    .withOverlay(true)
                    .text(context.getString(R.string.sns_guest_first_request_tooltip))
                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 5000L)
            }, null)
        }
    }

    /** The new guest icon, from the theme, on the guest button and its overflow item. */
    fun setShowNewGuestIconDesign(show: Boolean) {
        if (!show) return
        with(mStreamerMenuView) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.snsBroadcastMenuGuestNewIcon, typedValue, true)
            guestView.setImageDrawable(ContextCompat.getDrawable(context, typedValue.resourceId))
            findOverflowMenuItem(R.id.guestBtn)?.setIcon(typedValue.resourceId)
        }
    }

    /** first: the viewer is a guest broadcaster already, second: a request is pending. */
    fun onGuestIconClicked(state: Pair<Boolean, Boolean>) {
        mGuestNavViewModel.onViewerGuestBtnClicked(broadcast?.userDetails, state.first, state.second)
    }

    fun guestBroadcastModeChanged(mode: BroadcastMode) {
        mBroadcastViewModel.updateBroadcastMode(mode)
    }

    /** Tapping yourself opens your mini profile; tapping another guest opens the guest menu (one at a time). */
    fun guestBroadcastSelected(user: SnsUserDetails) {
        val userId = user.user?.objectId ?: return
        if (TextUtils.equals(userId, mProfileRepository.getCurrentUserSync()?.objectId)) {
            showMiniProfile(userId, null, null, false)
            return
        }
        val video = broadcast ?: return
        if (supportFragmentManager.findFragmentByTag("guest-overflow") != null) return
        val args = GuestMenuArgs(
            video.objectId,
            userId,
            mIsBroadcaster,
            user.fullName,
            currentBroadcastMode is BroadcastMode.SingleGuest,
            mGuestViewModel.isGuestBroadcaster(),
        )
        supportFragmentManager.beginTransaction()
            .add(GuestMenuBottomSheetFragment().apply { arguments = bundleOf("args_data" to args) }, "guest-overflow")
            .commitNow()
    }

    fun guestOutsideBtnClicked(unit: Unit) = onToggleViewsClicked()

    /** The broadcaster muted or unmuted this guest's microphone. */
    fun guestBroadcasterMutedStateChanges(mute: Boolean) {
        mService?.mStreamer?.muteLocalAudioStream(mute)
    }

    fun guestEnded(guestFirstName: String) {
        if (mIsBroadcaster) {
            mGuestNavViewModel.removeActiveGuestSubject.onNext(guestFirstName)
        } else {
            mGuestNavViewModel.endGuestBroadcastSubject.onNext(Unit)
        }
    }

    fun onGiftToGuestBroadcastClicked(details: SnsUserDetails) {
        mGuestBottomSheetMenuCallback.onShowGifts(details.tmgUserId, details.firstName)
    }

    // ---- challenges onboarding ----

    fun onboardingEnabled(enabled: Boolean) {
        mLiveBroadcastTooltipsHelper.isChallengesOnboarding = OptionalBoolean.from(enabled)
    }

    fun showBroadcastMenuOnboarding(unit: Unit) {
        showChallengesOnboarding(
            if (mIsBroadcaster) mStreamerMenuView.findViewById(R.id.sns_streamer_overflow_menu)
            else mInputContainer.findViewById(R.id.overflowMenuBtn)
        )
    }

    fun showOverflowMenuOnboarding(unit: Unit) {
        val anchor: View? = if (mIsBroadcaster) {
            mStreamerMenuView.getOverflowMenuChallengesView()
        } else {
            mViewerOverflowMenuView.findViewById(R.id.challengesBtn)
        }
        if (anchor != null) {
            showChallengesOnboarding(anchor)
        } else {
            mChallengesOnboardingViewModel.anchorNotFoundSubject.onNext(Unit)
        }
    }

    fun showOverflowMenu(show: Boolean) {
        if (!show) return
        if (mIsBroadcaster) {
            mStreamerMenuView.overflowView.callOnClick()
        } else {
            mInputFragment?.takeIf { it.isVisible }?.inputView?.setOverflowMenuVisibility(View.VISIBLE, true)
        }
    }

    fun openChallenges(unit: Unit) {
        if (mIsBroadcaster) {
            handleOnStreamerMenuItemClicked("challenges")
        } else {
            onChallengesBtnClicked()
        }
    }

    fun onIsBroadcastInactive(inactive: Boolean) {
        doOnBroadcastEnded(-1, inactive)
    }

    // ---- battles ----

    fun onBattleChallengeUpdated(requests: List<*>) {
        mStreamerMenuView.setBattlesRequestsCount(requests.size)
        // The saved button order comes back once a battling broadcaster has no requests left.
        if (mIsBroadcaster && isInBattle && requests.isEmpty()) {
            reorderBottomMenu(battlesViewModel.battlesStreamerButtonsOrder)
        }
    }

    fun showBattlesReceivedRequests(unit: Unit) {
        if (mStreamerMenuView.isBattleBtnInOverflowMenu()) {
            mBroadcastViewModel.streamerOverflowMenuIconUseCase.showStreamerOverflowAnimationSubject.onNext(true)
        }
    }

    fun showBattlesChallengersTooltip(unit: Unit) {
        // Not while a poll, Next Date or Next Guest is on.
        val mode = currentBroadcastMode
        if (mode is BroadcastMode.Poll || mode is BroadcastMode.NextDate || mode is BroadcastMode.NextGuest) return
        with(mStreamerMenuView) {
            val menuTooltipHelper = tooltipHelper ?: return
            liveBroadcastTooltipsHelper?.addTooltipToQueue(
                R.id.sns_tooltip_battle_challenge,
                context,
                {
                    menuTooltipHelper.createTooltipBuilder(R.id.sns_tooltip_battle_challenge)
                        .anchor(battlesView, Tooltip.Gravity.TOP)
                        .withOverlay(true)
                        .text(context.getString(R.string.sns_battles_challenge_received_tooltip))
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 5000L)
                },
                null
            )
        }
    }

    /** The battle (and its winner, if known) ended: battle UI is reset and, if the broadcast goes on, the battles screen closes. */
    fun endBattle(end: Pair<Option<SnsBattle>, Option<BattleStatusMessage.Winner>>) {
        mBroadcastViewModel.removeFeature(SnsBattlesFeature::class.java)
        mChallengesOnboardingViewModel.broadcastModeChangedSubject.onNext(ChallengesOnboardingBroadcastMode.DEFAULT)
        mHandler.removeMessages(2)
        // 23 is the client-side battle end of updateBattleTotals; an ended battle needs no more.
        mHandler.removeMessages(23)
        if (mGuestViewModel.terminateRequestNeeded) {
            mGuestViewModel.terminatePendingRequest(true)
        }
        mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.STARTED)
        requireMainThread()
        mInputFragment?.let {
            it.closeInput(false)
            it.hideOverflowMenu()
        }
        toggleChatVisibility(View.GONE, false, false)
        mStreamerMenuView.setBattlesWaitingIndicator(false)
        mAnimationsViewModel.battleGiftRevealQueue.clear()
        mAnimationsViewModel.setShouldQueueBattleGiftReveal(true)
        getCurrentStreamingFragment()?.let { fragment ->
            fragment.onBattleEnded(true)
            if (fragment.broadcast?.isActive != true) {
                doOnBroadcastEnded(-1, false)
                return
            }
        }
        (supportFragmentManager.findFragmentByTag("BattlesChallengesFragment") as? BattlesChallengesFragment)?.dismissAllowingStateLoss()
    }

    fun setBattleChallengerInfo(battle: Option<SnsBattle>) {
        battlesViewModel.setBattleOptionSubject.onNext(battle)
    }

    fun battleChallengerUidChanged(newBattleRemoteUid: Int) {
        // -1 (no challenger) is stored as well.
        battleChallengerUid = newBattleRemoteUid
        requireMainThread()
        val fragment = getCurrentStreamingFragment()
        val service = mService
        val channel = service?.mStreamer?.mCurrentChannel
        if (newBattleRemoteUid != -1 && mUserId != newBattleRemoteUid && fragment != null && service != null && channel != null) {
            val view = service.mStreamer.createRemoteSurfaceView(newBattleRemoteUid, channel)
            fragment.addChallengerVideoView(view, false)
            onBattleRemoteSvCreated(newBattleRemoteUid, false)
            // The challenger gets the current goal too.
            mGoalsViewModel.goalRealtime.value?.let { goal ->
                goal.action = GoalAction.CREATE
                fragment.onGoalUpdated(goal)
            }
        }
        // The current mute state is sent again (null counts as unmuted).
        if (mIsBroadcaster) {
            mBroadcastViewModel.muteLocaleAudioStreamSubject.onNext(mBroadcastViewModel.localeAudioStreamMuteStatus.value == true)
        }
    }

    /** A battle started: what would cover it is cleared and the opponent's stream uid looked up. */
    fun updateBattleStatus(option: Option<SnsBattle>) {
        val battle = option.orNull()
        mLiveBonusViewModel.isInBattleSubject.onNext(battle != null)
        if (battle == null) return
        mChallengesOnboardingViewModel.broadcastModeChangedSubject.onNext(ChallengesOnboardingBroadcastMode.BATTLE)
        mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.PAUSED)
        requireMainThread()
        if (mIsBroadcaster) {
            mGuestViewModel.removeActiveGuests()
        }
        mLeaderboardBottomSheet?.dismiss()
        dismissSpotlightsDetails()
        if (!mIsResumingBroadcast) {
            mMiniProfileManager.closeIfFound(mActivity)
            mStreamerProfileViewManager.closeIfFound(mActivity)
        }
        InputHelper.hideSoftInput(mActivity)
        safeHideViewersList()
        mLiveBroadcastTooltipsHelper.hideAllTooltips()
        mGuestNavViewModel.hideAllDialogsSubject.onNext(Unit)
        mInputFragment?.let {
            it.closeInput(true)
            it.hideOverflowMenu()
        }
        mStreamerMenuView.close()

        val fragment = getCurrentStreamingFragment() ?: return
        val streamingViewModel = mStreamingViewModel
        val currentChannel = mService?.mStreamer?.mCurrentChannel
        val knownUid = battle.rightStreamer.streamClientId
        val onUid = { uid: Int -> battlesViewModel.battleChallengerUidSubject.onNext(uid) }
        val onError = { t: Throwable -> Log.e(TAG, "ERROR: Failed to get Agora uid for battle", t); Unit }
        if (streamingViewModel != null && battle.leftStreamer.broadcastId != currentChannel) {
            // Joins the left streamer's broadcast; the opponent's uid is its other video.
            mServiceDisposables.add(
                streamingViewModel.joinIfNeeded(battle.leftStreamer.broadcastId, false)
                    .flatMapObservable { streamingViewModel.onAlternateVideoAvailable() }
                    .timeout(10, TimeUnit.SECONDS)
                    .firstOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        setViewsVisibility(View.GONE)
                        fragment.onBattleCreated(battle, false)
                    }
                    .subscribe(onUid, onError)
            )
        } else if (streamingViewModel != null && knownUid == null) {
            // On the right stream, but the opponent's stream info has not come yet.
            mServiceDisposables.add(
                streamingViewModel.onAlternateVideoAvailable()
                    .timeout(10, TimeUnit.SECONDS)
                    .firstOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        setViewsVisibility(View.GONE)
                        fragment.onBattleCreated(battle, false)
                    }
                    .subscribe(onUid, onError)
            )
        } else {
            if (!isVideoAdShown) {
                setViewsVisibility(View.GONE)
            }
            fragment.onBattleCreated(battle, false)
            knownUid?.let(onUid)
        }
        mStreamerMenuView.setBattlesWaitingIndicator(false)
        (supportFragmentManager.findFragmentByTag("BattlesPendingDialog") as? BattlesPendingDialog)?.let {
            it.battlePendingStatus = 4
            it.dismiss()
        }
        mSpotlightsViewModel.scoreIncreasedQueue.clear()
    }

    fun acceptBattleError(error: Throwable?) {
        val message = when (error) {
            is InvalidBattleChallengeException -> sns.battles.res.R.string.sns_battles_invalid_challenge
            is TemporarilyUnavailableException -> sns.common.ui.R.string.sns_maintenance_message
            else -> sns.common.ui.R.string.sns_errors_generic_default_try_again
        }
        Toaster.toast(mActivity, message)
    }

    /** On a battle status, a broadcaster who may rematch gets the battles button first. */
    fun openBattleStatusScreen(status: BattleStatusMessage) {
        with(battlesViewModel) {
            if (mIsBroadcaster && battleCanRematch && battleChallengesList.isNotEmpty()) {
                reorderBottomMenu(listOf("battles") + battlesStreamerButtonsOrder)
            }
        }
    }

    fun onChallengeRejected(unit: Unit) {
        val dialog = supportFragmentManager.findFragmentByTag("BattlesPendingDialog") as? BattlesPendingDialog
        if (dialog != null) {
            dialog.pendingBattleMessage.visibility = View.INVISIBLE
            dialog.rejectedChallengeMessage.visibility = View.VISIBLE
            dialog.view?.postDelayed({ dialog.dismiss() }, 1000)
        } else if (supportFragmentManager.findFragmentByTag("BattlesChallengesFragment") == null) {
            Toaster.toast(mActivity, sns.battles.res.R.string.sns_battles_challenge_rejected)
        }
        mStreamerMenuView.setBattlesWaitingIndicator(false)
    }

    fun onBattleEndedByMaintenance(unit: Unit) {
        BattlesMaintenanceFragment().show(supportFragmentManager, "BattlesMaintenanceFragment")
    }

    /** The client ends the battle (message 23) 5 s after its end time (SNS clock) unless the server did. */
    fun updateBattleTotals(battleEndTime: Long) {
        mHandler.removeMessages(23)
        mHandler.sendEmptyMessageDelayed(23, battleEndTime - mSnsClock.currentTime() + 5000L)
    }

    /** Pending challenges come first, then an outgoing challenge; otherwise the start dialog. */
    fun openBattlesChallengesScreen(data: OpenBattlesData) {
        val fm = supportFragmentManager
        val video = broadcast ?: return
        val outgoingId = data.outgoingChallengeId
        if (data.challenges.isNotEmpty()) {
            if (fm.findFragmentByTag("BattlesChallengesFragment") != null) return
            val fragment = when {
                outgoingId.isNullOrEmpty() ->
                    BattlesChallengesFragment.createInstance(video.objectId, data.challenges, data.isInBattle, null, null)
                data.isPendingBattleInstantMatch ->
                    BattlesChallengesFragment.createInstance(video.objectId, data.challenges, false, 1, null)
                else ->
                    BattlesChallengesFragment.createInstance(video.objectId, data.challenges, false, 2, outgoingId)
            }
            fragment.show(fm, R.id.sns_request_battle_challenges)
        } else if (!outgoingId.isNullOrEmpty()) {
            if (fm.findFragmentByTag("BattlesPendingDialog") == null) {
                showBattlePendingDialog(data.isPendingBattleInstantMatch)
            }
        } else if (fm.findFragmentByTag("BattlesStartDialog") == null) {
            openBattlesChallengesScreenBattleStart(Unit)
        }
    }

    fun onBattleQueueReminder(isPendingInstantMatch: Boolean) = showBattlePendingDialog(isPendingInstantMatch)

    fun openBattlesChallengesScreenBattleStart(unit: Unit) {
        BattlesStartDialog().apply { setTargetFragment(null, R.id.sns_request_battle_match_start) }
            .show(supportFragmentManager, "BattlesStartDialog")
    }

    // ---- next date ----

    /** A null feature ends the broadcast's game; a viewer joining a running game takes its data. */
    fun showDateLayout(gameData: SnsNextDateFeature?) {
        val helper = mNextDateHelper
        if (gameData == null && broadcastHasActiveNextDateGame()) {
            helper?.endNextDateGame()
        } else if (helper is ViewerNextDateHelper && gameData != null) {
            helper.isNextDateActivated = true
            helper.onJoinBroadcastWithActiveGameDataSubject.onNext(gameData)
        }
    }

    fun onNextDateReceived(message: NextDateStartedMessage?) {
        val helper = mNextDateHelper as? ViewerNextDateHelper ?: return
        if (message == null) return
        // The game starts before its data is set.
        helper.startNextDateGame()
        helper.viewModel.setGameData(message.nextDateGameData)
    }

    fun onNextDateSettingsUpdated(message: NextDateUpdatedMessage?) {
        val helper = mNextDateHelper as? ViewerNextDateHelper ?: return
        if (message == null) return
        helper.viewModel.setGameData(message.nextDateGameData)
    }

    fun onNextDateEnded(unused: Void?) {
        val helper = mNextDateHelper ?: return
        helper.heartBreakAnimationStatus = 0
        if (!mIsBroadcaster) {
            helper.endNextDateGame()
            refreshLiveOptionsMenu()
        }
    }

    fun onNextDateQueueUpdated(message: NextDateQueueUpdatedMessage?) {
        mNextDateHelper?.viewModel?.setQueueCount(message?.queueCount ?: 0)
    }

    /** A new contestant: the previous one stops (if it was us) or is muted, then the new one connects. */
    fun onContestantStarted(message: NextDateContestantStartMessage?) {
        if (message == null) return
        val data = message.data
        mNextDateContestantStartMessage?.let { previous ->
            val previousContestant = previous.data.streamClientId
            if (previousContestant != data.streamClientId) {
                if (mUserId == previousContestant) {
                    stopProvidingNextGameContestantVideo()
                } else {
                    mService?.mStreamer?.mEngine?.muteRemoteAudioStream(previousContestant, true)
                }
            }
        }
        mIsDateAccepted = data.dateMatch == true
        mCurrentGameContestantUserId = data.userNetworkId
        requireMainThread()
        val helper = mNextDateHelper ?: return
        if (!helper.isNextDateActivated) return
        helper.viewModel.onContestantStart(message, helper.nextDateListener.userId == data.streamClientId)
        if (helper.heartBreakAnimationStatus == 1) {
            // Waits for the heart break animation before switching contestants.
            mNextDateContestantStartMessage = message
        } else {
            connectToNextDateContestant(data)
        }
    }

    fun onContestantEnded(message: NextDateContestantEndMessage?) {
        if (message == null) return
        mNextDateContestantStartMessage = null
        mNextDateWaitingContestantDisposable?.get()?.takeIf { !it.isDisposed }?.dispose()
        requireMainThread()
        val reason = message.reason
        val helper = mNextDateHelper
        val unlimitedPlay = helper != null && helper.activeGameFeatures.isUnlimitedPlayEnabled
        // The end animation plays when no date was accepted, or with unlimited play when the
        // contestant was nexted in a round other than the dated one.
        val playEndAnimation = !mIsDateAccepted ||
            (unlimitedPlay && reason == NextDateContestantEndReason.NEXT && message.currentRound != message.datedRound)
        val fragment = getCurrentStreamingFragment()
        if (playEndAnimation) {
            fragment?.nextDateContestantView?.setContentState(NextGameContestantView.ContentState.CONTESTANT_END_ANIMATION)
            if (helper != null && helper.heartBreakAnimationStatus != 1) {
                helper.heartBreakAnimationStatus = 1
            }
        } else {
            fragment?.removeNextDateContestantVideo()
        }
        if (helper != null) {
            if (helper is ViewerNextDateHelper) {
                val features = helper.activeGameFeatures
                helper.viewModel.couldParticipate = features.isUnlimitedPlayEnabled && mIsDateAccepted &&
                    (reason == NextDateContestantEndReason.LEAVE || reason == NextDateContestantEndReason.TIMER ||
                        (features.isUnlimitedPlayForNextedEnabled && reason == NextDateContestantEndReason.NEXT &&
                            message.currentRound == message.datedRound))
            }
            val viewModel = helper.viewModel
            viewModel.onContestantEnd(helper.isNextDateActivated && helper.nextDateListener.userId == viewModel.activeContestantStreamId)
            // The streamer moves on unless the end came from its own next click.
            if (helper is StreamerNextDateHelper && !isNextContestantClicked) {
                helper.viewModel.nextContestant(reason)
            }
            isNextContestantClicked = false
        }
        stopOrMuteContestant(message.streamClientId)
    }

    /** Our own contestant video stops; another contestant's audio is muted. */
    private fun stopOrMuteContestant(streamClientId: Int) {
        if (mUserId == streamClientId) {
            stopProvidingNextGameContestantVideo()
        } else {
            mService?.mStreamer?.mEngine?.muteRemoteAudioStream(streamClientId, true)
        }
    }

    fun onAcceptedDate(message: NextDateAcceptedDateMessage?) {
        val helper = mNextDateHelper
        val isActiveContestant = helper != null && helper.isNextDateActivated &&
            helper.nextDateListener.userId == helper.viewModel.activeContestantStreamId
        if (isActiveContestant) {
            removeVideoPixelationEffect()
        }
        mIsDateAccepted = message != null && message.matchedUserId.isNotEmpty()
        if (helper is ViewerNextDateHelper && message != null) {
            helper.viewModel.acceptDateSubject.onNext(SnsNextDateAcceptedDate(message.images, isActiveContestant))
        }
    }

    fun onLoveMeterUpdated(message: NextDateLoveMeterUpdatedMessage?) {
        if (message == null) return
        val view = getCurrentStreamingFragment()?.nextDateContestantView ?: return
        view.setOneVoteInPercents(message.oneVoteInPercents)
        view.updateLoveMeterProgress(message.loveOmeterRating, true)
    }

    /** The emitted number is the description's maximum length. */
    fun showDescriptionEditDialog(event: LiveDataEvent<Int?>?) {
        val maxLength = event?.contentIfNotHandled ?: return
        val video = broadcast ?: return
        val dialog = SimpleTextInputDialogFragment()
        dialog.arguments = bundleOf(
            "arg_title" to mActivity.getString(R.string.sns_stream_description),
            "arg_input_hint" to mActivity.getString(R.string.sns_add_description),
            "arg_button_text" to mActivity.getString(R.string.sns_save),
            "arg_input_text" to video.streamDescription,
            "arg_max_length" to maxLength
        )
        dialog.setTargetFragment(null, R.id.sns_edit_stream_description)
        dialog.show(supportFragmentManager, "dialog_edit_description")
    }

    fun showEditDescriptionError(error: Throwable) {
        when (error) {
            is OperationForbiddenException ->
                InappropriateDescriptionDialogFragment().show(supportFragmentManager, "InappropriateDescriptionDialogFragment")
            is InappropriateNameException -> InappropriateDescriptionDialogFragment().apply {
                arguments = bundleOf("trigger_reason" to error.errorReason, "trigger_message" to error.errorMessage)
            }.show(supportFragmentManager, "InappropriateDescriptionDialogFragment")
            else -> Toaster.toast(mActivity, sns.common.ui.R.string.sns_error_api)
        }
    }

    fun checkStreamerConfig(settings: List<StreamerSettingsArgs>) {
        val sheet = StreamerSettingBottomSheetFragment()
        sheet.setTargetFragment(null, R.id.sns_request_streamer_settings_bottom_sheet)
        sheet.arguments = bundleOf("streamer_settings_list_args" to ArrayList(settings))
        sheet.show(supportFragmentManager, null)
    }

    /** A list holding only "touchUp" opens the touch-up screen directly; otherwise the effects sheet. */
    fun onEffectsUpdated(effects: List<StreamerSettingsArgs>) {
        if (effects.size == 1 && effects[0].name == "touchUp") {
            doOpenStreamerTouchUpFragment(false)
            return
        }
        StreamerEffectsBottomSheetFragment().apply {
            arguments = bundleOf("StreamerEffects:streamerEffectsList" to ArrayList(effects))
        }.show(supportFragmentManager, null)
        mStreamerMenuView.close()
    }

    /** The first diamond award of a new gifter's bonus is queued as an overlay. */
    fun showNewGifterBonusDialog(message: NewGifterBonusMessage) {
        val amount = message.awards.firstOrNull { it.currencyCode == "DMD" }?.amount ?: return
        overlayQueueViewModel.addNewGifterBonusMessageSubject.onNext(NewGifterBonusArgs(message.senderUserId, amount.toFloat(), false))
    }

    fun showViewerBoostInfoTooltip(activity: AppCompatActivity, decoration: Any?) {
        mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_streamer_activates_boost, activity, {
            tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_streamer_activates_boost)
                .withStyleId(SnsTheme.resolveAttribute(activity, R.attr.snsStreamerActiveBoostHighlightTooltip).resourceId)
                .anchor(mBroadcasterInfoContainer, Tooltip.Gravity.BOTTOM)
                .withOverlay(false)
                .text(activity.resources.getText(R.string.sns_streamer_boost_is_active))
                // Touches don't close it; only the 3 s duration does.
                .closePolicy(Tooltip.ClosePolicy().insidePolicy(false, false).outsidePolicy(false, false), 3000L)
        }, null)
    }

    // ---- next guest ----

    fun updateCurrentGameState(state: NextGuestState) {
        // Only one loading wait is tracked at a time.
        mNextGuestLoadingDisposable?.let {
            mServiceDisposables.remove(it)
            mNextGuestLoadingDisposable = null
        }
        when (state) {
            is NextGuestState.Waiting -> {
                Views.setVisible(!mIsBroadcaster, mOptionsMenu)
                mBroadcastViewModel.updateBroadcastMode(BroadcastMode.NextGuest)
                mNextGuestNavViewModel.hideLeaveGameDialogs()
            }
            is NextGuestState.GameEnded -> {
                mBroadcastViewModel.updateBroadcastMode(BroadcastMode.Default)
                mNextGuestJoinBtnContainer.canJoinLabel.setText(R.string.sns_next_guest_viewer_join_me_label)
                mNextGuestNavViewModel.hideAllDialogs()
            }
            is NextGuestState.Loading -> {
                val streamingViewModel = mStreamingViewModel ?: return
                val streamClientId = state.contestantData.streamClientId
                // The timeout is in seconds; a timeout or error is reported once and ends the wait.
                val disposable = streamingViewModel.waitForVideoDecoding(streamClientId)
                    .timeout(state.loadingTimeout.toLong(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .toMaybe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { getCurrentStreamingFragment()?.showLoadingOverlay() }
                    .onErrorResumeNext { _: Throwable ->
                        // The broadcaster moves on from a contestant whose video did not load in time.
                        if (mIsBroadcaster) {
                            mNextGuestViewModel.onContestantLoadingTimeout()
                        }
                        Maybe.empty()
                    }
                    .doFinally { getCurrentStreamingFragment()?.hideLoadingOverlay(false) }
                    .subscribe { mNextGuestNavViewModel.hideLeaveGameDialogs() }
                mNextGuestLoadingDisposable = disposable as MaybeCallbackObserver<*>
                mServiceDisposables.add(disposable)
            }
            else -> {}
        }
    }

    fun onNextGuestViewerJoinStateChange(state: NextGuestJoinState) {
        mNextGuestViewerJoinState = state
        mNextGuestNavViewModel.onGuestStateChanged(state)
        val container = mNextGuestJoinBtnContainer
        val joinLabel = container.canJoinLabel
        val youAreNext = container.firstInLineStatusTextView
        val position = container.positionInQueue
        container.joinIcon.isEnabled = state !is NextGuestJoinState.WasParticipant
        container.joinIcon.isActivated = state is NextGuestJoinState.InQueue
        when (state) {
            is NextGuestJoinState.CanJoin -> {
                Views.setVisible(true, container, joinLabel)
                Views.setVisible(false, position, youAreNext)
            }
            is NextGuestJoinState.InQueue -> {
                joinLabel.visibility = View.GONE
                Views.setVisible(true, container, position, youAreNext)
                youAreNext.visibility = if (state.position == 1) View.VISIBLE else View.GONE
                // An ordinal ("2nd"); a trailing period some locales add is dropped.
                position.text = MessageFormat.format("{0,ordinal}", state.position).removeSuffix(".")
                // The toast shows on entering the queue only.
                if (container.lastJoinState !is NextGuestJoinState.InQueue) {
                    Toast.makeText(container.context, R.string.sns_next_date_viewer_join_queue_toast, Toast.LENGTH_LONG).show()
                }
            }
            is NextGuestJoinState.WasParticipant -> {
                container.visibility = View.VISIBLE
                Views.setVisible(false, position, youAreNext, joinLabel)
            }
            is NextGuestJoinState.StreamingNow, is NextGuestJoinState.Gone -> container.visibility = View.GONE
        }
        container.lastJoinState = state
        // A streaming or queued viewer can't swipe away.
        onSwipeBetweenBroadcastsEnabled(
            mIsBroadcaster || (state !is NextGuestJoinState.StreamingNow && state !is NextGuestJoinState.InQueue)
        )
    }

    fun onViewerJoinFailed(error: Throwable) {
        if (error is LiveForceVerificationException && mFeatures.isActive(SnsFeature.LIVE_VERIFICATION)) {
            error.source = Source.NEXT_GUEST
            errorVerificationRequired(error)
            return
        }
        Toast.makeText(
            mActivity,
            if (error is NextDateJoinQueueLimitException) R.string.sns_next_date_join_line_is_full_error
            else R.string.sns_next_guest_general_error,
            Toast.LENGTH_LONG
        ).show()
    }

    fun onShowJoinBtnTooltip(unit: Unit) {
        mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_next_date_join_button, mActivity, {
            tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_next_date_join_button)
                .withStyleId(R.style.Sns_TooltipLayout_Pink)
                .anchor(mNextGuestJoinBtnContainer, Tooltip.Gravity.TOP)
                .withOverlay(true)
                .text(mActivity.resources.getString(R.string.sns_next_guest_join_button_tooltip))
                // Touches inside or outside close it; an outside touch is consumed.
                .closePolicy(Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, true), 5000L)
        }, null)
    }

    fun onHideJoinBtnTooltip() {
        mLiveBroadcastTooltipsHelper.hideTooltip(R.id.sns_tooltip_next_guest)
    }

    fun onBroadcasterStartGameFailed(error: Throwable) {
        mTracker.trackException(error)
        Toast.makeText(mActivity, R.string.sns_next_guest_general_error, Toast.LENGTH_LONG).show()
    }

    fun onShowNueDialog(unit: Unit) {
        mNextGuestNavViewModel.onBroadcasterShowNueDialog()
    }

    /** A count above 0 shows "be next", otherwise "join me". */
    fun onNextGuestQueueUpdated(queueCount: Int) {
        mNextGuestJoinBtnContainer.canJoinLabel.setText(
            if (queueCount > 0) R.string.sns_next_guest_viewer_be_next_label else R.string.sns_next_guest_viewer_join_me_label
        )
    }

    /** While set, the contestant's video is pixelated with this radius whenever no face is detected. */
    fun onContestantFaceObscureEnabled(blurRadius: Int) {
        val streamingViewModel = mStreamingViewModel ?: return
        // At most one face-events subscription is live.
        disposeObscureObservable()
        val disposable = streamingViewModel.faceEvents
            .subscribeOn(Schedulers.io())
            .subscribe({ event -> onFaceDetection(blurRadius, event.isFaceDetected) }, { mTracker.trackException(it) })
        @Suppress("UNCHECKED_CAST")
        mObscureDisposable = disposable as LambdaSubscriber<Boolean>
        mServiceDisposables.add(disposable)
    }

    fun onContestantStreamEnded(streamUid: Int) = stopOrMuteContestant(streamUid)

    /** The bonus view shows for 5 s. */
    fun onLiveBonusesReceived(message: PromotionsLiveBonusMessage?) {
        if (message == null) return
        val view = LiveBonusReceivedView(mActivity, mAppSpecifics.economyManager)
        val container = mActivity.findViewById<ViewGroup>(R.id.broadcastOverlaysContainer)
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.showReward(message.rewardAmount)
        mDisposables += Completable.timer(5000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { container.removeView(view) }
    }

    // ---- polls ----

    fun handlePollErrors(error: Throwable?) {
        when (error) {
            is InsufficientBalanceException -> showRechargeScreen(RechargeMenuSource.POLLS)
            is PollVotesExceededException -> mPollsView.showMaxFreeVotesExceededMessage(mActivity)
            is ApiNotFoundException -> Toaster.toast(mActivity, sns.common.ui.R.string.sns_poll_ended_message)
            else -> Toaster.toast(mActivity, sns.common.ui.R.string.sns_something_went_wrong_error)
        }
    }

    fun showPollVotedMessage(optionIndex: Int) {
        mPollsView.performClickAction(optionIndex)
    }

    /** Closes the poll start dialogs. */
    fun hidePollingSection(viewModel: PollsStartViewModel) {
        FragmentUtils.dismissDialog(supportFragmentManager, "PollsStartNewDialog")
        FragmentUtils.dismissDialog(supportFragmentManager, "PollsStartDialog")
    }

    /** The polls button was tapped: the poll start dialog opens. */
    fun setIsNewPollCreateUi(isNew: Boolean) {
        if (supportFragmentManager.findFragmentByTag("PollsStartNewDialog") != null) return
        if (isNew) {
            PollsWithTimerStartDialog().show(supportFragmentManager, "PollsStartNewDialog")
        } else {
            PollsStartDialog().show(supportFragmentManager, "PollsStartNewDialog")
        }
    }

    // ---- top streamer badge ----

    fun onTopStreamerBadgeClicked() {
        with(mBroadcastViewModel) {
            disposables += topStreamerConfig
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { config -> topStreamerBadgeUrl.value = config.learnMoreUrl }
        }
    }

    /** The top streamer dialog, with its learn more link. */
    fun setBroadcastTopStreamerBadgeUrl(learnMoreUrl: String?) {
        LiveUtils.createTopStreamerDialog(mActivity, learnMoreUrl, mIsBroadcaster).show(supportFragmentManager, null)
    }

    fun setBroadcastTopStreamerLearnMoreUrl(url: String?) {
        if (!Strings.isEmpty(url)) {
            ActivityUtils.startChromeCustomTabLink(mActivity, Uri.parse(url))
        }
    }

    // ---- goals ----

    fun triggerGoals(goal: Goal?) {
        if (goal == null) return
        if (isInBattle) {
            getCurrentStreamingFragment()?.onGoalUpdated(goal)
        }
        when (goal.action) {
            GoalAction.CANCEL -> resetGoalUi()
            GoalAction.CREATE, GoalAction.NONE, GoalAction.UPDATE -> {
                // A new goal view slides in from above; an existing one is updated at once.
                val shown = if (mGoalView != null) Completable.complete() else showGoalView(goal)
                mDisposables.add(
                    shown.observeOn(AndroidSchedulers.mainThread())
                        .subscribe { getCurrentStreamingFragment()?.onGoalUpdated(goal) }
                )
            }
            GoalAction.SUCCESSFUL -> {
                mGoalView?.setProgress(goal.amountReached)
                if (mGoalView == null || isInBattle) {
                    resetGoalUi()
                } else {
                    val completed = GoalCompletedView(mActivity)
                    mActivity.findViewById<ViewGroup>(R.id.broadcastOverlaysContainer)
                        .addView(completed, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    mDisposables.add(
                        completed.playCompleted(goal.title)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { resetGoalUi() }
                    )
                }
            }
            else -> {}
        }
    }

    private fun showGoalView(goal: Goal): Completable {
        mGoalContainer.visibility = View.VISIBLE
        val view = GoalView(mActivity)
        view.setUp(goal, !mIsBroadcaster)
        view.goalWidget.setCallback(this)
        mGoalContainer.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        mGoalView = view
        adjustGoalContainerPosition()
        return Completable.create { emitter ->
            with(mGoalContainer) {
                translationY = -height.toFloat()
                if (alpha < 1) {
                    alpha = 0f
                    animate().translationY(0f).alpha(1f)
                        .setInterpolator(AccelerateInterpolator())
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                alpha = 1f
                                emitter.onComplete()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                alpha = 1f
                            }
                        })
                } else {
                    emitter.onComplete()
                }
            }
        }
    }

    /** true: the goal ended and its UI goes; false: ending it failed. */
    fun goalCancelled(cancelled: Boolean) {
        if (cancelled) {
            resetGoalUi()
        } else {
            Toaster.toast(mActivity, sns.common.ui.R.string.sns_errors_generic_default_try_again)
        }
    }

    /** The realtime goal's progress. */
    fun realtimeGoalChange(goal: Goal?) {
        if (goal != null) {
            mGoalView?.setProgress(goal.amountReached)
        }
    }

    // ---- animations, onboarding ----

    fun onResultFirstGiftDialog(requestKey: String, bundle: Bundle) {
        mOnboardingViewModel.onOnboardingClose(OnboardingType.STREAMER_FIRST_GIFT, true)
    }

    fun showStreamerFirstGiftDialog() {
        StreamerFirstGiftDialog().show(supportFragmentManager, "StreamerFirstGiftDialog")
    }

    fun onAnimationQueueEmpty() {
        mOnboardingViewModel.giftAnimationsEndedSubj.onNext(Unit)
    }

    /** A gift for a guest plays over that guest's view; any other plays over the broadcast. */
    fun onAnimationReceived(giftAnimation: BroadcastAnimationsViewModel.GiftAnimation) {
        if (!giftAnimation.isForGuest) {
            mAnimationsManager.playAnimation(giftAnimation.animation, mAnimationsViewModel)
            return
        }
        val guestHelper = getCurrentStreamingFragment()?.guestHelper ?: return
        // guestViews follows the order of guestsData.
        val index = guestHelper.guestsData.indexOfFirst { status ->
            val guestData = when (status) {
                is GuestContentStatus.Loading -> status.guestData
                is GuestContentStatus.Broadcasting -> status.guestData
                else -> null
            }
            guestData != null && guestData.videoViewer.userDetails.tmgUserId == giftAnimation.receiverUserId
        }
        if (index != -1) {
            guestHelper.guestViews[index].displayManager?.playAnimation(giftAnimation.animation, mAnimationsViewModel)
        }
    }

    /** In a battle, a gift adds to the streak of the side that received it. */
    fun onBattlesMessage(event: LiveDataEvent<BroadcastAnimationsViewModel.GiftMessage>) {
        val giftMessage = event.contentIfNotHandled ?: return
        val gift = giftMessage.gift
        val message = giftMessage.snsGiftMessage
        // A gift without Lottie media to the broadcaster has no animation to wait for.
        if (gift.lottieAnimationMedia == null && message.destinationUserId == broadcast?.userDetails?.tmgUserId) {
            mAnimationsViewModel.giftAnimationQueueEmptySubj.onNext(Unit)
        }
        val fragment = getCurrentStreamingFragment() ?: return
        val battle = fragment.currentBattle ?: return
        val streakView = if (battle.leftStreamer.userId == message.destinationUserId) {
            fragment.battlesView.leftGiftStreakView
        } else {
            fragment.battlesView.rightGiftStreakView
        }
        streakView.onNewGift(
            null, message.senderNetworkUserId ?: return, "", gift.name, gift.giftPillImageUrl ?: "", gift.isPremium, gift.id, null,
            gift.requirements, 0, listOf(LevelGiftPillCategory.DEFAULT.category)
        )
    }

    /** Congratulates a ranked viewer; one dialog at a time. */
    fun handleShowBossOfTheWeekModal(data: BotwModalData) {
        val fm = supportFragmentManager
        if (data.viewerBotwRank === BotwRank.NONE || fm.findFragmentByTag("BotwCongratsDialogFragment") != null) return
        BotwCongratsDialogFragment().apply {
            arguments = bundleOf(
                "streamer_full_name" to data.streamerFullName,
                "viewer_profile_url" to data.viewerProfilePictureUrl,
                "viewer_botw_rank" to data.viewerBotwRank
            )
        }.show(fm, "BotwCongratsDialogFragment")
    }

    // ---- video ads ----

    /** The ad roll's ad plays: the broadcast shrinks into a corner while the provider shows it. */
    fun onLoadVideoAd(provider: RewardProvider, params: VideoAdModeParams) {
        // Set up once per ad.
        if (isVideoAdShown) return
        isVideoAdShown = true
        with(mLiveBroadcastTooltipsHelper) {
            isVideoAdShown = true
            hideAllTooltips()
        }
        mNextDateHelper?.let { helper ->
            helper.isShowSuccessDateAnimationEnabled = false
            (helper.activity.supportFragmentManager.findFragmentByTag("SuccessDateDialog") as? SuccessDateDialog)?.dismiss()
        }
        videoAdContainer.visibility = View.VISIBLE
        onMinimizeBroadcast(true)
        onMuteBroadcastAudio(params.shouldMuteStreamAudio)
        onSwipeBetweenBroadcastsEnabled(false)
        isToggleViewsVisibilityEnabled = false
        onToggleOverflowMenuBtnVisibility(false)
        isLeaveStreamEnabled = params.isLeaveStreamEnabled
        optionsMenu.menu.findItem(R.id.btn_close)?.isVisible = isLeaveStreamEnabled
        viewerButtonsContainer.visibility = View.GONE
        if (isInBattle) {
            setViewsVisibility(View.VISIBLE)
        }
        provider.open("", "live_outstream")
    }

    /** An ad became available for this broadcast: the provider readies it. */
    fun onShowVideoAd() {
        mVideoAdsViewModel.adState.take(1)
            .subscribe { state -> if (state is AdState.AdAvailable) state.provider.load() }
            .also { mDisposables.add(it) }
    }

    fun showVipUpsellDialog() {
        vipUpsellNavigator?.navigateToVipUpsell(mActivity, supportFragmentManager, VipUpsellParams())
    }

    // ---- streamer menu ----

    fun initStreamerViews(config: StreamerOverflowConfig) {
        // The order is applied before the menu shows; listeners hear of it after.
        mStreamerMenuView.setOverflowOrder(config.streamerOverflowSortOrder)
        reorderBottomMenu(config.streamerButtonsSortOrder)
        mStreamerMenuView.visibility = View.VISIBLE
        mLevelsViewModel.streamerOverflowChangeSubj.onNext(Unit)
        mChallengesOnboardingViewModel.broadcastReadySubject.onNext(true)
    }

    /** Keeps the selected gestures that are unlocked and downloaded (applying them); drops the rest. */
    fun setGesturesProducts(products: List<GestureProduct>?) {
        if (mService == null || products == null) return
        val selected = mGesturesPreferenceHelper.getSelectedGestureIds().toMutableList()
        val iterator = selected.listIterator()
        var dropped = false
        while (iterator.hasNext()) {
            val id = iterator.next()
            val product = products.firstOrNull { it.id == id }
            val path = product?.pathToDownloadedSource
            if (product != null && product.isUnlocked && path != null) {
                applyFaceUnityProp(GestureEffect(path, product.type.name))
                mSelectedGesturesIds[product.type.name] = id
            } else {
                iterator.remove()
                dropped = true
            }
        }
        // The preference is rewritten only when an id was dropped.
        if (dropped) {
            PreferenceHelper.savePreference(
                mGesturesPreferenceHelper.appContext,
                "gestures.selected",
                mGesturesPreferenceHelper.gson.toJson(selected)
            )
        }
    }

    /** Puts the effect's prop in place of the prop of its type (or clears the type for a blank path). */
    private fun applyFaceUnityProp(effect: BaseEffect) {
        val fuManager = mService?.mStreamer?.mFuManager ?: return
        val propDataFactory = fuManager.mFaceUnityDataFactory.mPropDataFactory
        val selectedEffectsMap = propDataFactory.selectedEffectsMap
        val container = propDataFactory.fuRenderKit.propContainer
        val path = effect.path
        val oldProp = selectedEffectsMap[effect.type]
        if (path != null && path.isNotBlank()) {
            propDataFactory.loadAIProcessors()
            val newProp: Prop = Sticker(FUBundleData(path))
            container.replaceProp(oldProp, newProp)
            selectedEffectsMap[effect.type] = newProp
        } else {
            if (oldProp != null) {
                container.removeProp(oldProp)
            }
            selectedEffectsMap.remove(effect.type)
        }
    }

    /** The overflow icon animates (streamer) or the input's overflow button toggles (viewer). */
    fun startOverflowMenuIconFadeAnimation(start: Boolean) {
        if (mIsBroadcaster) {
            // Not while the overflow badge shows.
            if (!mStreamerMenuView.overflowView.isBadgeVisible()) {
                startStreamerMenuIconAnimation(mStreamerMenuView.overflowView, start)
            }
        } else {
            mInputFragment?.takeIf { it.isVisible }?.inputView?.toggleOverflowMenuBtn(start)
        }
    }

    fun toggleOverflowMenuAnimation(enabled: Boolean) {
        mStreamerMenuView.overflowIconAnimEnabled = enabled
    }

    /** Queues the streamer menu's tooltips that the config asks for. */
    fun showStreamerTooltips(config: StreamerTooltipsConfig) {
        with(mStreamerMenuView) {
            val menuTooltipHelper = tooltipHelper
            val queue = liveBroadcastTooltipsHelper
            if (config.showGuestIconTooltip && menuTooltipHelper != null) {
                queue?.addTooltipToQueue(R.id.sns_tooltip_guest_new_design, context, {
                    menuTooltipHelper.createTooltipBuilder(R.id.sns_tooltip_guest_new_design)
                        .anchor(guestView, Tooltip.Gravity.TOP)
                        .text(context.getString(R.string.sns_guest_new_design_tooltip))
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 4000L)
                }, null)
            }
            if (config.showNextGuestIconTooltip) {
                showNextGuestTooltip()
            }
            if (config.showGoalsStreamerMenuTooltip && menuTooltipHelper != null) {
                queue?.addTooltipToQueue(R.id.sns_tooltip_goals, context, {
                    menuTooltipHelper.createTooltipBuilder(R.id.sns_tooltip_goals)
                        .anchor(goalsView, Tooltip.Gravity.TOP)
                        .text(context.getString(R.string.sns_goals_streamer_menu_tooltip))
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 4000L)
                }, null)
            }
            if (config.showNewChallengesMenuTooltip) {
                if (menuTooltipHelper != null && challengesView.isShown) {
                    queue?.addTooltipToQueue(R.id.sns_tooltip_new_challenges, context, {
                        menuTooltipHelper.createTooltipBuilder(R.id.sns_tooltip_new_challenges)
                            .anchor(challengesView, Tooltip.Gravity.TOP)
                            .text(context.getString(R.string.sns_challenges_new_menu_tooltip))
                            .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 4000L)
                    }, null)
                }
                // With the challenges icon off screen, the overflow badge stands in.
                if (challengesView.visibility != View.VISIBLE) {
                    overflowView.showNotificationBadge()
                }
            }
        }
    }

    /** A "new" label on the challenges item of the streamer's overflow menu. */
    fun showStreamerChallengesOnboardingNewBadgeTooltip() {
        val item = mStreamerMenuView.findOverflowMenuItem(R.id.challengesBtn) as? SnsMenuItem ?: return
        item.labelView = View.inflate(item.context, R.layout.sns_challenges_menu_item_label_view, null)
    }

    fun hideStreamerChallengesOnboardingNewBadgeTooltip() {
        (mStreamerMenuView.findOverflowMenuItem(R.id.challengesBtn) as? SnsMenuItem)?.labelView = null
    }

    fun showViewerChallengesOnboardingNewBadgeTooltip() {
        ViewerOverflowMenuView.setButtonVisibility(mViewerOverflowMenuView.mChallengesBtnLabel, true)
    }

    fun hideViewerChallengesOnboardingNewBadgeTooltip() {
        ViewerOverflowMenuView.setButtonVisibility(mViewerOverflowMenuView.mChallengesBtnLabel, false)
    }

    /** Rebuilds the viewer's overflow menu in the configured order (an empty order keeps it). */
    fun initViewersOverflowMenuSort(order: List<String>) {
        if (order.isEmpty()) return
        val menu = mViewerOverflowMenuView
        menu.removeAllViews()
        for (key in order) {
            val button: View = when (key) {
                "level" -> menu.mLevelBtnText
                "challenges" -> menu.mChallengesBtnContainer
                "guest" -> menu.mGuestBtnText
                "share" -> menu.mShareBtnText
                "vip" -> menu.mVipBtn
                "items" -> menu.mItemsBtn
                "leaderboard" -> menu.mLeaderboardBtn
                else -> continue
            }
            menu.addView(button)
            ViewerOverflowMenuView.setButtonVisibility(button, menu.isButtonActive(key))
        }
    }

    // ---- levels ----

    /** The level-up animation plays (if the level has one), then the levels model hears it is done. */
    fun showStreamerLevelChangedDialog(message: LevelsStreamerLevelChangedMessage?) {
        val level = message?.newLevel ?: return
        // A viewer needs the broadcaster's details for the animation.
        if (level.levelUpAnimationUrl == null || (!mIsBroadcaster && broadcast?.userDetails == null)) {
            mLevelsViewModel.streamerLevelUpAnimationComplete.onNext(level)
            return
        }
        mDisposables.add(
            playLevelUp(level).subscribe({ mLevelsViewModel.streamerLevelUpAnimationComplete.onNext(it) }, { mTracker.trackException(it) })
        )
    }

    fun onViewerLevelChanged(change: ViewerLevelChanged) {
        val level = change.lastReceivedLevel
        if (level.levelUpAnimationUrl == null) return
        mDisposables.add(playLevelUp(level).subscribe({ }, { mTracker.trackException(it) }))
    }

    /** Succeeds at the animation's "ending" marker. */
    private fun playLevelUp(level: Level): Single<Level> {
        val view = createLevelChangeView()
        return Single.create { emitter -> view.playAnimation(level, emitter, emptyList()) }
    }

    /** A next-guest viewer is told to join the line. */
    fun showJoinLineSnackbar(unit: Unit) {
        Snackbar.make(mCoordinatorLayout, mActivity.getString(R.string.sns_next_date_join_the_line_snackbar), Snackbar.LENGTH_LONG).show()
    }

    /** Only the newest granted XP shows. */
    fun showViewerLevelChangedDialog(reward: LevelsUserGrantedReward?) {
        if (reward == null) return
        val fm = supportFragmentManager
        if (fm.findFragmentByTag("ViewerGrantedXpDialogFragment") != null) {
            FragmentUtils.dismissDialog(fm, "ViewerGrantedXpDialogFragment")
        }
        ViewerGrantedXpDialogFragment().apply {
            arguments = bundleOf(
                "arg_streamer_id" to reward.streamerId,
                "arg_granted_xp" to reward.rewardAmount,
                "arg_streamer_level_badge" to reward.streamerBadgeUrl,
                "arg_granted_xp_bg_color" to reward.levelGroupTintColor
            )
        }.show(fm, "ViewerGrantedXpDialogFragment")
    }

    /** The active consumable and its remaining time, in the streamer's overflow menu. */
    fun showStreamerFeedback(feedback: Pair<String, Long>) {
        val view = SnsConsumablesActiveFeedbackView(mStreamerMenuView.context)
        view.setDuration(feedback.second)
        view.setTitle(feedback.first)
        mStreamerMenuView.findOverflowMenuItem(R.id.consumablesFeedbackBtn)?.setActionView(view)
    }

    fun onShowBoostStatus(active: Boolean) = mStreamerMenuView.setBoostsActive(active)

    /** With video rewards available, the rewards menu shows its offers, icon, amount and tooltip. */
    fun onVideoRewardsEnabled(enabled: Boolean) {
        if (!enabled) return
        mRewardsMenuViewModel.offerProviderItems("live").observe(lifecycleOwner) { providers -> onRewardProviders(providers) }
        mRewardsMenuViewModel.iconPath.observe(lifecycleOwner) { mSnsRewardsView.setMainIcon(it) }
        mRewardsMenuViewModel.iconOfferAmount.observe(lifecycleOwner) { amount ->
            mSnsRewardsView.setRewardAmount(mActivity.resources.getString(R.string.sns_reward_live_gifts_reward_text, amount.toString()))
        }
        mRewardsMenuViewModel.tooltipData.observe(lifecycleOwner) { mTooltipData = it }
    }

    /** A lone video provider gets the rewarded video manager; otherwise the rewards view waits for the purchase delay. */
    private fun onRewardProviders(providers: List<Pair<RewardProvider, RewardItem>>?) {
        mRewardProviderItems = providers
        val videoProvider = providers?.map { it.first }
            ?.takeIf { items -> items.all { it.getType().category == RewardType.CATEGORY_VIDEO } }
            ?.singleOrNull()
        if (isLegacyRewardedVideo()) return
        if (videoProvider != null) {
            mSnsRewardsView.setMainIcon(sns.rewards.R.drawable.sns_rewards_live)
            val manager = SnsRewardedVideoManager(
                mActivity, videoProvider, mSnsRewardsView, mActivity.getString(R.string.sns_reward_video_message_title)
            )
            mAdVideoManager = manager
            manager.mVideoStatusListener = object : RewardVideoStatusListener {
                override fun requiresProfileRoadblock(): Boolean = mShouldShowRoadblock

                override fun showProfileRoadblock() = showProfileRoadblockDialog()

                override fun onAdvVideoStarted() {
                    mLiveBonusViewModel.adAvailabilityStatus.postValue(Unit)
                }
            }
            manager.mRewardedVideo.setRewardListener(manager)
            manager.mRewardedVideo.load()
        } else {
            mDisposables.add(
                RewardMenuUtils.hasRequiredTimeSincePurchaseElapsed(mPurchaseInfoRepository)
                    .compose(mRxTransformer.composeSingleSchedulers<Boolean>())
                    .subscribe { elapsed -> Views.setVisible(elapsed, mSnsRewardsView) }
            )
        }
    }

    // ---- broadcast navigation, followers ----

    fun onNextBroadcastEvent(event: LiveDataEvent<NextBroadcastEvent>) {
        val next = event.contentIfNotHandled ?: return
        val message = when (next.reason) {
            NextBroadcastReason.REASON_TIMED_OUT, NextBroadcastReason.REASON_BANNED, NextBroadcastReason.REASON_UNEXPECTED_END ->
                mActivity.getString(R.string.sns_broadcast_join_error)
            NextBroadcastReason.REASON_LOAD_ERROR -> mActivity.getString(R.string.sns_broadcast_load_error)
            else -> null
        }
        if (!Strings.isEmpty(message)) {
            Toaster.toast(mActivity, message)
        }
        when (next.nextDestination) {
            NextBroadcastDestination.AUTO_NEXT -> {
                mPageChangedListener.reason = next.reason
                totalUserLikesCount = 0
                onNextBroadcast(false)
            }
            NextBroadcastDestination.EXIT -> finishWithNavigation(false)
            else -> {}
        }
    }

    fun onBlastFollowersSuccessful(event: LiveDataEvent<SnsFollowerBlast>) {
        FollowerBlastHelper.showFollowerBlastDialog(event, supportFragmentManager, mActivity.resources)
    }

    /** One error dialog at a time. */
    fun onBlastFollowersError(error: Throwable?) {
        if (error != null && supportFragmentManager.findFragmentByTag("FollowerBlastDialogFragment") == null) {
            FollowerBlastDialogFragment().show(supportFragmentManager, "FollowerBlastDialogFragment")
        }
    }

    // ---- fragment results ----

    fun onResultReportSuccess(requestKey: String, bundle: Bundle) {
        showBroadcasterReportedDialog(bundle.getBoolean("ReportStreamContract:userBlocked"))
    }

    fun onResultReportGoBack(requestKey: String, bundle: Bundle) = reportBroadcaster()

    fun onResultStartNextGuest(requestKey: String, bundle: Bundle) {
        if (checkForGuestConnection(GuestNavigationViewModel.NextFeature.NEXT_GUEST)) {
            mNextGuestViewModel.onNextGuestStartClicked()
        }
    }

    /** Only the selected tags' ids are sent. */
    fun onResultTagsSelection(requestKey: String, bundle: Bundle) {
        val tags = bundle.getParcelableArrayList<Tag>("TagsSelectionFragment.KEY_FOR_TAGS") ?: return
        val videoId = SnsUtils.getVideoObjectId(broadcast) ?: return
        with(mBroadcastViewModel) {
            disposables += videoRepository.updateBroadcast(videoId, null, tags.map { it.id })
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { tracker.trackException(it) })
        }
    }

    /** The broadcast's tags as selected so far, with the most that may be picked. */
    fun onSelectedBroadcastTags(selection: Pair<List<Tag>, Int>) {
        TagsSelectionFragment.newInstance(TagsSource.VIDEO, selection.second, selection.first)
            .show(supportFragmentManager, "TagsSelectionFragment")
    }

    fun onClientRoleChanged(role: ClientRole) {
        this.role = role
    }

    fun onPermissionResult(role: ClientRole) {
        mViewerButtonsContainer.updateIsBroadcasting(role == ClientRole.Broadcaster)
    }

    fun onResultEffectSelected(requestKey: String, bundle: Bundle) {
        when (bundle.getString("StreamerEffects:effectViewId")) {
            "backgrounds" -> {
                mTracker.track(TrackingEvent.MAGIC_MENU_BACKGROUNDS_OPENED)
                showUnlockablesFragment("backgrounds", mSelectedBackgroundId)
            }
            "gestures" -> {
                mTracker.track(TrackingEvent.MAGIC_MENU_GESTURES_OPENED)
                GesturesDialogFragment().apply { setTargetFragment(null, R.id.sns_request_unlockables_dialog) }
                    .show(supportFragmentManager, "GesturesDialogFragment")
            }
            "masks" -> {
                mTracker.track(TrackingEvent.MAGIC_MENU_MASKS_OPENED)
                showUnlockablesFragment("masks", mSelectedFaceMaskId)
            }
            "touchUp" -> doOpenStreamerTouchUpFragment(true)
        }
    }

    /** Touch-up on binds face beauty (once) and enables it; off removes the touch-up effects. */
    fun onResultStateChanged(requestKey: String, bundle: Bundle) {
        val isChecked = bundle.getBoolean("StreamerTouchUp:isChecked")
        // The choice is kept even with no service running.
        mStreamerTouchUpSelectedPreference.set(isChecked)
        val streamer = mService?.mStreamer ?: return
        if (!isChecked) {
            streamer.removeFaceUnityEffectsByType("touch-ups")
            return
        }
        val dataFactory = streamer.mFuManager?.mFaceUnityDataFactory ?: return
        if (!dataFactory.mHasFaceBeautyLoaded) {
            dataFactory.mFaceBeautyDataFactory.bindCurrentRenderer(true)
            dataFactory.mHasFaceBeautyLoaded = true
        }
        dataFactory.mIsTouchUpEnabled = true
        dataFactory.mFaceBeautyDataFactory.mFURenderKit.faceBeauty?.enable = true
    }

    /** Closing the touch-up screen goes back to the magic menu. */
    fun onResultDismissed(requestKey: String, bundle: Bundle) = reopenMagicMenu()

    fun onResultGestureDismissed(requestKey: String, bundle: Bundle) = reopenMagicMenu()

    private fun reopenMagicMenu() {
        if (!mIsBroadcaster) return
        mBroadcastViewModel.tracker.track(TrackingEvent.MAGIC_MENU_OPENED)
        mBroadcastViewModel.streamerEffectsClickedSubject.onNext(Unit)
    }

    fun onChallengeOnboardingDialogDismissed(requestKey: String, bundle: Bundle) {
        mLiveBroadcastTooltipsHelper.isChallengesOnboarding = OptionalBoolean.from(false)
    }

    fun onResultNewGifterBonusDialogDismiss(requestKey: String, bundle: Bundle) {
        overlayQueueViewModel.messageDismissedSubject.onNext(Unit)
    }

    /** The skip dialog either ends the stream or leaves a message. */
    fun onBattleSkipDialogRequest(requestKey: String, bundle: Bundle) {
        if (bundle.getBoolean("BattlesSkipDialog.EXTRA_END_STREAM", false)) {
            endBroadcast(false)
            return
        }
        bundle.getString("BattlesSkipDialog.EXTRA_TOAST_MESSAGE")?.let { message ->
            BattlesSnackbarDialog.dismissAndShow(supportFragmentManager, message)
        }
    }

    // ---- header and counters clicks ----

    fun onSpotlightRankClicked() = showSpotlightsDetails()

    fun onSpotlightScoreIncreasedClicked() = showSpotlightsDetails()

    /** The roadblock dialog takes precedence over joining the next-guest line. */
    fun onNextGuestJoinClicked() {
        if (mShouldShowRoadblock) {
            showProfileRoadblockDialog()
        } else {
            mNextGuestNavViewModel.onViewerJoinClicked()
        }
    }

    /** The views, favorites and diamond counters open the fans list. */
    fun onViewsAndLikesClicked() = onShowViewersClicked()

    fun onFavoritesCountClicked() = onShowViewersClicked()

    fun onDiamondCountClicked() = onShowViewersClicked()

    fun onBroadcasterInfoClicked() = onHeaderClicked()

    /** The top gifter dialog; its learn more link shows only when the config has a url. */
    fun onTopGifterBadgeClicked() {
        mDisposables.add(
            mConfigRepository.liveConfig
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    val url: String? = config.topGifterConfig.learnMoreUrl
                    LiveUtils.createTopGifterDialog(url, !Strings.isEmpty(url), mIsBroadcaster).show(supportFragmentManager, null)
                }, { mTracker.trackException(it) })
        )
    }

    // ---- small pieces the handlers share ----

    /** The broadcast's top fans, looked up each time a broadcast has loaded. */
    var leaders: List<SnsTopFan> = emptyList()

    fun topViewers(): Observable<List<SnsTopFan>> {
        val video = broadcast ?: return Observable.empty()
        return mVideoRepository.getTopFans(video.objectId, "0", 3)
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    fun onNextBroadcast(reason: NextBroadcastReason) {
        mPageChangedListener.reason = reason
        onNextBroadcast(false)
    }

    /** The free gift is sent on tap. */
    fun onGiftBtnClicked(freeGift: SnsFreeGift, product: VideoGiftProduct) {
        mBroadcastViewModel.sendFreeGift(freeGift)
    }

    /** The rewards tooltip over the rewards button, closed by a touch or after its hard dismiss time. */
    fun doOnShowRewardsMenuTooltip() {
        val data = mTooltipData ?: return
        if (!data.shouldShow) return
        mLiveBroadcastTooltipsHelper.addTooltipToQueue(R.id.sns_tooltip_rewards, mActivity, {
            tooltipHelper.createTooltipBuilder(R.id.sns_tooltip_rewards)
                .withStyleId(R.style.Sns_TooltipLayout_Reward)
                .anchor(mSnsRewardsView, Tooltip.Gravity.TOP)
                .withOverlay(true)
                .text(mActivity.getString(R.string.sns_reward_tooltip_text))
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, data.hardDismissMilliseconds)
        }, null)
    }

    inner class LbahPlugin : BaseSnsPlugin(), PluginRegistrationExtension {

        /**
         * Registers itself as the PluginRegistrationExtension as well as the options menu
         * extension.
         */
        init {
            extensions.register(LiveOptionsMenu.Descriptor, LbahOptionsMenu())
            extensions.register(PluginRegistrationExtension.Descriptor, this)
        }

        override fun onUnregistered(plugin: SnsPlugin) {
            when (plugin) {
                is LbahPlugin -> if (plugin !== lbahPlugin) mHandler.post { recreateLiveOptionsMenu() }
            }
        }
    }

    /**
     * Waits for the streaming fragment that was not set up when viewing was to start: once a
     * BroadcastFragment has its view, it unregisters itself and asks again to start viewing.
     */
    inner class HelperFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (f is BroadcastFragment) {
                fm.unregisterFragmentLifecycleCallbacks(this)
                mHandler.sendEmptyMessage(10)
            }
        }
    }

    @Deprecated("")
    open inner class BroadcastHandler : Handler() {
        final override fun handleMessage(@NonNull msg: Message) {
            super.handleMessage(msg)
            // While the activity is inactive, every message is dropped and all queued ones are
            // cleared, which also stops the self-reposting heart and like loops. Only a broadcast
            // end (2) is remembered, through a flag.
            if (!mActivityActive) {
                // a broadcast end is handled once the activity is active again
                if (msg.what == 2) {
                    mBroadcastEndedWhileActivityInactive = true
                }
                removeCallbacksAndMessages(null)
                return
            }
            val service = mService
            // Without a service or an initialized streamer no branch below can run, so the queue
            // is cleared and the activity finishes.
            if (service == null || !service.mStreamer.isInitialized()) {
                removeCallbacksAndMessages(null)
                mActivity.finish()
                return
            }
            // Every message code that reaches this point is published first, including ones whose
            // branch later returns early or matches no case.
            mVideoEventsViewModel.eventSubject.onNext(msg.what)
            when (msg.what) {
                // broadcast ended
                2 -> doOnBroadcastEnded(-1, msg.obj == true)

                // connection interrupted
                3 -> {
                    trackVideoEvent(TrackingEvent.CONNECTION_INTERRUPTED)
                    onSwipeBetweenBroadcastsEnabled(false)
                    mInterruptionView.visibility = View.VISIBLE
                    // A broadcaster gets a countdown. A viewer gets a fixed message and its
                    // queries are stopped.
                    if (mIsBroadcaster) {
                        mInterruptionView.showCountDown(StreamerInterruptionCountDown(mActivity))
                    } else {
                        mInterruptionView.setDescription(R.string.sns_broadcast_interuption)
                        unsubscribeQueries()
                    }
                    // Joining next date is disabled for viewers while the connection is
                    // interrupted.
                    if (mNextDateHelper is ViewerNextDateHelper) mNextDateJoinView.isEnabled =
                        false
                }

                // connection lost
                4 -> {
                    trackVideoEvent(TrackingEvent.CONNECTION_LOST)
                    // A lost connection ends the broadcast only for the broadcaster. Viewers only
                    // get the event tracked.
                    if (mIsBroadcaster) {
                        endBroadcast(true)
                        onSwipeBetweenBroadcastsEnabled(true)
                    }
                }

                // reconnected
                5 -> {
                    trackVideoEvent(TrackingEvent.RECONNECTED)
                    // Swiping comes back after reconnecting unless the user is a guest
                    // broadcaster.
                    onSwipeBetweenBroadcastsEnabled(!mGuestViewModel.isGuestBroadcaster())
                    mInterruptionView.visibility = View.GONE
                    mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                    val inBattle = isInBattle
                    // The broadcast id is null when there is no fragment or no broadcast yet.
                    val broadcastId = if (getCurrentStreamingFragment() != null && getCurrentStreamingFragment()!!.broadcast != null)
                        getCurrentStreamingFragment()!!.broadcast!!.objectId
                    else
                        null
                    val battle = currentBattle
                    // The battle is cleared when the current broadcast is the battle's right
                    // streamer.
                    if (inBattle && battle != null && battle.rightStreamer.broadcastId == broadcastId)
                        mBroadcastViewModel.setBattleSubject.onNext(Option.None)

                    // Viewers refetch the broadcast they are on to pick up changes missed while
                    // disconnected.
                    if (!mIsBroadcaster && broadcastId != null)
                        mBroadcastViewModel.fetchBroadcast(broadcastId)

                    val hasNextDate = broadcastHasActiveNextDateGame()
                    val hasGuest = hasGuestVideo()
                    if (!inBattle && hasNextDate && mNextDateHelper is StreamerNextDateHelper) {
                        (mNextDateHelper as StreamerNextDateHelper).fetchNextDateStatus()
                    }
                    // Guest state is refreshed only when neither a battle nor a next date game is
                    // running.
                    if (!inBattle && !hasNextDate) {
                        if (hasGuest) {
                            mGuestViewModel.fetchActiveGuestBroadcasts()
                        }
                        val guestViewModel = mGuestViewModel
                        if (guestViewModel.isDebugging) {
                            Log.i("GuestViewModel", "Fetch guest icon state after reconnection")
                        }
                        guestViewModel.fetchGuestIconStateSubject.onNext(Unit)
                    }
                    if (currentBroadcastMode is BroadcastMode.NextGuest) {
                        mNextGuestViewModel.onConnectionReconnected()
                    }
                }

                // broadcast updated
                9 -> {
                    val broadcast = msg.obj
                    if (broadcast is SnsVideo) {
                        doOnBroadcastUpdate(broadcast)
                    }
                }

                // start viewing the current fragment's broadcast
                10 -> {
                    // Null is allowed. A non-null obj of another type throws ClassCastException
                    // here.
                    val lambdaReason = msg.obj as NextBroadcastReason?

                    if (mIsBroadcaster) return

                    val f = getCurrentStreamingFragment()
                    if (f == null) {
                        mTracker.trackException(IllegalStateException("doOnStartBroadcast: BroadcastFragment not set up yet."))
                        // Lifecycle callbacks are registered only when there are broadcasts to
                        // show. An empty or null list just returns.
                        if (!mBroadCasts.isNullOrEmpty()) {
                            val lifecycleCallbacks = HelperFragmentCallbacks()
                            this@LiveBroadcastActivityHelper.supportFragmentManager
                                .registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
                        }
                        return
                    }

                    // the fragment's broadcast has already ended: just leave the channel
                    if (f.hasEnded) {
                        unsubscribeQueries()
                        mServiceDisposables.add(mStreamingViewModel!!.leaveCurrentChannel().subscribe())
                        mOptionsMenu.visibility = View.GONE
                        return
                    }

                    val streamer = service.mStreamer
                    val broadcastId = f.broadcast!!.objectId
                    val oldChannel = streamer.mCurrentChannel
                    Log.v(
                        "LiveBroadcastActivity",
                        "Current channel: $oldChannel, channel to join: $broadcastId"
                    )

                    // Same channel and not reached by a swipe means resuming the current broadcast
                    // rather than switching. A swipe back onto the same channel takes the full
                    // switch path below.
                    if (broadcastId == oldChannel && (lambdaReason == null || lambdaReason !== NextBroadcastReason.REASON_SWIPE)) {
                        if (f.videoView != null) {
                            // Existing subscriptions mean the broadcast is already subscribed, so
                            // returning avoids subscribing twice. Without a pending resume there
                            // is also nothing to redo.
                            if (mBroadcastViewModel.subscriptionDisposables.size() > 0) {
                                return
                            }
                            if (!mIsResumingBroadcast) return

                            val currentBroadcast = f.broadcast!!
                            subscribeToBroadcast(currentBroadcast)
                            mVideoAdsViewModel.subscribedToBroadcast.emit()
                            mChatFragment?.subscribeToChatLiveQuery(currentBroadcast.objectId)

                            f.isViewing = true

                            val guestViewModel = mGuestViewModel
                            val userId = mUserId
                            if (guestViewModel.rejoinRequestNeeded) {
                                if (guestViewModel.isDebugging) {
                                    Log.d("GuestViewModel", "Rejoin as guest")
                                }
                                guestViewModel.sendGuestRequest(userId)
                                // Cleared right after sending, so one resume sends at most one
                                // rejoin request.
                                guestViewModel.rejoinRequestNeeded = false
                            }
                            battlesViewModel.broadcastIdAfterResumeSubject.onNext(currentBroadcast.objectId)

                            if (mNextDateHelper is ViewerNextDateHelper) {
                                mNextDateHelper!!.fetchNextDateStatus()
                            }
                            mDisposables.add(
                                mBroadcastViewModel.getHeartbeatConfig()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        { doOnHeartbeat(this@LiveBroadcastActivityHelper) },
                                        { mActivity.finish() })
                            )
                            return
                        }

                        // The channel matches but the fragment has no video view yet. Viewer state
                        // is reset, viewing of the old channel is ended, queries are dropped, and
                        // the join is requested again before the streamer is configured.
                        mTotalLifetimeDiamonds = 0
                        mIsBouncer = false
                        mViewer = null
                        mServiceDisposables.add(
                            mStreamingViewModel!!.joinIfNeeded(broadcastId, false)
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMapSingleElement { mVideoRepository.endViewingBroadcast(oldChannel, "viewer_end") }
                                .doOnSuccess { unsubscribeQueries() }
                                .flatMapSingleElement { mStreamingViewModel!!.joinIfNeeded(broadcastId, false).toSingle() }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { result ->
                                        // joinIfNeeded has joined the channel; the streamer is configured by the join itself.
                                        Log.v("LiveBroadcastActivity", "Joined channel ${result.channel} as uid ${result.uid}")
                                    },
                                    { throwable ->
                                        Log.e("LiveBroadcastActivity", "JoinStream.error", throwable)
                                    })
                        )
                        return
                    }

                    if (broadcastHasActiveNextDateGame())
                        mNextDateHelper!!.endNextDateGame()

                    mIsResumingBroadcast = false
                    onSwipeBetweenBroadcastsEnabled(false)
                    mGuestViewModel.clearPendingRequest()

                    mViewer = null
                    mTotalLifetimeDiamonds = 0
                    mIsBouncer = false
                    mViewsCount.setTag(null)
                    setViewsVisibility(View.GONE)

                    // A previous channel exists, so it is left before joining: an active battle is
                    // ended, viewing is reported as ended, and the live-view events are reset.
                    // Then the new channel is joined.
                    if (!Strings.isEmpty(oldChannel)) {
                        // leave the previous channel before joining the new one
                        if (isInBattle) {
                            battlesViewModel.endBattleSubject.emit()
                        }
                        mVideoRepository.endViewingBroadcast(oldChannel!!, "viewer_end")
                            .compose(mRxTransformer.composeSingleSchedulers())
                            .subscribe(SingleSubscriber.stub())
                        unsubscribeQueries()
                        mBroadcastTracker.onBroadcastEndedForViewer()
                        val broadcastViewModel = mBroadcastViewModel
                        broadcastViewModel.updateLiveViewBroadcastEndEvent(false)
                        broadcastViewModel.liveViewBroadcastStartEvent = null
                        broadcastViewModel.liveViewBroadcastEndEvent = null
                        mServiceDisposables.add(
                            mStreamingViewModel!!.joinIfNeeded(broadcastId, false)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { result ->
                                        // joinIfNeeded has joined the channel; the streamer is configured by the join itself.
                                        Log.v("LiveBroadcastActivity", "Joined channel ${result.channel} as uid ${result.uid}")
                                    },
                                    { throwable ->
                                        Log.e("LiveBroadcastActivity", "JoinStream.error", throwable)
                                    })
                        )
                        return
                    }

                    // With no previous channel, only the view source is tracked before joining.
                    mBroadcastTracker.onBroadcastViewFromSource(getCurrentBroadcasterSourceType())
                    mServiceDisposables.add(
                        mStreamingViewModel!!.joinIfNeeded(broadcastId, false)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { result ->
                                    // joinIfNeeded has joined the channel; the streamer is configured by the join itself.
                                    Log.v("LiveBroadcastActivity", "Joined channel ${result.channel} as uid ${result.uid}")
                                },
                                { throwable ->
                                    Log.e("LiveBroadcastActivity", "JoinStream.error", throwable)
                                })
                    )
                }

                // Handles heart animation
                11 -> {
                    // arg1 is the number of hearts left and arg2 an index into HeartView.Type, so
                    // an out-of-range arg2 throws. Each pass adds one heart and reposts itself
                    // with count - 1 after the key repeat delay. For example, arg1 = 3 adds three
                    // hearts and then stops at 0.
                    val count = msg.arg1
                    val type = HeartView.Type.values()[msg.arg2]
                    if (count > 0) {
                        mHeartView.addHearts(type, true, false)
                        sendMessageDelayed(
                            obtainMessage(
                                11,
                                count - 1,
                                msg.arg2
                            ),
                            ViewConfiguration.getKeyRepeatDelay().toLong()
                        )
                    }
                }

                // repeated like
                12 -> {
                    // This reposts itself with no exit in this branch. The repeat ends only when
                    // pending messages are removed.
                    sendLike(false)
                    sendEmptyMessageDelayed(
                        12,
                        ViewConfiguration.getKeyRepeatDelay().toLong()
                    )
                }

                13 -> doOnHeartbeat(this@LiveBroadcastActivityHelper)

                14 -> showViewers()

                // a streamer left: battle challenger or next date contestant
                17 -> {
                    val obj = msg.obj
                    // A non-Int obj becomes -1.
                    val id = if (obj is Int) obj else -1
                    val battle = currentBattle
                    if (battle != null && battleChallengerUid == id) {
                        val fragment = getCurrentStreamingFragment()
                        if (fragment != null) {
                            val rightStreamerBroadcastId = battle.rightStreamer.broadcastId
                            // The predicate is true when this fragment has no broadcast or its
                            // broadcast is not the right streamer's.
                            fragment.removeBattlesLoading {
                                val broadcastId = fragment.broadcast?.objectId
                                broadcastId == null || broadcastId != rightStreamerBroadcastId
                            }
                            fragment.battlesView.rightEndedBroadcast()
                        }
                    }

                    if (currentBroadcastMode is BroadcastMode.NextDate
                        && (mNextDateHelper as BaseNextDateHelper).viewModel.activeContestantStreamId == id
                    ) {
                        // The waiting-contestant subscription is disposed only when the leaving
                        // streamer is the active next date contestant.
                        val disposable = mNextDateWaitingContestantDisposable
                        if (disposable != null && !(disposable as Disposable).isDisposed) {
                            (mNextDateWaitingContestantDisposable as Disposable).dispose()
                        }
                    }
                }

                // show a single broadcast
                18 -> {
                    val adapter = mAdapter
                    if (adapter != null) {
                        // The requested broadcast is appended as the last page and shown.
                        // mBroadcastToView is cleared so it is used once.
                        val video = mVideoRepository.createBroadcastObject(mBroadcastToView ?: return) ?: return
                        adapter.mBroadcasts.add(video)
                        adapter.notifyDataSetChanged()
                        mPager.setCurrentItem(mAdapter!!.count - 1)
                        mBroadcastToView = null
                    }
                }

                // append broadcasts
                19 -> {
                    val adapter = mAdapter
                    val broadcasts = mBroadCasts
                    if (adapter != null && broadcasts != null && !broadcasts.isEmpty()) {
                        val count = adapter.count
                        adapter.addBroadcastsFiltered(broadcasts)
                        // Filtering may add nothing, and then the page stays put. The old count is
                        // the index of the first new item: with 5 pages and 3 added, the pager
                        // moves to index 5.
                        if (count < adapter.count) {
                            mPager.setCurrentItem(count)
                        }
                    }
                }

                // replace broadcasts and return to the contestant's position
                20 -> {
                    val adapter = mAdapter
                    val broadcasts = mBroadCasts
                    if (adapter != null && broadcasts != null && !broadcasts.isEmpty()) {
                        // Notifying on the emptied list before refilling lets the pager drop the
                        // old pages before the new ones arrive.
                        adapter.mBroadcasts.clear()
                        adapter.notifyDataSetChanged()
                        adapter.mBroadcasts.addAll(broadcasts)
                        adapter.notifyDataSetChanged()
                        mPager.setCurrentItem(mContestantBroadcastPosition)
                        // Reset so the saved position is applied only once.
                        mContestantBroadcastPosition = -1
                    }
                }

                23 -> {
                    mTracker.track(TrackingEvent.BATTLE_ENDED_BY_CLIENT)
                    battlesViewModel.endBattleSubject.emit()
                }
            }
        }
    }



    inner class BroadcastPageChangedListener : ViewPager.OnPageChangeListener {

        var lastScrollState = ViewPager.SCROLL_STATE_IDLE
        var isNewPageContent = true
        /**
         * -1 means no page has settled yet.
         */
        var previousPosition = -1
        var count = 0

        var reason: NextBroadcastReason? = NextBroadcastReason.REASON_NEXT_BUTTON

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                val position = mPager.currentItem
                if (previousPosition != position) {
                    previousPosition = position
                    // Once scrolling comes to rest on a different page, message 10 carrying
                    // REASON_SWIPE is posted after 500 ms. Any later non-idle state removes it, so
                    // only a page that stays settled for the full delay delivers it.
                    mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(
                            10,
                            NextBroadcastReason.REASON_SWIPE
                        ), 500
                    )
                }
            } else {
                mHandler.removeMessages(10)
            }

            // Only a drag followed by settling counts as a swipe. Reaching idle restores
            // REASON_NEXT_BUTTON, so a page change without a drag is tracked as the next button
            // unless reason was set beforehand.
            if (state == ViewPager.SCROLL_STATE_SETTLING && lastScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                reason = NextBroadcastReason.REASON_SWIPE
            } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                reason = NextBroadcastReason.REASON_NEXT_BUTTON
            }

            lastScrollState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var alpha = positionOffset
            // The chat and rewards views fade with the drag. Leaving the current page with an
            // offset of 0.25 gives alpha 0.75. When position is the page before the current one,
            // alpha equals the offset, so it reaches 1 as the current page comes back into full
            // view.
            if (mPager.currentItem == position) {
                alpha = 1f - positionOffset
            }
            mChatFragment?.view?.alpha = alpha
            mSnsRewardsView.alpha = alpha
        }

        override fun onPageSelected(position: Int) {
            // The full per-page reset runs only when isNewPageContent is set. The steps after this
            // block run on every selection.
            if (isNewPageContent) {
                mChatFragment?.let {
                    it.mShoutoutsContainer?.clear()
                    mChatFragment?.view?.alpha = 1f
                }
                mLiveBroadcastTooltipsHelper.hideAllTooltips()
                tooltipPromptTrackTimer?.cancel()
                tooltipPromptTrackTimer = null
                mGuestRequestConfirmationSnackbar?.dismiss()
                mBroadcasterInfoContainer.visibility = View.GONE
                toggleCountViewsVisibility(View.GONE)
                mFavoritesCount.visibility = View.GONE
                mTopFansView.visibility = View.GONE
                setUserFacingViewsVisibility(View.GONE)
                toggleChatVisibility(View.GONE, true, false)
                InputHelper.hideSoftInput(mActivity)
                Views.setVisible(false, mNextDateBroadcasterInfoDecoration)
                mInputFragment?.apply {
                    onBattleEnded()
                    hideOverflowMenu()
                    isFreeGiftTooltipEnabled = false
                    isShoutoutsTooltipEnabled = false
                    if (isVisible) {
                        inputView.hideTooltip(R.id.sns_tooltip_send_button)
                    }
                }
                doOnPollEnded(true)
                mSpotlightsViewModel.scoreIncreasedQueue.clear()
                mBroadcastViewModel.spotlightRankSubject.onNext(0)
                mSpotlightScoreIncreasedView.reset()
                resetGoalUi()
                mGoalsViewModel.clearDisposables()
                mGuestViewModel.terminatePendingRequest(false)
                // When there is no guest video, message 17 with -1 is sent instead of clearing
                // guests.
                if (hasGuestVideo()) {
                    mGuestViewModel.clearGuests()
                } else {
                    mHandler.obtainMessage(17, -1)
                            .sendToTarget()
                }
                // TODO better encapsulate all logic related to battles inside that class
                getCurrentStreamingFragment()?.apply {
                    // Both challenger views are released before their references are dropped.
                    battlesView.run {
                        BroadcastUtils.releaseVideoView(rightChallengerSV)
                        rightChallengerSV = null
                        BroadcastUtils.releaseVideoView(leftChallengerSV)
                        leftChallengerSV = null
                        resetBattle()
                        resetGoalsWidget()
                    }
                    battlesView.visibility = View.GONE
                    enableNotificationsSnackbar?.let {
                        if (it.isShown) {
                            it.dismiss()
                        }
                    }
                }
                // These are copied to locals so the smart casts hold. The game or guest session is
                // ended before the mode is reset to Default, because the check reads the mode that
                // was active.
                val broadcastMode = currentBroadcastMode
                val nextDateHelper = mNextDateHelper
                if (broadcastMode is BroadcastMode.NextDate && nextDateHelper != null) {
                    nextDateHelper.endNextDateGame()
                } else if (broadcastMode is BroadcastMode.NextGuest) {
                    mNextGuestViewModel.onBroadcastEnded()
                }
                mBroadcastViewModel.updateBroadcastMode(BroadcastMode.Default)
                // onPageSelected normally fires while the pager is still settling, before the idle
                // state updates previousPosition, so the comparison still sees the page being
                // left.
                if (position != previousPosition) {
                    val bundle = Bundle()
                    // A null reason is tracked as REASON_UNKNOWN.
                    bundle.putString("reason", (reason ?: NextBroadcastReason.REASON_UNKNOWN).trackingValue)
                    // With previousPosition still -1, the first selection is always reported as
                    // "right".
                    bundle.putString("direction", if (position > previousPosition) "right" else "left")
                    bundle.putInt("page position (i)", position)
                    bundle.putString("page position (s)", position.toString())
                    // count only grows when a switch to a different position is tracked.
                    bundle.putInt("count", ++count)
                    mTracker.track(TrackingEvent.LIVE_VIDEO_SWITCH, bundle)
                    // A null reason falls to the else branch and leaves the previous
                    // mVideoChangeReason in place.
                    when (reason) {
                        NextBroadcastReason.REASON_NEXT_BUTTON -> mVideoChangeReason = "_next"
                        NextBroadcastReason.REASON_BLOCKED,
                        NextBroadcastReason.REASON_LOAD_ERROR,
                        NextBroadcastReason.REASON_UNEXPECTED_END,
                        NextBroadcastReason.REASON_BANNED,
                        NextBroadcastReason.REASON_TIMED_OUT,
                        NextBroadcastReason.REASON_UNKNOWN -> mVideoChangeReason = "_autonext"
                        NextBroadcastReason.REASON_SWIPE -> mVideoChangeReason = "_swipe"
                        NextBroadcastReason.REASON_NEW_INTENT -> mVideoChangeReason = null
                        else -> {}
                    }
                    // The reason is reset after each tracked switch so it cannot leak into the
                    // next one.
                    reason = NextBroadcastReason.REASON_NEXT_BUTTON
                    totalUserLikesCount = 0
                    mTopFansView.setItems(listOf())
                }
                mFreeGiftView.setOnClickListener(null)
                mFreeGiftView.imageView.setImageDrawable(null)
                mFreeGiftView.visibility = View.GONE
                mAnimationsManager.onResume()
                mBroadcastViewModel.muteLocaleAudioStreamSubject.onNext(false)
                mOnboardingViewModel.changeOnboardingState(ViewerOnboardingState.PAUSED)
            }
            safeHideViewersList()
            hideRewardsMenuTooltip()
            // This throws if mAdapter has not been set.
            mBroadcastViewModel.onPageSwipe(position, mAdapter!!.getCount());
        }
    }

    inner class LbahStreamVideoViewProvider : StreamVideoViewProvider {

        override fun createViewerLocalVideoView(): View? {
            // This returns null when there is no service or streamer.
            return mService?.mStreamer?.run {
                // This throws if the viewer streaming config has not been loaded.
                val viewerStreamingConfig = mBroadcastViewModel.viewerStreamingConfig!!
                mEngine?.setVideoEncoderConfiguration(VideoEncoderConfig.createAgoraVideoEncoderConfig(viewerStreamingConfig.videoProfile))
                setClientRole(1)
                if (currentBroadcastMode is BroadcastMode.NextGuest) {
                    switchUserCameraToFront()
                }
                createLocalSurfaceView(this@LiveBroadcastActivityHelper.mUserId)
            }
        }

        override fun createViewerRemoteVideoView(agoraUid: Int): View? {
            return mService?.mStreamer?.run {
                // Without a current channel, no remote view is created and null is returned.
                mCurrentChannel?.let {
                    createRemoteSurfaceView(agoraUid, it)
                }
            }
        }
    }

    open inner class LbahServiceReceiver(parent: LifecycleOwner) : StreamingServiceLifecycleReceiver(parent) {
        final override fun onServiceStarted(service: BroadcastService) {
            // Nothing is wired up while the activity is finishing or inactive, or before the
            // streamer is initialized.
            if (isFinishing() || !mActivityActive || !service.mStreamer.isInitialized()) {
                return
            }

            val currentChannel = service.mStreamer.mCurrentChannel
            val broadcast = findBroadcast()
            // the stream still running in the service belongs to the broadcast shown here
            val isBroadcastValid = broadcast != null && broadcast.objectId == currentChannel

            // A resuming broadcaster whose broadcast still matches the service channel only
            // resubscribes and skips the rest of the setup.
            if (mIsBroadcaster && isBroadcastValid && mBackgroundManager == null && mIsResumingBroadcast) {
                subscribeToBroadcast(broadcast!!)
                return
            }
            // A broadcaster that still has a channel but no background state first waits for the
            // view model to report a channel and prepare, then runs onServiceStarted again from
            // the top. Errors from that chain are ignored, so a failed prepare never re-enters.
            if (mIsBroadcaster && currentChannel != null && mBackgroundManager == null) {
                val streamingViewModel = service.mViewModel
                mServiceDisposables.add(
                    streamingViewModel
                        .hasChannel()
                        .filter { hasChannel -> hasChannel }
                        // Preparing means holding the channel as its broadcaster (uid 1).
                        .flatMap { streamingViewModel.joinIfNeeded(currentChannel, true) }
                        .ignoreElement()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ onServiceStarted(service) }, { })
                )
                return
            }
            // The channel is reported as live when the role is broadcaster but this client is not
            // the host.
            if (role == ClientRole.Broadcaster && !mIsBroadcaster && currentChannel != null) {
                mBroadcastViewModel.isBroadcastLifeSubject.onNext(currentChannel)
            }

            val viewModel = service.mViewModel
            // Subscriptions from an earlier start are dropped before new ones are added, so a
            // restarted service does not deliver each event twice.
            mServiceDisposables.clear()
            mService = service

            // Audio stays off while a video ad is on screen.
            if (!isVideoAdShown) {
                service?.mStreamer?.enableAudio()
            }

            val streamer = mService!!.mStreamer
            val videoEncoderConfig = mBroadcastViewModel.broadcasterVideoEncoderConfig
            streamer.setBroadcastParams(videoEncoderConfig, mIsBroadcaster)

            // Broadcaster client role applies to the host, and also to a guest broadcaster in
            // guest mode, a next guest viewer that is streaming now, or the active next date
            // contestant. In NextDate mode mNextDateHelper must be non-null, or the cast throws.
            if (mIsBroadcaster || when {
                    currentBroadcastMode.isGuestMode() -> mGuestViewModel.isGuestBroadcaster()
                    currentBroadcastMode is BroadcastMode.NextGuest ->
                        !mIsBroadcaster && mNextGuestViewerJoinState is NextGuestJoinState.StreamingNow
                    else -> currentBroadcastMode is BroadcastMode.NextDate
                        && (mNextDateHelper as BaseNextDateHelper).viewModel.activeContestantStreamId == mUserId
                }
            ) {
                // broadcaster client role
                streamer.setClientRole(1)
                // Swiping to another broadcast is disabled while this client publishes video.
                onSwipeBetweenBroadcastsEnabled(false)
                if (mGuestViewModel.isGuestBroadcaster()) {
                    val guestViewModel = mGuestViewModel
                    guestViewModel.isGuestPreparedToResume = true
                    guestViewModel.sendGuestHeartbeatSubject.onNext(true)
                    // keep only the active guests that are not the current user
                    val activeGuestList = guestViewModel.activeGuestList
                    // Entries for which getActiveGuest returns null are kept; only entries that
                    // resolve to the current user are removed.
                    activeGuestList.set(activeGuestList.get().filter { status ->
                        getActiveGuest(status)?.let { guest ->
                            !guestViewModel.isCurrentUser(guest)
                        } ?: true
                    })
                    guestViewModel.fetchActiveGuestBroadcasts()
                }
            }

            mStreamingViewModel = viewModel

            // Observers of mVideoEvents get the view model here and an empty option when the
            // service stops.
            mVideoEvents.subject.onNext(viewModel.toOption())

            // (This version's streaming view model takes no video config, which carries no values here.)
            mServiceDisposables.addAll(
                // Joining the channel goes on with the broadcast (doOnJoinChannel, on the main thread).
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(JoinChannelEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ event -> doOnJoinChannel(event.channel) },
                        { throwable -> Log.e("LiveBroadcastActivityHelper", "onServiceStarted joinChannelEvents", throwable) }
                    ),
                mStreamingViewModel!!.localUserId
                    .subscribe { streamingUserId -> Log.d("LiveBroadcastActivityHelper", "onLocalUserId: $streamingUserId") },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(LeaveChannelEvent::class.java)
                    .subscribe { event -> Log.d("LiveBroadcastActivityHelper", "onLeaveChannelEvent: $event") },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(RejoinChannelEvent::class.java)
                    // Rejoining the channel is the reconnection (message 5).
                    .subscribe { mHandler.sendEmptyMessage(5) },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(ConnectionStateChangedEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { connectionStateChangedEvent -> setConnectionState(connectionStateChangedEvent) },
                mStreamingViewModel!!.onAlternateVideoAvailable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { videoStream -> mGuestViewModel.alternativeBroadcastStartedSubject.onNext(videoStream) },
                mStreamingViewModel!!.onUserLeft(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    // The host's stream (uid 1) left: a streamer left (message 17).
                    .subscribe { mHandler.obtainMessage(17, 1).sendToTarget() },
                mStreamingViewModel!!.onAlternateBroadcasterLeft()
                    .subscribe { secondBroadcaster -> onAlternateBroadcasterLeft(secondBroadcaster) },
                mStreamingViewModel!!.eventsSource.streamingEvents.ofType(AudioStateEvent::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { audioStateEvent ->
                        if (!mIsBroadcaster) {
                            return@subscribe
                        }
                        onLocalAudioStateChanged(audioStateEvent)
                    }
            )

            // This observer follows the activity lifecycle and is not in mServiceDisposables, so
            // onServiceStopped does not remove it.
            mStreamingViewModel!!.engineCreationError.observe(mActivity, { throwable -> onError(throwable) })

            if (mIsBroadcaster) {
                val videoProfile = VideoEncoderConfig.createAgoraVideoEncoderConfig(videoEncoderConfig)
                val encoderConfig = VideoEncoderConfig(videoProfile, videoEncoderConfig)

                InternalAgoraView.setBroadcasterVideoProfile(videoEncoderConfig)

                // Only the host records a frame rate, taken from the encoder config built from the
                // broadcaster settings.
                mCurrentFrameRate = encoderConfig.internalAgoraConfig.frameRate
            }

            // A pending broadcast id becomes a one-element list on first use. It is cleared
            // afterwards, so it is added only once.
            if (!Strings.isEmpty(mBroadcastToView)) {
                if (mBroadCasts == null) {
                    mBroadCasts = ArrayList(1)
                }
                mBroadCasts!!.add(mVideoRepository.createBroadcastObject(mBroadcastToView!!)!!)
                mBroadcastToView = null
            }

            // Returning from the background as broadcaster: the mute flag is read before
            // onStreamEnteredForeground is called and later becomes the initial mute state. The
            // manager is cleared on both paths, so the next service start takes the normal setup
            // path.
            val backgroundManager = mBackgroundManager
            if (backgroundManager != null) {
                if (isBroadcastValid) {
                    val muted = service.mStreamer.mIsMuted
                    service.onStreamEnteredForeground(backgroundManager)
                    subscribeToBroadcast(broadcast!!)
                    mVideoAdsViewModel.subscribedToBroadcast.emit()

                    mChatFragment?.subscribeToChatLiveQuery(currentChannel!!)
                    doOnHeartbeat(this@LiveBroadcastActivityHelper)
                    mBroadcastViewModel.initialMuteState = OptionalBoolean.from(muted)
                } else {
                    // The stream in the service belongs to another broadcast, so this one is ended
                    // and flagged to end again on resume.
                    mEndOnResume = true
                    endBroadcast(false)
                }
                mBackgroundManager = null
                return
            }

            // A viewer returning from the background resubscribes only if the service still
            // streams the shown broadcast. Otherwise nothing is restored.
            val viewerBackgroundManager = mViewerBackgroundManager
            if (viewerBackgroundManager != null) {
                if (isBroadcastValid) {
                    service.onStreamEnteredForeground(viewerBackgroundManager)
                    subscribeToBroadcast(broadcast!!)
                    mVideoAdsViewModel.subscribedToBroadcast.emit()
                    mChatFragment?.subscribeToChatLiveQuery(currentChannel!!)
                }
                mViewerBackgroundManager = null
                return
            }

            // Reached only on a fresh start, when neither background manager is set.
            // setupStream starts viewing the pager's broadcast (message 10) or sets up the host's
            // stream; this version needs no further playback or prepare step after it.
            setupStream()
        }

        /**
         * Clearing mService and emitting an empty option tells observers no view model is
         * available any more.
         */
        final override fun onServiceStopped() {
            mServiceDisposables.clear()
            mService = null
            mVideoEvents.subject.onNext((null as StreamingViewModel?).toOption())
        }
    }

    open inner class LbahOptionsMenu : LiveOptionsMenu {

        final override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
            inflater.inflate(R.menu.sns_broadcast, menu)
        }

        final override fun onMenuItemClick(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.btn_close -> closeBtnClicked()
                R.id.btn_report -> {
                    // The confirmation result comes back under the sns_request_to_report_broadcast
                    // request id, not through this method.
                    if (mBroadcastViewModel.isReportConfirmationEnabled) {
                        val builder = SimpleDialogFragment.Builder()
                        builder.setTitle(R.string.sns_report_broadcaster_confirmation_title)
                        builder.setMessage(R.string.sns_report_broadcaster_confirmation_message)
                        builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                        builder.mConfig.positiveStringId = R.string.sns_report_broadcaster_confirmation_positive
                        builder.show(supportFragmentManager, "report_confirmation", R.id.sns_request_to_report_broadcast)
                    } else {
                        reportBroadcaster()
                    }
                }
                R.id.toggle_hd_stream -> {
                    // The requested quality is the opposite of the current check state;
                    // onPrepareMenu later sets the check and icon from isHdStreamQuality.
                    mBroadcastViewModel.toggleHdStreamQualitySubject.onNext(!item.isChecked)
                }
                else -> return false
            }
            return true
        }

        final override fun onPrepareMenu(menu: Menu) {
            val itemReport = menu.findItem(R.id.btn_report)
            // reporting is hidden for the broadcaster, in battles and for the active next date contestant
            val reportVisible = if (!mIsBroadcaster && !isInBattle) {
                // Without a next date helper, reporting stays visible for viewers outside battles.
                val nextDateHelper = mNextDateHelper
                if (nextDateHelper != null) {
                    // Hidden only for the user who is the active contestant while next date is on.
                    !(nextDateHelper.isNextDateActivated
                        && nextDateHelper.nextDateListener.userId == nextDateHelper.viewModel.activeContestantStreamId)
                } else {
                    true
                }
            } else {
                false
            }
            itemReport.isVisible = reportVisible

            val itemHd = menu.findItem(R.id.toggle_hd_stream)
            itemHd.isVisible = hdStreamQualityToggleVisible
            val hdStreamQuality = isHdStreamQuality
            val iconId = if (hdStreamQuality) sns.live.subs.res.R.drawable.sns_ic_hd_on
            else sns.live.subs.res.R.drawable.sns_ic_hd_off
            itemHd.isChecked = hdStreamQuality
            itemHd.icon = ContextCompat.getDrawable(mActivity, iconId)
        }
    }
}
