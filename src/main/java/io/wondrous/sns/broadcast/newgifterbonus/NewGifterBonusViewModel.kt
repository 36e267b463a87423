/*
 * Exposes the observables that drive the new gifter bonus toast and overlay for one sender. A
 * single shared profile lookup feeds the toast data, the overlay data and the error stream. The
 * overlay is further gated by the live config's display-count limit through the preference, and by
 * the gift animation queue through isAnimationPlayingCurrently. The four subjects are inputs the
 * UI pushes into, and the two dismiss streams turn the ready subjects into config-driven timers.
 */
package io.wondrous.sns.broadcast.newgifterbonus

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class NewGifterBonusViewModel @Inject constructor(
        newGifterBonusArgs: NewGifterBonusArgs,
        preference: NewGifterBonusOverlayPreference,
        config: ConfigRepository,
        snsProfileRepository: SnsProfileRepository
) : ViewModel() {

    /**
     * PublishSubjects keep no value, so items pushed before a stream subscribes are lost.
     */
    val onEmptyGiftQueueSubject = PublishSubject.create<Unit>()
    val isAnimationPlayingCurrently = PublishSubject.create<Boolean>()
    val toastReadyToBeShownSubject = PublishSubject.create<Unit>()
    val overlayReadyToBeShownSubject = PublishSubject.create<Unit>()

    val newGifterBonusToastDataToDisplay: Observable<NewGifterBonusScreenData>

    val newGifterBonusOverlayData: Observable<NewGifterBonusScreenData>

    // While a gift animation is playing, the overlay waits until the gift queue is empty
    val newGifterBonusOverlayDataToDisplay: Observable<NewGifterBonusScreenData>

    val newGifterBonusDataError: Observable<Unit>

    val dismissToastByTimer: Observable<Long>

    val dismissOverlayByTimer: Observable<Long>

    init {
        // Shared sender profile lookup used by the toast, the overlay and the error stream
        val profileData = snsProfileRepository.getProfile(newGifterBonusArgs.senderUserId)
            .toObservable()
            .switchMap { profile -> Observable.just(newGifterBonusArgs.toToastData(profile)) }
            .toResult()
            .subscribeOn(Schedulers.io())
            .replay().refCount()

        // replay().refCount() lets several subscribers share one upstream subscription while at
        // least one is active.
        newGifterBonusToastDataToDisplay = profileData
            .success()
            .filter { it.profileDisplayName != "" }
            .replay().refCount()

        // Emits only while the overlay for this sender is within the configured display count. The
        // profile is fetched again before emitting, but the original data is what gets emitted.
        newGifterBonusOverlayData = profileData
            .success()
            .filter { it.profileDisplayName != "" }
            .switchMap { data ->
                config.getLiveConfig().take(1)
                    .filter { preference.shouldShowOverlay(newGifterBonusArgs, newGifterBonusArgs.senderUserId, it.newGifterBonusConfig.streamerBonusNotification.overlayDisplayingCountLimit) }
                    .switchMap { snsProfileRepository.getProfile(newGifterBonusArgs.senderUserId).toObservable() }
                    .map { data }
            }
            .replay().refCount()

        // Nothing is emitted until isAnimationPlayingCurrently emits. switchMap drops the previous
        // branch on each new value, and when the value is true, every onEmptyGiftQueueSubject
        // emission resubscribes to newGifterBonusOverlayData.
        newGifterBonusOverlayDataToDisplay = isAnimationPlayingCurrently.switchMap { isAnimationPlaying ->
            if (isAnimationPlaying) {
                onEmptyGiftQueueSubject.switchMap { newGifterBonusOverlayData }
            } else {
                newGifterBonusOverlayData
            }
        }

        // Emits Unit for each failed profile lookup result taken from the shared stream.
        newGifterBonusDataError = profileData
            .error()
            .toUnit()

        // Each ready signal restarts the wait, and a new live config value also restarts it. With
        // a toastAutoDismissTimeInSeconds of 5, 0L arrives 5 seconds after the later of the two.
        dismissToastByTimer = toastReadyToBeShownSubject.switchMap {
            config.getLiveConfig()
                .subscribeOn(Schedulers.io())
                .switchMap { Observable.timer(it.newGifterBonusConfig.streamerBonusNotification.toastAutoDismissTimeInSeconds, TimeUnit.SECONDS) }
        }

        // Follows the same restart rules as the toast timer, using
        // overlayAutoDismissTimeInSeconds.
        dismissOverlayByTimer = overlayReadyToBeShownSubject.switchMap {
            config.getLiveConfig()
                .subscribeOn(Schedulers.io())
                .switchMap { Observable.timer(it.newGifterBonusConfig.streamerBonusNotification.overlayAutoDismissTimeInSeconds, TimeUnit.SECONDS) }
        }
    }
}
