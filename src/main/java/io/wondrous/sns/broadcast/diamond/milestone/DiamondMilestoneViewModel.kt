/*
 * Builds the state for a viewer's diamond milestone overlay. The gifter's mini profile, a
 * streamer-subscription gate and the gifter's subscription are combined into one shared
 * screen-data result, which is then split into data and error streams. The view drives the public
 * subjects: each overlay or battles-toast signal restarts countdowns whose lengths come from live
 * config. Screenshots of extra videos that the view reports are gathered into a growing list.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.mapNotNull
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.switchIfTrue
import com.meetme.utils.rxjava.timer
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository

import javax.inject.Inject

import sns.live.subs.data.SubscriptionsRepository
import sns.option.Option

class DiamondMilestoneViewModel @Inject constructor(
    args: DiamondMilestoneArgs,
    profileRepository: ProfileRepository,
    snsNewFeatures: SnsFeatures,
    config: ConfigRepository,
    subscriptionsRepository: SubscriptionsRepository
) : ViewModel() {

    enum class BattlerType { LEFT, RIGHT, NONE }

    /**
     * Shared with replay and refCount, so the gate below and any outside observer reuse one live
     * config subscription.
     */
    val streamerSubscriptionConfig =
            config.liveConfig
                    .map { it.streamerSubscriptionConfig }
                    .replay()
                    .refCount()

    private val gifterUserId = args.gifterUserId
    /**
     * Starts from the STREAMER_SUBSCRIPTIONS feature flag and goes through switchIfTrue to
     * streamerSubscriptionConfig's enabled value. The resulting boolean decides whether the
     * subscriber badge is filled in.
     */
    private val fetchMiniProfileObservable = Observable.just(snsNewFeatures.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS))
        .switchIfTrue { streamerSubscriptionConfig.map { it.enabled } }
        .replay()
        .refCount()

    // Without a streamer there is no subscription to look up
    private val giftSub = args.streamerId
        ?.let { subscriptionsRepository.getSubscriber(it, gifterUserId) }
        ?: Observable.just(Option.None)

    private val giftSubObservable = giftSub
        .replay()
        .refCount()

    /**
     * combineLatest emits nothing until the profile, the gate and the subscription lookup have
     * each emitted once. After that, it rebuilds the screen data whenever any one of them emits
     * again.
     */
    private val miniProfileResult =
            Observable.combineLatest(
                    profileRepository.getMiniProfileFromNetworkUserId(gifterUserId, args.streamerObjectId).toObservable(),
                    fetchMiniProfileObservable,
                    giftSubObservable
            ) { miniProfile, fetchMiniProfile, giftSubResult ->
                val details = miniProfile.userDetails
                DiamondMilestoneScreenData(
                    milestone = args.milestone,
                    profileDisplayName = details?.fullName,
                    profilePhotoUrl = details?.profilePicSquare,
                    isTopSteamer = details?.isTopStreamer,
                    badgeTier = details?.badgeTier,
                    // The subscriber badge shows only while subscriptions are enabled.
                    subscriberBadge = if (fetchMiniProfile) giftSubResult.orNull()?.badgeImageUrl() else null,
                    isBouncer = miniProfile.isBouncer
                )
            }
            .toResult()
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

    val overlayReadyToBeShownSubject = PublishSubject.create<Unit>()
    val battlesToastReadyToBeShownSubject = PublishSubject.create<Unit>()

    val diamondMilestoneData = miniProfileResult.success()
    /**
     * The cause is dropped, so observers learn only that loading failed.
     */
    val diamondMilestoneDataError: Observable<Unit> = miniProfileResult.error().map {}

    val additionalVideoScreenshotAddedSubject = PublishSubject.create<VideoLocationOnScreen>()
    /**
     * scan starts from an empty list and appends each screenshot. skip(1) drops that empty seed,
     * so two additions emit lists of size 1 and then size 2.
     */
    val additionalVideosScreenshots = additionalVideoScreenshotAddedSubject
            .scan(listOf<VideoLocationOnScreen>()) { list, videoLocation -> list + videoLocation }
            .skip(1)
            .distinctUntilChanged()

    /**
     * switchMap restarts on every overlay-ready signal, so a second signal discards the first
     * countdown.
     */
    val dismissByTimer: Observable<Long> =
            overlayReadyToBeShownSubject
                    .switchMap {
                        config.liveConfig
                                .mapNotNull { liveConfig -> liveConfig.diamondMilestonesConfig.viewerModalAutoDismissInSeconds }
                                .timer()
                    }

    /**
     * Started by the same trigger as dismissByTimer, but its length is the configured screenshot
     * delay.
     */
    val screenshotDelay: Observable<Long> =
            overlayReadyToBeShownSubject
                    .switchMap {
                        config.liveConfig
                                .mapNotNull { liveConfig -> liveConfig.diamondMilestonesConfig.screenshotDelayInSeconds }
                                .timer()
                    }

    /**
     * Works like dismissByTimer, but it is started by the battles toast signal and uses the
     * battles dismiss setting.
     */
    val dismissBattlesToastByTimer: Observable<Long> =
            battlesToastReadyToBeShownSubject
                    .switchMap {
                        config.liveConfig
                                .mapNotNull { liveConfig -> liveConfig.diamondMilestonesConfig.battles.viewerToastAutoDismissInSeconds }
                                .timer()
                    }
}
