package io.wondrous.sns.feed2

import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.time.SnsClock

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.LiveFlags
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SearchRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase
import io.wondrous.sns.tracker.SnsTracker

import javax.inject.Inject

class LiveFeedForYouViewModel @Inject constructor(
    val configRepo: ConfigRepository,
    profileRepo: ProfileRepository,
    snsProfileRepo: SnsProfileRepository,
    searchRepository: SearchRepository,
    battleRepo: BattlesRepository,
    rxTransformer: RxTransformer,
    clock: SnsClock,
    flags: LiveFlags,
    tracker: SnsTracker,
    pushNagCardUseCase: FavoritesPushNagCardUseCase,
) : LiveFeedViewModel(
    configRepo,
    snsProfileRepo,
    battleRepo,
    searchRepository,
    rxTransformer,
    clock,
    flags,
    tracker, pushNagCardUseCase
) {
    /**
     * Emits the pair (preview enabled, preview enabled for small screens) from the for-you config,
     * subscribed on the io scheduler. replay().refCount() shares one upstream subscription among
     * observers and drops it when the last one leaves. distinctUntilChanged suppresses repeats of
     * the same pair, so the fragment reacts only to changes.
     */
    val previewAvailable = configRepo.liveConfig
        .map { it.forYouConfig.previewEnabled to it.forYouConfig.previewEnabledForSmallScreen }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .map { (fullscreenDropsEnabled, inlineDropsLandscapeEnabled) ->
            Pair(fullscreenDropsEnabled, inlineDropsLandscapeEnabled)
        }
        .distinctUntilChanged()
        .toLiveDataStream()
}
