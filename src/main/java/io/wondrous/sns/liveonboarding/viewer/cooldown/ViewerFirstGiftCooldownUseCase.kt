/*
 * Keeps a per-user first-gift cooldown end time in shared preferences and combines it with the
 * live config and onboarding state to decide whether viewer onboarding is active. A stored 0 means
 * no cooldown, a later time means paused until then, and Long.MAX_VALUE marks onboarding finished.
 * Writes happen on the io scheduler, and the preference listener feeds each change back into the
 * streams.
 */
package io.wondrous.sns.liveonboarding.viewer.cooldown

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState.FINISHED
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState.NOT_STARTED
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState.STARTED
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ViewerFirstGiftCooldownUseCase @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    preferences: SharedPreferences,

    private val snsClock: SnsClock
) {
    /**
     * Must be true for pauseLiveOnboarding to store a cooldown; it is reset after storing and on
     * each state emission.
     */
    var cooldownCriteriaEnabled = false

    val onboardingStateSubject = BehaviorSubject.createDefault(NOT_STARTED)
    /**
     * The reset in doOnNext happens only while something subscribes to onboardingState.
     */
    val onboardingState: Observable<ViewerOnboardingState> =
        onboardingStateSubject
            // no criteria is enabled when onboarding state changes.
            .doOnNext { cooldownCriteriaEnabled = false }
            .replay()
            .refCount()

    private val cooldownPreference =
        profileRepository.currentUserId()
            .map { ViewerFirstGiftCooldownPreference(preferences, it) }
            .replay()
            .refCount()

    /**
     * Clearing runs before distinctUntilChanged, so every config emission with gifting disabled
     * removes the stored value.
     */
    val liveOnboardingConfig: Observable<LiveOnboardingConfig> =
        configRepository.liveConfig
            .map { it.liveOnboardingConfig }
            .doOnNext { if (!it.viewerGiftingEnabled) clearPreference() }
            .distinctUntilChanged()
            .replay()
            .refCount()

    private val pauseEndTime: Observable<Long>

    val isCooldownActive: Observable<Boolean>

    val isViewerOnboardingActive: Observable<Boolean>

    val onboardingNotStartedOrFinished: Observable<Unit>

    /**
     * Observable.timer fires at once for a delay at or below zero. For example, an end of
     * now+60000 re-emits after 60 s, is removed, and the listener then emits 0. A stored 0 fires
     * at once but falls outside 1..now, so nothing is removed.
     */
    init {
        // End time of the cooldown as stored in the preference.
        val storedPauseEndTime = cooldownPreference
            .switchMap { it.asObservable() }
            .replay()
            .refCount()

        // Re-emits the end time once it is reached and clears the expired preference.
        pauseEndTime = Observable.merge(
            storedPauseEndTime,
            storedPauseEndTime.switchMap { endTime ->
                Observable.timer(endTime - snsClock.currentTime(), TimeUnit.MILLISECONDS)
                    .map { endTime }
                    .doOnNext { if (it in 1..snsClock.currentTime()) clearPreference() }
            }
        )

        // Any positive value counts, including the finished marker.
        isCooldownActive = storedPauseEndTime
            .map { it > 0 }
            .replay()
            .refCount()

        // Needs all three sources to have emitted before it produces anything.
        isViewerOnboardingActive =
            Observable.combineLatest(
                liveOnboardingConfig,
                onboardingState,
                pauseEndTime
            ) { config, state, endTime ->
                config.viewerGiftingEnabled && state == STARTED && endTime <= snsClock.currentTime()
            }
                .distinctUntilChanged()
                .replay()
                .refCount()

        // Emits whenever gifting is disabled or the finished marker is stored.
        onboardingNotStartedOrFinished =
            Observable.merge(
                liveOnboardingConfig
                    .map { !it.viewerGiftingEnabled }
                    .filter { it },
                storedPauseEndTime
                    .map { it == Long.MAX_VALUE }
                    .filter { it }
            )
                .map { Unit }
    }

    fun pauseLiveOnboarding() {
        // Takes only the first combined emission, so the check runs once against current values.
        Observable.combineLatest(
            liveOnboardingConfig,
            pauseEndTime,
            cooldownPreference
        ) { config, endTime, preference ->
            if (config.viewerGiftingEnabled && cooldownCriteriaEnabled && endTime <= snsClock.currentTime()) {
                // Never replaces the finished marker with a cooldown.
                if (preference.get() == Long.MAX_VALUE) {
                    return@combineLatest
                }

                // E.g. a trigger interval of 5 stores now + 300000 ms.
                preference.set(
                    snsClock.currentTime() + TimeUnit.MINUTES.toMillis(config.viewerGiftingTriggerInterval.toLong())
                )
                cooldownCriteriaEnabled = false
            }
        }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribe(SingleSubscriber.stub())
    }

    fun finishLiveOnboarding() {
        cooldownPreference
            .map {
                // Only when nothing is stored, so a running cooldown end time is kept.
                if (!it.isSet()) it.set(Long.MAX_VALUE)
            }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribe(SingleSubscriber.stub())
        // Emitted at once, without waiting for the write on the io scheduler.
        onboardingStateSubject.onNext(FINISHED)
    }

    fun clearPreference() {
        // Removal makes the preference listener emit 0.
        cooldownPreference
            .filter { it.isSet() }
            .map { it.remove() }
            .firstOrError()
            .subscribeOn(Schedulers.io())
            .subscribe(SingleSubscriber.stub())
    }
}
