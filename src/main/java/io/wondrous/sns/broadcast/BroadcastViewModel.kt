package io.wondrous.sns.broadcast

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.OptionalBoolean
import com.meetme.util.time.SnsClock
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.NextBroadcastReason
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuItemsPreference
import io.wondrous.sns.battles.prefs.BattlesViewerOverflowMenuShownPreference
import io.wondrous.sns.broadcast.settingsMenu.StreamerEffectsMenuUseCase
import io.wondrous.sns.broadcast.settingsMenu.StreamerSettingsMenuUseCase
import io.wondrous.sns.broadcast.start.ShareUrlUseCase
import io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCase
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowMenuIconUseCase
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
import io.wondrous.sns.data.config.MagicMenuConfig
import io.wondrous.sns.data.config.SnsHeartIcon
import io.wondrous.sns.data.config.ViewerStreamingConfig
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastEnd
import io.wondrous.sns.data.model.LiveDataEvent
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
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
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
import io.wondrous.sns.data.rx.BroadcastViewResult
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.subscriptions.SubscriberHdStreamPreference
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.util.SingleEventLiveData
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager
import java.util.ArrayList
import java.util.LinkedList
import kotlin.Unit
import sns.anim.scene.data.AnimationMedia
import sns.live.subs.data.SubscriptionsRepository
import sns.tags.data.SnsTagsRepository

/**
 * Holds the screen state for a broadcast. Repositories and use cases come in through the
 * constructor, and state is exposed as LiveData for UI observers and as Rx subjects for event
 * streams.
 */
