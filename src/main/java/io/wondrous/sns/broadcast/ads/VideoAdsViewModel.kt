/*
 * Turns ad config, owned skus, subscription count and the viewer role into shared streams that
 * decide whether video ads are enabled and whether this user may get an ad roll. Callers push ad
 * states into adStateSubject and signal broadcast (un)subscription; adState records each state in
 * lastAdState and feeds the load, show and hide streams. Nothing loads, shows or hides until
 * subscribedToBroadcast emits, because those streams start from it.
 */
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

    /**
     * Null until the first state, and set only while something subscribes to adState, since the
     * write happens in its doOnNext.
     */
    val lastAdState = AtomicReference<AdState>()

    /**
     * A PublishSubject drops any signal sent before a subscriber attaches, so collectors must
     * subscribe first.
     */
    val subscribedToBroadcast = PublishSubject.create<Unit>()
    val unsubscribedFromBroadcast = PublishSubject.create<Unit>()

    val adStateSubject = PublishSubject.create<AdState>()

    /**
     * replay().refCount() shares one upstream and replays its past items to late subscribers while
     * any subscriber remains.
     */
    val videoAdsConfig: Observable<LiveVideoAdsConfig> = configRepository.liveVideoAdsConfig
        .replay().refCount()

    val isVideoAdsEnabled: Observable<Boolean>

    val isEligibleForAdRoll: Observable<Boolean>

    init {
        // startWith(emptyList) lets combineLatest emit before inventory loads, treating the user
        // as owning nothing.
        val skus = inventory.getUserInventory()
            .map { it.skus.toList() }
            .startWith(emptyList<String>())
            .replay().refCount()

        // A count of 0 maps to false and 3 to true; until the count arrives the user counts as a
        // non-subscriber.
        val isSubscriber = subscriptionsRepository.totalSubscriptionsCount()
            .map { it > 0 }
            .startWith(false)
            .replay().refCount()

        // Shared by both the enabled and the eligibility streams
        val isActive = BehaviorSubject.createDefault(true)

        // combineLatest waits for each source's first item; the config has no start value, so
        // nothing emits until it loads. Any error ends the stream with false.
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

        // defer reads the role afresh on each subscription, not when the model is built.
        isEligibleForAdRoll = Observable.combineLatest(
            Observable.defer { Observable.just(pluginBroadcastUserRole.isViewer) },
            isSubscriber,
            isActive,
            Function3<Boolean, Boolean, Boolean, Boolean> { isViewer, subscriber, active ->
                return@Function3 isViewer && !subscriber && active
            }
        ).distinctUntilChanged()
            .replay().refCount()
    }

    /**
     * The reward menu has closed (its fragment result, an empty bundle). Unless an ad is already
     * available, signalling the broadcast subscription again re-checks ad-roll eligibility, so the
     * ad flow resumes after the menu.
     */
    fun onRewardMenuResult(result: Bundle) {
        // A null lastAdState also passes this check, so the signal goes out before any state is
        // known.
        if (lastAdState.get() !is AdState.AdAvailable) {
            subscribedToBroadcast.onNext(Unit)
        }
    }

    private fun canShowAds(skus: List<String>?, isSubscriber: Boolean, config: LiveVideoAdsConfig): Boolean {
        // A disabled config hides ads regardless of skus.
        if (!config.isEnabled) {
            return false
        }
        // Ads are allowed only if no owned sku is an excluded (ad-free) key; skus [a, b] with
        // excludedKeys [b] gives false. Subscribers are kept out by isEligibleForAdRoll.
        return skus.orEmpty()
            .intersect(config.excludedKeys.toSet())
            .isEmpty()
    }

    val adState: Observable<AdState> = adStateSubject.doOnNext { state ->
        lastAdState.set(state)
    }.replay().refCount()

    val loadVideoAd: Observable<Pair<RewardProvider, VideoAdModeParams>> =
        subscribedToBroadcast.switchMap { isEligibleForAdRoll }.switchIfTrueOrEmpty {
            // The timer of this version: after the ad interval a default, completed or
            // unavailable state asks for the next ad of its provider.
            adState.switchMap { state -> adsTimerUseCase.showAd(true, state) }
        }.switchMap { state ->
            val provider = (state as AdState).provider
            // A state without a provider loads nothing; take(1) uses the current config for the ad
            // mode parameters.
            if (provider == null) Observable.empty() else videoAdsConfig.take(1).map { config ->
                provider to VideoAdModeParams(config.isLeavingTheStreamAllowed, config.shouldMuteStreamAudio, config.maxAdDuration)
            }
        }

    /**
     * switchMap drops a pending timeout as soon as a new state arrives.
     */
    val hideAdByTimeout: Observable<Boolean> = adState.switchMap { state: AdState ->
        if (state is AdState.AdAvailable) {
            // Emits false first, then true once the max time in ad mode elapses.
            videoAdsConfig.take(1)
                .switchMap { config -> adsTimerUseCase.maxDuration(config.maxTimeInAdModeInMillis) }
                .map { true }
                .startWith(false)
        } else {
            Observable.just(false)
        }
    }

    val showVideoAd: Observable<Unit> = adState
        .ofType(AdState.AdAvailable::class.java)
        .map { ad -> ad.provider }
        .switchMap {
            // The provider is discarded; each available ad waits for the next
            // subscribedToBroadcast signal before showing.
            subscribedToBroadcast
        }.share()

    val hideVideoAd: Observable<Unit> = subscribedToBroadcast.switchMap {
        // Example: AdAvailable, enabled, not timed out stays shown; when the timeout becomes true,
        // hide fires. A Default state never hides.
        Observables.combineLatest(isVideoAdsEnabled, adState, hideAdByTimeout)
    }.filter { (enabled, state, timedOut) ->
        state !is AdState.Default && (state is AdState.AdCompleted || !enabled || timedOut)
    }.toUnit()
        .share()

    companion object
}
