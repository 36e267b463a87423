package io.wondrous.sns.broadcast.ads

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.model.videoads.VideoAdModeParams
import io.wondrous.sns.rewards.AdState
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import sns.live.broadcast.SnsPluginBroadcastUserRole
import sns.live.subs.data.SubscriptionsRepository
import sns.rewards.RewardProvider

class VideoAdsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    inventory: InventoryRepository,
    subscriptionsRepository: SubscriptionsRepository,
    pluginBroadcastUserRole: SnsPluginBroadcastUserRole,
    adsTimerUseCase: VideoAdsTimerUseCase,
    val adCompletedTimePref: VideoAdCompletedTimePreference,
    val videoAdsTracker: VideoAdsTracker
) : ViewModel() {

    val lastAdState = AtomicReference<AdState>()

    val subscribedToBroadcast = PublishSubject.create<Unit>()
    val unsubscribedFromBroadcast = PublishSubject.create<Unit>()

    val adStateSubject = PublishSubject.create<AdState>()

    val videoAdsConfig: Observable<LiveVideoAdsConfig> = configRepository.liveVideoAdsConfig
        .replay().refCount()

    val isVideoAdsEnabled: Observable<Boolean>

    val isEligibleForAdRoll: Observable<Boolean>

    init {
        val skus = inventory.userInventory
            .map { it.skus }
            .startWith(emptyList())
            .replay().refCount()

        val isSubscriber = subscriptionsRepository.totalSubscriptionsCount()
            .map { it > 0 }
            .startWith(false)
            .replay().refCount()

        // Shared by both the enabled and the eligibility streams
        val isActive = BehaviorSubject.createDefault(true)

        // With startWith on skus and isSubscriber, this emits as soon as config arrives; the user
        // counts as owning no skus and not subscribed until data comes.
        isVideoAdsEnabled = Observable.combineLatest(
            skus,
            isSubscriber,
            videoAdsConfig,
            isActive,
            Function4<List<String>, Boolean, LiveVideoAdsConfig, Boolean, Boolean> { skuList, subscriber, config, enabled ->
                return@Function4 enabled && canShowAds(skuList, subscriber, config)
            }
        )
            .onErrorReturn { false }
            .replay().refCount()

        isEligibleForAdRoll = Observable.combineLatest(
            Observable.defer { Observable.just(pluginBroadcastUserRole.isViewer) },
            isSubscriber,
            isActive,
            Function3<Boolean, Boolean, Boolean, Boolean> { isViewer, subscriber, active ->
                return@Function3 isViewer && !subscriber && active
            }
        ).distinctUntilChanged()
            .doOnNext { isEligible ->
                if (isEligible) {
                    videoAdsTracker.timeIsActive()
                }
            }
            .replay().refCount()
    }

    /**
     * The reward menu has closed (its fragment result, an empty bundle). Signalling the broadcast
     * subscription again re-checks ad-roll eligibility, so the ad flow resumes after the menu.
     */
    fun onRewardMenuResult(result: Bundle) {
        subscribedToBroadcast.onNext(Unit)
    }

    private fun canShowAds(skus: List<String>?, isSubscriber: Boolean, config: LiveVideoAdsConfig): Boolean {
        if (!config.isFeatureEnabled) {
            return false
        }
        // Ads are allowed only if no owned sku is ad-free and, when isNotSubscribed is set, the
        // user has no subscription; skus [a, b] with adFreeSkus [b] gives false.
        return skus.orEmpty()
            .intersect(config.adFreeSkus)
            .isEmpty() && !(config.isNotSubscribed && isSubscriber)
    }

    /**
     * The latest state is cached here as a side effect, so loadVideoAd can read it when the roll
     * timer fires.
     */
    val adState: Observable<AdState> = adStateSubject.doOnNext { state ->
        lastAdState.set(state)
    }.replay().refCount()

    val loadVideoAd: Observable<Pair<RewardProvider, VideoAdModeParams>> =
        subscribedToBroadcast.switchMap { isEligibleForAdRoll }.switchIfTrueOrEmpty {
            adsTimerUseCase.adRollTimer(videoAdsConfig)
        }.switchMap {
            // lastAdState is only written while something subscribes to adState, so with no
            // adState subscriber this stays null and no ad is loaded.
            val ad = lastAdState.get() as? AdState.AdAvailable
            if (ad == null) Observable.empty() else Observable.just(ad.provider to ad.params)
        }

    val hideAdByTimeout: Observable<Boolean> = adState.switchMap { state: AdState ->
        if (state is AdState.AdAvailable) {
            adsTimerUseCase.adModeTimeout(videoAdsConfig)
        } else {
            Observable.just(false)
        }
    }

    val showVideoAd: Observable<Unit> = adState
        .ofType(AdState.AdAvailable::class.java)
        .map { ad -> ad.provider }
        .switchMap {
            subscribedToBroadcast
        }.share()

    val hideVideoAd: Observable<Unit> = subscribedToBroadcast.switchMap {
        Observables.combineLatest(isVideoAdsEnabled, adState, hideAdByTimeout)
    }.filter { (enabled, state, timedOut) ->
        state !is AdState.Default && (state is AdState.AdCompleted || !enabled || timedOut)
    }.doOnNext {
        videoAdsTracker.onAdHidden()
    }.toUnit()
        .share()

    companion object
}
