package io.wondrous.sns.streamerprofile

import android.net.Uri
import android.os.Bundle

import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsCounters
import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMostRecentBroadcast
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.profile.ProfileDisplayName
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.profile.UserDisplayName
import io.wondrous.sns.streamerprofile.notifications.FavoritesNotificationsIconData
import io.wondrous.sns.streamerprofile.notifications.ProfileNotificationControlSettingsData
import io.wondrous.sns.streamerprofile.notifications.ProfileNotificationsUseCase
import io.wondrous.sns.streamerprofile.stats.StreamerProfileStats
import io.wondrous.sns.streamersearch.mapToRenderConfig
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.live.subs.data.SubscriptionsRepository
import sns.live.subs.nav.SubscriptionCancelParams
import sns.media.uploader.CompletionProgress
import sns.media.uploader.MediaUpload
import sns.media.uploader.MediaUploader
import sns.media.uploader.UploadState
import sns.media.uploader.UploaderConfig
import sns.media.uploader.work.UploadResult
import sns.option.Option
import sns.option.toOption

class StreamerProfileViewModel @Inject constructor(
        val metadataRepository: MetadataRepository,
        val videoRepository: VideoRepository,
        val battlesRepository: BattlesRepository,
        val transformer: RxTransformer,
        val profileRepository: ProfileRepository,
        val configRepository: ConfigRepository,
        val relationsRepository: RelationsRepository,
        val levelBadgeSourceUseCase: LevelBadgeSourceUseCase,
        val reportBroadcasterUseCase: ReportBroadcasterUseCase,
        val subscriptionsRepository: SubscriptionsRepository,
        val features: SnsFeatures,
        val notificationsUseCase: ProfileNotificationsUseCase,
        val pushSettingsUseCase: FavoritesPushRemoteSettingsUseCase,
        val isUserSubscribedToCurrentUserUseCase: IsUserSubscribedToCurrentUserUseCase,
        val args: StreamerProfileArgs,
        val mediaUploader: MediaUploader?
) : RxViewModel(), ProfilePhotoTapDestinationHelper by ProfilePhotoTapDestinationHelper.Mixin(configRepository, ProfilePhotoTapDestinationHelper.ProfileType.STREAMER) {

    companion object {
        /**
         * Sections requested with every profile fetch; socials are added when the socials config
         * is on.
         */
        val DEFAULT_INCLUDES: List<String> = listOf(
                StreamerProfileParams.TOP_FANS.value,
                StreamerProfileParams.COUNTERS.value,
                StreamerProfileParams.BROADCAST.value,
                StreamerProfileParams.BATTLES.value,
                StreamerProfileParams.LEVEL.value)
    }

    /**
     * Hide is used when subscriptions are off. Show carries whether the streamer can be subscribed
     * to and whether the viewer already is.
     */
    sealed class StreamerButtonState {
        object Hide : StreamerButtonState()
        data class Show(val subscribable: Boolean, val subscribed: Boolean) : StreamerButtonState()
    }

    /**
     * blockUntilDate is null when the block action carried no date.
     */
    data class BlockActionDetails(
        val isSubscriber: Boolean,
        val blockUntilDate: Date?,
        val firstName: String?
    )

    /** The streamer's tmg user id, built from the network user id and the social network. */
    private val streamerTmgUserId: String = UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork)

    val socialMediaSelectedSubject = PublishSubject.create<SelectedSocialMedia>()
    val showSocialMediaSubject = PublishSubject.create<Unit>()
    val reportBroadcasterSubject = PublishSubject.create<ReportBroadcastData>()

    /**
     * One config subscription on the io scheduler is shared by every stream here.
     */
    val liveConfig: Observable<LiveConfig> = configRepository.liveConfig
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

    val streamerProfileConfig = liveConfig
            .map { it.streamerProfileConfig }
            .replay(1)
            .refCount()

    /** Profiles with a locally flipped follow state; they replace the fetched one downstream. */
    val toggleFollowingSubject = PublishSubject.create<StreamerProfile>()

    private val socialsConfig = configRepository.socialsConfig
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * Profile updates for the streamer, with the socials section when the socials config has it
     * on. A changed socials config starts a new request and drops the one in flight.
     */
    private val streamerProfileResult = socialsConfig
            .switchMap { socialConfig ->
                val includes = if (socialConfig.enabled) {
                    DEFAULT_INCLUDES + StreamerProfileParams.SOCIALS.value
                } else {
                    DEFAULT_INCLUDES
                }
                metadataRepository.streamerProfileUpdates(streamerTmgUserId, includes)
                        .subscribeOn(Schedulers.io())
                        .toResult()
            }
            .replay(1)
            .refCount()

    val streamerProfile: Observable<StreamerProfile> = streamerProfileResult
            .success()
            .mergeWith(toggleFollowingSubject)
            .replay(1)
            .refCount()

    val streamerProfileError: Observable<Throwable> = streamerProfileResult.error()

    val streamerProfileWithGenderConfig: Observable<Pair<StreamerProfile, UserRenderConfig>> = Observable.combineLatest(
            streamerProfile,
            liveConfig.map { it.mapToRenderConfig() },
            BiFunction { profile: StreamerProfile, config: UserRenderConfig -> profile to config })

    /** Whether the top fans section is on, with the profile's top fans (may be null). */
    val topFans: Observable<Pair<Boolean, List<SnsLeaderboardItem>?>> = liveConfig
            .map { it.topFansConfig.isTopFanSectionInStreamerProfileEnabled }
            .combineWith(streamerProfile) { enabled, profile -> enabled to profile.leaderboardItems }

    /**
     * The streamer's battle wins, shown when the battles config allows it and the count reaches
     * its minimum; nothing is emitted without wins.
     */
    val battleWins: Observable<Int> = streamerProfile
            .map { it.counts.toOption() }
            .distinctUntilChanged()
            .switchMap { counts ->
                val totalBattleWins = counts.orNull()?.totalBattleWins ?: 0
                if (totalBattleWins <= 0) {
                    Observable.empty()
                } else {
                    configRepository.battlesConfig
                            .filter { it.canShowBattleWinsInStreamerProfile && totalBattleWins >= it.minimumWinsStreamerProfile }
                            .map { totalBattleWins }
                }
            }

    private val giftsEnabled = configRepository.economyConfig
            .map { it.isGiftsEnabled }
            .onErrorReturnItem(false)
            .replay(1)
            .refCount()

    /**
     * Rebuilt only when the profile's counters or the gifts flag change.
     */
    val streamerProfileStats: Observable<StreamerProfileStats> = Observable.combineLatest(
            streamerProfile.map { it.counts.toOption() }.distinctUntilChanged(),
            giftsEnabled,
            BiFunction { counts: Option<SnsCounters>, showGifts: Boolean -> StreamerProfileStats(counts.orNull(), showGifts) })
            .distinctUntilChanged()

    /** Whether the host app can show this user's own profile (by the user's network). */
    val isHostAppProfileEnabled: Observable<Boolean> = streamerProfile
            .switchMap { profile ->
                configRepository.crossNetworkCompatibilityConfig
                        .map { it.shouldHostAppDisplayProfile(profile.socialNetwork.name) }
                        .onErrorReturnItem(false)
            }
            .distinctUntilChanged()

    /** The least viewer experience that shows a viewer level on the profile. */
    val minExperienceRequired: Observable<Int> = configRepository.levelsConfig
            .switchMap { streamerProfileConfig.map { it.minViewerExperiencePointsShow } }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /** The streamer's viewer level, once the viewer experience reaches the minimum. */
    val userViewerLevel: Observable<Level> = streamerProfile
            .switchMap { profile ->
                minExperienceRequired.switchMap { minExperience ->
                    val viewer = profile.userLevelProfile?.viewer
                    if (viewer != null && viewer.totalPoints >= minExperience && !viewer.currentLevel.isHidden) {
                        Observable.just(viewer.currentLevel)
                    } else {
                        Observable.empty()
                    }
                }
            }

    /** The streamer level badge for the stats view; nothing when the profile has none. */
    val levelBadge: Observable<LevelBadgeSourceUseCase.LevelProfileBadgeItem> = streamerProfile
            .switchMap { levelBadgeSourceUseCase.streamerBadge(it) }

    /**
     * A social media tap outside a broadcast opens it at once. While broadcasting, the end stream
     * dialog asks first, and showSocialMediaSubject opens the last one chosen.
     */
    val openSocialMedia: Observable<SocialMediaInfo> = socialMediaSelectedSubject
            .filter { !it.isBroadcasting }
            .map { it.socialMediaInfo }
            .mergeWith(
                    showSocialMediaSubject
                            .withLatestFrom(socialMediaSelectedSubject) { _, selected -> selected.socialMediaInfo }
            )

    val showEndStreamDialog: Observable<Unit> = socialMediaSelectedSubject
            .filter { it.isBroadcasting }
            .toUnit()

    /**
     * The display name and user name (each when known) with the streamer's most recent broadcast.
     */
    val userName: Observable<Triple<Option<ProfileDisplayName>, Option<ProfileDisplayName>, Option<SnsMostRecentBroadcast>>> = streamerProfile
            .map { profile ->
                val displayName = profile.displayName?.takeIf { it.isNotBlank() }
                val fullName = profile.fullName?.takeIf { it.isNotBlank() }
                Triple(
                        displayName?.let { UserDisplayName(it) }.toOption<ProfileDisplayName>(),
                        fullName?.takeIf { it != displayName }?.let { UserDisplayName(it) }.toOption<ProfileDisplayName>(),
                        profile.userBroadcastDetails?.mostRecentBroadcast.toOption()
                )
            }
            .distinctUntilChanged()

    /**
     * Broadcaster reports: the report reasons sheet when extended reports are on, else the report
     * goes out at once.
     */
    private val reportRequests = reportBroadcasterSubject
            .withLatestFrom(liveConfig) { data, config -> data to config.reportStreamConfig.extendedReportStream.enabled }
            .share()

    val showReportReasons: Observable<ReportBroadcastData> = reportRequests
            .filter { it.second }
            .map { it.first }

    /** Emits whether the reported broadcaster was blocked too. */
    val reportBroadcaster: Observable<Boolean> = reportRequests
            .filter { !it.second }
            .switchMap { (data, _) -> reportBroadcasterUseCase.report(data).take(1) }

    /** The favorites notifications icon, enabled only for a streamer the user follows. */
    val notificationsToggleIconData: Observable<FavoritesNotificationsIconData> = streamerProfile
            .switchMap { profile ->
                notificationsUseCase.notificationsToggleIconData.map { data ->
                    FavoritesNotificationsIconData(
                            profile.isFollowing() && data.toggleIconEnabled,
                            data.toggleIconTooltipEnabled,
                            data.toggleIconDisabledStateTooltipEnabled,
                            data.takeoverOffStateScreenEnabled
                    )
                }
            }

    val notificationsControlData: Observable<ProfileNotificationControlSettingsData> =
        Observable.merge(pushSettingsUseCase.pushNotificationsSettings, pushSettingsUseCase.updatedPushNotificationSettings)
            .combineWith(streamerProfile) { settings, profile -> settings to profile }
            .combineWith(notificationsToggleIconData) { (settings, profile), iconData ->
                ProfileNotificationControlSettingsData(settings, profile, iconData)
            }

    val notificationsControlUpdateSuccess: Observable<Pair<PushNotificationsSettingsData, StreamerProfile>> =
        pushSettingsUseCase.updatePushNotificationsSuccess
            .withLatestFrom(streamerProfile) { settings, profile -> settings to profile }

    /** A failed settings update, with whether the notifications icon is enabled. */
    val notificationsControlUpdateError: Observable<Boolean> = pushSettingsUseCase.updatePushNotificationsError
            .withLatestFrom(notificationsToggleIconData) { _, data -> data.toggleIconEnabled }

    private val storiesConfig = configRepository.storiesConfig
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * A config error becomes false and ends this stream.
     */
    val showStoriesMarquee: Observable<Boolean> = storiesConfig
        .map { it.view.marquee.profile.enabled }
        .onErrorReturn { false }

    private val userAdminConfigsResult = streamerProfile
            .map { it.objectId }
            .distinctUntilChanged()
            .switchMap { userId -> getLiveAdminConfigs(userId) }
            .toResult()
            .replay(1)
            .refCount()

    /** The streamer's admin configs, with whether the streamer is blocked. */
    val userAdminConfigs: Observable<Pair<SnsLiveAdminConfigs, Boolean>> = userAdminConfigsResult
            .success()
            .combineWith(streamerProfile) { configs, profile -> configs to profile.isBlocked() }

    private val currentUserAdminConfigsResult = profileRepository.getCurrentUser()
            .flatMapObservable { currentUser -> getLiveAdminConfigs(currentUser.objectId) }
            .subscribeOn(Schedulers.io())
            .toResult()
            .replay(1)
            .refCount()

    /** The signed-in user's admin configs, with whether the streamer is blocked. */
    val currentUserAdminConfigs: Observable<Pair<SnsLiveAdminConfigs, Boolean>> = currentUserAdminConfigsResult
            .success()
            .combineWith(streamerProfile) { configs, profile -> configs to profile.isBlocked() }

    /**
     * Errors from both admin config lookups, each with whether the streamer is blocked.
     */
    val adminConfigError: Observable<Pair<Throwable, Boolean>> =
            Observable.merge(currentUserAdminConfigsResult.error(), userAdminConfigsResult.error())
                    .combineWith(streamerProfile) { error, profile -> error to profile.isBlocked() }

    fun getLiveAdminConfigs(userId: String): Observable<SnsLiveAdminConfigs> =
        // TMG ids are resolved through the network-user-id lookup, all other ids by parse id
        if (UserIds.isTmgUserId(userId)) {
            profileRepository.getLiveAdminConfigsFromNetworkUserId(userId)
        } else {
            profileRepository.getLiveAdminConfigs(userId)
        }.toObservable()

    val blockDurationMenuSubject = PublishSubject.create<Unit>()

    val blockActionSubject = PublishSubject.create<Option<Date>>()

    val showBlockDurationMenu: Observable<Unit> = blockDurationMenuSubject

    /**
     * An empty Option becomes a null blockUntilDate.
     */
    val blockAction: Observable<BlockActionDetails> = blockActionSubject
            .withLatestFrom(streamerProfile) { action, streamerProfile -> action to streamerProfile }
            .switchMap { (chatOverrideUntil, streamerProfile) ->
                isUserSubscribedToCurrentUserUseCase.isSubscribed(streamerProfile.tmgUserId)
                        .map { subscriber ->
                            BlockActionDetails(
                                    isSubscriber = subscriber.isDefined(),
                                    blockUntilDate = chatOverrideUntil.orNull(),
                                    firstName = streamerProfile.firstName
                            )
                        }
            }

    /**
     * With streamer subscriptions on, the streamer's subscription status and whether the streamer
     * can be subscribed to; otherwise Hide.
     */
    val subscribeButtonState: Observable<StreamerButtonState> = Observable
        .fromCallable { features.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS) }
        .switchMap { enabled ->
            if (enabled) {
                streamerProfile
                    .map { it.tmgUserId }
                    .distinctUntilChanged()
                    .switchMap { streamerId ->
                        subscriptionsRepository.status(streamerId)
                            .subscribeOn(Schedulers.io())
                            .switchMap { status ->
                                subscriptionsRepository.subscribable(streamerId)
                                    .map<StreamerButtonState> { StreamerButtonState.Show(it, status.subscribed) }
                            }
                    }
            } else {
                Observable.just<StreamerButtonState>(StreamerButtonState.Hide)
            }
        }

    val subscribeSelected = PublishSubject.create<Unit>()

    val updatePushNotificationSettingsSubject = PublishSubject.create<Boolean>()

    /** Saves the following notifications setting for this streamer. */
    val updatePushNotificationSettings: Observable<Unit> = updatePushNotificationSettingsSubject
            .withLatestFrom(streamerProfile) { enabled, profile ->
                val setting = PushNotificationsUserSetting(
                        PushNotificationsSenderControl.FOLLOWING.senderName, enabled, profile.tmgUserId)
                disposables += pushSettingsUseCase.updatePushNotificationSettings(
                        mutableListOf(setting), PushNotificationsUpdateSource.MINI_PROFILE)
            }

    val seeAllFansSubject = PublishSubject.create<Unit>()

    val seeAllFans: Observable<StreamerProfile> = seeAllFansSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val fanClickSubject = PublishSubject.create<SnsLeaderboardItem>()

    val confirmBlockSubject = PublishSubject.create<Bundle>()

    val confirmBlock: Observable<Pair<Bundle, StreamerProfile>> = confirmBlockSubject
            .withLatestFrom(streamerProfile) { result, streamerProfile -> result to streamerProfile }

    val unsubscribeSubject = PublishSubject.create<Unit>()

    val unsubscribe: Observable<SubscriptionCancelParams> = unsubscribeSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile ->
                SubscriptionCancelParams(streamerProfile.tmgUserId, "streamer_profile")
            }

    val onFollowSubject = PublishSubject.create<String>()

    /** A follow toggle, with its follow source. */
    val follow: Observable<Pair<String, StreamerProfile>> = onFollowSubject
            .withLatestFrom(streamerProfile) { source, streamerProfile -> source to streamerProfile }

    val openHostAppProfileSubject = PublishSubject.create<Unit>()
    val openHostAppProfile: Observable<StreamerProfile> = openHostAppProfileSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val kickSubject = PublishSubject.create<Unit>()

    /** Asks to confirm a kick, with the streamer's first name. */
    val kick: Observable<Option<String>> = kickSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile.firstName.toOption() }

    val reportSubject = PublishSubject.create<Unit>()
    val report: Observable<StreamerProfile> = reportSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val attemptToViewPhotoSubject = PublishSubject.create<Unit>()

    /** Opens the streamer's photos, for the streamer's tmg user id. */
    val attemptToViewPhoto: Observable<Option<TmgUserId>> = attemptToViewPhotoSubject
            .withLatestFrom(streamerProfile) { _, profile -> TmgUserId.from(profile.tmgUserId).toOption() }

    /** Photo upload is offered on one's own profile when an uploader exists and the config allows it. */
    val isMediaUploadAvailable: Observable<Boolean> = Observable
        .just(mediaUploader != null)
        .switchIfTrue { streamerProfileConfig.map { it.mediaUploadEnabled && args.isOwnProfile } }
        .replay(1)
        .refCount()

    val onUploadImagesSubject = PublishSubject.create<Unit>()

    val showMediaPicker: Observable<MediaPickerModeArgs> = isMediaUploadAvailable
        .switchIfTrueOrEmpty { onUploadImagesSubject.map<MediaPickerModeArgs> { MediaPickerModeArgs.Selection() } }

    /** Uploads the picked images. */
    fun uploadImages(uris: List<Uri>): Observable<List<UploadState>> =
        requireNotNull(mediaUploader) { "MediaUploader is null" }.upload(
            uris.map { MediaUpload(it) },
            UploaderConfig(),
            { }
        )

    /** The latest progress of each upload request, in the order they started. */
    private val uploadProgressSource: Observable<List<CompletionProgress>> = isMediaUploadAvailable
        .switchIfTrueOrEmpty {
            requireNotNull(mediaUploader) { "MediaUploader is null" }.completionProgress()
                .scan(LinkedHashMap<UUID, CompletionProgress>()) { acc, progress ->
                    LinkedHashMap(acc).apply { put(progress.id, progress) }
                }
                .map { it.values.toList() }
        }
        .replay(1)
        .refCount()

    /**
     * Ids still updating at the last progress emission. A finished request is reported only if
     * its id is here, so each request is reported once, when it leaves the Update state.
     */
    val prevInProgressRequests = mutableListOf<UUID>()

    // The upload results of requests that were in progress on the previous emission and have
    // finished since
    private val imagesUploadProgress: Observable<List<UploadResult>> = uploadProgressSource
        .map { progress ->
            val inProgressIds = progress.filterIsInstance<CompletionProgress.Update>().map { it.id }
            val results = if (prevInProgressRequests.isEmpty()) {
                emptyList()
            } else {
                progress
                    .filter { (it is CompletionProgress.Success || it is CompletionProgress.Error) && it.id in prevInProgressRequests }
                    .flatMap { finished ->
                        finished.outputData.getStringArray("result_data_key")
                            ?.map { UploadResult.parse(it) ?: UploadResult.Error("Unable to parse output data: $it") }
                            .orEmpty()
                    }
            }
            prevInProgressRequests.clear()
            prevInProgressRequests.addAll(inProgressIds)
            results
        }
        .filter { it.isNotEmpty() }
        .share()

    /** One Unit per failed upload other than a too-large file. */
    val imagesUploadError: Observable<Unit> = imagesUploadProgress
        .flatMapIterable { results -> results.filter { it is UploadResult.Error && it !is UploadResult.SizeExceeded } }
        .toUnit()

    /** The size limit, for each upload refused as too large. */
    val imagesUploadSizeExceededError: Observable<Long> = imagesUploadProgress
        .flatMapIterable { results -> results.filterIsInstance<UploadResult.SizeExceeded>() }
        .map { it.limitBytes }

    /** Once per progress update that finished at least one upload. */
    val imagesUploadSuccess: Observable<Unit> = imagesUploadProgress
        .filter { results -> results.any { it is UploadResult.Success } }
        .toUnit()

    val showImagesUploadProgress: Observable<Boolean> = uploadProgressSource
        .map { progress -> progress.any { it is CompletionProgress.Update } }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * The upload entry is hidden while any request is in progress, and whenever upload is
     * unavailable.
     */
    val showImagesUpload: Observable<Boolean> = Observable.combineLatest(
        isMediaUploadAvailable,
        showImagesUploadProgress.startWith(false),
        BiFunction { available: Boolean, inProgress: Boolean -> available && !inProgress }
    )

    /**
     * Only the first tap in each 500 ms window is kept. Taps at 0, 300 and 600 ms give two
     * navigations.
     */
    val navigateToSubscribePurchase: Observable<StreamerProfile> = subscribeSelected.throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }
}
