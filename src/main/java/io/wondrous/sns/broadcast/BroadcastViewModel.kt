/*
 * Runs the live broadcast screen for both the streamer and the viewer. The UI pushes clicks,
 * realtime messages and loaded data into subjects and LiveData, and init combines these with
 * config and repository streams into derived Observables and LiveData that the UI observes. Many
 * chains share a few sources: currentBroadcastSubject (the broadcast on screen),
 * battleOptionSubject, broadcastModeSubject, isBroadcasterSubject and the replayed liveConfig.
 * Chains built with replay().refCount() or share() do no work until the UI subscribes, and their
 * subscribers share one upstream subscription; subscriptions added to disposables in init run from
 * construction. Viewer, free gift and view-event subscriptions live in subscriptionDisposables,
 * which unsubscribe clears after it sets the broadcast, battle and loaded subjects back to None.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.streamer.settings.StreamerSettingsArgs
import sns.tags.data.model.Tag
import androidx.lifecycle.toLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.broadcast.VideoStreamer
import com.meetme.util.OptionalBoolean
import com.meetme.util.Strings
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.latestAllTrue
import com.meetme.utils.rxjava.switchFlowableIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchFlowableIfTrueOrEmpty
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfFalseOrElseEmpty
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.flowable.FlowableRefCount
import io.reactivex.internal.operators.mixed.ObservableSwitchMapMaybe
import io.reactivex.internal.operators.observable.ObservableCombineLatest
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.reactivex.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.internal.operators.observable.ObservableTake
import io.reactivex.internal.operators.observable.ObservableWithLatestFrom
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.NextBroadcastReason
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuItemsPreference
import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuShownPreference
import io.wondrous.sns.broadcast.settingsMenu.StreamerEffectsMenuUseCase
import io.wondrous.sns.broadcast.settingsMenu.StreamerSettingsMenuUseCase
import io.wondrous.sns.broadcast.start.ShareUrlUseCase
import io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCase
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowMenuIconUseCase
import io.wondrous.sns.broadcast.unsupported.IncompatibleFeatureUseCase
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.challenges.usecase.ChallengesStreamStartCountUseCase
import io.wondrous.sns.challenges.usecase.ChallengesStreamViewCountUseCase
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.BroadcastRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.PollsRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.config.MagicMenuConfig
import io.wondrous.sns.data.config.SnsHeartIcon
import io.wondrous.sns.data.config.ViewerStreamingConfig
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastEnd
import io.wondrous.sns.data.exception.LiveForceVerificationException
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.model.SnsDiamond
import io.wondrous.sns.data.model.SnsFavorite
import io.wondrous.sns.data.model.SnsFreeGift
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.data.model.SnsTopFansList
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.diamondMilestone.DiamondMilestoneMessage
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.nextdate.SnsNextDateFeature
import io.wondrous.sns.data.model.nextdate.realtime.NextDateAcceptedDateMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantEndMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateContestantStartMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateLoveMeterUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateQueueUpdatedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateStartedMessage
import io.wondrous.sns.data.model.nextdate.realtime.NextDateUpdatedMessage
import io.wondrous.sns.data.model.spotlight.SpotlightRealtimeMessage
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.rx.BroadcastViewResult
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.feed2.BattleSide
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase
import io.wondrous.sns.repo.SingleItemCache
import io.wondrous.sns.subscriptions.SubscriberHdStreamPreference
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.SingleEventLiveData
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager
import io.wondrous.sns.util.rx.ErrorSafeConsumer
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.Unit
import sns.anim.scene.data.AnimationMedia
import sns.live.subs.data.StreamPromptConfig
import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import sns.option.toOption
import android.text.TextUtils
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.model.ErrorMessage
import io.wondrous.sns.data.model.battles.BattlesMessage
import io.wondrous.sns.data.model.nextguest.realtime.NextGuestRealtimeMessage
import io.wondrous.sns.data.model.polls.Action as PollAction
import io.wondrous.sns.data.model.nextdate.realtime.NextDateEndedMessage
import io.wondrous.sns.data.model.polls.PollUpdateMessage
import io.wondrous.sns.data.model.spotlight.SpotlightRankChangedMessage
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import io.wondrous.sns.util.SnsUtils
import io.wondrous.sns.data.model.SnsUserDetails.Companion.activeBroadcastId
import android.util.Log
import io.wondrous.sns.broadcast.misc.mapToSendGiftException
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.economy.FaceUnityHelper
import io.wondrous.sns.gifts.SendGuestGiftParams
import io.reactivex.Maybe
import tmg.broadcast.model.ClientRole
import sns.tags.data.SnsTagsRepository
import sns.tags.data.TagsSource
import sns.vip.data.SnsVipBadgeSettings
import sns.vip.notification.VipUpgradeNotificationUseCase
import sns.vip.upsell.VipUpsellDialogUseCase
import sns.live.subs.data.SubscriberStatus
import sns.live.subs.data.StreamerSubscriptionConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.metadata.BroadcastMetadataResponse
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import sns.live.subs.data.StreamerSubsHdStreamConfig
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.model.newGifterBonus.NewGifterBonusMessage

/**
 * Constructor parameters without val, such as incompatibleFeatureUseCase,
 * reportBroadcasterUseCase, streamerTooltipsUseCase, viewerFirstGiftCooldownUseCase, the two vip
 * use cases and getChallengesGetUseCase, exist only while init runs. They stay reachable only
 * through the chains that capture them, so new code outside init cannot use them unless they
 * become properties.
 */
