/*
 * Derives the gift asset URL from live config and the device's dpi size, then exposes that one
 * shared stream as Observable, Flowable and Single.
 */
package io.wondrous.sns.data

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.data.economy.TmgGiftUrl
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgGiftUrlUseCase @Inject constructor(
        private val configRepository: ConfigRepository,
        private val dpiSize: TmgDpiSize
) {

    /**
     * distinctUntilChanged drops config updates that give an equal URL; replay plus refCount
     * shares one config subscription and replays past values to late subscribers.
     */
    val productUrlObservable: Observable<TmgGiftUrl> = configRepository.liveConfig
            .map { TmgGiftUrl(it.giftAssetBaseUrl, dpiSize) }
            .distinctUntilChanged()
            .replay()
            .refCount()

    /**
     * LATEST keeps only the newest URL when a subscriber falls behind.
     */
    val productUrlFlowable: Flowable<TmgGiftUrl> = productUrlObservable.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Takes the first replayed URL, or errors if config completes before emitting one.
     */
    val productUrlSingle: Single<TmgGiftUrl> = productUrlObservable.firstOrError()
}
