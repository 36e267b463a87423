package io.wondrous.sns.broadcast

import android.os.Bundle
import android.util.Pair
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.meetme.util.OptionalBoolean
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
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
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.challenges.usecase.ChallengesStreamStartCountUseCase
import io.wondrous.sns.challenges.usecase.ChallengesStreamViewCountUseCase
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
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.config.SnsHeartIcon
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsDiamond
import io.wondrous.sns.data.model.SnsFavorite
import io.wondrous.sns.data.model.SnsFreeGift
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerFirstGiftCooldownUseCase
import io.wondrous.sns.repo.SingleItemCache
import io.wondrous.sns.subscriptions.SubscriberHdStreamPreference
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.util.SingleEventLiveData
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager

import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import sns.tags.data.SnsTagsRepository
import sns.vip.notification.VipUpgradeNotificationUseCase
import sns.vip.upsell.VipUpsellDialogUseCase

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

    @JvmField
    var shouldShowBouncerEducationOnNextBlock: OptionalBoolean = OptionalBoolean.DEFAULT

    val battleOptionSubject: PublishSubject<Option<SnsBattle>> = PublishSubject.create()

    val isBattleInCooldownSubject: PublishSubject<Boolean> = PublishSubject.create()

    val broadcastBouncerStatus = MutableLiveData<Pair<String, Boolean>>()
    val broadcastFeaturePair = MutableLiveData<kotlin.Pair<SnsVideo, List<SnsBroadcastFeature>>>()
    val broadcastLikesLiveData = MutableLiveData<SnsLike>()
    val broadcasterDiamondData: MutableLiveData<SnsDiamond> = MutableLiveData()
    val createdBouncerLiveData: MutableLiveData<SnsBouncer> = MutableLiveData()
    val diamondData: MutableLiveData<SnsDiamond> = MutableLiveData()
    val faceTrackSubject: PublishSubject<Bundle> = PublishSubject.create()
    val favoriteData: MutableLiveData<SnsFavorite> = MutableLiveData()
    val features = ArrayList<SnsBroadcastFeature>()
    val fetchedBroadcastErrorLiveData = MutableLiveData<Throwable>()
    val freeGift: MutableLiveData<SnsFreeGift> = MutableLiveData()
    val freeGiftSentLiveData = MutableLiveData<Boolean>()
    val generateViewerTipSubject: PublishSubject<Unit> = PublishSubject.create()
    val fetchGesturesProductsSubject: PublishSubject<Unit> = PublishSubject.create()
    val goalLiveData = MutableLiveData<Goal>()
    val guestStreamCooldown = MutableLiveData<Long>()
    val heartIconLiveData = MutableLiveData<SnsHeartIcon>()
    val newGifterBonusSubject: PublishSubject<GifterBonusEvent> = PublishSubject.create()
    val isBouncerLiveData = MediatorLiveData<Boolean>()
    val muteUserEventSubject: BehaviorSubject<Option<SnsObservableUser>>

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

        // BehaviorSubjects are seeded with None, so subscribers get "nothing yet" at once rather
        // than waiting.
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
        hdStreamFeatureEnabledSubject = BehaviorSubject.createDefault(false)
        showLeftBattlerGiftMenu = showLeftBattlerGiftMenuSubject.hide()
        showRightBattlerGiftMenu = showRightBattlerGiftMenuSubject.hide()
        playAnimation = playAnimationSubject.hide()
        setBattleSubject = PublishSubject.create()
        battle = setBattleSubject.hide()

        // startWith(none) gives late withLatestFrom users a value before the first battle, so mute
        // and spotlight events are not dropped while no battle exists.
        battleOption = battleOptionSubject.hide().startWith(none).replay().refCount()
        val definedBattle = battleOption.defined().replay().refCount()
        // Emits once per None. Because battleOption is seeded with None, this emits at startup.
        battleEmpty = battleOption.filter { it is Option.None }.map { Unit }.replay().refCount()
        // Metadata is refetched for each defined broadcast. share() lets one request serve
        // concurrent subscribers, but a late subscriber gets no earlier value.
        broadcastMetadata = currentBroadcast.switchIfDefinedOrElseEmpty { video ->
            metadataRepository.getBroadcastMetadata(video.objectId)
        }.share()
        currentStreamerProfile = currentBroadcast.map { broadcast -> broadcast.map { it.userDetails } }
            .replay().refCount()
        faceUnityConfig = configRepository.faceUnityConfig.subscribeOn(Schedulers.io()).replay().refCount()
        currentUserId = snsProfileRepository.currentUserId().subscribeOn(Schedulers.io()).replay().refCount()
        forceVerificationSubject = PublishSubject.create()
        incompatibleTypeSubject = PublishSubject.create()
        incompatibleTypeObservable = incompatibleTypeSubject.flatMap { incompatibleFeatureUseCase.getIncompatibleFeature(it) }
        liveConfig = configRepository.liveConfig.subscribeOn(Schedulers.io()).replay().refCount()
        val battlesConfig = configRepository.battlesConfig.subscribeOn(Schedulers.io()).replay().refCount()
        // The feature flag is read once at construction. Only when it is on does the config flag
        // matter.
        val isStreamerSubscriptionsEnabled = Observable.just(snsNewFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
            .switchIfTrue { liveConfig.map { it.streamerSubscriptionConfig.isEnabled } }
            .replay().refCount()
        remoteShareUrl = shareUrlUseCase.urlToShare
        val tagsConfig = liveConfig.map { it.tagsConfig }.replay().refCount()
        val isMuteUserEnabled = liveConfig.map { it.isMuteUserEnabled }.replay().refCount()

        // Streamer button config is loaded only after subscribedToBroadcast emits, and it reloads
        // on each emission.
        val streamerButtonsConfig = subscribedToBroadcast
            .switchMap { liveConfig }
            .switchMap { config -> streamerButtonsUseCase.getStreamerButtonsConfig(config) }
            .replay().refCount()
        streamerConfig = LiveDataUtils.toLiveDataStream(streamerButtonsConfig)

        val maxSelectedTags = tagsConfig.map { it.maxSelectedTags }.subscribeOn(Schedulers.io())
        tagsEnabled = tagsConfig.map { it.isEnabled && tagsRepository.isAvailable() }
        // Tag clicks before maxSelectedTags has emitted are dropped.
        tagsShow = tagsStreamerClick
            .flatMap { tagsRepository.getTags().toObservable() }
            .withLatestFrom(maxSelectedTags, BiFunction { tags, maxTags -> kotlin.Pair(tags, maxTags) })

        val viewerOverflowMenuItems = Observable.combineLatest(configRepository.viewersOverflowConfig, liveConfig,
            BiFunction { overflowConfig, config -> viewerOverflowMenuItemsPreference.getItems(overflowConfig, config) })
            .subscribeOn(Schedulers.io()).share()
        val battlesViewerOverflowMenuItems = Observable.combineLatest(battlesConfig, liveConfig,
            BiFunction { config, live -> battlesViewerOverflowMenuItemsPreference.getItems(config, live) })
            .subscribeOn(Schedulers.io()).share()

        val updatedPolls = pollUpdatedEvent.flatMap { pollsRepository.getPoll(it).toObservable() }
        // zip pairs the nth poll event with the nth fetched poll. The error handler is empty, so a
        // failed fetch ends this subscription without a crash.
        disposables += Observable.zip(pollUpdatedEvent, updatedPolls, BiFunction { event, poll -> kotlin.Pair(event, poll) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (event, poll) -> onPollUpdated(event, poll) }, { })

        // Switches between the battle and regular overflow item lists whenever the battle flag
        // changes.
        viewersOverflowMenuSort = Transformations.switchMap(viewerMenuIsBattleLiveData) { isBattle ->
            LiveDataUtils.toLiveDataStream(if (isBattle) battlesViewerOverflowMenuItems else viewerOverflowMenuItems)
        }
        val newItemsAnimation = Transformations.map(viewersOverflowMenuSort) { items ->
            viewerOverflowMenuShownPreference.hasNewItems(items)
        }
        val menuOpenedAnimation = Transformations.map(
            LiveDataUtils.toLiveDataStream(toggleViewerOverflowMenuSubject.filter { it })
        ) {
            // Only opening the menu (true) reaches here. The shown flag is saved, and false stops
            // the animation through the mediator below.
            viewerOverflowMenuShownPreference.set(true)
            false
        }
        // the icon animates while there are unseen items and stops once the menu was opened
        val overflowMenuAnimation = MediatorLiveData<Boolean>()
        overflowMenuAnimation.addSource(newItemsAnimation) { overflowMenuAnimation.value = it }
        overflowMenuAnimation.addSource(menuOpenedAnimation) { overflowMenuAnimation.value = it }
        viewerOverflowMenuIconAnimationLiveData = CompositeLiveData.zip(false,
            LiveDataUtils.toLiveDataStream(liveConfig.map { it.isViewerOverflowMenuIconAnimationEnabled }),
            overflowMenuAnimation) { enabled, animate -> enabled && animate }
        streamerOverflowMenuIconAnimationLiveData =
            LiveDataUtils.toLiveDataStream(streamerOverflowMenuIconUseCase.streamerOverflowMenuIconAnimation)
        streamerOverflowIconAnimationEnabledLiveData =
            LiveDataUtils.toLiveDataStream(streamerOverflowMenuIconUseCase.isOverflowMenuIconAnimationEnabled)
        isLeaderboardEnabledForViewer = Transformations.map(viewersOverflowMenuSort) { configs ->
            configs.contains(ViewerOverflowMenuItemsPreference.ITEM_LEADERBOARD)
        }
        isVipSettingsEnabledForViewer = Transformations.map(viewersOverflowMenuSort) { configs ->
            configs.contains(ViewerOverflowMenuItemsPreference.ITEM_VIP_SETTINGS)
        }
        // Uses the streamer profile current at click time.
        showVipSettings = showVipSettingsSubject.switchMap { currentStreamerProfile.take(1) }
        isConsumablesOverflowMenuItemEnabledForViewer = Transformations.map(viewersOverflowMenuSort) { configs ->
            configs.contains(ViewerOverflowMenuItemsPreference.ITEM_CONSUMABLES)
        }
        isChallengesOverflowMenuItemEnabledForViewer = Transformations.switchMap(
            Transformations.map(viewersOverflowMenuSort) { configs ->
                configs.contains(ViewerOverflowMenuItemsPreference.ITEM_CHALLENGES)
            }
        ) { enabled -> LiveDataUtils.toLiveDataStream(challengesConfig.map { enabled && it.isEnabled }) }
        // Any non-null bouncer marks the user as a bouncer; a null value clears it.
        isBouncerLiveData.addSource(createdBouncerLiveData) { bouncer -> isBouncerLiveData.value = bouncer != null }
        isNextDateInitialised.value = false
        // LiveData side effect: each new pair replaces the contents of features before the video
        // is passed on. It only runs while fetchedBroadcast has an active observer.
        fetchedBroadcast = Transformations.map(broadcastFeaturePair) { (video, broadcastFeatures) ->
            features.clear()
            features.addAll(broadcastFeatures)
            video
        }

        // Pairs the first faceUnity config with the first magic-menu config. The BiFunction runs
        // on the io scheduler, so it must use postValue. Any failure leaves the button disabled.
        disposables += Observable.zip(faceUnityConfig, configRepository.magicMenuConfig,
            BiFunction { faceUnity, magicMenu ->
                magicMenuConfigLiveData.postValue(magicMenu)
                faceUnity.isEnabled && magicMenu.isEnabled
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(false)
            .subscribe { magicMenuButtonEnabledLiveData.value = it }
        // Only the first config sets the heart icon; later config changes are ignored.
        disposables += liveConfig.observeOn(AndroidSchedulers.mainThread())
            .firstElement()
            .subscribe { config -> heartIconLiveData.value = config.heartIcon }
        disposables += configRepository.leaderboardConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstElement()
            .subscribe { config -> onLeaderboardConfigLoaded(config) }
        val appName = appSpecifics.appDefinition.appName
        // A failed lookup is ignored and leaves contentGuidelinesUrl unchanged.
        disposables += videoRepository.getGuidelinesUrl(appName)
            .subscribeOn(Schedulers.io())
            .subscribe({ url -> contentGuidelinesUrl = url }, { })

        val isViewerNextLiveEnabled = liveConfig.map { it.isViewerNextLiveEnabled }
        val nextBroadcastViewState = Observable.combineLatest(
            nextBroadcastReasonSubject.observeOn(Schedulers.io()),
            isViewerNextLiveEnabled,
            BiFunction { reason, enabled -> kotlin.Pair(reason, enabled) }
        ).map { (reasonAndBroadcast, enabled) ->
            val reason = reasonAndBroadcast.first
            val nextBroadcast = reasonAndBroadcast.second
            // ON_COMPLETE always hides both the next-broadcast and tip views, but keeps the
            // broadcast. When the feature is disabled, the broadcast is also cleared to null.
            if (reason == LiveEvent.ON_COMPLETE) {
                NextBroadcastViewState(false, false, nextBroadcast)
            } else if (enabled) {
                val hasNextBroadcast = nextBroadcast?.metadata != null
                // For example, metadata with economyLevels [] or null gives false, and one level
                // gives true. A null broadcast gives false for both flags.
                val hasTipEconomy = !nextBroadcast?.metadata?.economyLevels.isNullOrEmpty()
                NextBroadcastViewState(hasNextBroadcast, hasTipEconomy, nextBroadcast)
            } else {
                NextBroadcastViewState(false, false, null)
            }
        }
        // LATEST keeps only the newest state if the observer falls behind.
        nextBroadcastEvent = LiveDataReactiveStreams.fromPublisher(
            nextBroadcastViewState.toFlowable(BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
        )
        isViewerSharingEnabled = LiveDataUtils.toLiveDataStream(liveConfig.map { it.isViewerSharingEnabled })
        showEditDescriptionError = LiveDataUtils.toLiveDataStream(
            updateDescriptionSubject.switchMapMaybe { description -> updateStreamDescription(description) }
        )
        giftAudioState = LiveDataUtils.toLiveDataStream(streamerSettingsMenuUseCase.giftAudioStatus)

        val isEconomyEnabled = configRepository.economyConfig.map { it.isEnabled }
        viewerTipGiftsEnabled = generateViewerTipSubject.switchMap { isEconomyEnabled }
        showDiamondView = showDiamondViewSubject.switchMap { isEconomyEnabled }
        heartsStatus = LiveDataUtils.toLiveDataStream(streamerSettingsMenuUseCase.heartsStatus)
        // Nothing is emitted until the first local surface. The latest mirror state is re-emitted
        // on each new surface.
        mirrorStatus = Observable.combineLatest(localSurfaceCreatedSubject, streamerSettingsMenuUseCase.mirrorStatus,
            BiFunction { _, mirrored -> mirrored })
        streamerSettings = LiveDataUtils.toLiveDataStream(
            streamerSettingsClickedSubject
                .withLatestFrom(streamerButtonsConfig, BiFunction { _, config -> config })
                .switchMap { config -> streamerSettingsMenuUseCase.getSettingsMenu(config) }
        )
        streamerEffects = LiveDataUtils.toLiveDataStream(
            streamerEffectsClickedSubject.switchMap { streamerEffectsMenuUseCase.getEffectsMenu() }
        )

        // The first toggle emits its own value and each later toggle inverts the previous result;
        // values from muteLocaleAudioStreamSubject are merged in as they arrive.
        val isLocaleAudioMuted = muteLocaleAudioStreamSubject
            .mergeWith(toggleMuteSubject.scan(BiFunction { muted, _ -> !muted }))
            .replay().refCount()
        localeAudioStreamMuteStatus = LiveDataUtils.toLiveDataStream(isLocaleAudioMuted)

        // Mute events count only while mute-user is enabled, and Some means muted. The icon is
        // suppressed during a battle. battleOption starts with None, so withLatestFrom has a value
        // before any battle arrives.
        val streamMuteIcon = muteUserEventSubject
            .withLatestFrom(isMuteUserEnabled, BiFunction { event, enabled -> kotlin.Pair(event, enabled) })
            .filter { (_, enabled) -> enabled }
            .map { (event, _) -> event is Option.Some }
            .mergeWith(isLocaleAudioMuted)
            .withLatestFrom(battleOption, BiFunction { muted, battle -> muted && battle is Option.None })

        val isCurrentUserLeftBattler = Observable.combineLatest(currentUserId, definedBattle,
            BiFunction { userId, battle -> kotlin.Pair(userId, battle) })
            .map { (userId, battle) -> battle.leftStreamerId == userId }
            .replay().refCount()

        // When mute-user is disabled, user mute events are read as battle mute events instead of
        // driving streamMuteIcon.
        val battleMuteEvents = muteUserEventSubject
            .withLatestFrom(isMuteUserEnabled, BiFunction { event, enabled -> kotlin.Pair(event, enabled) })
            .filter { (_, enabled) -> !enabled }
            .map { (event, _) -> event }
            .replay().refCount()

        // A Some event marks the left battler muted; the local mute state also counts here, but
        // only while the current user is the left battler.
        val isLeftStreamerMuted = battleMuteEvents
            .filter { it is Option.Some }
            .map { true }
            .mergeWith(
                Observable.combineLatest(isLocaleAudioMuted, isCurrentUserLeftBattler,
                    BiFunction { muted, isLeft -> kotlin.Pair(muted, isLeft) })
                    .filter { (_, isLeft) -> isLeft }
                    .map { (muted, _) -> muted }
            )
            .replay().refCount()

        // A None event emits false for the right battler; the local mute state counts here only
        // while the current user is not the left battler.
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
        // Fires only when mute-user is enabled and the restore value is true.
        val restoredAfterBattle = Observable.combineLatest(isMuteUserEnabled, onRestoreBroadcastAfterBattle,
            BiFunction { enabled, restored -> enabled && restored })
            .filter { it }
            .map { Unit }
        // On restore after a battle, the icon shows if either battler's latest mute flag was true.
        // Both sides must have emitted during a defined battle, or the restore is dropped.
        val muteIconState = streamMuteIcon.mergeWith(
            restoredAfterBattle.withLatestFrom(leftMuteInBattle, rightMuteInBattle,
                Function3 { _, left, right -> left.first || right.first })
        )
        // startWith(true) lets the icon show before any visibility event arrives.
        // distinctUntilChanged stops repeated identical states.
        isMuteIconVisible = Observable.combineLatest(muteIconState, setViewsVisibilitySubject.startWith(true),
            BiFunction { muted, visible -> muted && visible }).distinctUntilChanged()
        leftStreamerMuteVisible = battleOption.switchIfDefinedOrElseEmpty { isLeftStreamerMuted }
        rightStreamerMuteVisible = battleOption.switchIfDefinedOrElseEmpty { isRightStreamerMuted }

        // The cooldown is recorded before sending, so it applies even if the send fails. switchMap
        // drops the result of a previous send still in flight when a new gift comes.
        sendGiftError = onSendGuestGift
            .doOnNext { viewerFirstGiftCooldownUseCase.onGiftSent() }
            .switchMap { gift -> sendGuestGift(gift) }
            .error()

        // A failed tier lookup becomes TIER_NONE and is then filtered out, so an error emits
        // nothing and ends the stream.
        showVipUpgradeNotification = liveConfig
            .filter { it.isVipUpgradeNotificationEnabled }
            .switchMap { vipUpgradeNotificationUseCase.getUpgradedBadgeTier() }
            .onErrorResumeNext(Observable.just(SnsBadgeTier.TIER_NONE))
            .filter { it != SnsBadgeTier.TIER_NONE }
            .subscribeOn(Schedulers.io())
        showVipUpsell = vipUpsellDialogUseCase.showVipUpsell
        streamerTooltips = streamerButtonsConfig.switchMap { config -> streamerTooltipsUseCase.getTooltips(config) }

        // share() makes both branches use the same config lookup. Requests made before liveConfig
        // has emitted are dropped.
        val reportRequests = reportBroadcasterSubject.withLatestFrom(liveConfig,
            BiFunction { event, config -> kotlin.Pair(event, config.isReportReasonsEnabled) }).share()
        // With reasons disabled, the report is sent at once. Otherwise, the reasons picker is
        // shown instead.
        reportBroadcaster = reportRequests
            .filter { (_, reasonsEnabled) -> !reasonsEnabled }
            .map { (event, _) -> event }
            .switchMap { event -> reportBroadcasterUseCase.report(event) }
        showReportReasons = reportRequests
            .filter { (_, reasonsEnabled) -> reasonsEnabled }
            .map { (event, _) -> event }
        isViewerExtendedEndScreenEnabled = liveConfig.map { it.isViewerExtendedEndScreenEnabled }

        isBattlesCooldownPlacementEnabled = isStreamerSubscriptionsEnabled
            .switchIfTrue { liveConfig.map { it.streamerSubscriptionConfig.isBattlesCooldownPlacementEnabled } }
            .switchIfTrue { isViewer }
            .distinctUntilChanged()
        isSubscribedToLeftStreamer = isBattlesCooldownPlacementEnabled.switchIfTrue { leftStreamerSubscriptionStatus() }
        isSubscribedToRightStreamer = isBattlesCooldownPlacementEnabled.switchIfTrue { rightStreamerSubscriptionStatus() }
        addLiveViewBroadcastEventSubscriptionDisposable()

        disposables += faceTrackSubject
            .distinctUntilChanged { previous, current -> previous == current }
            .subscribe { bundle -> faceUnityLoadManager.onFaceTrack(bundle) }
        // This uses the raw subject, with no None seed, so cooldown states flow only while a
        // battle is defined.
        shouldUpdateCooldownButtonState = battleOptionSubject.switchIfDefinedOrElseEmpty {
            isBattleInCooldownSubject.distinctUntilChanged()
        }
        disposables += challengesStreamStartCountUseCase.increasedStreams.subscribe()
        isNewChallengesAvailable = isBroadcasterSubject
            .switchMap { isBroadcaster -> getChallengesGetUseCase.isNewChallengesAvailable(isBroadcaster) }
            .replay().refCount()
        // The tooltip decision is taken at the moment loading finishes.
        showNewChallengesMenuTooltipForViewer = onBroadcastLoadingFinishedSubject.withLatestFrom(
            challengesStreamViewCountUseCase.showNewChallengesMenuTooltipForViewer,
            BiFunction { _, show -> show })
        // Only inactive states are emitted.
        isBroadcastInactive = isBroadcastLifeSubject
            .switchMap { isLive -> broadcastActiveState(isLive) }
            .filter { isActive -> !isActive }
        topStreamerConfig = liveConfig.map { it.topStreamerConfig }.replay().refCount()
        broadcastModeSubject = BehaviorSubject.createDefault(BroadcastMode.Default)
        broadcastMode = broadcastModeSubject.distinctUntilChanged().replay().refCount()
        // Diamond milestones are tracked only in Default mode with the config flag on; otherwise
        // this emits nothing.
        diamondMilestone = Observable.combineLatest(liveConfig, broadcastMode,
            BiFunction { config, mode -> config.isDiamondMilestoneEnabled && mode is BroadcastMode.Default })
            .switchIfTrueOrEmpty { diamondMilestoneUpdates() }
        isViewer = isBroadcasterSubject.map { !it }.distinctUntilChanged()
        // challengesConfig is also read inside the Transformations.switchMap lambda above. That
        // lambda runs only when its source LiveData emits, which is after this assignment.
        challengesConfig = configRepository.challengesConfig.replay().refCount()

        val spotlightConfig = liveConfig.map { it.liveStreamSpotlightConfig }.replay().refCount()
        streamerSubscriptionConfig = liveConfig.map { it.streamerSubscriptionConfig }.replay().refCount()
        val isSpotlightMessageEnabled = spotlightConfig.map { it.isMessageEnabled }.replay().refCount()
        val isSpotlightPillEnabled = spotlightConfig.map { it.isPillEnabled }.replay().refCount()
        spotlightRankSubject = PublishSubject.create()
        onSpotlightPillVisible = PublishSubject.create()
        spotlightRank = spotlightRankSubject.hide()
        newSubscriberAlertSubject = PublishSubject.create()
        // Only the latest user metadata is replayed to new subscribers.
        userMetadata = currentStreamerProfile
            .switchFlowableIfDefinedOrElseEmpty { profile -> metadataRepository.getUserMetadata(profile.userId) }
            .replay(1)
            .refCount()
        spotlightMessage = isSpotlightMessageEnabled.switchFlowableIfTrueOrEmpty { spotlightMessages() }
        val newSubscriberAlertEnabled = streamerSubscriptionConfig.map { it.isNewSubscriberAlertEnabled }
            .replay().refCount()
        newSubscriberAlert = newSubscriberAlertSubject.withLatestFrom(newSubscriberAlertEnabled,
            BiFunction { alert, enabled -> kotlin.Pair(alert, enabled) })
        // The pill shows only when rank is above 0, the pill has not been hidden, and config
        // enables it. startWith(true) lets it show before any visibility event.
        spotlightPillVisible = latestAllTrue(
            spotlightRankSubject.map { it > 0 },
            onSpotlightPillVisible.startWith(true),
            isSpotlightPillEnabled
        )
        // A rank of 0 or below clears the queued spotlight messages.
        spotlightMessageQueueClean = spotlightRankSubject
            .map { it > 0 }
            .filter { hasRank -> !hasRank }
            .map { Unit }

        val challengesLivePlacementEnabled = challengesConfig
            .map { it.isLivePlacementEnabled }
            .switchIfTrue { isViewer }
            .switchIfTrue { isNewChallengesAvailable }
        // Unlike the mute icon, there is no startWith here, so this stays silent until the first
        // visibility event.
        challengesLivePlacementVisible = Observable.combineLatest(challengesLivePlacementEnabled, setViewsVisibilitySubject,
            BiFunction { enabled, visible -> enabled && visible }).distinctUntilChanged()
        challengeLiveViewClicked = PublishSubject.create()
        openOtherUserChallenges = challengeLiveViewClicked
            .withLatestFrom(currentStreamerProfile, BiFunction { _, profile -> profile })
            .filter { it is Option.Some }
            .map { profile -> profile.map { it.userId } }
        challengesBattlesPlacementVisible = challengesConfig
            .map { it.isBattlesPlacementEnabled }
            .switchIfTrue { isViewer }
            .distinctUntilChanged()
        // Clicks while no battle is defined are dropped.
        openBattlerChallenges = battleChallengesClickedSubject
            .withLatestFrom(battleOption, BiFunction { data, battle -> battle.map { kotlin.Pair(data, it) } })
            .defined()
        spotlightRealtimeMessageSubject = PublishSubject.create()
        // battleEmpty must have emitted at least once for realtime spotlight messages to pass.
        spotlightRealtimeMessage = spotlightRealtimeMessageSubject.withLatestFrom(battleEmpty,
            BiFunction { message, _ -> message })
        followStateFromRepository = currentBroadcast.switchMap { broadcast -> followState(broadcast) }
        // Viewers only; broadcasters get an empty option.
        followingState = isViewer
            .switchIfTrueOrElseEmptyOption { followStateFromRepository }
            .distinctUntilChanged()
            .replay().refCount()
        isSubscribedToCurrentStreamer = isStreamerSubscriptionsEnabled
            .switchIfTrue { currentStreamerSubscriptionStatus() }
            .replay().refCount()
        subscriberStatus = currentStreamerProfile
            .switchIfDefinedOrElseEmptyOption { profile -> subscriptionsRepository.getSubscriberStatus(profile.userId) }
            .replay().refCount()

        // followingState is deduplicated, so repeated true values do not trigger again; only a
        // change to following does.
        val newFollowTriggers = followingState
            .filter { following -> following.map { it }.orElse(false) }
            .map { Unit }
        subscriptionTooltipPromptTriggers = PublishSubject.create()
        // Shown only when the prompt says so and the latest follow state is true. Requests made
        // before any follow state exists are dropped.
        showFavoritesNotificationsSnackbar = currentBroadcast
            .distinctUntilChanged()
            .switchIfDefinedOrElseEmpty { broadcast -> favoritesNotificationsPrompt(broadcast) }
            .withLatestFrom(followingState, BiFunction { show, following -> kotlin.Pair(show, following) })
            .filter { (show, following) -> show && following.map { it }.orElse(false) }
            .map { Unit }
        hideFavoritesNotificationsSnackbar = currentBroadcast.switchIfDefinedOrElseEmpty { broadcast ->
            favoritesNotificationsDismissed(broadcast)
        }
        // A new trigger cancels a prompt check still pending.
        showSubscriptionTooltipPrompt = Observable.merge(subscriptionTooltipPromptTriggers, newFollowTriggers)
            .switchMapMaybe { subscriptionTooltipPrompt() }
        checkSubscriptionsTooltipPromptTriggers = PublishSubject.create()
        trackTooltipPromptInteraction = checkSubscriptionsTooltipPromptTriggers.switchMapMaybe { subscribed ->
            trackSubscriptionTooltipPrompt(subscribed)
        }
        onBattleSvCreatedSubject = PublishSubject.create()
        streamerUid = currentBroadcast.switchIfDefinedOrElseEmpty { broadcast -> streamerStreamUid(broadcast) }
        enableBattleOpponentStreamInHd = currentBroadcast.switchIfDefinedOrElseEmpty { broadcast ->
            battleOpponentHdState(broadcast)
        }
        onNewSubscriberSubject = PublishSubject.create()

        val isSubscriberHdEnabled = isStreamerSubscriptionsEnabled.switchIfTrue { subscriberHdStreamPreference.isEnabled }
        hdStreamConfig = streamerSubscriptionConfig.map { it.hdStreamConfig }.replay().refCount()
        isHdStreamEnabled = isStreamerSubscriptionsEnabled
            .switchIfTrue { hdStreamConfig.map { it.isEnabled } }
            .distinctUntilChanged()
            .replay().refCount()
        savedIsDualStreamModeEnabled = AtomicBoolean(false)
        // Only broadcasters take part; for viewers this emits nothing, so dual-stream mode never
        // emits for them.
        val isBroadcasterHdFeatureEnabled = isBroadcasterSubject.switchIfTrueOrEmpty { hdStreamFeatureEnabledSubject }
        // startWith(Unit) lets the combination emit before any local surface exists, and each new
        // surface makes it emit again.
        val localSurfaceCreated = localSurfaceCreatedSubject.map { Unit }.startWith(Unit)
        val isDualStreamEnabled = liveConfig.map { it.isDualStreamEnabled }
        val isHdStreamAvailable = hdStreamConfig.map { it.isEnabled }
        // Dual-stream mode needs all four flags true. The surface event only triggers a new
        // evaluation.
        enableDualStreamMode = Observable.combineLatest(
            isBroadcasterHdFeatureEnabled,
            isSubscriberHdEnabled,
            localSurfaceCreated,
            isDualStreamEnabled,
            isHdStreamAvailable,
            Function5 { hdFeatureEnabled, subscriberHd, _, dualStream, hdAvailable ->
                hdFeatureEnabled && subscriberHd && dualStream && hdAvailable
            }
        )

        toggleHdStreamQualitySubject = PublishSubject.create()
        isHdStreamQualityToggleVisible = isBroadcasterSubject.switchIfFalseOrElseEmpty { isHdStreamEnabled }
        // Each toggle is paired with the subscription state at tap time. Subscribers save the
        // quality; non-subscribers are sent to purchase.
        val hdToggleRequests = toggleHdStreamQualitySubject
            .withLatestFrom(isSubscribedToCurrentStreamer, BiFunction { enabled, subscribed -> kotlin.Pair(enabled, subscribed) })
            .replay().refCount()
        isHdEnabled = hdToggleRequests
            .filter { (_, subscribed) -> subscribed }
            .map { (enabled, _) -> enabled }
            .switchMap { enabled -> saveHdStreamQuality(enabled) }
            .replay().refCount()
        val hdToggleWithoutSubscription = hdToggleRequests
            .filter { (_, subscribed) -> !subscribed }
            .map { Unit }
        isHdEnabledForViewer = isBroadcasterSubject.switchIfFalseOrElseEmpty { subscriberHdStreamPreference.isEnabled }
        hdStreamQualityEnabled = isHdEnabledForViewer.map { it }
        remoteVideoStreamType = isHdStreamEnabled.switchIfTrueOrEmpty { isHdEnabledForViewer }
        hdStreamEnabledToast = isHdEnabled

        videoEvents = BehaviorSubject.createDefault(none)
        val isStreaming = videoEvents
            .switchIfDefinedOrElseEmpty { video -> Observable.just(video) }
            .map { it.isStreaming }
            .replay().refCount()
        subscribeSelectedSubject = PublishSubject.create()
        val subscribeSelected = subscribeSelectedSubject.map { Unit }
        // throttleFirst means taps within 500 ms of the first open purchase only once. Taps are
        // ignored while streaming, and dropped until a defined video event and a streamer profile
        // exist.
        navigateToSubscribePurchase = Observable.merge(subscribeSelected, hdToggleWithoutSubscription.map { Unit })
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .withLatestFrom(isStreaming, BiFunction { event, streaming -> kotlin.Pair(event, streaming) })
            .filter { (_, streaming) -> !streaming }
            .map { (event, _) -> event }
            .withLatestFrom(currentStreamerProfile.defined(), BiFunction { _, profile -> profile })
        // This is the streaming counterpart of the purchase route. It also waits for isStreaming's
        // first value.
        showFeatureNotAvailableWhileBroadcasting = subscribeSelectedSubject
            .withLatestFrom(isStreaming, BiFunction { _, streaming -> streaming })
            .filter { it }
            .map { Unit }

        val isSubscribeViewEnabled = isStreamerSubscriptionsEnabled
            .switchIfTrue { streamerSubscriptionConfig.map { it.isSubscribeViewEnabled } }
            .distinctUntilChanged()
        streamPromptManagerConfig = liveConfig.map { it.streamPromptManagerConfig }.distinctUntilChanged()
        showSubscribeView = isSubscribeViewEnabled.switchIfTrueOrElseEmptyOption { subscriberStatus }
        streamerVideoViewConfigCache = SingleItemCache()

        rsvpClicked = PublishSubject.create()
        rsvpBadgeConfig = liveConfig.map { it.rsvpBadgeConfig }.replay().refCount()
        isRsvpBadgeVisible = Observable.combineLatest(rsvpBadgeConfig, currentStreamerProfile,
            BiFunction { config, profile -> config.isEnabled && profile.map { it.hasRsvpBadge }.orElse(false) })
            .onErrorReturnItem(false)
            .startWith(false)
        rsvpBadgeImageUrl = rsvpBadgeConfig
            .filter { it.isEnabled }
            .map { it.imageUrl }
        // Reads the config current at click time; disabled configs open nothing.
        showRsvpInfoUrl = rsvpClicked
            .switchMap { rsvpBadgeConfig.take(1) }
            .filter { it.isEnabled }
            .switchMap { config -> rsvpInfoUrl(config) }

        toggleSubOnlyChat = isStreamerSubscriptionsEnabled.switchIfTrueOrEmpty { toggleSubscriberOnlyChatSubject }
        isSubOnlyChatEnabled = isStreamerSubscriptionsEnabled.switchIfTrue { subscriberOnlyChatState() }
        // The top-fans flag is read from the first battles config only.
        isBattleTopFansListEnabled = battlesConfig.map { it.isTopFansListEnabled }.take(1)
        chatTypeChangedMessage = isStreamerSubscriptionsEnabled.switchIfTrueOrEmpty { chatTypeChanges() }

        // A new fetch request cancels the previous inventory subscription. Identical inventories
        // are skipped, and a failure yields an empty list for that request only.
        gesturesProductsFlowable = fetchGesturesProductsSubject.toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                inventoryRepository.userInventory
                    .toFlowable(BackpressureStrategy.LATEST)
                    .distinctUntilChanged()
                    .doOnNext(::onUserInventoryUpdated)
                    .flatMap(::getGesturesProducts)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturnItem(ArrayList())
            }
        showInStreamSubscribeButtonAnimation = inStreamSubscribeButtonAnimationUseCase.showAnimation
        showBattlesCooldownSubscribeButtonAnimation = battlesCooldownSubscribeButtonAnimationUseCase.showAnimation
        contestantJoinedSubject = PublishSubject.create()
        // The front camera is forced only outside Default mode, and only when config allows it.
        shouldForceSwitchStreamerCameraToFront = broadcastMode
            .switchMap { mode -> liveConfig.map { mode !is BroadcastMode.Default && it.isForceFrontCameraEnabled } }
            .distinctUntilChanged()
    }
}
