/*
 * Loads one challenge by the injected id and splits the single request into a success stream and
 * an error stream. It also turns challenges config together with taps on the toast into claim or
 * dismiss signals. The fragment feeds contentShownSubject and alertTappedSubject and observes the
 * derived streams.
 */
package io.wondrous.sns.challenges.realtime.toast.completed

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.meetme.utils.rxjava.toUnit

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.challenges.realtime.toast.completed.ChallengeCompletedToastFragment.Companion.ARG_CHALLENGE_ID
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.challenges.catalog.Challenge

import javax.inject.Inject
import javax.inject.Named

class ChallengeCompletedToastViewModel @Inject constructor(
    challengesRepository: ChallengesRepository,
    @Named(ARG_CHALLENGE_ID) challengeId: String,
    configRepository: ConfigRepository
) : ViewModel() {

    val contentShownSubject = PublishSubject.create<Unit>()
    val alertTappedSubject = PublishSubject.create<Unit>()

    val challenge: Observable<Challenge>

    val challengeError: Observable<Unit>

    init {
        // Success and error streams share a single request for the challenge
        val result = challengesRepository.getChallengeById(challengeId)
            .toResult()
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()
        // replay().refCount() caches the loaded challenge while any observer is subscribed, so
        // later subscribers such as animateChallengeComplete get it without a second request.
        challenge = result.success()
            .replay()
            .refCount()
        challengeError = result.error()
            .toUnit()
    }

    /**
     * Each content-shown event switches to the replayed challenge, so the fragment gets the
     * already loaded value again for the animated bind.
     */
    val animateChallengeComplete: Observable<Challenge> = contentShownSubject
        .switchMap { challenge }

    val dismissToastOnOutsideTouchEnabled = configRepository.challengesConfig
        .map { it.completionAlertDismissEnabled }

    val claimPrize: Observable<Unit>

    val claimOnAlertTapDisabled: Observable<Unit>

    init {
        // The config flag is replayed so that withLatestFrom below sees the latest value; taps
        // made before the config first emits are dropped.
        val claimOnAlertTap = configRepository.challengesConfig
            .map { it.completionAlertClaimOnTapEnabled }
            .replay()
            .refCount()
        val alertTapped = alertTappedSubject
            .withLatestFrom(claimOnAlertTap, BiFunction<Unit, Boolean, Boolean> { _, enabled -> enabled })
        // distinctUntilChanged over values that are always true lets only the first enabled tap
        // through; for example, taps true, true, true give one claimPrize.
        claimPrize = alertTapped
            .filter { it }
            .distinctUntilChanged()
            .toUnit()
        // Every tap with claim-on-tap disabled emits, so repeated taps each request a dismissal.
        claimOnAlertTapDisabled = alertTapped
            .filter { !it }
            .toUnit()
    }
}
