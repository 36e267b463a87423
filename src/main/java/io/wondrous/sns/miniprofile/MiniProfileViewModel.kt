package io.wondrous.sns.miniprofile

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.time.SnsClock
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.block.BlockDurationMenuFragment
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase
import io.wondrous.sns.broadcast.formatter.LiveOnlineFormatter
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.NextGuestRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.RelationsRepository
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.RemoveFromStreamReason
import io.wondrous.sns.data.model.RemoveFromStreamResult
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.miniprofile.MiniProfileCustomContentEnabledByNetwork
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase
import io.wondrous.sns.tracker.SnsTracker
import java.util.Date
import javax.inject.Inject
import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option
import sns.option.toOption

/**
 * State and actions of the mini profile sheet: the profile of [MiniProfileArgs.userId], loaded again
 * whenever [params] changes, with the broadcast it was opened from ([ProfileParams.broadcastId]).
 */
class MiniProfileViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    val bouncerRepository: BouncerRepository,
    val videoRepository: VideoRepository,
    val snsProfileRepository: SnsProfileRepository,
    val transformer: RxTransformer,
    val appSpecifics: SnsAppSpecifics,
    val clock: SnsClock,
    val configRepository: ConfigRepository,
    val snsLeaderboardsRepository: SnsLeaderboardsRepository,
    val levelRepository: LevelRepository,
    val nextDateRepository: NextDateRepository,
    val nextGuestRepository: NextGuestRepository,
    val relationsRepository: RelationsRepository,
    val features: SnsFeatures,
    private val reportBroadcasterUseCase: ReportBroadcasterUseCase,
    private val isUserSubscribedToCurrentUserUseCase: IsUserSubscribedToCurrentUserUseCase,
    val tracker: SnsTracker,
    val subscriptionsRepository: SubscriptionsRepository,
    val inventoryRepository: InventoryRepository,
    val args: MiniProfileArgs
) : RxViewModel(),
    ProfilePhotoTapDestinationHelper by ProfilePhotoTapDestinationHelper.Mixin(
        configRepository,
        ProfilePhotoTapDestinationHelper.ProfileType.MINI_PROFILE
    ) {

    /** The profile to show, and the broadcast it was opened from. */
    data class ProfileParams(val userId: String, val broadcastId: String?)

    /** [ProfileParams] with the broadcast loaded (null when there is none or it failed to load). */
    data class ParamsUpdate(val userId: String, val video: SnsVideo?)

    /** A block to confirm: until when (null for good) and whether the user subscribes to the current user. */
    data class BlockActionDetails(val blockUntilDate: Date?, val isSubscriber: Boolean)

    /** Opens the full profile of [profileToOpen]; [requestCode] is passed on when a result is wanted. */
    data class OpenStreamerProfile(val profileToOpen: SnsUserDetails, val requestCode: Int?)

    /** The follower count of the shown user, and whether it is high enough to be shown. */
    data class FavoritesCount(val count: Int, val isVisible: Boolean)

    // ---- state pushed by the fragment ----

    val params: BehaviorSubject<ProfileParams> = BehaviorSubject.create()

    val reportBroadcasterSubject: PublishSubject<ReportBroadcastData> = PublishSubject.create()
    val blockDurationMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    val kickDurationMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    val adminKickDurationMenuSubject: PublishSubject<Unit> = PublishSubject.create()
    val blockActionSubject: PublishSubject<Option<Date>> = PublishSubject.create()
    val hiSentSubject: PublishSubject<String> = PublishSubject.create()
    val socialMediaSelected: PublishSubject<SocialMediaInfo> = PublishSubject.create()

    private val kickActionSubject = PublishSubject.create<Option<Date>>()
    private val adminKickActionSubject = PublishSubject.create<Option<Date>>()

    // ---- plain state ----

    /** The broadcast the profile was opened from, once loaded. */
    var broadcast: SnsVideo? = null
        private set

    var streamerCanSendPhotoMessages: Boolean = false
        private set

    /** Admin configs of the shown user, once loaded. */
    var savedAdminConfigs: SnsLiveAdminConfigs? = null
        private set

    /** Admin configs of the signed-in user, once loaded. */
    var savedAdminCurrentConfigs: SnsLiveAdminConfigs? = null
        private set

    private var hostAppProfileEnabled = false

    // ---- results set from here and the fragment ----

    val miniProfileLiveData = MutableLiveData<SnsMiniProfile>()
    val miniProfileErrorLiveData = MutableLiveData<Throwable>()
    val profileErrorLiveData = MutableLiveData<Throwable>()
    val appUserErrorLiveData = MutableLiveData<Throwable>()
    val addedBouncerLiveData = MutableLiveData<SnsBouncer>()
    val bouncerErrorLiveData = MutableLiveData<Throwable>()
    val bouncerRemovedLiveData = MutableLiveData<Boolean>()
    val deleteUserResultLiveData = MutableLiveData<Boolean>()
    val deleteUserErrorLiveData = MutableLiveData<Throwable>()
    val removeFromStreamSuccessLiveData = MutableLiveData<RemoveFromStreamResult>()
    val removeFromStreamErrorLiveData = MutableLiveData<Throwable>()

    /** The top streamer learn-more page, when the badge can open it (null or empty: it can't). */
    val topStreamerBadgeUrlLiveData = MutableLiveData<String?>()

    /** The learn-more page to offer in the top streamer dialog, set on a badge tap. */
    val topStreamerDialogUrlLiveData = MutableLiveData<String>()

    /** The learn-more page to open once the top streamer dialog was confirmed. */
    val topStreamerLearnMoreUrl = MutableLiveData<String>()

    // ---- loading ----

    val liveConfig: Observable<LiveConfig> = configRepository.liveConfig
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    val paramsUpdates: Observable<ParamsUpdate> = params
        .distinctUntilChanged()
        .switchMap { p ->
            val broadcastId = p.broadcastId
            if (broadcastId == null) {
                Observable.just(ParamsUpdate(p.userId, null))
            } else {
                // A broadcast that fails to load still lets the profile load, without it.
                videoRepository.getBroadcastFromDiskOrApi(broadcastId)
                    .subscribeOn(Schedulers.io())
                    .map { ParamsUpdate(p.userId, it) }
                    .onErrorReturnItem(ParamsUpdate(p.userId, null))
                    .toObservable()
            }
        }
        .doOnNext { broadcast = it.video }
        .replay(1)
        .refCount()

    /** Each loaded profile; a failed load goes to [miniProfileErrorLiveData]. */
    private val loadedProfiles: Observable<SnsMiniProfile> = paramsUpdates
        .switchMap { update ->
            val broadcasterId = update.video?.userDetails?.user?.objectId
            val request = if (UserIds.isTmgUserId(update.userId)) {
                profileRepository.getMiniProfileFromNetworkUserId(update.userId, broadcasterId)
            } else {
                profileRepository.getMiniProfile(update.userId, broadcasterId)
            }
            request.subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { miniProfileErrorLiveData.value = it }
                .onErrorResumeNext(Observable.empty())
        }
        .replay(1)
        .refCount()

    private val userDetails: Observable<SnsUserDetails> = loadedProfiles
        .filter { it.userDetails != null }
        .map { it.userDetails!! }
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /** The full profile of the shown user (photos, about, last broadcast); failures go to [profileErrorLiveData]. */
    private val fullProfile: Observable<Profile> = userDetails
        .map { it.tmgUserId }
        .distinctUntilChanged()
        .switchMap { tmgUserId ->
            snsProfileRepository.getProfile(tmgUserId)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { profileErrorLiveData.value = it }
                .onErrorResumeNext(Observable.empty())
        }
        .replay(1)
        .refCount()

    private val crossNetworkConfig = configRepository.crossNetworkCompatibilityConfig
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    // ---- profile display ----

    val appUser: LiveData<io.wondrous.sns.objects.SnsAppUser> = loadedProfiles
        .switchMap { profile ->
            appSpecifics.getAppUser(profile)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { appUserErrorLiveData.value = it }
                .onErrorResumeNext(Observable.empty())
        }
        .toLiveDataStream()

    val userPhotos: LiveData<List<ProfilePhoto>> = fullProfile
        .map { it.profileImages.orEmpty() }
        .toLiveDataStream()

    /** When the user last streamed ("5 min ago", "yesterday"...), or null. */
    val lastActiveLabel: LiveData<CharSequence?> = fullProfile
        .map { profile ->
            LiveOnlineFormatter.format(appSpecifics.context, profile.userBroadcastDetails?.mostRecentBroadcast)
                .toOption()
        }
        .toLiveDataStream()
        .map { option -> option.orNull() as CharSequence? }

    val aboutModel: LiveData<MiniProfileAboutModel> = fullProfile
        .map { profile ->
            val summary = listOfNotNull(
                profile.age?.toString(),
                profile.city ?: profile.state ?: profile.country
            ).joinToString(", ")
            MiniProfileAboutModel(profile.firstName, profile.about ?: profile.liveAbout, summary)
        }
        .toLiveDataStream()

    val userFullName: Observable<String> = userDetails
        .map { it.fullName ?: it.firstName.orEmpty() }

    val userDisplayName: Observable<String> = userDetails
        .map { it.displayName.orEmpty() }

    /** The display name shows only when the user has one that differs from the real name. */
    val userDisplayNameVisibility: Observable<Boolean> = userDetails
        .map { !it.displayName.isNullOrBlank() && it.displayName != it.fullName }

    /** 2: top gifter, 1: top streamer, 0: bouncer, -1: none; only one badge shows at a time. */
    private val profileBadge: LiveData<Int> = miniProfileLiveData.map { profile ->
        val details = profile.userDetails
        when {
            details?.isTopGifter == true -> BADGE_TOP_GIFTER
            details?.isTopStreamer == true -> BADGE_TOP_STREAMER
            profile.isBouncer -> BADGE_BOUNCER
            else -> BADGE_NONE
        }
    }

    val isTopGifterBadgeVisible: LiveData<Boolean> = profileBadge.map { it == BADGE_TOP_GIFTER }.distinctUntilChanged()
    val isTopStreamerBadgeVisible: LiveData<Boolean> = profileBadge.map { it == BADGE_TOP_STREAMER }.distinctUntilChanged()
    val isBouncerBadgeVisible: LiveData<Boolean> = profileBadge.map { it == BADGE_BOUNCER }.distinctUntilChanged()

    val showPhotoVerifiedBadge: Observable<Boolean> = userDetails
        .map { details -> details.verificationBadges.isNotEmpty() }

    /** The VIP tier to decorate the profile with (TIER_NONE when the decoration is off). */
    val vipDecoration: Observable<SnsBadgeTier> = userDetails
        .withLatestFrom(liveConfig, BiFunction { details: SnsUserDetails, config: LiveConfig ->
            if (config.isMiniProfileVipDecorationEnabled) details.badgeTier else SnsBadgeTier.TIER_NONE
        })

    /** The shown user's subscriber badge image in the current broadcast (None when not a subscriber). */
    val subscriberBadgeUrl: Observable<Option<String>> = paramsUpdates
        .switchMap { update ->
            val broadcasterId = update.video?.userDetails?.tmgUserId
            if (broadcasterId == null) {
                Observable.just<Option<String>>(Option.None)
            } else {
                userDetails.switchMap { details ->
                    subscriptionsRepository.getSubscriber(broadcasterId, details.tmgUserId)
                        .map<Option<String>> { subscriber -> subscriber.orNull()?.badgeImageUrl().toOption() }
                        .onErrorReturnItem(Option.None)
                }
            }
        }

    val userViewerLevel: LiveData<MiniProfileUserViewerLevelState> = userDetails
        .map { it.tmgUserId }
        .distinctUntilChanged()
        .switchMap { tmgUserId ->
            levelRepository.getUserLevel(tmgUserId)
                .subscribeOn(Schedulers.io())
                .withLatestFrom(liveConfig, BiFunction<io.wondrous.sns.data.model.levels.UserLevelProfile, LiveConfig, MiniProfileUserViewerLevelState> { levels, config ->
                    val viewer = levels.viewer
                    if (viewer == null || viewer.totalPoints < config.minViewerExperiencePointsShow) {
                        MiniProfileUserViewerLevelState.NoLevel
                    } else {
                        MiniProfileUserViewerLevelState.HasUserViewerLevel(viewer.currentLevel, true)
                    }
                })
                .onErrorReturnItem(MiniProfileUserViewerLevelState.Error)
        }
        .startWith(MiniProfileUserViewerLevelState.Initialized)
        .toLiveDataStream()

    /** The followers count, shown from the config's minimum on. */
    val favorites: LiveData<FavoritesCount> = loadedProfiles
        .withLatestFrom(liveConfig, BiFunction { profile: SnsMiniProfile, config: LiveConfig ->
            FavoritesCount(profile.totalFollowers, profile.totalFollowers >= config.minFavoritesToShowInProfile)
        })
        .toLiveDataStream()

    /** Last week's top fans of the broadcaster (empty when there is no broadcast or the list is off). */
    val lastWeeksTopFans: LiveData<List<SnsTopFansLeaderboardViewer>> = configRepository.leaderboardConfig
        .subscribeOn(Schedulers.io())
        .switchMap { config ->
            if (!config.previousWeekTopEnabled) {
                Observable.just(emptyList<SnsTopFansLeaderboardViewer>())
            } else {
                paramsUpdates.switchMap { update ->
                    val broadcaster = update.video?.userDetails
                    if (broadcaster == null) {
                        Observable.just(emptyList<SnsTopFansLeaderboardViewer>())
                    } else {
                        snsLeaderboardsRepository.getAllTimeLeaderboard(
                            broadcaster.tmgUserId,
                            "DMD",
                            "PREVIOUS_WEEK",
                            null,
                            3,
                            SnsLeaderboardsRepository.FieldsBuilder("id").with("firstName").with("lastName")
                                .with("images").build()
                        )
                            .map { it.items }
                            .toObservable()
                            .onErrorReturnItem(emptyList())
                    }
                }
            }
        }
        .onErrorReturnItem(emptyList())
        .toLiveDataStream()

    private val openLeaderboardSubject = PublishSubject.create<Unit>()

    /** Opens the broadcaster's top fans; the event is handled once. */
    val openLeaderboardEvent: LiveData<LiveDataEvent<SnsUserDetails>> = openLeaderboardSubject
        .withLatestFrom(paramsUpdates, BiFunction { _: Unit, update: ParamsUpdate -> update.video?.userDetails.toOption() })
        .filter { it.isDefined() }
        .map { LiveDataEvent(it.get()) }
        .toLiveDataStream()

    fun openLeaderboard() {
        openLeaderboardSubject.onNext(Unit)
    }

    // ---- social media ----

    val socialMediaInfo: Observable<List<SocialMediaInfo>> = configRepository.socialsConfig
        .subscribeOn(Schedulers.io())
        .switchMap { config ->
            if (!config.enabled) {
                Observable.just(emptyList<SocialMediaInfo>())
            } else {
                userDetails.switchMap { details ->
                    snsProfileRepository.getSocialMedia(details.tmgUserId, false)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturnItem(emptyList())
                }
            }
        }
        .onErrorReturnItem(emptyList())

    /** A social link to open; while broadcasting the streamer is asked to end the stream first. */
    val openSocialMedia: Observable<SocialMediaInfo> = socialMediaSelected
        .filter { !args.isBroadcasting }

    val showEndStreamDialog: Observable<Unit> = socialMediaSelected
        .filter { args.isBroadcasting }
        .map { }

    // ---- custom content from the host app ----

    private val customContentDetails: Observable<Option<SnsUserDetails>> = liveConfig
        .map { it.miniProfileCustomContentEnabledByNetwork }
        .distinctUntilChanged()
        .switchMap { network ->
            userDetails.switchMap { details ->
                when (network) {
                    MiniProfileCustomContentEnabledByNetwork.NONE -> Observable.just<Option<SnsUserDetails>>(Option.None)
                    MiniProfileCustomContentEnabledByNetwork.ANY -> Observable.just(details.toOption())
                    // Shown only for users of the signed-in user's own network.
                    MiniProfileCustomContentEnabledByNetwork.SAME -> snsProfileRepository.getCurrentProfile()
                        .subscribeOn(Schedulers.io())
                        .filterValue()
                        .map<Option<SnsUserDetails>> { current ->
                            if (current.socialNetwork.name == details.socialNetwork.name) details.toOption() else Option.None
                        }
                }
            }
        }
        .onErrorReturnItem(Option.None)
        .replay(1)
        .refCount()

    val customContentVisible: Observable<Boolean> = customContentDetails.map { it.isDefined() }

    /** The host app's content for the shown user, laid into a container of its own. */
    val customContent: Observable<java.util.Optional<android.view.View>> = customContentDetails
        .observeOn(AndroidSchedulers.mainThread())
        .map { details ->
            if (details.isDefined()) {
                val container = android.widget.FrameLayout(appSpecifics.context)
                appSpecifics.addCustomContentToMiniProfile(container, details.get())
                java.util.Optional.of<android.view.View>(container)
            } else {
                java.util.Optional.empty()
            }
        }

    // ---- chat and say hi ----

    val isChatEnabled: LiveData<ProfileActionButton.ChatEnablement> = userDetails
        .switchMap { details ->
            crossNetworkConfig.map { config ->
                ProfileActionButton.ChatEnablement(
                    config.isMiniProfileChatActionsEnabled(details.socialNetwork.name),
                    details.relations.canSendMessage ?: true
                )
            }
        }
        .onErrorReturnItem(ProfileActionButton.ChatEnablement(false, false))
        .toLiveDataStream()

    val isSayHiEnabled: LiveData<Boolean> = loadedProfiles
        .withLatestFrom(liveConfig, BiFunction { profile: SnsMiniProfile, config: LiveConfig ->
            config.isSayHiEnabled && !args.isOwnProfile && !args.isBroadcasting &&
                profile.userDetails != null && !profile.hiSent && !profile.hasConversation
        })
        .toLiveDataStream()

    /** Sends the "hi sent" mark for each network user id pushed to [hiSentSubject]. */
    val hiSent: Observable<Unit> = hiSentSubject
        .switchMap { networkUserId ->
            profileRepository.hiSent(networkUserId)
                .subscribeOn(Schedulers.io())
                .andThen(Observable.just(Unit))
                .onErrorResumeNext(Observable.empty())
        }

    private val chatMessageSentSubject = PublishSubject.create<Unit>()

    /** The toast to show after a chat message went out from the profile, when the config asks for it. */
    val showChatConfirmationMessage: Observable<Int> = chatMessageSentSubject
        .withLatestFrom(liveConfig, BiFunction { _: Unit, config: LiveConfig -> config.isMiniProfileChatConfirmationEnabled })
        .filter { it }
        .map { sns.core.R.string.sns_chat_sent }

    fun onChatMessageSent() {
        chatMessageSentSubject.onNext(Unit)
    }

    // ---- host app profile and photos ----

    val isHostAppProfileEnabled: LiveData<Boolean> = userDetails
        .switchMap { details ->
            Observable.combineLatest(
                liveConfig.map { it.hostAppProfileFromMiniProfileEnabled },
                crossNetworkConfig.map { it.shouldHostAppDisplayProfile(details.socialNetwork.name) },
                BiFunction { enabled: Boolean, displayable: Boolean -> enabled && displayable }
            )
        }
        .onErrorReturnItem(false)
        .doOnNext { hostAppProfileEnabled = it }
        .toLiveDataStream()

    private val openStreamerProfileSubject = PublishSubject.create<OpenStreamerProfile>()

    val openStreamerProfile: Observable<OpenStreamerProfile> = openStreamerProfileSubject

    /**
     * Handles a photo tap that goes to [destination]: where the host app shows this user's
     * profile, that profile opens; a gallery tap otherwise opens the full profile and its photos.
     * [onLaunched] runs once the tap was handled, so the photo can take taps again.
     */
    fun withLaunchHostAppProfile(destination: ProfilePhotoTapDestinationHelper.PhotoTapDestination, onLaunched: () -> Unit) {
        val details = miniProfileLiveData.value?.userDetails
        if (details != null) {
            if (hostAppProfileEnabled) {
                SnsAppSpecifics.openProfile(appSpecifics.context, details)
            } else if (destination == ProfilePhotoTapDestinationHelper.PhotoTapDestination.GALLERY) {
                openStreamerProfileSubject.onNext(OpenStreamerProfile(details, null))
            }
        }
        onLaunched()
    }

    // ---- top streamer ----

    /** A tap on the top streamer badge: offers the learn-more page in a dialog while the feature is on. */
    fun clickTopStreamerBadge() {
        disposables += liveConfig
            .firstElement()
            .filter { it.topStreamerConfig.isEnabled }
            .subscribe({ config -> topStreamerDialogUrlLiveData.postValue(config.topStreamerConfig.learnMoreUrl.orEmpty()) }, {})
    }

    fun openTopStreamerLearnMorePage() {
        disposables += liveConfig
            .firstElement()
            .filter { !it.topStreamerConfig.learnMoreUrl.isNullOrEmpty() }
            .subscribe({ config -> topStreamerLearnMoreUrl.postValue(config.topStreamerConfig.learnMoreUrl) }, {})
    }

    // ---- admin configs ----

    private val adminConfigsResult: Observable<Pair<CombinedAdminConfigs, Boolean>> = userDetails
        .map { it.user.objectId }
        .distinctUntilChanged()
        .switchMap { userId ->
            Observable.combineLatest(
                liveAdminConfigs(userId),
                currentUserAdminConfigs(),
                liveConfig,
                io.reactivex.functions.Function3 { user: Option<SnsLiveAdminConfigs>, current: Option<SnsLiveAdminConfigs>, config: LiveConfig ->
                    // Ban stays on only where the live config allows it; block and report follow the live config.
                    val adminConfig = user.orNull()?.let {
                        it.copy(canAdminBan = it.canAdminBan && config.isMiniProfileBanEnabled, showBlockAndReport = config.miniProfileShowBlockAndReport)
                    }
                    val currentConfig = current.orNull()?.let {
                        it.copy(canAdminBan = it.canAdminBan && config.isMiniProfileBanEnabled, showBlockAndReport = config.miniProfileShowBlockAndReport)
                    }
                    val failed = user.isEmpty() || current.isEmpty()
                    CombinedAdminConfigs(currentConfig, adminConfig, miniProfileLiveData.value?.isBouncer == true) to failed
                }
            )
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { (configs, _) ->
            savedAdminConfigs = configs.adminConfig
            savedAdminCurrentConfigs = configs.adminCurrentConfig
        }
        .replay(1)
        .refCount()

    val adminConfigs: Observable<CombinedAdminConfigs> = adminConfigsResult.filter { !it.second }.map { it.first }

    /** The configs that did arrive, when one of the two lookups failed. */
    val adminConfigsError: Observable<CombinedAdminConfigs> = adminConfigsResult.filter { it.second }.map { it.first }

    private fun liveAdminConfigs(userId: String): Observable<Option<SnsLiveAdminConfigs>> =
        (if (UserIds.isTmgUserId(userId)) {
            profileRepository.getLiveAdminConfigsFromNetworkUserId(userId)
        } else {
            profileRepository.getLiveAdminConfigs(userId)
        })
            .subscribeOn(Schedulers.io())
            .map { it.toOption() }
            .onErrorReturnItem(Option.None)
            .toObservable()

    private fun currentUserAdminConfigs(): Observable<Option<SnsLiveAdminConfigs>> =
        profileRepository.getCurrentUser()
            .subscribeOn(Schedulers.io())
            .toObservable()
            .switchMap { liveAdminConfigs(it.objectId) }
            .onErrorReturnItem(Option.None)

    val isStreamerRemoveUserFromStreamEnabled: LiveData<Boolean> = liveConfig
        .map { it.isMiniProfileStreamerRemoveFromStreamEnabled }
        .onErrorReturnItem(false)
        .toLiveDataStream()

    val isBouncerRemoveUserFromStreamEnabled: LiveData<Boolean> = liveConfig
        .map { it.isMiniProfileBouncerRemoveFromStreamEnabled }
        .onErrorReturnItem(false)
        .toLiveDataStream()

    val isBouncerEnabled: LiveData<Boolean> = liveConfig
        .map { it.bouncersConfig.enabled }
        .onErrorReturnItem(false)
        .toLiveDataStream()

    /** Whether the signed-in user is the broadcaster of the stream the profile was opened from. */
    fun isCurrentUserPrimaryBroadcaster(): Boolean {
        val broadcaster = broadcast?.userDetails ?: return false
        val currentUser = profileRepository.getCurrentUserSync() ?: return false
        return args.isBroadcasting && broadcaster.user.objectId == currentUser.objectId
    }

    // ---- report ----

    private val reportRequests = reportBroadcasterSubject
        .withLatestFrom(liveConfig, BiFunction { data: ReportBroadcastData, config: LiveConfig ->
            data to config.reportStreamConfig.extendedReportStream.enabled
        })
        .share()

    /** Broadcaster reports that go through the report reasons sheet. */
    val showReportReasons: Observable<ReportBroadcastData> = reportRequests
        .filter { it.second }
        .map { it.first }

    /** Sends the other broadcaster reports; emits whether the report went out. */
    val reportBroadcaster: Observable<Boolean> = reportRequests
        .filter { !it.second }
        .switchMap { (data, _) ->
            reportBroadcasterUseCase.report(data)
                .take(1)
                .map { true }
                .onErrorReturnItem(false)
        }

    // ---- block, kick, delete, remove from stream ----

    /** Who picks a block/kick duration: the broadcaster or a bouncer of the stream. */
    private fun durationMenuRole(allowed: Set<BlockDurationMenuFragment.UserRole>): Option<BlockDurationMenuFragment.UserRole> =
        when {
            args.isBroadcasting -> BlockDurationMenuFragment.UserRole.STREAMER
            args.isBouncer -> BlockDurationMenuFragment.UserRole.BOUNCER
            else -> null
        }?.takeIf { it in allowed }.toOption()

    private val blockDurationRoles = blockDurationMenuSubject
        .map { durationMenuRole(setOf(BlockDurationMenuFragment.UserRole.STREAMER)) }
        .share()

    /** Only the broadcaster picks a block duration. */
    val showBlockDurationMenu: Observable<BlockDurationMenuFragment.UserRole> = blockDurationRoles
        .filter { it.isDefined() }
        .map { it.get() }

    /** Broadcaster or bouncer: the role to pick a kick duration for; None: kick without a duration. */
    val showKickDurationMenu: Observable<Option<BlockDurationMenuFragment.UserRole>> = kickDurationMenuSubject
        .map { durationMenuRole(setOf(BlockDurationMenuFragment.UserRole.STREAMER, BlockDurationMenuFragment.UserRole.BOUNCER)) }

    val showAdminKickDurationMenu: Observable<Option<BlockDurationMenuFragment.UserRole>> = adminKickDurationMenuSubject
        .map { durationMenuRole(setOf(BlockDurationMenuFragment.UserRole.STREAMER, BlockDurationMenuFragment.UserRole.BOUNCER)) }

    /** Blocks to confirm: a picked duration, or a block without one where no duration is picked. */
    val blockAction: Observable<BlockActionDetails> = Observable
        .merge(blockActionSubject, blockDurationRoles.filter { it.isEmpty() }.map { Option.None })
        .withLatestFrom(userDetails, BiFunction { until: Option<Date>, details: SnsUserDetails -> until to details })
        .switchMap { (until, details) ->
            isUserSubscribedToCurrentUserUseCase.isSubscribed(details.tmgUserId)
                .take(1)
                .map { BlockActionDetails(until.orNull(), it.isDefined()) }
                .onErrorReturnItem(BlockActionDetails(until.orNull(), false))
        }

    /** Kicks to confirm, with the picked duration. */
    val kickAction: Observable<Option<Date>> = kickActionSubject
    val adminKickAction: Observable<Option<Date>> = adminKickActionSubject

    fun onBlockDurationSelected(result: Bundle) {
        blockActionSubject.onNext(durationOf(result))
    }

    fun onKickDurationSelected(result: Bundle) {
        kickActionSubject.onNext(durationOf(result))
    }

    fun onAdminKickDurationSelected(result: Bundle) {
        adminKickActionSubject.onNext(durationOf(result))
    }

    private fun durationOf(result: Bundle): Option<Date> =
        (result.getSerializable(BlockDurationMenuFragment.RESULT_KEY_DATE) as Date?).toOption()

    /**
     * Blocks the shown user until [blockUntil] (for good when null). The request outlives the
     * sheet, which closes right after.
     */
    fun blockUser(blockUntil: Date?) {
        val details = miniProfileLiveData.value?.userDetails ?: return
        val tmgUserId = UserIds.getTmgUserId(details.networkUserId, details.socialNetwork.name)
        relationsRepository.blockUsers(listOf(tmgUserId), blockUntil?.time)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { tracker.trackException(it) })
        // A blocked user leaves the stream the broadcaster is running.
        val broadcastId = args.broadcastId
        if (args.isBroadcasting && broadcastId != null) {
            videoRepository.removeUserFromBroadcast(broadcastId, details.user.objectId, RemoveFromStreamReason.BLOCK)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { tracker.trackException(it) })
        }
    }

    /** The broadcaster or a bouncer kicks the shown user out of the stream until [kickUntil]. */
    fun kickUser(kickUntil: Date?) {
        kick(kickUntil)
    }

    /** An admin kicks the shown user out of the stream until [kickUntil]. */
    fun adminKickUser(kickUntil: Date?) {
        kick(kickUntil)
    }

    private fun kick(kickUntil: Date?) {
        val details = miniProfileLiveData.value?.userDetails ?: return
        val video = broadcast ?: return
        val broadcaster = video.userDetails ?: return
        bouncerRepository.kickUser(details.user.objectId, broadcaster.user.objectId, video.objectId, kickUntil?.time)
            .compose(transformer.composeSingleSchedulers())
            .subscribe({}, { tracker.trackException(it) })
    }

    /** An admin deletes the shown user. */
    fun deleteUser() {
        val details = miniProfileLiveData.value?.userDetails ?: return
        disposables += profileRepository.deleteUser(details.user.objectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { deleteUserResultLiveData.value = it },
                { deleteUserErrorLiveData.value = it }
            )
    }

    /** Removes the shown user from the stream; [userRole] is who removes ("streamer", "bouncer", "admin"). */
    fun removeUserFromStream(userRole: String) {
        val details = miniProfileLiveData.value?.userDetails ?: return
        val broadcastId = args.broadcastId ?: return
        disposables += videoRepository.removeUserFromBroadcast(broadcastId, details.user.objectId, RemoveFromStreamReason.REMOVE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { removeFromStreamSuccessLiveData.value = RemoveFromStreamResult(it, userRole) },
                { removeFromStreamErrorLiveData.value = it }
            )
    }

    // ---- gifts ----

    private val openGiftMenuSubject = PublishSubject.create<Unit>()

    /** The user to open the gift menu for, while chat gifts are on. */
    val openGiftMenuObservable: Observable<String> = openGiftMenuSubject
        .withLatestFrom(liveConfig, BiFunction { _: Unit, config: LiveConfig -> config.isMiniProfileChatGiftsEnabled })
        .filter { it }
        .withLatestFrom(userDetails, BiFunction { _: Boolean, details: SnsUserDetails -> details.tmgUserId })

    fun openGiftMenu() {
        openGiftMenuSubject.onNext(Unit)
    }

    init {
        disposables += loadedProfiles.subscribe { miniProfileLiveData.value = it }
        disposables += liveConfig
            .map { it.streamerCanSendPhotoMessages }
            .subscribe({ streamerCanSendPhotoMessages = it }, {})
    }

    private companion object {
        const val BADGE_NONE = -1
        const val BADGE_BOUNCER = 0
        const val BADGE_TOP_STREAMER = 1
        const val BADGE_TOP_GIFTER = 2
    }
}