class BroadcastViewModel @Inject constructor(
    val appSpecifics: SnsAppSpecifics,
    val battlesViewerOverflowMenuItemsPreference: BattlesViewerOverflowMenuItemsPreference,
    val battlesViewerOverflowMenuShownPreference: BattlesViewerOverflowMenuShownPreference,
    val bouncerRepository: BouncerRepository,
    val broadcastRepository: BroadcastRepository,
    val configRepository: ConfigRepository,
    val contestsRepository: ContestsRepository,
    val faceUnityLoadManager: SnsFaceUnityAIDownloadManager,
    val giftsRepository: GiftsRepository,
    val inventoryRepository: InventoryRepository,
    val metadataRepository: MetadataRepository,
    val notificationsUseCase: BroadcastNotificationsUseCase,
    val pollsRepository: PollsRepository,
    val profileRepository: ProfileRepository,
    val relationsRepository: RelationsRepository,
    val rxTransformer: RxTransformer,
    val snsClock: SnsClock,
    val snsNewFeatures: SnsFeatures,
    val snsProfileRepository: SnsProfileRepository,
    val socketLogger: BroadcastSocketLogger,
    val streamerButtonsUseCase: StreamerButtonsUseCase,
    val streamerEffectsMenuUseCase: StreamerEffectsMenuUseCase,
    val streamerOverflowMenuIconUseCase: StreamerOverflowMenuIconUseCase,
    val streamerSettingsMenuUseCase: StreamerSettingsMenuUseCase,
    val tagsRepository: SnsTagsRepository,
    val tracker: SnsTracker,
    val videoRepository: VideoRepository,
    val viewerOverflowMenuItemsPreference: ViewerOverflowMenuItemsPreference,
    val viewerOverflowMenuShownPreference: ViewerOverflowMenuShownPreference,
    val inStreamSubscribeButtonAnimationUseCase: InStreamSubscribeButtonAnimationUseCase,
    val battlesCooldownSubscribeButtonAnimationUseCase: BattlesCooldownSubscribeButtonAnimationUseCase,
    incompatibleFeatureUseCase: IncompatibleFeatureUseCase,
    reportBroadcasterUseCase: ReportBroadcasterUseCase,
    streamerTooltipsUseCase: StreamerTooltipsUseCase,
    val subscriptionsRepository: SubscriptionsRepository,
    viewerFirstGiftCooldownUseCase: ViewerFirstGiftCooldownUseCase,
    vipUpgradeNotificationUseCase: VipUpgradeNotificationUseCase,
    vipUpsellDialogUseCase: VipUpsellDialogUseCase,
    getChallengesGetUseCase: ChallengesGetUseCase,
    val challengesStreamStartCountUseCase: ChallengesStreamStartCountUseCase,
    val challengesStreamViewCountUseCase: ChallengesStreamViewCountUseCase,
    val subscriberHdStreamPreference: SubscriberHdStreamPreference,
    val shareUrlUseCase: ShareUrlUseCase
) : RxViewModel() {
    // @JvmField exposes this to Java callers as a plain field, with no getter or setter. It starts
    // as DEFAULT, the unset state of OptionalBoolean.
    @JvmField
    var shouldShowBouncerEducationOnNextBlock: OptionalBoolean = OptionalBoolean.DEFAULT

    // Input for the current battle, with None when there is none. Because this is a
    // PublishSubject, a value sent before a chain subscribes never reaches that chain.
    // battleOption adds a starting None and replays values; shouldUpdateCooldownButtonState is
    // built on this subject directly and gets neither.
    val battleOptionSubject: PublishSubject<Option<SnsBattle>> = PublishSubject.create()

    // Read only by shouldUpdateCooldownButtonState, and only while battleOptionSubject holds a
    // defined battle. Repeated equal values are dropped there.
    val isBattleInCooldownSubject: PublishSubject<Boolean> = PublishSubject.create()

    val broadcastBouncerStatus = MutableLiveData<Pair<String, Boolean>>()

    // onFetchBroadcast sets this on the main thread. fetchedBroadcast maps each value and replaces
    // the contents of features as a side effect, so features changes only while fetchedBroadcast
    // has an active observer.
    val broadcastFeaturePair = MutableLiveData<kotlin.Pair<SnsVideo, List<SnsBroadcastFeature>>>()

    val broadcastLikesLiveData = MutableLiveData<SnsLike>()

    // Gets only the diamonds that onDiamondReceived credits to the broadcaster. diamondData gets
    // every diamond, including null.
    val broadcasterDiamondData: MutableLiveData<SnsDiamond> = MutableLiveData()

    // isBouncerLiveData follows this as value != null. A created bouncer makes it true, and a null
    // value makes it false.
    val createdBouncerLiveData: MutableLiveData<SnsBouncer> = MutableLiveData()

    val diamondData: MutableLiveData<SnsDiamond> = MutableLiveData()

    // init tracks each Bundle sent here as a face detection event.
    val faceTrackSubject: PublishSubject<Bundle> = PublishSubject.create()

    val favoriteData: MutableLiveData<SnsFavorite> = MutableLiveData()

    // Features of the fetched broadcast. fetchedBroadcast replaces the whole list, and
    // removeFeature deletes entries from it. Both run on the main thread: a LiveData map and a
    // handler that sets LiveData values.
    val features = ArrayList<SnsBroadcastFeature>()

    // fetchBroadcast puts the error here when either of its two zipped requests fails.
    val fetchedBroadcastErrorLiveData = MutableLiveData<Throwable>()

    val freeGift: MutableLiveData<SnsFreeGift> = MutableLiveData()

    val freeGiftSentLiveData = MutableLiveData<Boolean>()

    // Each emission restarts viewerTipGiftsEnabled on a fresh subscription to the economy config
    // flag.
    val generateViewerTipSubject: PublishSubject<Unit> = PublishSubject.create()

    // Each emission restarts the inventory load in gesturesProductsFlowable and cancels the
    // previous load.
    val fetchGesturesProductsSubject: PublishSubject<Unit> = PublishSubject.create()

    val goalLiveData = MutableLiveData<Goal>()

    val guestStreamCooldown = MutableLiveData<Long>()

    val heartIconLiveData = MutableLiveData<SnsHeartIcon>()

    // onPrivateRealtimeMessage feeds this, and only while liveConfig's new gifter bonus config is
    // enabled at the moment the message arrives.
    val newGifterBonusSubject: PublishSubject<NewGifterBonusMessage> = PublishSubject.create()

    val isBouncerLiveData = MediatorLiveData<Boolean>()

    // When the mute button config is enabled, streamMuteIcon maps a Some event to true and a None
    // event to false. When the config is disabled, the same events go to battleMuteEvents instead.
    // A BehaviorSubject, so a late subscriber first gets the last event.
    val muteUserEventSubject: BehaviorSubject<Option<*>>

    val nextDateMetadataLiveData: MutableLiveData<SnsNextDateFeature>

    // init sets this to false synchronously. resetNextDateStoredData later sets it to false again,
    // through postValue.
    val isNextDateInitialised: MutableLiveData<Boolean>

    val nextDateStartedMessageLiveData: MutableLiveData<NextDateStartedMessage>

    val nextDateEndedMessageLiveData: MutableLiveData<Void>

    val nextDateUpdatedMessageLiveData: MutableLiveData<NextDateUpdatedMessage>

    val nextDateLoveMeterUpdatedMessageLiveData: MutableLiveData<NextDateLoveMeterUpdatedMessage>

    val nextDateQueueUpdatedMessageLiveData: MutableLiveData<NextDateQueueUpdatedMessage>

    val nextDateContestantStartMessageLiveData: MutableLiveData<NextDateContestantStartMessage>

    val nextDateContestantEndMessageLiveData: MutableLiveData<NextDateContestantEndMessage>

    val nextDateAcceptedDateMessageLiveData: MutableLiveData<NextDateAcceptedDateMessage>

    val topThreeFans: MutableLiveData<SnsTopFansList>

    val topFansLiveData: MutableLiveData<List<SnsTopFan>>

    // nextBroadcastEvent pairs each reason with the latest auto-next flag. A reason that arrives
    // before liveConfig has emitted waits for the config. A reason sent while nextBroadcastEvent
    // has no observer is lost.
    val nextBroadcastReasonSubject: PublishSubject<NextBroadcastReason>

    val refreshedBroadcasts: MutableLiveData<List<SnsVideo>?>

    val rewardedVideoTooltipLiveData: MutableLiveData<Boolean?>

    val videoData: MutableLiveData<SnsVideo?>

    val viewerData: MutableLiveData<SnsVideoViewer?>

    // The warning shown now. sendNextUserWarning takes the next entry from userWarningsQueue only
    // while this is null, so a new warning appears only after this is set back to null.
    val lastUserWarning: MutableLiveData<SnsUserWarning?>

    val unauthorizedLiveData: SingleEventLiveData<Void?>

    // onBroadcastUpdated sets this only when the stream description differs from the last one it
    // saw.
    val streamDescriptionChangedLiveData: MutableLiveData<LiveDataEvent<SnsVideo?>?>

    val magicMenuConfigLiveData: MutableLiveData<MagicMenuConfig?>

    // Set on the main thread from the zip of the FaceUnity and magic menu configs in init. It is
    // true only when both configs are enabled, and false after any error.
    val magicMenuButtonEnabledLiveData: MutableLiveData<Boolean?>

    val showMiniProfileLiveData: MutableLiveData<LiveDataEvent<SnsUserDetails?>?>

    val showHostAppProfileLiveData: MutableLiveData<LiveDataEvent<SnsUserDetails?>?>

    val showEditDescriptionLiveData: MutableLiveData<LiveDataEvent<Int?>?>

    // Explicit mute states. init merges them with the flips from toggleMuteSubject into
    // isLocaleAudioMuted, which the audio mute status and the mute icons follow.
    val muteLocaleAudioStreamSubject: PublishSubject<Boolean>

    val reportBroadcasterSubject: PublishSubject<ReportBroadcastData>

    // Each pair supplies the two arguments of videoRepository.updateStreamDescription, in order. A
    // new pair cancels the wait for a save still in progress, because switchMapMaybe is used.
    val updateDescriptionSubject: PublishSubject<kotlin.Pair<String, String>>

    val toggleSubscriberOnlyChatSubject: PublishSubject<Unit>

    val showVipSettingsSubject: PublishSubject<Boolean>

    val streamerSettingsClickedSubject: PublishSubject<Unit>

    val streamerEffectsClickedSubject: PublishSubject<Unit>

    val chatSubject: BehaviorSubject<Option<SnsChat>>

    // Polls from POLL_CREATED and POLL_VOTED messages. The zip in init attaches each poll's price
    // per vote and then switches the broadcast mode to Poll.
    val pollUpdatedEvent: PublishSubject<Poll>

    // Tells whether the current user is the streamer. isViewer, the challenge decoration, the HD
    // toggle, HD for viewers and dual-stream mode depend on it. As a PublishSubject, it reaches
    // only the chains already subscribed when it is sent.
    val isBroadcasterSubject: PublishSubject<Boolean>

    // The same object as currentBroadcastSubject, typed as a read-only Observable. It starts at
    // None, and unsubscribe sets it back to None.
    val currentBroadcast: Observable<Option<SnsVideo>>

    // Declared lateinit, but init always assigns the default poll button order, so reading it
    // after construction does not throw.
    lateinit var pollsStreamerButtonsOrder: List<String>

    // Each restore sets streamerUid back to 1. When the mute button config is enabled, it also
    // re-evaluates the mute icon from the last battle mute states.
    val onRestoreBroadcastAfterBattle: PublishSubject<Unit>

    // Starts at None and goes back to None on unsubscribe. New subscribers get the current value
    // at once.
    val broadcastLoaded: BehaviorSubject<Option<String>>

    val showDiamondViewSubject: PublishSubject<Boolean>

    // sendNextUserWarning removes entries from the front, one per call. On an empty queue
    // pollFirst returns null, so lastUserWarning stays null.
    val userWarningsQueue: LinkedList<SnsUserWarning?>

    // onPageSwipe sends an empty list here before each page request and the fetched videos after
    // it. A BehaviorSubject, so a new subscriber gets the latest list.
    val tagsSelectedStreamSubject: BehaviorSubject<List<SnsVideo>>

    // Emits the selected tag only when it differs from the previous one
    @Suppress("UNCHECKED_CAST")
    val tagsDistinctSelectedStream: Observable<List<SnsVideo>>

    // Each gift request goes through sendGiftError, which emits only failures.
    val onSendGuestGift: PublishSubject<SendGuestGiftParams>

    var initialMuteState = OptionalBoolean.DEFAULT

    // Each click loads the video tags once. tagsShow pairs them with the latest maximum number of
    // selectable tags.
    val tagsStreamerClick: PublishSubject<SnsVideo>

    val playAnimationSubject: PublishSubject<AnimationMedia>

    val topStreamerLearnMoreUrl: MutableLiveData<String?>

    val topStreamerBadgeUrl: MutableLiveData<String?>

    // Chooses between the battle items and the regular viewer overflow items in
    // viewersOverflowMenuSort. Until it has a value, that LiveData emits nothing.
    val viewerMenuIsBattleLiveData: MediatorLiveData<Boolean>

    val showContentGuidelinesForViewerLiveData: MutableLiveData<SnsBroadcastPermissions?>

    // Each surface creation makes mirrorStatus emit again and re-evaluates enableDualStreamMode.
    val localSurfaceCreatedSubject: PublishSubject<Boolean>

    // streamerButtonsConfig follows broadcastMode only after this fires. Until then the streamer
    // buttons and tooltips stay empty, and settings menu clicks are dropped.
    val subscribedToBroadcast: PublishSubject<Unit>

    val onBroadcastLoadingFinishedSubject: PublishSubject<Unit>

    // Each value flips the state in isLocaleAudioMuted. The scan there has no seed, so the first
    // toggle's own Boolean becomes the starting state.
    val toggleMuteSubject: PublishSubject<Boolean>

    // Only true (opened) values count. Each one marks the menu as shown in
    // viewerOverflowMenuShownPreference and stops the icon animation.
    val toggleViewerOverflowMenuSubject: PublishSubject<Boolean>

    val viewerResponseLiveData: MutableLiveData<Result<BroadcastViewResult>>

    var faceDetectOptional = OptionalBoolean.DEFAULT

    // Kept apart from disposables so that unsubscribe can drop viewer, free gift and view-event
    // subscriptions while init's streams keep running. unsubscribe uses clear(), which leaves the
    // container usable, so subscribeToViewer and addLiveViewBroadcastEventSubscriptionDisposable
    // can add subscriptions again afterwards.
    val subscriptionDisposables: CompositeDisposable

    // Each event is tracked as a detailed broadcast view while the subscription added by
    // addLiveViewBroadcastEventSubscriptionDisposable is alive.
    val liveViewBroadcastEventSubject: PublishSubject<SnsEventLiveViewBroadcast>

    // Main input for the chains tied to the broadcast on screen: metadata, streamer profile,
    // follow state, subscriber status, stream uid and sub-only chat. unsubscribe sets it back to
    // None.
    val currentBroadcastSubject: BehaviorSubject<Option<SnsVideo>>

    val battleChallengesClickedSubject: PublishSubject<Boolean>

    val setViewsVisibilitySubject: PublishSubject<Boolean>

    val showLeftBattlerGiftMenuSubject: PublishSubject<Any>

    val showRightBattlerGiftMenuSubject: PublishSubject<Any>

    // Carries a broadcast id. Each id starts a lookup in broadcastActiveState, and a new id
    // cancels the previous lookup; isBroadcastInactive emits only when a lookup finds the
    // broadcast not active.
    val isBroadcastLifeSubject: PublishSubject<String>

    // Starts false. onRealtimeMessage sets it from hdStream VIDEO_FEATURE_ENABLED and
    // VIDEO_FEATURE_DISABLED messages. Only the broadcaster side of enableDualStreamMode reads it.
    val hdStreamFeatureEnabledSubject: BehaviorSubject<Boolean>

    val showLeftBattlerGiftMenu: Observable<Any>

    val showRightBattlerGiftMenu: Observable<Any>

    val playAnimation: Observable<AnimationMedia>

    // The battle Observable is this subject hidden, and unsubscribe sends None into it. It is
    // separate from battleOptionSubject, which feeds battleOption and the mute and challenge
    // chains.
    val setBattleSubject: PublishSubject<Option<SnsBattle>>

    val battle: Observable<Option<SnsBattle>>

    val battleOption: Observable<Option<SnsBattle>>

    // Emits Unit for every None in battleOption, including the starting None.
    // spotlightRealtimeMessage uses it only as a withLatestFrom gate.
    val battleEmpty: Observable<Unit>

    val broadcastMetadata: Observable<BroadcastMetadataResponse>

    // None while there is no broadcast or the broadcast has no user details. It feeds the
    // metadata, subscription, HD and RSVP chains.
    val currentStreamerProfile: Observable<Option<SnsUserDetails>>

    val faceUnityConfig: Observable<FaceUnityConfig>

    val currentUserId: Observable<String>

    val forceVerificationSubject: PublishSubject<LiveForceVerificationException>

    val incompatibleTypeSubject: PublishSubject<String>

    // flatMap keeps every lookup running at once, so results for quick successive messages can
    // come out in a different order than the messages.
    val incompatibleTypeObservable: Observable<Int>

    // Many config-derived values here are mapped from this single stream. replay().refCount()
    // shares one repository subscription and replays past values to subscribers that join while it
    // is connected.
    val liveConfig: Observable<LiveConfig>

    val remoteShareUrl: Observable<String>

    val streamerConfig: LiveData<StreamerOverflowConfig>

    val tagsEnabled: Observable<Boolean>

    // Pairs of (tags, maximum selectable). withLatestFrom drops a click whose tags arrive before
    // the maximum count has emitted.
    val tagsShow: Observable<kotlin.Pair<List<Tag>, Int>>

    val viewersOverflowMenuSort: LiveData<List<String>>

    // True only when the config enables the overflow button animation and overflowMenuAnimation is
    // true. false is the starting value given to CompositeLiveData.zip.
    val viewerOverflowMenuIconAnimationLiveData: LiveData<Boolean>

    val isLeaderboardEnabledForViewer: LiveData<Boolean>

    val isVipSettingsEnabledForViewer: LiveData<Boolean>

    val showVipSettings: Observable<LiveDataEvent<SnsVipBadgeSettings>>

    val isConsumablesOverflowMenuItemEnabledForViewer: LiveData<Boolean>

    val isChallengesOverflowMenuItemEnabledForViewer: LiveData<Boolean>

    val fetchedBroadcast: LiveData<SnsVideo>

    val nextBroadcastEvent: LiveData<LiveDataEvent<NextBroadcastEvent>>

    val isViewerSharingEnabled: LiveData<Boolean>

    val showEditDescriptionError: LiveData<Throwable>

    val giftAudioState: LiveData<Boolean>

    val viewerTipGiftsEnabled: Observable<Boolean>

    val showDiamondView: Observable<Boolean>

    val heartsStatus: LiveData<Boolean>

    val mirrorStatus: Observable<Boolean>

    val streamerSettings: LiveData<List<StreamerSettingsArgs>>

    val streamerEffects: LiveData<List<StreamerSettingsArgs>>

    val localeAudioStreamMuteStatus: LiveData<Boolean>

    val isMuteIconVisible: Observable<Boolean>

    val leftStreamerMuteVisible: Observable<Boolean>

    val rightStreamerMuteVisible: Observable<Boolean>

    val sendGiftError: Observable<Throwable>

    val showVipUpgradeNotification: Observable<SnsBadgeTier>

    val showVipUpsell: Observable<Unit>

    val streamerTooltips: Observable<StreamerTooltipsConfig>

    val reportBroadcaster: Observable<Boolean>

    val showReportReasons: Observable<ReportBroadcastData>

    val isViewerExtendedEndScreenEnabled: Observable<Boolean>

    val isBattlesCooldownPlacementEnabled: Observable<Boolean>

    val isSubscribedToLeftStreamer: Observable<Boolean>

    val isSubscribedToRightStreamer: Observable<Boolean>

    val shouldUpdateCooldownButtonState: Observable<Boolean>

    val isNewChallengesAvailable: Observable<Boolean>

    val showNewChallengesMenuTooltipForViewer: Observable<Unit>

    val isBroadcastInactive: Observable<Boolean>

    val topStreamerConfig: Observable<TopStreamerConfig>

    val broadcastModeSubject: BehaviorSubject<BroadcastMode>

    val broadcastMode: Observable<BroadcastMode>

    val diamondMilestone: Observable<DiamondMilestoneMessage>

    val isViewer: Observable<Boolean>

    val challengesConfig: Observable<ChallengesConfig>

    val streamerSubscriptionConfig: Observable<StreamerSubscriptionConfig>

    val spotlightRankSubject: PublishSubject<Int>

    val onSpotlightPillVisible: PublishSubject<Boolean>

    val spotlightRank: Observable<Int>

    val newSubscriberAlertSubject: PublishSubject<String>

    val userMetadata: Flowable<RealtimeMessage>

    val spotlightMessage: Flowable<SpotlightRealtimeMessage>

    val newSubscriberAlert: Observable<kotlin.Pair<String, Boolean>>

    val spotlightPillVisible: Observable<Boolean>

    val spotlightMessageQueueClean: Observable<Unit>

    val challengesLivePlacementVisible: Observable<Boolean>

    val challengeLiveViewClicked: PublishSubject<Unit>

    val openOtherUserChallenges: Observable<SnsUserDetails>

    val challengesBattlesPlacementVisible: Observable<Boolean>

    val openBattlerChallenges: Observable<Boolean>

    val spotlightRealtimeMessageSubject: PublishSubject<RealtimeMessage>

    val spotlightRealtimeMessage: Observable<RealtimeMessage>

    val followStateFromRepository: Observable<Option<FollowState>>

    val followingState: Observable<Option<BroadcastViewModel.FollowState>>

    val isSubscribedToCurrentStreamer: Observable<Boolean>

    val subscriberStatus: Observable<Option<SubscriberStatus>>

    val subscriptionTooltipPromptTriggers: PublishSubject<TooltipPromptTrigger>

    val showFavoritesNotificationsSnackbar: Observable<Unit>

    val hideFavoritesNotificationsSnackbar: Observable<Unit>

    val showSubscriptionTooltipPrompt: Observable<TooltipPrompt>

    val checkSubscriptionsTooltipPromptTriggers: PublishSubject<String>

    val trackTooltipPromptInteraction: Observable<Unit>

    val onBattleSvCreatedSubject: PublishSubject<BattleRemoteSvCreated>

    val streamerUid: Observable<Int>

    val enableBattleOpponentStreamInHd: Observable<Pair<Int, Boolean>>

    val onNewSubscriberSubject: PublishSubject<Unit>

    val hdStreamConfig: Observable<StreamerSubsHdStreamConfig>

    val isHdStreamEnabled: Observable<Boolean>

    val savedIsDualStreamModeEnabled: AtomicBoolean

    val enableDualStreamMode: Observable<DualStreamMode>

    val toggleHdStreamQualitySubject: PublishSubject<Boolean>

    val isHdStreamQualityToggleVisible: Observable<Boolean>

    val isHdEnabled: Observable<Boolean>

    val isHdEnabledForViewer: Observable<Pair<Int, Boolean>>

    val hdStreamQualityEnabled: Observable<Pair<Int, Boolean>>

    val remoteVideoStreamType: Observable<Pair<Int, VideoStreamer.StreamType>>

    val hdStreamEnabledToast: Observable<Boolean>

    val videoEvents: BehaviorSubject<Option<RxVideoEvents>>

    val subscribeSelectedSubject: PublishSubject<Pair<String, String>>

    val navigateToSubscribePurchase: Observable<SnsUserDetails>

    val showFeatureNotAvailableWhileBroadcasting: Observable<Unit>

    val streamPromptManagerConfig: Observable<StreamPromptManagerConfig>

    val showSubscribeView: Observable<Option<Boolean>>

    val streamerVideoViewConfigCache: SingleItemCache<StreamerVideoViewConfig>

    val rsvpClicked: PublishSubject<Unit>

    val rsvpBadgeConfig: Observable<RsvpBadgeConfig>

    val isRsvpBadgeVisible: Observable<Boolean>

    val rsvpBadgeImageUrl: Observable<String>

    val showRsvpInfoUrl: Observable<String>

    val toggleSubOnlyChat: Observable<Boolean>

    val isSubOnlyChatEnabled: Observable<Boolean>

    val isBattleTopFansListEnabled: Observable<Boolean>

    val chatTypeChangedMessage: Observable<Boolean>

    val gesturesProductsFlowable: Flowable<List<GestureProduct>>

    val showInStreamSubscribeButtonAnimation: Observable<Unit>

    val showBattlesCooldownSubscribeButtonAnimation: Observable<BattleSide>

    val contestantJoinedSubject: PublishSubject<Unit>

    val shouldForceSwitchStreamerCameraToFront: Observable<Boolean>

    val streamerOverflowMenuIconAnimationLiveData: LiveData<Boolean>

    val streamerOverflowIconAnimationEnabledLiveData: LiveData<Boolean>

    // Sources passed directly to an operator must be assigned earlier in this block than the line
    // that uses them. Sources read inside a lambda, such as broadcastMode in streamerButtonsConfig
    // or isViewer in isBattlesCooldownPlacementEnabled, are read only at subscription, after
    // construction has finished.
    init {
        isNextDateInitialised = MutableLiveData()
        lastUserWarning = MutableLiveData()
        localSurfaceCreatedSubject = PublishSubject.create()
        magicMenuButtonEnabledLiveData = MutableLiveData()
        magicMenuConfigLiveData = MutableLiveData()
        muteLocaleAudioStreamSubject = PublishSubject.create()
        muteUserEventSubject = BehaviorSubject.create()
        nextBroadcastReasonSubject = PublishSubject.create()
        nextDateAcceptedDateMessageLiveData = MutableLiveData()
        nextDateContestantEndMessageLiveData = MutableLiveData()
        nextDateContestantStartMessageLiveData = MutableLiveData()
        nextDateEndedMessageLiveData = MutableLiveData()
        nextDateLoveMeterUpdatedMessageLiveData = MutableLiveData()
        nextDateMetadataLiveData = MutableLiveData()
        nextDateQueueUpdatedMessageLiveData = MutableLiveData()
        nextDateStartedMessageLiveData = MutableLiveData()
        nextDateUpdatedMessageLiveData = MutableLiveData()
        onRestoreBroadcastAfterBattle = PublishSubject.create()
        onSendGuestGift = PublishSubject.create()
        pollUpdatedEvent = PublishSubject.create()
        refreshedBroadcasts = MutableLiveData()
        reportBroadcasterSubject = PublishSubject.create()
        rewardedVideoTooltipLiveData = MutableLiveData()
        showContentGuidelinesForViewerLiveData = MutableLiveData()
        showDiamondViewSubject = PublishSubject.create()
        showEditDescriptionLiveData = MutableLiveData()
        showHostAppProfileLiveData = MutableLiveData()
        showMiniProfileLiveData = MutableLiveData()
        showVipSettingsSubject = PublishSubject.create()
        streamDescriptionChangedLiveData = MutableLiveData()
        streamerEffectsClickedSubject = PublishSubject.create()
        streamerSettingsClickedSubject = PublishSubject.create()
        subscribedToBroadcast = PublishSubject.create()
        onBroadcastLoadingFinishedSubject = PublishSubject.create()
        tagsSelectedStreamSubject = BehaviorSubject.create()
        tagsDistinctSelectedStream = tagsSelectedStreamSubject.distinctUntilChanged()
        tagsStreamerClick = PublishSubject.create()
        toggleMuteSubject = PublishSubject.create()
        toggleViewerOverflowMenuSubject = PublishSubject.create()
        topFansLiveData = MutableLiveData()
        topThreeFans = MutableLiveData()
        unauthorizedLiveData = SingleEventLiveData()
        updateDescriptionSubject = PublishSubject.create()
        userWarningsQueue = LinkedList()
        videoData = MutableLiveData()
        viewerData = MutableLiveData()
        viewerMenuIsBattleLiveData = MediatorLiveData()
        viewerResponseLiveData = MutableLiveData()
        faceDetectOptional = OptionalBoolean.DEFAULT
        initialMuteState = OptionalBoolean.DEFAULT
        topStreamerBadgeUrl = MutableLiveData()
        topStreamerLearnMoreUrl = MutableLiveData()
        pollsStreamerButtonsOrder = LiveVideoButtons.POLLS_STREAMER_BUTTONS_DEFAULT_SORT
        subscriptionDisposables = CompositeDisposable()
        liveViewBroadcastEventSubject = PublishSubject.create()

        // One Option.None, used as the starting value of the broadcast, loaded, chat and video
        // BehaviorSubjects and of battleOption.
        val none = Option.None
        broadcastLoaded = BehaviorSubject.createDefault(none)
        isBroadcasterSubject = PublishSubject.create()
        currentBroadcastSubject = BehaviorSubject.createDefault(none)
        currentBroadcast = currentBroadcastSubject
        toggleSubscriberOnlyChatSubject = PublishSubject.create()
        chatSubject = BehaviorSubject.createDefault(none)
        battleChallengesClickedSubject = PublishSubject.create()
        playAnimationSubject = PublishSubject.create()
        setViewsVisibilitySubject = PublishSubject.create()
        showLeftBattlerGiftMenuSubject = PublishSubject.create()
        showRightBattlerGiftMenuSubject = PublishSubject.create()
        isBroadcastLifeSubject = PublishSubject.create()
        // Starts false, so dual-stream mode stays off for a broadcaster until an hdStream feature
        // message arrives.
        hdStreamFeatureEnabledSubject = BehaviorSubject.createDefault(false)
        showLeftBattlerGiftMenu = showLeftBattlerGiftMenuSubject.hide()
        showRightBattlerGiftMenu = showRightBattlerGiftMenuSubject.hide()
        playAnimation = playAnimationSubject.hide()
        setBattleSubject = PublishSubject.create()
        battle = setBattleSubject.hide()

        // startWith(none) gives every chain a value before any battle is set. replay().refCount()
        // shares one subscription to the subject and replays past values to chains that subscribe
        // while it is connected.
        battleOption = battleOptionSubject.hide().startWith(none).replay().refCount()
        // Only the SnsBattle values, for chains that read the battlers' profiles. A None never
        // reaches them, so they keep the last battle.
        val definedBattle = battleOption.defined().replay().refCount()
        battleEmpty = battleOption.filter { it is Option.None }.map { Unit }.replay().refCount()
        // share() replays nothing: a subscriber that joins after the metadata arrived gets no
        // value until the broadcast changes.
        broadcastMetadata = currentBroadcast.switchIfDefinedOrElseEmpty { video ->
            metadataRepository.getBroadcastMetadata(video.objectId).toObservable()
        }.share()
        currentStreamerProfile = currentBroadcast.map { broadcast -> broadcast.orNull()?.userDetails.toOption() }
            .replay().refCount()
        // subscribeOn(io) moves the repository subscription off the caller's thread. The replay
        // lets later chains reuse the loaded config.
        faceUnityConfig = configRepository.faceUnityConfig.subscribeOn(Schedulers.io()).replay().refCount()
        currentUserId = snsProfileRepository.currentUserId().subscribeOn(Schedulers.io()).replay().refCount()
        forceVerificationSubject = PublishSubject.create()
        incompatibleTypeSubject = PublishSubject.create()
        incompatibleTypeObservable = incompatibleTypeSubject.flatMap { incompatibleFeatureUseCase.execute(it) }
        liveConfig = configRepository.liveConfig.subscribeOn(Schedulers.io()).replay().refCount()
        val battlesConfig = configRepository.battlesConfig.subscribeOn(Schedulers.io()).replay().refCount()
        // The local feature flag is read once, when the view model is constructed, so a later
        // change to the flag does not reach this stream or any chain built on it.
        val isStreamerSubscriptionsEnabled = Observable.just(snsNewFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
            .switchIfTrue { liveConfig.map { it.streamerSubscriptionConfig.enabled } }
            .replay().refCount()
        remoteShareUrl = shareUrlUseCase.urlToShare.map { it.url }
        val tagsConfig = liveConfig.map { it.liveStreamTaggingConfig }.replay().refCount()
        // Chooses the mute display. When enabled, mute events drive the single-stream icon
        // (streamMuteIcon). When disabled, they drive the battle icons for each streamer.
        val isMuteUserEnabled = liveConfig.map { it.muteButtonConfig.enabled }.replay().refCount()

        // Three switchMap steps: the subscription signal, then the current mode, then the buttons
        // config for that mode. Each new mode drops the previous config lookup.
        val streamerButtonsConfig = subscribedToBroadcast
            .switchMap { broadcastMode }
            .switchMap { mode -> streamerButtonsUseCase.getStreamerButtonsConfig(mode) }
            .replay().refCount()
        streamerConfig = LiveDataUtils.toLiveDataStream(streamerButtonsConfig)

        val maxSelectedTags = tagsConfig.map { it.maxSelectableTags }.subscribeOn(Schedulers.io())
        // The feature flag is read again on each tagging config emission, and both it and the
        // config's enabled flag must be true.
        tagsEnabled = tagsConfig.map { snsNewFeatures.isActive(SnsFeature.STREAM_TAGGING) && it.enabled }
        // take(1) gives each click one snapshot of the tags, and flatMap lets overlapping clicks
        // each produce a pair.
        tagsShow = tagsStreamerClick
            .flatMap { tagsRepository.getTags(TagsSource.VIDEO).take(1) }
            .withLatestFrom(maxSelectedTags, BiFunction { tags, maxTags -> kotlin.Pair(tags, maxTags) })

        // The preference recomputes the items whenever either config emits. share() lets the
        // LiveData in viewersOverflowMenuSort and its derived maps use one computation.
        val viewerOverflowMenuItems = Observable.combineLatest(configRepository.viewersOverflowConfig, liveConfig,
            BiFunction { overflowConfig, config -> viewerOverflowMenuItemsPreference.getItems(overflowConfig, config) })
            .subscribeOn(Schedulers.io()).share()
        val battlesViewerOverflowMenuItems = Observable.combineLatest(battlesConfig, liveConfig,
            BiFunction { config, live -> battlesViewerOverflowMenuItemsPreference.getItems(config, live) })
            .subscribeOn(Schedulers.io()).share()

        // Each updated poll gets the price of a vote from the product its diamonds buy.
        val updatedPolls = pollUpdatedEvent.concatMap { poll ->
            pollsRepository.getProductByDiamonds(poll.diamondsPerVote.toFloat()).subscribeOn(Schedulers.io()).toObservable()
        }
        // zip pairs the nth poll event with the nth fetched product. A failed fetch is logged and
        // ends this subscription without a crash.
        disposables += Observable.zip(pollUpdatedEvent, updatedPolls, BiFunction { poll: Poll, product: io.wondrous.sns.data.model.polls.PollVoteProduct ->
            poll.costPerVote = product.purchasePrice.toInt()
            // The same Poll instance is returned with costPerVote set in place. concatMap runs one
            // product lookup at a time, so products arrive in poll order and zip pairs each poll
            // with its own product.
            poll
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ poll -> onPollUpdated(poll) }, { Log.e(TAG, "Error getting products by Diamonds: " + it.localizedMessage) })

        // Switches between battle and regular items each time the battle flag changes. All the
        // viewer menu flags below are derived from this one list.
        viewersOverflowMenuSort = viewerMenuIsBattleLiveData.switchMap { isBattle ->
            LiveDataUtils.toLiveDataStream(if (isBattle) battlesViewerOverflowMenuItems else viewerOverflowMenuItems)
        }
        // The preference decides whether the list holds items the user has not yet seen. It is
        // recomputed for every list.
        val newItemsAnimation: LiveData<Boolean> = viewersOverflowMenuSort.map { items ->
            viewerOverflowMenuShownPreference.hasNewItems(items)
        }
        // The preference write happens inside LiveData.map, so it runs only while this chain is
        // observed. Each opening emits false.
        val menuOpenedAnimation = LiveDataUtils.toLiveDataStream(toggleViewerOverflowMenuSubject.filter { it }).map {
            viewerOverflowMenuShownPreference.set(true)
            false
        }
        // the icon animates while there are unseen items and stops once the menu was opened
        val overflowMenuAnimation = MediatorLiveData<Boolean>()
        // Both sources write the same mediator, and the last one to emit wins. Items recomputed
        // after an opening can start the animation again if hasNewItems is true again.
        overflowMenuAnimation.addSource(newItemsAnimation) { animate: Boolean -> overflowMenuAnimation.value = animate }
        overflowMenuAnimation.addSource(menuOpenedAnimation) { overflowMenuAnimation.value = it }
        viewerOverflowMenuIconAnimationLiveData = CompositeLiveData.zip(false,
            LiveDataUtils.toLiveDataStream(liveConfig.map { it.isOverflowMenuButtonAnimationEnabled }),
            overflowMenuAnimation) { enabled, animate -> enabled == true && animate == true }
        streamerOverflowMenuIconAnimationLiveData =
            LiveDataUtils.toLiveDataStream(streamerOverflowMenuIconUseCase.streamerOverflowMenuIconAnimation)
        streamerOverflowIconAnimationEnabledLiveData =
            LiveDataUtils.toLiveDataStream(streamerOverflowMenuIconUseCase.isOverflowMenuIconAnimationEnabled)
        // Follows the chosen item list, so the leaderboard entry can appear or disappear when the
        // battle flag changes.
        isLeaderboardEnabledForViewer = viewersOverflowMenuSort.map { configs ->
            configs.contains(ViewerOverflowMenuItemsPreference.ITEM_LEADERBOARD)
        }
        isVipSettingsEnabledForViewer = viewersOverflowMenuSort.map { configs ->
            configs.contains(ViewerOverflowMenuItemsPreference.ITEM_VIP_SETTINGS)
        }
        // switchMap drops a fetch still running when the subject fires again. The UI receives each
        // result wrapped once in LiveDataEvent.
        showVipSettings = showVipSettingsSubject.switchMap {
            // A failed fetch falls back to default settings.
            profileRepository.getVipBadgeSettings()
                .onErrorReturnItem(SnsVipBadgeSettings())
                .subscribeOn(Schedulers.io())
                .toObservable()
        }.map { LiveDataEvent(it) }
        isConsumablesOverflowMenuItemEnabledForViewer = viewersOverflowMenuSort.map { configs ->
            configs.contains(ViewerOverflowMenuItemsPreference.ITEM_CONSUMABLES)
        }
        // The item has to be in the list, and challengesConfig must also be enabled. A new item
        // list drops the previous config subscription.
        isChallengesOverflowMenuItemEnabledForViewer = (viewersOverflowMenuSort.map { configs ->
                configs.contains(ViewerOverflowMenuItemsPreference.ITEM_CHALLENGES)
            }).switchMap { enabled -> LiveDataUtils.toLiveDataStream(challengesConfig.map { enabled && it.enabled }) }
        isBouncerLiveData.addSource(createdBouncerLiveData) { bouncer -> isBouncerLiveData.value = bouncer != null }
        // Set synchronously here. resetNextDateStoredData later changes it with postValue.
        isNextDateInitialised.value = false
        // Destructures the pair. features is replaced, not merged, with the new broadcast's list
        // before the video is passed on.
        fetchedBroadcast = broadcastFeaturePair.map { (video, broadcastFeatures) ->
            features.clear()
            features.addAll(broadcastFeatures)
            video
        }

        // zip pairs the nth value of each config, so a config that emits twice alone does not
        // produce a new value. The magic menu config is posted before the flag is computed.
        // onErrorReturnItem ends the stream after an error with false.
        disposables += Observable.zip(faceUnityConfig, configRepository.magicMenuConfig,
            BiFunction { faceUnity, magicMenu ->
                magicMenuConfigLiveData.postValue(magicMenu)
                faceUnity.enabled && magicMenu.enabled
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(false)
            .subscribe { magicMenuButtonEnabledLiveData.value = it }
        // Only the first liveConfig value sets the heart icon. Later config updates do not change
        // it.
        disposables += liveConfig.observeOn(AndroidSchedulers.mainThread())
            .firstElement()
            .subscribe { config -> heartIconLiveData.value = config.heartIcon }
        // Only the first leaderboard config counts. It sets swipeLiveContestLeaderboardEnabled,
        // which onPageSwipe reads for contest leaderboards.
        disposables += configRepository.leaderboardConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstElement()
            .subscribe { config -> onLeaderboardConfigLoaded(config) }
        val appName = appSpecifics.appDefinition.appName
        // Errors are ignored, which leaves guidelineUrl null.
        disposables += videoRepository.getGuidelinesUrl(appName)
            .subscribeOn(Schedulers.io())
            .subscribe({ url -> guidelineUrl = url }, { })

        // The next broadcast to go to: auto-next when the config enables it, else by reason.
        nextBroadcastEvent = Observable.combineLatest(
            nextBroadcastReasonSubject.observeOn(Schedulers.io()),
            liveConfig.map { it.isAutoNextEnabled },
            BiFunction { reason: NextBroadcastReason, autoNext: Boolean -> LiveDataEvent(NextBroadcastEvent(reason, autoNext)) }
        ).toFlowable(BackpressureStrategy.LATEST).toLiveData()
        isViewerSharingEnabled = LiveDataUtils.toLiveDataStream(liveConfig.map { it.isViewerSharingEnabled })
        // Each description save that fails shows its error. A successful save emits nothing.
        showEditDescriptionError = LiveDataUtils.toLiveDataStream(
            updateDescriptionSubject.switchMapMaybe { description -> updateStreamDescription(description) }
        )
        giftAudioState = LiveDataUtils.toLiveDataStream(streamerSettingsMenuUseCase.giftAudioStatus)

        // Not replayed: each trigger below subscribes to the economy config again.
        val isEconomyEnabled = configRepository.economyConfig.map { it.isEnabled }
        viewerTipGiftsEnabled = generateViewerTipSubject.switchMap { isEconomyEnabled }
        showDiamondView = showDiamondViewSubject.switchMap { isEconomyEnabled }
        heartsStatus = LiveDataUtils.toLiveDataStream(streamerSettingsMenuUseCase.heartsStatus)
        // combineLatest waits for one surface creation before the first value. After that, each
        // new surface or mirror change emits the current mirror flag.
        mirrorStatus = Observable.combineLatest(localSurfaceCreatedSubject, streamerSettingsMenuUseCase.mirrorStatus,
            BiFunction { _, mirrored -> mirrored })
        // withLatestFrom drops a settings click that comes before streamerButtonsConfig has
        // emitted.
        streamerSettings = LiveDataUtils.toLiveDataStream(
            streamerSettingsClickedSubject
                .withLatestFrom(streamerButtonsConfig, BiFunction { _, config -> config })
                .switchMap { config -> streamerSettingsMenuUseCase.getSettingsMenu(config) }
        )
        streamerEffects = LiveDataUtils.toLiveDataStream(
            streamerEffectsClickedSubject.switchMap { streamerEffectsMenuUseCase.getEffectsMenu() }
        )

        // Explicit states and toggle flips are merged, but the scan remembers only earlier
        // toggles. Toggles true, true give true, then false. An explicit false between them leaves
        // the second toggle's result at false.
        val isLocaleAudioMuted = muteLocaleAudioStreamSubject
            .mergeWith(toggleMuteSubject.scan(BiFunction { muted, _ -> !muted }))
            .replay().refCount()
        localeAudioStreamMuteStatus = LiveDataUtils.toLiveDataStream(isLocaleAudioMuted)

        // Works only when the mute button config is enabled. A Some mute event or a local audio
        // mute shows the icon. The final withLatestFrom turns any value during a battle into
        // false.
        val streamMuteIcon = muteUserEventSubject
            .withLatestFrom(isMuteUserEnabled, BiFunction { event, enabled -> kotlin.Pair(event, enabled) })
            .filter { (_, enabled) -> enabled }
            .map { (event, _) -> event is Option.Some<*> }
            .mergeWith(isLocaleAudioMuted)
            .withLatestFrom(battleOption, BiFunction { muted, battle -> muted && battle is Option.None })

        // True when the current user's id equals the left battler's tmgUserId. It waits until both
        // a user id and a defined battle are known.
        val isCurrentUserLeftBattler = Observable.combineLatest(currentUserId, definedBattle,
            BiFunction { userId, battle -> kotlin.Pair(userId, battle) })
            .map { (userId, battle) -> battle.leftStreamer.profile.tmgUserId == userId }
            .replay().refCount()

        // Mute events seen while the mute button config is disabled. They drive the icons for each
        // battle streamer.
        val battleMuteEvents = muteUserEventSubject
            .withLatestFrom(isMuteUserEnabled, BiFunction { event, enabled -> kotlin.Pair(event, enabled) })
            .filter { (_, enabled) -> !enabled }
            .map { (event, _) -> event }
            .replay().refCount()

        // A Some mute event marks the left streamer muted. The local audio state also counts here
        // when the current user is the left battler.
        val isLeftStreamerMuted = battleMuteEvents
            .filter { it is Option.Some<*> }
            .map { true }
            .mergeWith(
                Observable.combineLatest(isLocaleAudioMuted, isCurrentUserLeftBattler,
                    BiFunction { muted, isLeft -> kotlin.Pair(muted, isLeft) })
                    .filter { (_, isLeft) -> isLeft }
                    .map { (muted, _) -> muted }
            )
            .replay().refCount()

        // A None mute event emits false for the right streamer. The local audio state counts here
        // when the current user is not the left battler.
        val isRightStreamerMuted = battleMuteEvents
            .filter { it is Option.None }
            .map { false }
            .mergeWith(
                Observable.combineLatest(isLocaleAudioMuted, isCurrentUserLeftBattler,
                    BiFunction { muted, isLeft -> kotlin.Pair(muted, isLeft) })
                    .filter { (_, isLeft) -> !isLeft }
                    .map { (muted, _) -> muted }
            )
            .replay().refCount()

        val leftMuteInBattle = isLeftStreamerMuted.withLatestFrom(definedBattle,
            BiFunction { muted, battle -> kotlin.Pair(muted, battle) })
        val rightMuteInBattle = isRightStreamerMuted.withLatestFrom(definedBattle,
            BiFunction { muted, battle -> kotlin.Pair(muted, battle) })
        // Fires only after a restore while the mute button config is enabled. combineLatest also
        // fires again if the config emits true again after a restore.
        val restoredAfterBattle = Observable.combineLatest(isMuteUserEnabled, onRestoreBroadcastAfterBattle,
            BiFunction { enabled: Boolean, _: Unit -> enabled })
            .filter { it }
            .map { Unit }
        // After a restore, the icon shows if either battle side was last muted. withLatestFrom
        // drops the restore signal if either side never emitted during a battle.
        val muteIconState = streamMuteIcon.mergeWith(
            restoredAfterBattle.withLatestFrom(leftMuteInBattle, rightMuteInBattle,
                Function3 { _, left, right -> left.first || right.first })
        )
        // setViewsVisibilitySubject starts as visible, so the icon can show before the first
        // visibility event. Hiding the views hides it, and repeated values are dropped.
        isMuteIconVisible = Observable.combineLatest(muteIconState, setViewsVisibilitySubject.startWith(true),
            BiFunction { muted: Boolean, visible: Boolean -> muted && visible }).distinctUntilChanged()
        leftStreamerMuteVisible = battleOption.switchIfDefinedOrElseEmpty { isLeftStreamerMuted }
        rightStreamerMuteVisible = battleOption.switchIfDefinedOrElseEmpty { isRightStreamerMuted }

        // The onboarding cooldown ends when the gift is sent, before the request, so a failed
        // onboarding gift still ends it. switchMap stops listening for the previous send's failure
        // when a new gift arrives.
        sendGiftError = onSendGuestGift
            .doOnNext { gift -> if (gift.product.isOnboardingGift) viewerFirstGiftCooldownUseCase.finishLiveOnboarding() }
            .switchMap { gift -> sendGuestGift(gift) }

        // An error turns into TIER_NONE, which the filter drops, so an error ends the stream
        // without emitting.
        showVipUpgradeNotification = vipUpgradeNotificationUseCase.vipUpgradeNotification
            .onErrorResumeNext(Observable.just(SnsBadgeTier.TIER_NONE))
            .filter { it != SnsBadgeTier.TIER_NONE }
            .subscribeOn(Schedulers.io())
        showVipUpsell = vipUpsellDialogUseCase.showVipUpsell
        streamerTooltips = streamerButtonsConfig.switchMap { config -> streamerTooltipsUseCase.getTooltips(config) }

        // share() splits each request into the two branches below with one withLatestFrom.
        // Requests sent before liveConfig has emitted are dropped.
        val reportRequests = reportBroadcasterSubject.withLatestFrom(liveConfig,
            BiFunction { event: ReportBroadcastData, config: LiveConfig -> kotlin.Pair(event, config.reportStreamConfig.extendedReportStream.enabled) }).share()
        // With extended reports off, the report is sent directly. With them on, showReportReasons
        // asks for reasons instead.
        reportBroadcaster = reportRequests
            .filter { (_, reasonsEnabled) -> !reasonsEnabled }
            .map { (event, _) -> event }
            .switchMap { event -> reportBroadcasterUseCase.report(event) }
        showReportReasons = reportRequests
            .filter { (_, reasonsEnabled) -> reasonsEnabled }
            .map { (event, _) -> event }
        isViewerExtendedEndScreenEnabled = liveConfig.map { it.broadcastEndConfig.viewerExtendedEndScreen.isEnabled }

        isBattlesCooldownPlacementEnabled = isStreamerSubscriptionsEnabled
            .switchIfTrue { liveConfig.map { it.streamerSubscriptionConfig.subscriberConfig.battlesCooldownPlacementEnabled } }
            .switchIfTrue { isViewer }
            .distinctUntilChanged()
        isSubscribedToLeftStreamer = isBattlesCooldownPlacementEnabled.switchIfTrue { leftStreamerSubscriptionStatus() }
        isSubscribedToRightStreamer = isBattlesCooldownPlacementEnabled.switchIfTrue { rightStreamerSubscriptionStatus() }
        // Called from init, so view events are tracked from construction. unsubscribe removes this
        // subscription, and calling the method again adds it back.
        addLiveViewBroadcastEventSubscriptionDisposable()

        // Bundle does not override equals, so == compares references. Only the same Bundle
        // instance sent twice in a row is dropped.
        disposables += faceTrackSubject
            .distinctUntilChanged { previous, current -> previous == current }
            .subscribe { bundle -> tracker.track(TrackingEvent.LIVE_FACE_DETECTION_EVENT, bundle) }
        // Built on battleOptionSubject directly, without battleOption's starting None or replay.
        shouldUpdateCooldownButtonState = battleOptionSubject.switchIfDefinedOrElseEmpty {
            isBattleInCooldownSubject.distinctUntilChanged()
        }
        // Subscribed only for its side effect, from construction. Its values are ignored, and
        // because no error handler is given, an error goes to RxJava's global error handler.
        disposables += challengesStreamStartCountUseCase.increasedStreams.subscribe()
        // A new broadcaster flag drops the previous config subscription. The result is replayed
        // for the challenge placement chains.
        isNewChallengesAvailable = isBroadcasterSubject
            .switchMap { isBroadcaster -> newChallengesAvailable(getChallengesGetUseCase, isBroadcaster) }
            .replay().refCount()
        // Each loading-finished signal carries the latest tooltip flag. Signals sent before that
        // flag has emitted are dropped.
        showNewChallengesMenuTooltipForViewer = onBroadcastLoadingFinishedSubject.withLatestFrom(
            challengesStreamViewCountUseCase.showNewChallengesMenuTooltipForViewer,
            BiFunction { _, show -> show })
        isBroadcastInactive = isBroadcastLifeSubject
            .switchMap { isLive -> broadcastActiveState(isLive) }
            .filter { isActive -> !isActive }
        topStreamerConfig = liveConfig.map { it.topStreamerConfig }.replay().refCount()
        // Starts in Default. updateBroadcastMode, poll updates and ended polls feed it.
        broadcastModeSubject = BehaviorSubject.createDefault(BroadcastMode.Default)
        // distinctUntilChanged drops a mode equal to the previous one, so sending the same mode
        // twice reaches subscribers once.
        broadcastMode = broadcastModeSubject.distinctUntilChanged().replay().refCount()
        // Diamond milestones are tracked only in Default mode with the config flag on; otherwise
        // this emits nothing.
        // The global milestones flag must be on; in a battle the battles flag must be on too.
        diamondMilestone = Observable.combineLatest(liveConfig, broadcastMode,
            BiFunction { config: LiveConfig, mode: BroadcastMode ->
                config.diamondMilestonesConfig.enabled &&
                    (mode != BroadcastMode.Battle || config.diamondMilestonesConfig.battles.enabled)
            })
            .switchIfTrueOrEmpty { diamondMilestoneUpdates() }
        isViewer = isBroadcasterSubject.map { !it }.distinctUntilChanged()
        // Unlike the other config streams here, this one has no subscribeOn, so it subscribes on
        // the thread of its first subscriber.
        challengesConfig = configRepository.challengesConfig.replay().refCount()

        val spotlightConfig = liveConfig.map { it.spotlightConfig }.replay().refCount()
        streamerSubscriptionConfig = liveConfig.map { it.streamerSubscriptionConfig }.replay().refCount()
        val isSpotlightMessageEnabled = spotlightConfig.map { it.isEnabled }.replay().refCount()
        // The pill requires both the spotlight feature and its vanity placement flag.
        val isSpotlightPillEnabled = spotlightConfig.map { it.isEnabled && it.vanityPlacementPillEnabled }.replay().refCount()
        spotlightRankSubject = PublishSubject.create()
        onSpotlightPillVisible = PublishSubject.create()
        spotlightRank = spotlightRankSubject.hide()
        newSubscriberAlertSubject = PublishSubject.create()
        // replay(1).refCount() keeps one metadata subscription for the current streamer, shared by
        // the Flowables built on it, and replays the last message. A new streamer profile drops
        // the previous subscription.
        userMetadata = currentStreamerProfile
            .switchFlowableIfDefinedOrElseEmpty { profile -> metadataRepository.userMetadata(profile.tmgUserId) }
            .replay(1)
            .refCount()
        spotlightMessage = isSpotlightMessageEnabled.switchFlowableIfTrueOrEmpty { userMetadata.ofType(SpotlightRealtimeMessage::class.java) }
        val newSubscriberAlertEnabled = streamerSubscriptionConfig.map { it.newSubscriberAlertEnabled }
            .replay().refCount()
        // Pairs of (alert, enabled). Alerts that arrive before the subscription config has emitted
        // are dropped.
        newSubscriberAlert = newSubscriberAlertSubject.withLatestFrom(newSubscriberAlertEnabled,
            BiFunction { alert: String, enabled: Boolean -> kotlin.Pair(alert, enabled) })
        // Combines three flags: the rank is above 0, the UI has not hidden the pill (true until it
        // does) and the config enables the pill. For example, rank 0 hides the pill whatever the
        // other two say.
        spotlightPillVisible = latestAllTrue(
            spotlightRankSubject.map { it > 0 },
            onSpotlightPillVisible.startWith(true),
            isSpotlightPillEnabled
        )
        // Emits whenever a rank of 0 or less arrives. For example, rank 0 gives Unit and rank 3
        // gives nothing.
        spotlightMessageQueueClean = spotlightRankSubject
            .map { it > 0 }
            .filter { hasRank -> !hasRank }
            .map { Unit }

        val challengesLivePlacementEnabled = challengesConfig
            .map { it.enabled && it.livePlacementEnabled }
            .switchIfTrue { isViewer }
            .switchIfTrue { isNewChallengesAvailable }
        // Here setViewsVisibilitySubject has no starting value, unlike in isMuteIconVisible, so
        // the placement stays hidden until the first visibility event.
        challengesLivePlacementVisible = Observable.combineLatest(challengesLivePlacementEnabled, setViewsVisibilitySubject,
            BiFunction { enabled: Boolean, visible: Boolean -> enabled && visible }).distinctUntilChanged()
        challengeLiveViewClicked = PublishSubject.create()
        // Clicks without a current streamer profile are dropped. A click passes on the profile as
        // it is at that moment.
        openOtherUserChallenges = challengeLiveViewClicked
            .withLatestFrom(currentStreamerProfile, BiFunction { _, profile -> profile })
            .filter { it.isDefined() }
            .map { profile -> profile.get() }
        challengesBattlesPlacementVisible = challengesConfig
            .map { it.enabled && it.battlesPlacementEnabled }
            .switchIfTrue { isViewer }
            .distinctUntilChanged()
        // Clicks outside a battle are dropped. The Boolean passed on tells whether the left side
        // was clicked.
        openBattlerChallenges = battleChallengesClickedSubject
            .withLatestFrom(battleOption, BiFunction { isLeft: Boolean, battle: Option<SnsBattle> -> kotlin.Pair(isLeft, battle.isDefined()) })
            .filter { (_, inBattle) -> inBattle }
            .map { (isLeft, _) -> isLeft }
        spotlightRealtimeMessageSubject = PublishSubject.create()
        spotlightRealtimeMessage = spotlightRealtimeMessageSubject.withLatestFrom(battleEmpty,
            BiFunction { message, _ -> message })
        // A new broadcast drops the follow check of the previous one.
        followStateFromRepository = currentBroadcast.switchMap { broadcast -> followState(broadcast) }
        // distinctUntilChanged compares FollowState with data class equals, so a repeated status
        // that leaves initial unchanged is dropped.
        followingState = isViewer
            .switchIfTrueOrElseEmptyOption { followStateFromRepository }
            .distinctUntilChanged()
            .replay().refCount()
        isSubscribedToCurrentStreamer = isStreamerSubscriptionsEnabled
            .switchIfTrue { currentStreamerSubscriptionStatus() }
            .replay().refCount()
        // Each streamer's status is mapped into Option, so a null status becomes None instead of
        // an error.
        subscriberStatus = currentStreamerProfile
            .switchIfDefinedOrElseEmptyOption { profile -> subscriptionsRepository.subscriberStatus(profile.tmgUserId).map { it.toOption() } }
            .replay().refCount()

        // Each distinct state with following == true raises a FAVORITE prompt, including a first
        // state that is already following.
        val newFollowTriggers = followingState
            .filter { following -> following.orNull()?.following == true }
            .map { TooltipPromptTrigger.FAVORITE }
        subscriptionTooltipPromptTriggers = PublishSubject.create()
        // Shows only while the user follows the streamer. A prompt that arrives before
        // followingState has emitted is dropped.
        showFavoritesNotificationsSnackbar = currentBroadcast
            .distinctUntilChanged()
            .switchIfDefinedOrElseEmpty { broadcast -> favoritesNotificationsPrompt(broadcast) }
            .withLatestFrom(followingState, BiFunction { show: Boolean, following: Option<FollowState> -> kotlin.Pair(show, following) })
            .filter { (show, following) -> show && following.orNull()?.following == true }
            .map { Unit }
        hideFavoritesNotificationsSnackbar = currentBroadcast.switchIfDefinedOrElseEmpty { broadcast ->
            favoritesNotificationsDismissed(broadcast)
        }
        // switchMapMaybe drops a prompt still being built when a new trigger arrives.
        showSubscriptionTooltipPrompt = Observable.merge(subscriptionTooltipPromptTriggers, newFollowTriggers)
            .switchMapMaybe { trigger -> subscriptionTooltipPrompt(trigger) }
        checkSubscriptionsTooltipPromptTriggers = PublishSubject.create()
        trackTooltipPromptInteraction = checkSubscriptionsTooltipPromptTriggers.switchMapMaybe { subscribed ->
            trackSubscriptionTooltipPrompt(subscribed)
        }
        onBattleSvCreatedSubject = PublishSubject.create()
        // A new broadcast restarts the uid at 1.
        streamerUid = currentBroadcast.switchIfDefinedOrElseEmpty { broadcast -> streamerStreamUid(broadcast) }
        enableBattleOpponentStreamInHd = currentBroadcast.switchIfDefinedOrElseEmpty { broadcast ->
            battleOpponentHdState(broadcast)
        }
        onNewSubscriberSubject = PublishSubject.create()

        val isSubscriberHdEnabled = isStreamerSubscriptionsEnabled.switchIfTrue { subscriberHdEnabled() }
        // Replayed, so dual-stream mode, the HD flag and the viewer stream type share one mapping
        // of the subscription config.
        hdStreamConfig = streamerSubscriptionConfig.map { it.hdStreamConfig }.replay().refCount()
        // Repeated values are dropped, so the toggle and stream type chains react only to real
        // changes.
        isHdStreamEnabled = isStreamerSubscriptionsEnabled
            .switchIfTrue { hdStreamConfig.map { it.enabled } }
            .distinctUntilChanged()
            .replay().refCount()
        savedIsDualStreamModeEnabled = AtomicBoolean(false)
        // Only a broadcaster gets the HD feature flag, which comes from realtime messages.
        val isBroadcasterHdFeatureEnabled = isBroadcasterSubject.switchIfTrueOrEmpty { hdStreamFeatureEnabledSubject }
        // startWith(Unit) lets dual-stream mode be worked out before any surface event.
        val localSurfaceCreated = localSurfaceCreatedSubject.map { Unit }.startWith(Unit)
        val isHdStreamAvailable = hdStreamConfig.map { it.enabled }
        // A streamer has active subscribers when the repository says so or once a new one joins.
        val hasActiveSubscribers = Observable.merge(
            subscriptionsRepository.hasSubscribers(),
            onNewSubscriberSubject.take(1).map { true }
        )
        // Dual-stream mode needs the HD feature on this broadcast, the HD stream available and
        // active subscribers; the surface event only triggers a new evaluation. The low profile is
        // the live video profile, the high one the subscribers' HD profile.
        enableDualStreamMode = Observable.combineLatest(
            Observable.combineLatest(isBroadcasterHdFeatureEnabled, isHdStreamAvailable,
                BiFunction { hdFeatureEnabled: Boolean, hdAvailable: Boolean -> hdFeatureEnabled && hdAvailable }),
            hasActiveSubscribers,
            localSurfaceCreated,
            liveConfig.map { it.videoProfile },
            hdStreamConfig.map { it.videoProfile },
            Function5 { hdEnabled: Boolean, hasSubscribers: Boolean, _: Unit, streamProfile: String, hdProfile: String ->
                DualStreamMode(hdEnabled && hasSubscribers, streamProfile, hdProfile)
            }
        )

        toggleHdStreamQualitySubject = PublishSubject.create()
        // Shown only to viewers, and only while the HD stream config is enabled.
        isHdStreamQualityToggleVisible = isBroadcasterSubject.switchIfFalseOrElseEmpty { isHdStreamEnabled }
        // A toggle that comes before the subscription status is known is dropped. The result is
        // replayed for both branches below.
        val hdToggleRequests = toggleHdStreamQualitySubject
            .withLatestFrom(isSubscribedToCurrentStreamer, BiFunction { enabled, subscribed -> kotlin.Pair(enabled, subscribed) })
            .replay().refCount()
        // Toggles from subscribed viewers are saved for the current streamer and then passed on.
        // hdStreamEnabledToast is this same stream.
        isHdEnabled = hdToggleRequests
            .filter { (_, subscribed) -> subscribed }
            .map { (enabled, _) -> enabled }
            .switchMap { enabled -> saveHdStreamQuality(enabled) }
            .replay().refCount()
        // Toggles from viewers who are not subscribed lead to the subscribe purchase screen
        // instead.
        val hdToggleWithoutSubscription = hdToggleRequests
            .filter { (_, subscribed) -> !subscribed }
            .map { Unit }
        // (streamer's stream uid, HD chosen) for viewers.
        isHdEnabledForViewer = isBroadcasterSubject.switchIfFalseOrElseEmpty {
            // The stored HD choice is read again only when the user id or the streamer profile
            // emits, not when saveHdStreamQuality writes it. A new uid reuses the last choice.
            Observable.combineLatest(streamerUid, subscriberHdEnabled(),
                BiFunction { uid: Int, hd: Boolean -> Pair(uid, hd) })
        }
        hdStreamQualityEnabled = isHdEnabledForViewer.map { it }
        // For example, a viewer with no stored choice on streamer uid 1 gets (1, HIGH), because
        // the preference defaults to true. After choosing off, the viewer gets (1, LOW).
        remoteVideoStreamType = isHdStreamEnabled.switchIfTrueOrEmpty {
            isHdEnabledForViewer.map { Pair(it.first, if (it.second) VideoStreamer.StreamType.HIGH else VideoStreamer.StreamType.LOW) }
        }
        hdStreamEnabledToast = isHdEnabled

        videoEvents = BehaviorSubject.createDefault(none)
        // Streaming means holding the broadcaster role in the video session.
        val isStreaming = videoEvents
            .switchIfDefinedOrElseEmpty { video -> video.clientRole.toObservable() }
            .map { it == ClientRole.Broadcaster }
            .replay().refCount()
        subscribeSelectedSubject = PublishSubject.create()
        val subscribeSelected = subscribeSelectedSubject.map { Unit }
        // throttleFirst keeps the first tap in each 500 ms window: taps at 0, 200 and 600 ms pass
        // at 0 and 600. Taps made while streaming are dropped. Each tap that passes carries the
        // defined streamer profile.
        navigateToSubscribePurchase = Observable.merge(subscribeSelected, hdToggleWithoutSubscription.map { Unit })
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(isStreaming, BiFunction { event, streaming -> kotlin.Pair(event, streaming) })
            .filter { (_, streaming) -> !streaming }
            .map { (event, _) -> event }
            .withLatestFrom(currentStreamerProfile.defined(), BiFunction { _, profile -> profile })
        // Only direct subscribe taps count here, without throttling. HD toggles made while
        // streaming do nothing.
        showFeatureNotAvailableWhileBroadcasting = subscribeSelectedSubject
            .withLatestFrom(isStreaming, BiFunction { _, streaming -> streaming })
            .filter { it }
            .map { Unit }

        val isSubscribeViewEnabled = isStreamerSubscriptionsEnabled
            .switchIfTrue { streamerSubscriptionConfig.map { it.subscriberConfig.inStreamPlacementEnabled } }
            .distinctUntilChanged()
        // distinctUntilChanged compares the data class, so a config update that leaves both prompt
        // configs equal emits nothing.
        streamPromptManagerConfig = liveConfig
            .map { StreamPromptManagerConfig(it.favoritesTooltipConfig, it.streamerSubscriptionConfig.subscribePrompt) }
            .distinctUntilChanged()
        // Some(subscribed) once the status is known. A None status gives None, and so does a
        // status whose subscribed value is null.
        showSubscribeView = isSubscribeViewEnabled.switchIfTrueOrElseEmptyOption {
            subscriberStatus.map { status -> status.orNull()?.subscribed.toOption() }
        }
        streamerVideoViewConfigCache = SingleItemCache()

        rsvpClicked = PublishSubject.create()
        rsvpBadgeConfig = liveConfig.map { it.rsvpBadgeConfig }.replay().refCount()
        // startWith(false) hides the badge until both config and profile are known. Any error ends
        // the stream with false.
        isRsvpBadgeVisible = Observable.combineLatest(rsvpBadgeConfig, currentStreamerProfile,
            BiFunction { config: RsvpBadgeConfig, profile: Option<SnsUserDetails> ->
                config.enabled && config.imageUrl != null && profile.orNull()?.getBadge("rsvp") != null
            })
            .onErrorReturnItem(false)
            .startWith(false)
        // !! holds because the filter has just checked imageUrl for null.
        rsvpBadgeImageUrl = rsvpBadgeConfig
            .filter { it.enabled && it.imageUrl != null }
            .map { it.imageUrl!! }
        // Each click takes one config snapshot. A click passes only when the config is enabled and
        // has both info URLs.
        showRsvpInfoUrl = rsvpClicked
            .switchMap { rsvpBadgeConfig.take(1) }
            .filter { it.enabled && it.infoUrlOwner != null && it.infoUrl != null }
            .switchMap { config -> rsvpInfoUrl(config) }

        // Each toggle flips the sub-only chat state (as the broadcast last reported it or as last
        // toggled) and saves it on the current broadcast.
        val subOnlyChatToggled = PublishSubject.create<Boolean>()
        // The current state is the broadcast's flag merged with the last saved toggle. From false,
        // two clicks give true, then false. A failed save emits nothing and leaves the state as it
        // was. share() runs one save per click for all subscribers.
        toggleSubOnlyChat = isStreamerSubscriptionsEnabled.switchIfTrueOrEmpty {
            toggleSubscriberOnlyChatSubject
                .withLatestFrom(subscriberOnlyChatState().mergeWith(subOnlyChatToggled), currentBroadcast.defined(),
                    Function3 { _: Unit, enabled: Boolean, video: SnsVideo -> kotlin.Pair(!enabled, video) })
                .switchMap { (enabled, video) ->
                    videoRepository.toggleBroadcastSubOnlyChat(video.objectId, enabled)
                        .andThen(Observable.just(enabled))
                        .onErrorResumeNext(Observable.empty())
                }
                .doOnNext { subOnlyChatToggled.onNext(it) }
        }.share()
        // Merges the broadcast's state with saved toggles and drops repeats.
        isSubOnlyChatEnabled = isStreamerSubscriptionsEnabled.switchIfTrue {
            subscriberOnlyChatState().mergeWith(toggleSubOnlyChat).distinctUntilChanged()
        }.replay().refCount()
        // Only the first battles config counts.
        isBattleTopFansListEnabled = battlesConfig.map { it.topFansListEnabled }.take(1)
        // A change of the chat between everyone and subscribers only (the first state is no change).
        chatTypeChangedMessage = isSubOnlyChatEnabled.distinctUntilChanged().skip(1)

        // Each trigger restarts the load. For each distinct inventory, face masks and backgrounds
        // are reloaded first, then gesture products are fetched. An error gives an empty list and
        // ends only that trigger's load.
        gesturesProductsFlowable = fetchGesturesProductsSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                inventoryRepository.getUserInventory()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()
                    .doOnNext { onUserInventoryUpdated(it) }
                    .flatMap { getGesturesProducts(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturnItem(ArrayList())
            }
        showInStreamSubscribeButtonAnimation = inStreamSubscribeButtonAnimationUseCase.showAnimation
        showBattlesCooldownSubscribeButtonAnimation = battlesCooldownSubscribeButtonAnimationUseCase.showAnimation
        contestantJoinedSubject = PublishSubject.create()
        // True in any mode other than Default, such as Battle or a Poll, when the config enables
        // forcing the front camera.
        shouldForceSwitchStreamerCameraToFront = broadcastMode
            .switchMap { mode -> liveConfig.map { mode !is BroadcastMode.Default && it.isForceFrontCameraEnabled } }
            .distinctUntilChanged()
    }

    // Set by setBroadcastValues. While it is null, getNewStreamsForContest returns an empty
    // Flowable.
    var currentContestId: String? = null

    // Set by a contestant start message or initNextDateFeature. Contestant end and love meter
    // messages must match it.
    var currentNextDateParticipantId: String? = null

    // Every next date message is checked against this id. TextUtils.equals treats two nulls as
    // equal.
    var currentNextDateGameId: String? = null

    var loadingScreenDelayInMillis: Long = 0

    var lastVideoChangeReason: String? = null

    var broadcasterVideoEncoderConfig: String? = null

    var searchFilters: SnsSearchFilters? = null

    var viewerStreamingConfig: ViewerStreamingConfig? = null

    var isPollEnabled = false

    var goalsEnabled = false

    var goalsAutoHideDuration = 0

    var isTopFansInStreamEnabled = false

    var isTopFansInMultiGuestEnabled = false

    // The last description onBroadcastUpdated saw. It starts null, so the first non-null
    // description counts as a change.
    var streamDescriptionValue: String? = null

    var guidelineUrl: String? = null

    // Cache for getHeartbeatConfig, filled by the first heartbeat config that passes through it.
    var heartbeatConfigValue: HeartbeatConfig? = null

    var isBackgroundPauseEnabled = false

    var isReportConfirmationEnabled = false

    var descriptionMaxLength: Int? = null

    var liveViewBroadcastEventCorrelationInfo: SnsEventCorrelationInfo? = null

    // onLiveViewBroadcastStartEventInitialized tracks this event and builds
    // liveViewBroadcastEndEvent from it.
    var liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast? = null

    var liveViewBroadcastEndEvent: SnsEventLiveViewBroadcastEnd? = null

    var bouncersEnabled = false

    // Non-null while a page fetch runs. onPageSwipe starts no new fetch until doOnTerminate sets
    // it back to null.
    var broadcastsFetchDisposable: LambdaSubscriber<List<SnsVideo>>? = null

    var broadcastTransitionContext: String? = null

    // Selects which repository call onPageSwipe pages through. Contest leaderboards page by
    // contest.
    var broadcastSource: String? = null

    var broadcastSwipleMultiplePagesEnabled: Boolean = false

    var faceEventTimer: LambdaObserver<Long>? = null

    // Set from the first leaderboard config. For contest leaderboards it replaces
    // broadcastSwipleMultiplePagesEnabled.
    var swipeLiveContestLeaderboardEnabled: Boolean = false

    var broadcastCategory: String? = null

    // The paging cursor. setBroadcastValues stores "0" for empty input, and each fetched page
    // replaces the value. onPageSwipe stops paging when it is empty.
    var currentPageScore: String? = null

    companion object {
        private const val TAG = "BroadcastViewModel"

        /**
         * Keeps the order and drops only the "vip" item, and only when the vip UI is disabled. For
         * example, [leaderboard, vip] gives [leaderboard] with the UI disabled and stays unchanged
         * otherwise.
         */
        @JvmStatic
        fun filterOverflowMenuItems(
            overflowMenuItems: List<String>,
            liveConfig: LiveConfig
        ): ArrayList<String> {
            val filteredMenuItems = arrayListOf<String>()
            for (item in overflowMenuItems) {
                if ("vip" == item && liveConfig.vipConfig.uiDisabled) {
                    continue
                }
                filteredMenuItems.add(item)
            }
            return filteredMenuItems
        }

        /**
         * Builds the end event from copies of the start event's broadcast and source info. A null
         * info stays null.
         */
        @JvmStatic
        fun convertToLiveViewBroadcastEndEvent(
            event: SnsEventLiveViewBroadcast
        ): SnsEventLiveViewBroadcastEnd {
            val broadcastInfo = event.broadcastInfo?.copy()
            val detailedSourceInfo = event.detailedSourceInfo?.copy()

            return SnsEventLiveViewBroadcastEnd(
                broadcastInfo,
                detailedSourceInfo
            )
        }
    }

    // The first status always has initial true. For the example traced in followState, this
    // describes the state after each status.
    data class FollowState(val following: Boolean, val initial: Boolean)

    // FAVORITE is the only trigger raised inside this class, by newFollowTriggers. The others
    // arrive through subscriptionTooltipPromptTriggers.
    enum class TooltipPromptTrigger {
        FAVORITE,
        GIFT,
        LIKES,
        LONG_WATCH
    }



    // ---- realtime updates of the current broadcast ----

    /** Reports a broadcast feature this app cannot show when the network asks for the incompatible screen. */
    private fun checkIncompatible(message: RealtimeMessage) {
        val businessId = appSpecifics.appDefinition.businessId
        // Compares the enum by identity. Any other action, or null, does nothing.
        if (message.getIncompatibleActionByNetwork(businessId) === UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN) {
            incompatibleTypeSubject.onNext(message.application)
        }
    }

    /**
     * A message of the broadcast's public metadata: next date game events (each filtered by the
     * current game and contestant), polls, spotlight ranks and video features; features this app
     * lacks may ask for the incompatible screen.
     */
    fun onRealtimeMessage(message: RealtimeMessage) {
        // Errors are logged and go no further.
        if (message is ErrorMessage) {
            socketLogger.trackRealtimeEventError(message, message.component1())
            return
        }
        // Next guest and battles messages stop here, before the spotlight forwarding and the
        // routing by type.
        if (message is NextGuestRealtimeMessage || message is BattlesMessage) {
            return
        }
        // Forwarded by application name before the type switch, so spotlight messages also reach
        // the rank cases below.
        if (message.application.equals("spotlights", true)) {
            spotlightRealtimeMessageSubject.onNext(message)
        }
        when (message.type) {
            MessageType.NEXT_DATE_GAME_STARTED -> {
                // With the next date feature off, a start message only asks for the incompatible
                // screen, and only when its own action requires it. No game id is stored, so later
                // game messages with a game id fail the check.
                if (snsNewFeatures.isActive(SnsFeature.NEXT_DATE)) {
                    val startedMessage = message as NextDateStartedMessage
                    // Every later next-date message is filtered against this game id.
                    currentNextDateGameId = startedMessage.nextDateGameData.gameId
                    nextDateStartedMessageLiveData.value = startedMessage
                } else if (message.incompatibleAction === UnsupportedFeatureAction.INCOMPATIBLE_STATE_SCREEN) {
                    incompatibleTypeSubject.onNext(message.application)
                }
            }
            MessageType.NEXT_DATE_GAME_UPDATED -> {
                val updated = message as NextDateUpdatedMessage
                if (TextUtils.equals(currentNextDateGameId, updated.nextDateGameData.gameId)) {
                    nextDateUpdatedMessageLiveData.value = updated
                }
            }
            MessageType.NEXT_DATE_GAME_ENDED -> {
                val gameId = (message as NextDateEndedMessage).component1()
                if (TextUtils.equals(currentNextDateGameId, gameId)) {
                    // Stored state is cleared before the ended signal goes out.
                    resetNextDateStoredData()
                    nextDateEndedMessageLiveData.value = null
                    // Removes the next date feature from features, so the fetched broadcast's list
                    // no longer includes it.
                    removeFeature(SnsNextDateFeature::class.java)
                }
            }
            MessageType.NEXT_DATE_QUEUE_UPDATED -> {
                val queueMessage = message as NextDateQueueUpdatedMessage
                if (TextUtils.equals(currentNextDateGameId, queueMessage.gameId)) {
                    nextDateQueueUpdatedMessageLiveData.value = queueMessage
                }
            }
            MessageType.NEXT_DATE_START_AS_CONTESTANT -> {
                val startMessage = message as NextDateContestantStartMessage
                if (TextUtils.equals(currentNextDateGameId, startMessage.gameId)) {
                    // Remembered so that the end and love-meter messages match this contestant.
                    currentNextDateParticipantId = startMessage.data.userNetworkId
                    nextDateContestantStartMessageLiveData.value = startMessage
                }
            }
            MessageType.NEXT_DATE_END_AS_CONTESTANT -> {
                val endMessage = message as NextDateContestantEndMessage
                if (TextUtils.equals(currentNextDateGameId, endMessage.gameId) &&
                    TextUtils.equals(currentNextDateParticipantId, endMessage.userNetworkId)
                ) {
                    currentNextDateParticipantId = null
                    nextDateContestantEndMessageLiveData.value = endMessage
                }
            }
            MessageType.NEXT_DATE_MATCH -> {
                val acceptedMessage = message as NextDateAcceptedDateMessage
                if (TextUtils.equals(currentNextDateGameId, acceptedMessage.gameId)) {
                    nextDateAcceptedDateMessageLiveData.value = acceptedMessage
                }
            }
            MessageType.NEXT_DATE_LOVE_METER_UPDATED -> {
                val loveMeterMessage = message as NextDateLoveMeterUpdatedMessage
                // Copied to a local so the null check and the comparison use one read of the
                // field.
                val participantId = currentNextDateParticipantId
                if (TextUtils.equals(currentNextDateGameId, loveMeterMessage.gameId) &&
                    participantId != null && TextUtils.equals(participantId, loveMeterMessage.participantId)
                ) {
                    nextDateLoveMeterUpdatedMessageLiveData.value = loveMeterMessage
                }
            }
            // Created and voted polls go out unchanged; only an ended poll switches the mode.
            MessageType.POLL_CREATED, MessageType.POLL_VOTED -> pollUpdatedEvent.onNext((message as PollUpdateMessage).poll)
            // An ended poll skips the price lookup and goes straight to Poll mode, with its action
            // set to END.
            MessageType.POLL_ENDED -> {
                val poll = (message as PollUpdateMessage).poll
                poll.action = PollAction.END
                updateBroadcastMode(BroadcastMode.Poll(poll))
            }
            MessageType.SPOTLIGHTS_RANK_CHANGED -> spotlightRankSubject.onNext((message as SpotlightRankChangedMessage).rank)
            // A score increase also carries a rank, and it feeds the same rank stream as a rank
            // change.
            MessageType.SPOTLIGHTS_SCORE_INCREASED -> spotlightRankSubject.onNext((message as SpotlightScoreIncreasedMessage).rank)
            MessageType.VIDEO_FEATURE_ENABLED, MessageType.VIDEO_FEATURE_DISABLED -> {
                // hdStream messages only switch the broadcaster HD flag. multiGuest messages are
                // ignored while the multi guest feature is active. Any other feature goes to
                // checkIncompatible.
                if ("hdStream".equals(message.application, true)) {
                    hdStreamFeatureEnabledSubject.onNext(message.type == MessageType.VIDEO_FEATURE_ENABLED)
                } else if (!("multiGuest".equals(message.application, true) && snsNewFeatures.isActive(SnsFeature.MULTI_GUEST))) {
                    checkIncompatible(message)
                }
            }
            else -> checkIncompatible(message)
        }
    }

    /** A message of the broadcast's private metadata: a new gifter bonus while the config enables it. */
    fun onPrivateRealtimeMessage(message: RealtimeMessage) {
        if (message is ErrorMessage) {
            socketLogger.trackRealtimeEventError(message, message.component1())
            return
        }
        if (message.type === MessageType.NEW_GIFTER_BONUS) {
            // Each bonus message reads the current config once, with take(1), and adds its own
            // short subscription to disposables.
            disposables += liveConfig.take(1)
                .map { it.newGifterBonusConfig.enabled }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ enabled ->
                    if (enabled) {
                        newGifterBonusSubject.onNext(message as NewGifterBonusMessage)
                    }
                }, { })
        }
    }

    /**
     * An update of the broadcast: videoData always, the description-changed event only when the
     * description differs from the stored one.
     */
    fun onBroadcastUpdated(event: Event<SnsVideo>) {
        // An event without a value is ignored.
        val video = event.value ?: return
        if (streamDescriptionValue != video.streamDescription) {
            streamDescriptionValue = video.streamDescription
            streamDescriptionChangedLiveData.value = LiveDataEvent(video)
        }
        videoData.value = video
    }

    /** A diamond on the broadcast; the broadcaster's own copy when it was for the broadcaster. */
    fun onDiamondReceived(diamond: SnsDiamond?) {
        diamondData.value = diamond
        if (diamond != null) {
            // The broadcaster's id comes from fetchedBroadcast's current value. A diamond with no
            // recipient counts as the broadcaster's: it sets both LiveData, while a diamond for
            // someone else sets only diamondData.
            val tmgUserNetworkId = SnsUtils.getTmgUserNetworkId(fetchedBroadcast.value)
            if (diamond.recipientNetworkUserId == null || diamond.recipientNetworkUserId == tmgUserNetworkId) {
                broadcasterDiamondData.value = diamond
            }
        }
    }

    // ---- helpers of the streams built in init ----

    /** Saves the stream description; emits the failure, if any. */
    private fun updateStreamDescription(description: kotlin.Pair<String, String>): Maybe<Throwable> =
        videoRepository.updateStreamDescription(description.first, description.second)
            .compose(rxTransformer.completableSchedulers())
            .materialize<Unit>()
            .filter { it.isOnError }
            .map { it.error!! }

    // Created and voted polls, once their price is attached, switch the broadcast into Poll mode.
    private fun onPollUpdated(poll: Poll) {
        updateBroadcastMode(BroadcastMode.Poll(poll))
    }

    // Only the first config value arrives here, so later leaderboard configs do not change the
    // swipe setting.
    private fun onLeaderboardConfigLoaded(config: LeaderboardConfig) {
        swipeLiveContestLeaderboardEnabled = config.liveConstestsSwipeEnabled
    }

    /** Sends a gift to a guest; emits only the failure, as a gift-specific exception. */
    private fun sendGuestGift(params: SendGuestGiftParams): Observable<Throwable> =
        giftsRepository.sendGuestBroadcasterGift(
            params.product.id,
            params.tmgUserId,
            params.broadcastId,
            params.product.purchaseValue,
            params.customizableText,
            params.productTrackingInfo
        )
            .subscribeOn(Schedulers.io())
            .flatMapObservable { Observable.empty<Throwable>() }
            .onErrorReturn { it.mapToSendGiftException(params.guestFirstName, params.product) }

    /** Whether the current user subscribes to the battle's left (or right) streamer. */
    private fun leftStreamerSubscriptionStatus(): Observable<Boolean> =
        battleOption.switchIfDefinedOrElseEmpty { battle -> streamerSubscribed(battle.leftStreamer.profile.tmgUserId) }

    private fun rightStreamerSubscriptionStatus(): Observable<Boolean> =
        battleOption.switchIfDefinedOrElseEmpty { battle -> streamerSubscribed(battle.rightStreamer.profile.tmgUserId) }

    // A failed status lookup counts as not subscribed.
    private fun streamerSubscribed(streamerId: String): Observable<Boolean> =
        subscriptionsRepository.subscriberStatus(streamerId)
            .map { it.subscribed }
            .onErrorReturnItem(false)
            .subscribeOn(Schedulers.io())

    // Waits for a defined subscriber status, so a None status is skipped rather than read as
    // false.
    private fun currentStreamerSubscriptionStatus(): Observable<Boolean> =
        subscriberStatus.defined().map { it.subscribed }

    /** New challenges are flagged while the challenges config asks for the vibrant decoration. */
    private fun newChallengesAvailable(useCase: ChallengesGetUseCase, isBroadcaster: Boolean): Observable<Boolean> =
        if (isBroadcaster) {
            // Broadcasters never get the challenges decoration.
            Observable.just(false)
        } else {
            useCase.newChallengesDecorationConfig
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem(false)
        }

    /** Whether the broadcast is still active; a failed lookup emits nothing. */
    private fun broadcastActiveState(broadcastId: String): Observable<Boolean> =
        videoRepository.getBroadcast(broadcastId)
            .map { it.isActive }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(Observable.empty())

    /** The diamond milestones of the current broadcast, from its realtime metadata. */
    private fun diamondMilestoneUpdates(): Observable<DiamondMilestoneMessage> =
        currentBroadcast.switchIfDefinedOrElseEmpty { video ->
            metadataRepository.broadcastMetadata(video.objectId).toObservable()
        }.ofType(DiamondMilestoneMessage::class.java)

    /**
     * The follow state of the broadcast's streamer: None first, then each follow status; the
     * state stays initial until the status differs from the first one. No user details give a
     * single None, and a failed follow check ends the stream.
     */
    private fun followState(broadcast: Option<SnsVideo>): Observable<Option<FollowState>> {
        val details = broadcast.orNull()?.userDetails ?: return Observable.just(Option.None)
        return snsProfileRepository.isFollowing(details.tmgUserId)
            .onErrorResumeNext(Observable.empty())
            .scan<Option<FollowState>>(Option.None) { old, isFollowing ->
                val state = old.orNull()
                // Statuses false, false, true, false give initial true, true, false, false. After
                // the first status that differs, initial stays false.
                val initial = state == null || (state.initial && state.following == isFollowing)
                FollowState(isFollowing, initial).toOption()
            }
    }

    /** True each time the favourite-notifications prompt is due on this broadcast. */
    private fun favoritesNotificationsPrompt(broadcast: SnsVideo): Observable<Boolean> =
        notificationsUseCase.showFavoriteNotificationsTooltip
            .doOnSubscribe { notificationsUseCase.currentBroadcastId = broadcast.objectId }
            .map { true }

    private fun favoritesNotificationsDismissed(broadcast: SnsVideo): Observable<Unit> =
        notificationsUseCase.hideFavoriteNotificationsTooltip

    /**
     * The subscription prompt for the current streamer, once subscriptions and the subscribe
     * prompt are enabled and no battle runs.
     */
    private fun subscriptionTooltipPrompt(trigger: TooltipPromptTrigger): Maybe<TooltipPrompt> =
        Observable.combineLatest(streamerSubscriptionConfig, broadcastMode,
            BiFunction { config: StreamerSubscriptionConfig, mode: BroadcastMode ->
                config.enabled && config.subscribePrompt.enabled && mode != BroadcastMode.Battle
            })
            .take(1)
            .switchIfTrueOrEmpty {
                // Waits for a defined profile and any following state. firstElement then takes the
                // first prompt and completes.
                Observable.combineLatest(currentStreamerProfile.defined(), followingState,
                    BiFunction { profile: SnsUserDetails, following: Option<FollowState> ->
                        TooltipPrompt(trigger, profile.tmgUserId, following.orNull()?.following == true)
                    })
            }
            .onErrorResumeNext(Observable.empty())
            .firstElement()

    /** Completes the prompt interaction once the user subscribes to the current streamer. */
    private fun trackSubscriptionTooltipPrompt(trigger: String): Maybe<Unit> =
        isSubscribedToCurrentStreamer
            .filter { isSubscribed -> isSubscribed }
            .map { Unit }
            .firstElement()

    /**
     * The stream uid to watch for the streamer: 1 normally, 2 once the battle stream of this
     * streamer is created, 1 again after the broadcast is restored.
     */
    private fun streamerStreamUid(broadcast: SnsVideo): Observable<Int> =
        Observable.merge(
            onBattleSvCreatedSubject
                .filter { created -> created.streamerId == broadcast.userDetails?.tmgUserId }
                .map { 2 },
            onRestoreBroadcastAfterBattle.map { 1 }
        ).startWith(1)

    /** (opponent stream uid, HD) once the battle opponent's stream is created: HD for its subscribers. */
    private fun battleOpponentHdState(broadcast: SnsVideo): Observable<Pair<Int, Boolean>> =
        onBattleSvCreatedSubject
            .filter { created -> created.streamerId != broadcast.userDetails?.tmgUserId }
            .switchMap { created -> streamerSubscribed(created.streamerId).take(1).map { Pair(created.uid, it) } }

    /** Whether the current user chose the HD stream of the current streamer (on by default). */
    private fun subscriberHdEnabled(): Observable<Boolean> =
        Observable.combineLatest(currentUserId, currentStreamerProfile.defined(),
            BiFunction { userId: String, profile: SnsUserDetails ->
                subscriberHdStreamPreference.getAll(userId)?.get(profile.tmgUserId) ?: true
            })

    /** Saves the HD choice for the current streamer and emits it. */
    private fun saveHdStreamQuality(enabled: Boolean): Observable<Boolean> =
        currentStreamerProfile.defined().take(1).map { profile ->
            subscriberHdStreamPreference.set(profile.tmgUserId, enabled)
            // take(1) makes each toggle save once, for the streamer on screen at that moment.
            enabled
        }

    /** The RSVP info page: the owner's page for the streamer's own broadcast, else the viewers' one. */
    private fun rsvpInfoUrl(config: RsvpBadgeConfig): Observable<String> =
        Observable.combineLatest(currentUserId, currentStreamerProfile.defined(),
            BiFunction { userId: String, profile: SnsUserDetails ->
                (if (profile.tmgUserId == userId) config.infoUrlOwner else config.infoUrl) ?: ""
            })
            .take(1)
            .filter { it.isNotEmpty() }

    /** Whether the current broadcast's chat is for subscribers only; never during a battle. */
    private fun subscriberOnlyChatState(): Observable<Boolean> =
        Observable.combineLatest(currentBroadcast.defined(), broadcastMode,
            BiFunction { video: SnsVideo, mode: BroadcastMode -> mode !is BroadcastMode.Battle && video.isSubOnlyChatEnabled })

    // Runs for each distinct inventory, before the gesture products are fetched. Both reloads use
    // the same FaceUnity category.
    private fun onUserInventoryUpdated(inventory: UserInventory) {
        val category = FaceUnityHelper.getFaceUnityCategory()
        giftsRepository.forceReloadOfFaceMasksProducts(inventory, category)
        giftsRepository.forceReloadOfBackgroundsProducts(inventory, category)
    }

    // Gesture products for the inventory in the FaceUnity category. Its emissions are what
    // gesturesProductsFlowable passes on.
    private fun getGesturesProducts(inventory: UserInventory): Flowable<List<GestureProduct>> =
        giftsRepository.forceReloadOfGesturesProducts(inventory, FaceUnityHelper.getFaceUnityCategory())

    // Adds the subscription to subscriptionDisposables, so unsubscribe stops it. A second call
    // without unsubscribe in between adds a second subscription, and each event is then tracked
    // twice.
    fun addLiveViewBroadcastEventSubscriptionDisposable() {
        // Each view event is sent as a detailed broadcast view.
        subscriptionDisposables += liveViewBroadcastEventSubject
            .subscribe { event ->
                tracker.track(TrackingEvent.LIVE_VIEW_BROADCAST_DETAILED, event.toBundle("broadcast_view_event_info"))
            }
    }

    // Loads the broadcast and its metadata in parallel on io, and both must succeed. On success,
    // broadcastFeaturePair is set on the main thread. A failure of either goes to
    // fetchedBroadcastErrorLiveData.
    fun fetchBroadcast(broadcastId: String) {
        disposables.plusAssign(
            Single.zip(
                videoRepository.getBroadcast(broadcastId)
                    .subscribeOn(Schedulers.io()),
                metadataRepository.getBroadcastMetadata(broadcastId)
                    .subscribeOn(Schedulers.io()),
                BiFunction { video: SnsVideo, metadata: BroadcastMetadataResponse -> kotlin.Pair(video, metadata) }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (video, metadata) -> onFetchBroadcast(video, metadata) },
                    { fetchedBroadcastErrorLiveData.value = it }
                )
        )
    }

    /** The streamer's polls are on until a poll is created. */
    val pollingEnabledObservable: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /** Sends the viewer's free gift; freeGiftSentLiveData tells whether it went out. */
    fun sendFreeGift(freeGift: SnsFreeGift) {
        // A gift without an order id is not sent, and nothing is posted.
        val orderId = freeGift.orderId ?: return
        disposables += giftsRepository.sendFreeGift(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(BroadcastViewModelSendFreeGiftObserver(this))
    }

    /** The fetched broadcast with the features its metadata lists. */
    private fun onFetchBroadcast(video: SnsVideo, metadata: BroadcastMetadataResponse) {
        // Passes the video and its metadata features together, so fetchedBroadcast replaces
        // features in the same step.
        broadcastFeaturePair.value = kotlin.Pair(video, metadata.features)
    }

    // Asks getTopFans for 3 fans with "0" as its second argument. A failure posts an empty list,
    // which replaces any fans shown before.
    fun fetchTopFans(broadcastId: String) {
        disposables.plusAssign(
            videoRepository.getTopFans(broadcastId, "0", 3)
                .onErrorReturnItem(mutableListOf())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { topFans -> topFansLiveData.value = topFans }
        )
    }

    // Before the cache is filled, the returned stream follows liveConfig and caches each value it
    // passes. After that, only the cached value is returned, and later config changes are not
    // seen.
    fun getHeartbeatConfig(): Observable<HeartbeatConfig> {
        val value = heartbeatConfigValue
        return if (value != null) {
            Observable.just(value)
        } else {
            liveConfig
                .map { it.heartbeatConfig }
                .doOnNext { this.heartbeatConfigValue = it }
        }
    }

    // Pages of 20. Leaderboard viewers without an active broadcast are left out, so a page may
    // hold fewer than 20 broadcasts.
    fun getNewStreamsForContest(): Flowable<List<SnsVideo>> {
        val contestId = this.currentContestId
        return if (contestId != null) {
            // The contest's streamers whose broadcast is active, in leaderboard order; the cursor
            // of the next page becomes the page score.
            val leaderboardObservable = contestsRepository.getContestLeaderboard(contestId, 20, currentPageScore)
                .doOnNext { currentPageScore = it.nextCursor }
                .map { page ->
                    page.items.mapNotNull { viewer ->
                        viewer.userDetails.activeBroadcastId()?.let { videoRepository.createBroadcastObject(it) }
                    }
                }
            leaderboardObservable.toFlowable(BackpressureStrategy.LATEST)
        } else {
            Flowable.empty()
        }
    }

    // Clears the old game's ids first, then stores the new game id. A contestant in the metadata
    // is replayed as a start message, so the UI handles it as it would a live
    // NEXT_DATE_START_AS_CONTESTANT message.
    fun initNextDateFeature(nextDateMetadata: SnsNextDateFeature) {
        resetNextDateStoredData()
        nextDateMetadataLiveData.value = nextDateMetadata
        currentNextDateGameId = nextDateMetadata.gameData.gameId
        nextDateMetadata.contestantData?.let { contestantData ->
            currentNextDateParticipantId = contestantData.userNetworkId
            nextDateContestantStartMessageLiveData.value = NextDateContestantStartMessage(nextDateMetadata.gameData.gameId, contestantData)
        }
    }

    // Only logs the error. Nothing is retried here.
    fun logErrorAndRetry(throwable: Throwable) {
        Log.e(TAG, "Broadcast request failed", throwable)
    }

    // Wraps the arguments in the order (uid, streamerId, broadcastId). streamerUid and
    // battleOpponentHdState pick it up.
    fun onBattleRemoteSvCreated(svType: Int, streamerId: String, broadcastId: String) {
        onBattleSvCreatedSubject.onNext(
            BattleRemoteSvCreated(
                svType, streamerId, broadcastId
            )
        )
    }

    // Besides the base class cleanup, this clears the viewer subscriptions through unsubscribe,
    // resets the next date ids, and disposes the page fetch and the face event timer.
    override fun onCleared() {
        super.onCleared()
        unsubscribe()
        resetNextDateStoredData()
        broadcastsFetchDisposable?.dispose()
        broadcastsFetchDisposable = null
        faceEventTimer?.dispose()
        faceEventTimer = null
    }

    // Does nothing without a start event. Otherwise it tracks the start event and sends the end
    // event at once as ongoing, then sends it again every 10 s as not ongoing. Each call starts
    // another timer.
    fun onLiveViewBroadcastStartEventInitialized() {
        liveViewBroadcastStartEvent?.let {
            liveViewBroadcastEndEvent = convertToLiveViewBroadcastEndEvent(it)
            tracker.track(TrackingEvent.LIVE_VIEW_BROADCAST_DETAILED, it.toBundle("broadcast_view_event_info"))
            updateLiveViewBroadcastEndEvent(true)

            // interval(10, 10) ticks first after 10 s and then every 10 s, and ticks are handled
            // on the main thread. The timer is in disposables, so unsubscribe does not stop it;
            // onCleared does.
            disposables.plusAssign(Observable.interval(10, 10, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe {
                    updateLiveViewBroadcastEndEvent(false)
                }
            )
        }
    }

    // Loads the next page of broadcasts once the user swipes close to the end of the list.
    fun onPageSwipe(currentPosition: Int, overallCount: Int) {
        // Contest leaderboards page only when the leaderboard config allows swiping. Every other
        // source uses broadcastSwipleMultiplePagesEnabled.
        val hasMultiplePages =
            if ("contest_leaderboards" == broadcastSource) {
                swipeLiveContestLeaderboardEnabled
            } else {
                broadcastSwipleMultiplePagesEnabled
            }

        // Fetches only within 5 items of the end: with 20 items, position 15 fetches (20 - 15 = 5)
        // and 14 does not. No fetch starts while one runs or when the cursor is empty.
        if (hasMultiplePages &&
            overallCount - currentPosition <= 5 &&
            broadcastsFetchDisposable == null &&
            !Strings.isEmpty(currentPageScore)) {

            // Subscribers of tagsSelectedStreamSubject get an empty list before the new page
            // arrives.
            tagsSelectedStreamSubject.onNext(listOf())

            val newStreams: Flowable<List<SnsVideo>> = when (broadcastSource) {
                "contest_leaderboards" -> {
                    getNewStreamsForContest()
                        .switchMap { streams -> Flowable.just(streams) }
                }

                else -> {
                    // A null source pages like browse.
                    val currentBroadcastSource = broadcastSource ?: "browse"

                    // The source name selects the repository call. Every call asks for 20 items
                    // from currentPageScore, or "0" when it is null.
                    val newStreamsFlowable = when (currentBroadcastSource) {
                        "following", "following_bd", "following_mg", "following_ng", "following_suggestions", "followingND", "following_g" -> {
                            videoRepository.getFollowingBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                searchFilters
                            )
                        }
                        "trending", "trending_bd", "trending_mg", "trending_ng", "trending_g", "trendingND" -> {
                            videoRepository.getTrendingBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                        "bd_hot", "nd_hot", "nd_near_me", "bd_near_me" -> {
                            videoRepository.getNextDateBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                        "new", "new_bd", "new_mg", "new_ng", "new_g", "newND" -> {
                            videoRepository.getFreshBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                searchFilters
                            )
                        }
                        "discover" -> {
                            // For example, source discover with a null category gives the key
                            // discover_new and the category "new".
                            val currentSourceKey = broadcastSource + "_" + (broadcastCategory ?: "new")

                            // Need to override only discover specific broadcasts
                            when (currentSourceKey) {
                                "discover_nextDate",
                                "discover_hotDates",
                                "discover_new",
                                "discover_trending",
                                "discover_forYou",
                                "discover_following" -> {
                                    videoRepository.getDiscoverBroadcastsBySource(
                                        currentPageScore ?: "0",
                                        20,
                                        broadcastCategory ?: "new",
                                        searchFilters
                                    )
                                }
                                "discover_nearby",
                                "discover_nearbyMarqueeDates" -> {
                                    // Override location.  NearbyMarquee will always use fixed location:
                                    val nearbyMarqueeLocation =
                                        appSpecifics.getNearbyMarqueeLocation()
                                    // With null searchFilters the copy is null too, so the fixed
                                    // nearby location applies only when filters exist.
                                    val overrideSearchFilters = searchFilters?.copy(
                                        location = nearbyMarqueeLocation
                                    )

                                    videoRepository.getDiscoverBroadcastsBySource(
                                        currentPageScore ?: "0",
                                        20,
                                        broadcastCategory ?: "new",
                                        overrideSearchFilters
                                    )
                                }
                                else -> {
                                    // Discover categories not listed above page through browse.
                                    videoRepository.getBrowseBroadcasts(
                                        currentPageScore ?: "0",
                                        20,
                                        null,
                                        searchFilters
                                    )
                                }
                            }
                        }
                        "nearbyMarquee", "nearbyMarqueeND", "nearby_marquee_g", "nearby_marquee_bd", "nearby_marquee_mg", "nearby_marquee_ng" -> {
                            // This call and getMarqueeBroadcasts take the count before the cursor,
                            // unlike the other calls here.
                            videoRepository.getNearbyMarqueeBroadcasts(
                                20,
                                currentPageScore ?: "0",
                                searchFilters
                            )
                        }
                        "nearby", "nearby_mg", "nearby_ng", "nearby_bd", "nearbyND", "nearby_g" -> {
                            videoRepository.getNearbyBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                        "chatMarquee", "chatMarqueeND", "chat_marquee_g", "chat_marquee_bd", "chat_marquee_mg", "chat_marquee_ng" -> {
                            videoRepository.getMarqueeBroadcasts(
                                20,
                                currentPageScore ?: "0",
                                searchFilters
                            )
                        }
                        "end_stream_screen_suggestion" -> {
                            videoRepository.getStreamerSuggestions(
                                currentPageScore ?: "0",
                                20,
                                searchFilters
                            )
                        }
                        else -> {
                            videoRepository.getBrowseBroadcasts(
                                currentPageScore ?: "0",
                                20,
                                null,
                                searchFilters
                            )
                        }
                    }

                    // Each element is cast to SnsVideo. A failed cast errors the stream, and
                    // onErrorReturn then emits an empty list.
                    // The page score is kept for the next page.
                    newStreamsFlowable
                        .map { page ->
                            currentPageScore = page.score
                            page.items.map { it.video }
                        }
                }
            }
            // An error gives an empty list. doOnTerminate sets broadcastsFetchDisposable back to
            // null on completion or error, so the next swipe can fetch. The subscriber requests
            // Long.MAX_VALUE items, so it applies no backpressure limit.
            val fetch: Flowable<List<SnsVideo>> = newStreams
            broadcastsFetchDisposable = fetch
                .onErrorReturn { listOf() }
                .doOnTerminate { broadcastsFetchDisposable = null }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(LambdaSubscriber({ streams ->
                    tagsSelectedStreamSubject.onNext(streams)
                }, { }, { }, { it.request(Long.MAX_VALUE) }))
        }
    }

    // Compares the exact class through javaClass, so subclasses of feature are kept. Every
    // matching entry is removed.
    fun removeFeature(feature: Class<*>) {
        val iterator = features.iterator()
        while (iterator.hasNext()) {
            if (feature == iterator.next().javaClass) iterator.remove()
        }
    }

    // postValue delivers later on the main thread, so isNextDateInitialised turns false after the
    // ids are already cleared.
    fun resetNextDateStoredData() {
        isNextDateInitialised.postValue(false)
        currentNextDateParticipantId = null
        currentNextDateGameId = null
    }

    fun sendNextUserWarning() {
        // One warning at a time: nothing happens while a warning is still shown.
        if (lastUserWarning.value != null) return
        lastUserWarning.value = userWarningsQueue.pollFirst()
    }

    // Stores the paging and tracking context that onPageSwipe and the view events read later.
    fun setBroadcastValues(broadcastSource: String, broadcastCategory: String?, broadcastTransitionContext: String?,
                           liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast?, currentPageScore: String?,
                           currentContestId: String?, searchFilters: SnsSearchFilters?) {
        this.broadcastSource = broadcastSource
        this.broadcastCategory = broadcastCategory
        this.broadcastTransitionContext = broadcastTransitionContext
        this.liveViewBroadcastStartEvent = liveViewBroadcastStartEvent
        // An empty cursor becomes "0", so onPageSwipe can fetch the first next page.
        this.currentPageScore = if (Strings.isEmpty(currentPageScore)) "0" else currentPageScore
        this.currentContestId = currentContestId
        this.searchFilters = searchFilters
    }

    // Nothing happens for a null viewer. Both subscriptions go into subscriptionDisposables, so
    // unsubscribe ends them.
    fun subscribeToViewer(viewer: SnsVideoViewer?, broadcastId: String, isFree: Boolean) {
        if (viewer != null) {
            // retry subscribes again after each error for as long as subscriptionDisposables is
            // not disposed.
            subscriptionDisposables += broadcastRepository.subscribeToBroadcastViewer(broadcastId, viewer.objectId)
                    .retry { !subscriptionDisposables.isDisposed }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ event ->
                        // Null values and UNKNOWN events are dropped, so viewerData keeps its last value.
                        val value = event.value
                        if (value != null && event.status !== Event.Status.UNKNOWN) {
                            viewerData.value = value
                        }
                    }, { })
            if (!isFree) {
                // Free gifts run only for viewers, and only if the economy config is enabled; a
                // newly created free gift is published.
                subscriptionDisposables += configRepository.getEconomyConfig()
                        .filter { it.isEnabled }
                        .toFlowable(BackpressureStrategy.LATEST)
                        .switchMap { broadcastRepository.subscribeToBroadcastFreeGift(broadcastId, viewer.objectId) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ event ->
                            val gift = event.value
                            // Only CREATE events with a gift publish it. Updates and deletes leave
                            // freeGift unchanged.
                            if (event.status === Event.Status.CREATE && gift != null) {
                                freeGift.value = gift
                            }
                        }, { })
            }
        }
    }

    // First sends None into the battle, broadcast and loaded subjects so dependent chains see the
    // reset, then drops the viewer subscriptions. init's streams in disposables keep running.
    fun unsubscribe() {
        setBattleSubject.onNext(Option.None)
        currentBroadcastSubject.onNext(Option.None)
        broadcastLoaded.onNext(Option.None)
        subscriptionDisposables.clear()
    }

    // broadcastMode passes the mode on only when it differs from the previous one.
    fun updateBroadcastMode(mode: BroadcastMode) {
        broadcastModeSubject.onNext(mode)
    }

    fun updateLiveViewBroadcastEndEvent(ongoing: Boolean) {
        // Does nothing until onLiveViewBroadcastStartEventInitialized has built the end event. It
        // tracks the end event with the ongoing flag, then calls updateViewDuration on it.
        liveViewBroadcastEndEvent?.run {
            this.isOngoing = ongoing
            val bundle = toBundle("broadcast_view_event_info")
            tracker.track(TrackingEvent.LIVE_VIEW_BROADCAST_DETAILED_END, bundle)
            updateViewDuration()
        }
    }

    // streamPromptManagerConfig builds this from liveConfig: the favorites tooltip config and the
    // subscribe prompt of the subscription config.
    data class StreamPromptManagerConfig(
        val favoritesConfig: StreamPromptConfig,
        val subscriptionsConfig: StreamPromptConfig
    )

    // Built by subscriptionTooltipPrompt. isFollowing is true only for a defined follow state with
    // following set.
    data class TooltipPrompt(
        val trigger: TooltipPromptTrigger,
        val streamerId: String,
        val isFollowing: Boolean
    )

    // Sent by onBattleRemoteSvCreated. streamerUid reacts to the current streamer's entries and
    // battleOpponentHdState to everyone else's, where uid is the opponent's stream uid.
    data class BattleRemoteSvCreated(val uid: Int, val streamerId: String, val broadcastId: String)
}
