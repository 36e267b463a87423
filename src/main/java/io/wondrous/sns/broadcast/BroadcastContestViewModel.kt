/*
 * Exposes contest placement flags as shared RxJava streams derived from one contests config
 * stream. Each flag starts from a common gate that pairs the CONTESTS feature flag with the
 * config's enabled field via switchIfTrue, then applies switchIfTrue again with a lambda reading
 * one placement field. Every stream ends in replay().refCount(), so subscribers share one upstream
 * subscription, late subscribers get values already emitted, and the upstream is dropped when the
 * last subscriber leaves.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.switchIfTrue
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.ContestsConfig
import javax.inject.Inject

class BroadcastContestViewModel @Inject constructor(
    features: SnsFeatures,
    configRepository: ConfigRepository
) {
    /**
     * distinctUntilChanged drops a config equal to the previous one, so the derived flags do not
     * re-emit for an unchanged config.
     */
    val config: Observable<ContestsConfig> = configRepository.getContestsConfig()
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .replay().refCount()

    val isEnabledForViewer: Observable<Boolean>
    val isEnabledForStreamer: Observable<Boolean>
    val isEnabledInBattles: Observable<Boolean>
    val isViewerContestsEnabled: Observable<Boolean>
    val isViewerContestsEnabledInBattles: Observable<Boolean>

    init {
        // Observable.just evaluates isActive once, at construction, so this instance never sees
        // later changes to the feature flag.
        val isContestFeatureFlagEnabled = Observable.just(features.isActive(SnsFeature.CONTESTS))
            .switchIfTrue { config.map { it.enabled } }
            .subscribeOn(Schedulers.io()).replay().refCount()

        isEnabledForViewer = isContestFeatureFlagEnabled
            .switchIfTrue { config.map { it.viewerPlacementEnabled } }
            .subscribeOn(Schedulers.io()).replay().refCount()
        isEnabledForStreamer = isContestFeatureFlagEnabled
            .switchIfTrue { config.map { it.streamerPlacementEnabled } }
            .subscribeOn(Schedulers.io()).replay().refCount()
        isEnabledInBattles = isContestFeatureFlagEnabled
            .switchIfTrue { config.map { it.battlesPlacementEnabled } }
            .subscribeOn(Schedulers.io()).replay().refCount()
        isViewerContestsEnabled = isContestFeatureFlagEnabled
            .switchIfTrue { config.map { it.viewerContestsPlacementEnabled } }
            .replay().refCount()
        isViewerContestsEnabledInBattles = isContestFeatureFlagEnabled
            .switchIfTrue { config.map { it.viewerContestsBattlesPlacementEnabled } }
            .replay().refCount()
    }
}
