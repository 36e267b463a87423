package io.wondrous.sns.streamerprofile

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.combineWith
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.switchIfTrueOrElseEmptyOption
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMostRecentBroadcast
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.profile.ProfileDisplayName
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.streamerprofile.notifications.ProfileNotificationsUseCase
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.live.subs.data.SubscriptionsRepository
import sns.media.uploader.BatchProgress
import sns.media.uploader.ImageSelectionSizeExceededException
import sns.media.uploader.MediaUploader
import sns.option.Option

class StreamerProfileViewModel @Inject constructor(
        val metadataRepository: MetadataRepository,
        val videoRepository: VideoRepository,
        val battlesRepository: BattlesRepository,
        val transformer: RxTransformer,
        val profileRepository: ProfileRepository,
        val configRepository: ConfigRepository,
        val relationsRepository: RelationsRepository,
        val levelBadgeSourceUseCase: LevelBadgeSourceUseCase,
        reportBroadcasterUseCase: ReportBroadcasterUseCase,
        val subscriptionsRepository: SubscriptionsRepository,
        val features: SnsFeatures,
        val notificationsUseCase: ProfileNotificationsUseCase,
        val pushSettingsUseCase: FavoritesPushRemoteSettingsUseCase,
        val isUserSubscribedToCurrentUserUseCase: IsUserSubscribedToCurrentUserUseCase,
        val args: StreamerProfileArgs,
        val mediaUploader: MediaUploader?
) : ViewModel(), ProfilePhotoTapDestinationHelper by ProfilePhotoTapDestinationHelper.Mixin(configRepository, ProfilePhotoTapDestinationHelper.ProfileType.STREAMER) {

    companion object {
        /**
         * Sections requested with every profile fetch.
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

    val socialMediaSelectedSubject = PublishSubject.create<String>()
    val showSocialMediaSubject = PublishSubject.create<Unit>()
    val reportBroadcasterSubject = PublishSubject.create<Unit>()

    /**
     * One config subscription on the io scheduler is shared by every stream here.
     */
    val liveConfig: Observable<LiveConfig> = configRepository.liveConfig
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    val streamerProfileConfig = configRepository.liveConfig
            .map { it.streamerProfileConfig }
            .replay()
            .refCount()

    val toggleFollowingSubject = PublishSubject.create<StreamerProfile>()

    private val socialsConfig = configRepository.socialsConfig
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay()
            .refCount()

    /**
     * A changed socials config refetches the profile with the new twitter flag, and switchMap
     * drops the request still in flight.
     */
    private val streamerProfileResult = socialsConfig
            .switchMap { socialsConfig ->
                profileRepository.getStreamerProfile(args.streamerId, socialsConfig.twitter, DEFAULT_INCLUDES)
                        .toResult()
            }
            .replay()
            .refCount()

    /**
     * Profiles pushed to toggleFollowingSubject replace the fetched one for every downstream
     * stream without a new request.
     */
    val streamerProfile: Observable<StreamerProfile> = streamerProfileResult
            .success()
            .mergeWith(toggleFollowingSubject)
            .replay()
            .refCount()

    private val streamerProfileStatsObservable = streamerProfile
            .map(StreamerProfile::broadcast)
            .distinctUntilChanged()

    /**
     * Reads the same shared result as streamerProfile, so an error does not trigger a second
     * fetch.
     */
    val streamerProfileError = streamerProfileResult.error()

    val topFans: Observable<Pair<Boolean, List<SnsLeaderboardItem>>> = liveConfig
            .map(LiveConfig::hasLeaderboardTopFansEnabled)
            .combineWith(streamerProfile) { hasLeaderboard, response -> hasLeaderboard to response.topFans() }

    /**
     * Battle wins are fetched again for each distinct broadcast, and the previous request is
     * dropped.
     */
    val battleWins: Observable<Int> = streamerProfileStatsObservable
            .switchMap { broadcast -> battlesRepository.getBattleWins(broadcast.userId) }

    val minExperienceRequired: Observable<Int> =
            configRepository.levelsConfig
                    .filter {
                        // Skips configs that are disabled or have no levels.
                        it.levels().isNotEmpty() && it.enabled()
                    }
                    .flatMap {
                        // Each level's minValue is emitted separately. distinctUntilChanged drops
                        // only consecutive repeats, so 0, 0, 100 gives 0, 100.
                        Observable.fromIterable(it.levels().values).map(Level::minValue)
                    }
                    .distinctUntilChanged()
                    .replay()
                    .refCount()

    val userViewerLevel: Observable<Level> = streamerProfile
            .switchMap { profile -> levelBadgeSourceUseCase.levelBadgeSource(profile, viewerId = false) }

    private val giftsEnabled = configRepository.economyConfig
            .map { it.isVippGiftsEnabled }
            .replay()
            .refCount()

    /**
     * Rebuilt only when the broadcast part of the profile or the gifts flag changes.
     */
    val streamerProfileStats: Observable<StreamerProfileStats> = Observable.combineLatest(streamerProfileStatsObservable,
            giftsEnabled, BiFunction { profileStats, showGifts -> StreamerProfileStats(showGifts, profileStats.redeemables, profileStats.shareCount) })
            .distinctUntilChanged()

    /**
     * Opening in the host app is offered only when the config allows it and the current user is
     * not VIP.
     */
    val isHostAppProfileEnabled: Observable<Boolean> = Observable.combineLatest(
            streamerProfileConfig.map { it.openInHostAppEnabled }.replay().refCount(),
            streamerProfile.switchMap { profileRepository.isCurrentUserVipTier() },
            BiFunction { featureEnabled: Boolean, isVip: Boolean -> featureEnabled && !isVip }
    ).distinctUntilChanged()

    /**
     * An empty handle never opens social media and goes to showEndStreamDialog instead. The
     * showSocialMediaSubject path reuses the last selected handle without the empty or enabled
     * checks, and only after a handle has been selected.
     */
    val openSocialMedia: Observable<SocialMediaInfo> = socialMediaSelectedSubject
            .filter { it.isNotEmpty() }
            .map(::SocialMediaInfo)
            .withLatestFrom(socialsConfig) { socialMedia, config ->
                socialMedia to config.isEnabled
            }
            .filter { it.second }
            .map { it.first }
            .mergeWith(
                    showSocialMediaSubject
                            .withLatestFrom(socialMediaSelectedSubject) { _, socialHandle ->
                                SocialMediaInfo(socialHandle)
                            }
            )

    val showEndStreamDialog =
            socialMediaSelectedSubject
                    .filter { it.isEmpty() }
                    .map { }

    /**
     * zip pairs emissions by index, so each name triple waits for a matching most-recent-broadcast
     * emission.
     */
    val userName: Observable<Triple<Option<ProfileDisplayName>, Option<ProfileDisplayName>, Option<SnsMostRecentBroadcast>>> = Observable.zip(
            streamerProfile,
            Observable.fromCallable { args.showMostRecentBroadcast }
                    .switchIfTrue { liveConfig.map { it.streamerProfileConfig.mostRecentBroadcastEnabled } }
                    .switchIfTrueOrElseEmptyOption { videoRepository.getMostRecentBroadcast(args.streamerId).toObservable() },
            BiFunction { profile: StreamerProfile, mostRecentBroadcast: Option<SnsMostRecentBroadcast> ->
                Triple(profile.bestDisplayName, profile.realDisplayName, mostRecentBroadcast)
            })

    val streamerProfileWithGenderConfig: Observable<Pair<StreamerProfile, UserRenderConfig>> = Observable.combineLatest(
                streamerProfile,
                liveConfig.map { it.instantGiftGenderNeutralConfig() },
                BiFunction { profile: StreamerProfile, config: UserRenderConfig -> profile to config })

    /**
     * share() gives the admin and non-admin branches below one decision per tap. Admins get the
     * report reasons, and everyone else gets an IVS report followed by leaving.
     */
    private val reportStream = reportBroadcasterSubject.withLatestFrom(liveConfig) { _, config ->
        if (config.signedInUserIsAdmin()) {
            ReportBroadcasterUseCase.ReportStream.SpindleStream
        } else {
            ReportBroadcasterUseCase.ReportStream.IvsStream(config.ivsBucket())
        }
    }.share()

    val reportBroadcaster = reportStream
        .filter { it is ReportBroadcasterUseCase.ReportStream.IvsStream }
        .map { it as ReportBroadcasterUseCase.ReportStream.IvsStream }
        .switchMap {
            // When the report call emits, the latest profile is passed on.
            reportBroadcasterUseCase.reportViewAndLeave(it)
        }
        .withLatestFrom(streamerProfile) { _, profile -> profile }

    val showReportReasons = reportStream
        .filter { it is ReportBroadcasterUseCase.ReportStream.SpindleStream }
        .map { }

    /**
     * When the user is not subscribed, the toggle is hidden and off.
     */
    val notificationsToggleIconData: Observable<ProfileNotificationsToggleData> = streamerProfile
        .switchMap { profile ->
            isUserSubscribedToCurrentUserUseCase.isUserSubscribed(userId = profile.userId)
                .map { ProfileNotificationsToggleData(isToggledOn = it, isHidden = !it) }
        }
        .distinctUntilChanged { previous, current ->
            previous.isToggledOn == current.isToggledOn && previous.isHidden == current.isHidden
        }

    /**
     * Counts as subscribed only when the toggle is both on and visible.
     */
    val notificationsControlData: Observable<ProfileNotificationsControlData> =
        Observable.merge(pushSettingsUseCase.pushNotificationsSettings, pushSettingsUseCase.updatedPushNotificationSettings)
            .combineWith(streamerProfile) { updatedSettings, profile -> updatedSettings to profile }
            .combineWith(notificationsUseCase.notificationsToggleIconData) { (updatedSettings, _), isSubscribed ->
                ProfileNotificationsControlData(
                    initialIsGlobalNotificationsEnabled = updatedSettings,
                    isSubscribed = isSubscribed.isToggledOn && isSubscribed.isHidden.not()
                )
            }
            .distinctUntilChanged { previous, current ->
                previous.initialIsGlobalNotificationsEnabled == current.initialIsGlobalNotificationsEnabled &&
                        previous.isSubscribed == current.isSubscribed
            }

    val notificationsControlUpdateSuccess = pushSettingsUseCase.updatePushNotificationsSuccess
            .withLatestFrom(streamerProfile) { success, profile -> success to profile }

    val notificationsControlUpdateError = pushSettingsUseCase.updatePushNotificationsError
            .withLatestFrom(streamerProfile) { error, profile -> error to profile }

    private val storiesConfig = configRepository.storiesConfig
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay()
            .refCount()

    /**
     * A config error becomes false and ends this stream.
     */
    val showStoriesMarquee: Observable<Boolean> = storiesConfig
        .map { it.marquee.isEnabled }
        .onErrorReturn { false }

    private val userAdminConfigsResult = streamerProfile
            .map { it.userId }
            .distinctUntilChanged()
            .switchMap { userId -> getLiveAdminConfigs(userId) }
            .toResult()
            .replay()
            .refCount()

    val userAdminConfigs: Observable<Pair<SnsLiveAdminConfigs, Boolean>> = userAdminConfigsResult
            .success()
            .combineWith(streamerProfile) { configs, profile ->
                configs to profile.isCurrentUser
            }

    /**
     * This applies the same admin gate as getLiveAdminConfigs, but here the configs belong to the
     * signed-in user.
     */
    private val currentUserAdminConfigsResult = Observable.combineLatest(
            liveConfig.map { it.signedInUserIsAdmin() },
            profileRepository.currentUser.flatMapObservable { currentUserProfile ->
                getLiveAdminConfigs(currentUserProfile.userId)
            },
            BiFunction { isAnAdmin: Boolean, configs: SnsLiveAdminConfigs ->
                if (isAnAdmin) configs else SnsLiveAdminConfigs(userNames = mapOf())
            })
            .subscribeOn(Schedulers.io())
            .toResult()

    val currentUserAdminConfigs: Observable<Pair<SnsLiveAdminConfigs, Boolean>> = currentUserAdminConfigsResult
            .success()
            .combineWith(streamerProfile) { configs, profile ->
                configs to profile.isCurrentUser
            }

    /**
     * Errors from both admin config lookups are reported together, each tagged with whether the
     * profile belongs to the current user.
     */
    val adminConfigError: Observable<Pair<Throwable, Boolean>> =
            Observable.merge(currentUserAdminConfigsResult.error(), userAdminConfigsResult.error())
                    .combineWith(streamerProfile) { error, profile ->
                        error to profile.isCurrentUser
                    }

    fun getLiveAdminConfigs(userId: String): Observable<SnsLiveAdminConfigs> {
        // TMG ids are resolved through the network-user-id lookup. All other ids use the plain
        // lookup.
        val adminConfigs = if (UserIds.isTmgUserId(userId)) {
            profileRepository.getLiveAdminConfigsFromNetworkUserId(userId)
        } else {
            profileRepository.getLiveAdminConfigs(userId)
        }.toObservable()
        // Unless the signed-in user is an admin, the fetched configs are replaced by an empty
        // userNames map.
        return Observable.combineLatest(
                adminConfigs,
                liveConfig.map { it.signedInUserIsAdmin() },
                BiFunction { configs: SnsLiveAdminConfigs, isAnAdmin: Boolean ->
                    if (isAnAdmin) configs else SnsLiveAdminConfigs(userNames = mapOf())
                })
    }

    val blockDurationMenuSubject = PublishSubject.create<Unit>()

    val blockActionSubject = PublishSubject.create<Option<Date>>()

    val showBlockDurationMenu = blockDurationMenuSubject

    /**
     * An empty Option becomes a null blockUntilDate.
     */
    val blockAction: Observable<BlockActionDetails> = blockActionSubject
            .withLatestFrom(streamerProfile) { action, streamerProfile ->
                action to streamerProfile
            }
            .switchMap { (chatOverrideUntil, streamerProfile) ->
                isUserSubscribedToCurrentUserUseCase.isUserSubscribed(userId = streamerProfile.userId)
                        .map { isSubscriber ->
                            BlockActionDetails(
                                    isSubscriber = isSubscriber,
                                    blockUntilDate = chatOverrideUntil.toNullable(),
                                    firstName = streamerProfile.firstName
                            )
                        }
            }

    /**
     * The repository flag is checked first, and the live config flag only decides when that is
     * true.
     */
    val subscribeButtonState: Observable<StreamerButtonState> = Observable
        .fromCallable { subscriptionsRepository.subscriptionsEnabled() }
        .switchIfTrue { liveConfig.map { it.subscriptionsEnabled } }
        .switchMap { enabled ->
            if (enabled) {
                streamerProfile.map<StreamerButtonState> { StreamerButtonState.Show(it.isSubscribable, it.isSubscribed) }
            } else {
                Observable.just<StreamerButtonState>(StreamerButtonState.Hide)
            }
        }

    val subscribeSelected = PublishSubject.create<Unit>()

    val updatePushNotificationSettingsSubject = PublishSubject.create<Boolean>()

    val updatePushNotificationSettings = updatePushNotificationSettingsSubject
            .withLatestFrom(streamerProfile) { shouldPushNotificationsBeSet, streamerProfile ->
                streamerProfile to shouldPushNotificationsBeSet
            }

    val seeAllFansSubject = PublishSubject.create<Unit>()

    val seeAllFans = seeAllFansSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val contextMenuArgs = streamerProfile
            .map { it.userId }

    val confirmBlockSubject = PublishSubject.create<Bundle>()

    val confirmBlock: Observable<StreamerProfile> = confirmBlockSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val unsubscribeSubject = PublishSubject.create<Unit>()

    val unsubscribe = unsubscribeSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val onFollowSubject = PublishSubject.create<String>()
    val follow = onFollowSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val openHostAppProfileSubject = PublishSubject.create<Unit>()
    val openHostAppProfile = openHostAppProfileSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val kickSubject = PublishSubject.create<Unit>()
    val kick = kickSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val reportSubject = PublishSubject.create<Unit>()
    val report = reportSubject
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }

    val attemptToViewPhotoSubject = PublishSubject.create<Unit>()

    val attemptToViewPhoto = attemptToViewPhotoSubject
            .withLatestFrom(streamerProfile) { _, profile -> profile }

    val isMediaUploadAvailable: Observable<Boolean> = Observable
        .just(mediaUploader != null)
        .switchIfTrue { liveConfig.map { it.streamerProfileConfig.mediaUploadEnabled } }
        .replay()
        .refCount()

    val onUploadImagesSubject = PublishSubject.create<Unit>()

    val showMediaPicker: Observable<MediaPickerModeArgs> = isMediaUploadAvailable
        .switchIfTrueOrEmpty { onUploadImagesSubject.map { MediaPickerModeArgs(allowMultipleImages = true) } }

    /**
     * Shared so every subscriber sees one upstream progress stream. The mapping below changes
     * prevInProgressRequests, so each update must pass through it only once.
     */
    private val uploadProgressSource = isMediaUploadAvailable
        .switchIfTrueOrEmpty { mediaUploader!!.batchProgress }
        .replay()
        .refCount()

    /**
     * Ids still PENDING or IN_PROGRESS at the last upload update. A request only counts as
     * finished if its id is here, so requests that were already done on the first update seen are
     * never reported. For example, if the first update has A IN_PROGRESS and B COMPLETED, nothing
     * is emitted and only A is kept; if the next update has A COMPLETED, [A] is emitted.
     */
    val prevInProgressRequests = mutableListOf<UUID>()

    // Emits the requests that were in progress on the previous update and have finished since.
    private val imagesUploadProgress = uploadProgressSource
        .map { progress ->
            val finished = progress.requests.filter {
                it.id in prevInProgressRequests &&
                        it.status in setOf(BatchProgress.Status.COMPLETED, BatchProgress.Status.ERROR)
            }
            // This must run after the finished list is built, because that filter reads the
            // previous update's ids; clearing first would make every request look new and nothing
            // would ever count as finished.
            prevInProgressRequests.clear()
            prevInProgressRequests += progress.requests
                .filter { it.status in setOf(BatchProgress.Status.PENDING, BatchProgress.Status.IN_PROGRESS) }
                .map { it.id }
            finished
        }
        .filter { it.isNotEmpty() }
        .replay()
        .refCount()

    /**
     * Emits one Unit per failed request other than a size-exceeded failure.
     * imagesUploadSizeExceededError takes the rest, so each failed request goes to exactly one of
     * the two streams.
     */
    val imagesUploadError = imagesUploadProgress
        .flatMapIterable {
            it.filter {
                it.status == BatchProgress.Status.ERROR
                        && it.error !is ImageSelectionSizeExceededException
            }
        }
        .toUnit()

    val imagesUploadSizeExceededError = imagesUploadProgress
        .flatMapIterable {
            it.filter {
                it.status == BatchProgress.Status.ERROR
                        && it.error is ImageSelectionSizeExceededException
            }
        }

    /**
     * Emits once per update that has at least one completed request, even if other requests in the
     * same update failed.
     */
    val imagesUploadSuccess = imagesUploadProgress
        .filter { requests ->
            requests.any { it.status == BatchProgress.Status.COMPLETED }
        }
        .toUnit()

    val showImagesUploadProgress = uploadProgressSource
        .map {
            it.requests.any {
                it.status in setOf(BatchProgress.Status.PENDING, BatchProgress.Status.IN_PROGRESS)
            }
        }
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * The upload entry is hidden while any request is pending or in progress, and also whenever
     * upload is unavailable.
     */
    val showImagesUpload: Observable<Boolean> = Observable.combineLatest(isMediaUploadAvailable, showImagesUploadProgress) { isMediaUploadAvailable, showItem ->
        isMediaUploadAvailable && !showItem
    }

    /**
     * Only the first tap in each 500 ms window is kept. Taps at 0, 300 and 600 ms give two
     * navigations.
     */
    val navigateToSubscribePurchase = subscribeSelected.throttleFirst(500, TimeUnit.MILLISECONDS)
            .withLatestFrom(streamerProfile) { _, streamerProfile -> streamerProfile }
}