class BroadcastViewModel(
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
    val subscriptionsRepository: SubscriptionsRepository,
    val challengesStreamStartCountUseCase: ChallengesStreamStartCountUseCase,
    val challengesStreamViewCountUseCase: ChallengesStreamViewCountUseCase,
    val subscriberHdStreamPreference: SubscriberHdStreamPreference,
    val shareUrlUseCase: ShareUrlUseCase
) : RxViewModel() {

    // Null until a contest id is assigned.
    var currentContestId: String? = null
    // Every MutableLiveData here is created without an initial value, so getValue returns null
    // until the first set or post.
    val guestStreamCooldown: MutableLiveData<Long> = MutableLiveData()
    val nextDateMetadataLiveData: MutableLiveData<SnsNextDateFeature> = MutableLiveData()
    val isNextDateInitialised: MutableLiveData<Boolean> = MutableLiveData()
    val nextDateStartedMessageLiveData: MutableLiveData<NextDateStartedMessage> = MutableLiveData()
    // Void has no instances, so the value is always null. Observers react to the update itself,
    // not to its content.
    val nextDateEndedMessageLiveData: MutableLiveData<Void> = MutableLiveData()
    val nextDateUpdatedMessageLiveData: MutableLiveData<NextDateUpdatedMessage> = MutableLiveData()
    val nextDateLoveMeterUpdatedMessageLiveData: MutableLiveData<NextDateLoveMeterUpdatedMessage> = MutableLiveData()
    val nextDateQueueUpdatedMessageLiveData: MutableLiveData<NextDateQueueUpdatedMessage> = MutableLiveData()
    val nextDateContestantStartMessageLiveData: MutableLiveData<NextDateContestantStartMessage> = MutableLiveData()
    val nextDateContestantEndMessageLiveData: MutableLiveData<NextDateContestantEndMessage> = MutableLiveData()
    val nextDateAcceptedDateMessageLiveData: MutableLiveData<NextDateAcceptedDateMessage> = MutableLiveData()
    var currentNextDateParticipantId: String? = null
    var currentNextDateGameId: String? = null
    var loadingScreenDelayInMillis: Long = 0
    var lastVideoChangeReason: String? = null
    var broadcasterVideoEncoderConfig: String? = null
    val topThreeFans: MutableLiveData<SnsTopFansList> = MutableLiveData()
    val favoriteData: MutableLiveData<SnsFavorite> = MutableLiveData()
    val broadcastLikesLiveData: MutableLiveData<SnsLike> = MutableLiveData()
    val freeGift: MutableLiveData<SnsFreeGift> = MutableLiveData()
    val diamondData: MutableLiveData<SnsDiamond> = MutableLiveData()
    val createdBouncerLiveData: MutableLiveData<SnsBouncer> = MutableLiveData()
    val topFansLiveData: MutableLiveData<List<SnsTopFan>> = MutableLiveData()

    // PublishSubject keeps no value. A reason emitted before anyone subscribes is lost, so
    // subscribe before emitting.
    val nextBroadcastReasonSubject: PublishSubject<NextBroadcastReason> = PublishSubject.create()
    val refreshedBroadcasts: MutableLiveData<List<SnsVideo>?> = MutableLiveData()
    val broadcastFeaturePair: MutableLiveData<kotlin.Pair<SnsVideo, List<SnsBroadcastFeature>>> = MutableLiveData()
    val rewardedVideoTooltipLiveData: MutableLiveData<Boolean?> = MutableLiveData()

    val videoData: MutableLiveData<SnsVideo?> = MutableLiveData()
    val viewerData: MutableLiveData<SnsVideoViewer?> = MutableLiveData()

    var searchFilters: SnsSearchFilters? = null

    val fetchedBroadcastErrorLiveData: MutableLiveData<Throwable?> = MutableLiveData()
    var viewerStreamingConfig: ViewerStreamingConfig? = null
    val lastUserWarning: MutableLiveData<SnsUserWarning?> = MutableLiveData()
    val broadcasterDiamondData: MutableLiveData<SnsDiamond?> = MutableLiveData()
    var isPollEnabled = false
    var goalsEnabled = false
    val goalLiveData: MutableLiveData<Goal?> = MutableLiveData()
    var goalsAutoHideDuration = 0
    var isTopFansInStreamEnabled = false
    var isTopFansInMultiGuestEnabled = false
    val unauthorizedLiveData: SingleEventLiveData<Void?> = SingleEventLiveData()
    val streamDescriptionChangedLiveData: MutableLiveData<LiveDataEvent<SnsVideo?>?> = MutableLiveData()
    var streamDescriptionValue: String? = null
    var guidelineUrl: String? = null
    val magicMenuConfigLiveData: MutableLiveData<MagicMenuConfig?> = MutableLiveData()

    val magicMenuButtonEnabledLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    var heartbeatConfigValue: HeartbeatConfig? = null

    val showMiniProfileLiveData: MutableLiveData<LiveDataEvent<SnsUserDetails?>?> = MutableLiveData()
    val showHostAppProfileLiveData: MutableLiveData<LiveDataEvent<SnsUserDetails?>?> = MutableLiveData()

    val showEditDescriptionLiveData: MutableLiveData<LiveDataEvent<Int?>?> = MutableLiveData()
    var isBackgroundPauseEnabled = false
    var isReportConfirmationEnabled = false
    // Null means no maximum length has been set.
    var descriptionMaxLength: Int? = null

    // BehaviorSubject replays its latest string to every new subscriber. An observer attached
    // after a mute therefore still sees that mute.
    val muteUserEventSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()
    var liveViewBroadcastEventCorrelationInfo: SnsEventCorrelationInfo? = null
    var liveViewBroadcastStartEvent: SnsEventLiveViewBroadcast? = null
    var liveViewBroadcastEndEvent: SnsEventLiveViewBroadcastEnd? = null
    val muteLocaleAudioStreamSubject: PublishSubject<Boolean> = PublishSubject.create()
    val reportBroadcasterSubject: PublishSubject<ReportBroadcastData> = PublishSubject.create()
    val updateDescriptionSubject: PublishSubject<kotlin.Pair<String, String>> = PublishSubject.create()
    // Holds an android.util.Pair, unlike the kotlin.Pair used by broadcastFeaturePair and
    // updateDescriptionSubject. The two types are not interchangeable, so observers must read the
    // first and second fields of the Android class.
    val broadcastBouncerStatus: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()
    var bouncersEnabled = false
    // Carries only kotlin.Unit. Each emission is a bare signal with no payload.
    val toggleSubscriberOnlyChatSubject: PublishSubject<Unit> = PublishSubject.create()
    val showVipSettingsSubject: PublishSubject<Unit> = PublishSubject.create()
    val streamerSettingsClickedSubject: PublishSubject<Unit> = PublishSubject.create()
    val streamerEffectsClickedSubject: PublishSubject<Unit> = PublishSubject.create()
    // Like muteUserEventSubject, this replays the most recent string to late subscribers.
    val chatSubject: BehaviorSubject<String> = BehaviorSubject.create()
    // Starts as null. Keeping this reference lets a running fetch be disposed before a new one is
    // started.
    var broadcastsFetchDisposable: LambdaSubscriber<List<SnsVideo>>? = null
    val pollUpdatedEvent: PublishSubject<Unit> = PublishSubject.create()
    val isBroadcasterSubject: PublishSubject<Boolean> = PublishSubject.create()
    // Separate from currentBroadcastSubject even though both carry SnsVideo. A value pushed to one
    // never reaches subscribers of the other, so emit to whichever one the observers of that
    // stream subscribe to.
    val currentBroadcast: BehaviorSubject<SnsVideo> = BehaviorSubject.create()
    var broadcastTransitionContext: String? = null
    var broadcastSource: String? = null
    // Reading this before it is assigned throws UninitializedPropertyAccessException. Assign it
    // before any code reads the polls button order.
    lateinit var pollsStreamerButtonsOrder: List<String>
    var broadcastSwipleMultiplePagesEnabled = false
    val isBattleInCooldownSubject: PublishSubject<Unit> = PublishSubject.create()
    val onRestoreBroadcastAfterBattle: PublishSubject<Unit> = PublishSubject.create()
    // Exposed as a plain public field with no getter or setter, so Java callers read and write it
    // directly.
    @JvmField
    var shouldShowBouncerEducationOnNextBlock = OptionalBoolean()
    // Nullable handle to a running timer. Null means no timer is held.
    var faceEventTimer: LambdaObserver<Long>? = null
    var swipeLiveContestLeaderboardEnabled = false
    var broadcastCategory: String? = null
    var currentPageScore: String? = null
    val generateViewerTipSubject: PublishSubject<Unit> = PublishSubject.create()
    // Unseeded, so "not yet known" shows up as no emission at all rather than as false.
    val broadcastLoaded: BehaviorSubject<Boolean> = BehaviorSubject.create()

    // MediatorLiveData forwards values from its added sources only while it has an active
    // observer. It holds no value until a source emits or the value is set.
    val isBouncerLiveData = MediatorLiveData<Boolean>()
    val showDiamondViewSubject: PublishSubject<Unit> = PublishSubject.create()
    // The element type is nullable, so null warnings can be queued. LinkedList is not
    // synchronized, so add and poll from one thread.
    val userWarningsQueue: LinkedList<SnsUserWarning?> = LinkedList()
    val tagsSelectedStreamSubject: BehaviorSubject<String> = BehaviorSubject.create()

    // Emits the selected tag only when it differs from the previous one
    @Suppress("UNCHECKED_CAST")
    val tagsDistinctSelectedStream: ObservableDistinctUntilChanged<String, String> =
        tagsSelectedStreamSubject.distinctUntilChanged() as ObservableDistinctUntilChanged<String, String>
    val heartIconLiveData: MutableLiveData<SnsHeartIcon?> = MutableLiveData()

    val freeGiftSentLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    val onSendGuestGift: PublishSubject<Unit> = PublishSubject.create()
    var initialMuteState = OptionalBoolean()
    val tagsStreamerClick: PublishSubject<SnsVideo> = PublishSubject.create()
    val fetchGesturesProductsSubject: PublishSubject<Unit> = PublishSubject.create()

    val playAnimationSubject: PublishSubject<AnimationMedia> = PublishSubject.create()

    val newGifterBonusSubject: PublishSubject<Unit> = PublishSubject.create()

    val topStreamerLearnMoreUrl: MutableLiveData<String?> = MutableLiveData()
    val topStreamerBadgeUrl: MutableLiveData<String?> = MutableLiveData()
    // Same as isBouncerLiveData: the value stays unset until a source is added and emits, or until
    // it is set directly.
    val viewerMenuIsBattleLiveData = MediatorLiveData<Boolean>()

    val showContentGuidelinesForViewerLiveData: MutableLiveData<SnsBroadcastPermissions?> = MutableLiveData()

    val battleOptionSubject: PublishSubject<Unit> = PublishSubject.create()
    val faceTrackSubject: PublishSubject<Bundle> = PublishSubject.create()
    // The reference is fixed but the list is mutable. Callers change the contents in place, and
    // every holder of the reference sees those changes.
    val features: ArrayList<SnsBroadcastFeature> = ArrayList()
    val localSurfaceCreatedSubject: PublishSubject<Unit> = PublishSubject.create()
    val subscribedToBroadcast: PublishSubject<Unit> = PublishSubject.create()
    val onBroadcastLoadingFinishedSubject: PublishSubject<Unit> = PublishSubject.create()
    val toggleMuteSubject: PublishSubject<Boolean> = PublishSubject.create()
    val toggleViewerOverflowMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    val viewerResponseLiveData: MutableLiveData<Result<BroadcastViewResult>> = MutableLiveData()
    var faceDetectOptional = OptionalBoolean()
    // Once this CompositeDisposable is disposed, any disposable added to it later is disposed
    // immediately. A disposed instance cannot be reused for new subscriptions.
    val subscriptionDisposables = CompositeDisposable()
    val liveViewBroadcastEventSubject: PublishSubject<SnsEventLiveViewBroadcast> = PublishSubject.create()
    // A BehaviorSubject created without a seed. Subscribers get nothing until the first onNext,
    // and after that each new subscriber immediately receives the latest broadcast.
    val currentBroadcastSubject: BehaviorSubject<SnsVideo> = BehaviorSubject.create()
    val battleChallengesClickedSubject: PublishSubject<Boolean> = PublishSubject.create()
}
