/*
 * Loads the challenge named in ProgressChangedData and pairs it with the previous and current
 * progress amounts for the progress toast. One replayed fetch on the IO scheduler feeds both the
 * success stream and the error stream. When the fragment pushes into contentShownSubject,
 * animateInfo emits the loaded info again for the animated bind.
 */
package io.wondrous.sns.challenges.realtime.toast.progress

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.challenges.realtime.toast.progress.data.ChallengeInfo
import io.wondrous.sns.challenges.realtime.toast.progress.data.ProgressChangedData
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository

import javax.inject.Inject

import kotlin.Unit

class ChallengesProgressChangedViewModel @Inject constructor(
        challengesRepository: ChallengesRepository,
        progressChangedData: ProgressChangedData,
        configRepository: ConfigRepository
) : ViewModel() {

    val contentShownSubject = PublishSubject.create<Unit>()
    val challengeInfo: Observable<ChallengeInfo>
    val challengeInfoError: Observable<Unit>

    init {
        // Shared result stream feeding both the success and the error outputs
        val challengeResult = challengesRepository.getChallengeById(progressChangedData.challengeId)
                .map { ChallengeInfo(challenge = it, previousAmount = progressChangedData.previousAmount.toFloat(), currentAmount = progressChangedData.currentAmount.toFloat()) }
                .toResult()
                .subscribeOn(Schedulers.io())
                .replay()
                .refCount()
        // The second replay lets a subscriber that arrives after loading, such as animateInfo's
        // switchMap, receive the cached ChallengeInfo at once.
        challengeInfo = challengeResult
                .success()
                .replay().refCount()
        // The error detail is dropped; observers only learn that loading failed.
        challengeInfoError = challengeResult.error().map { }
    }

    val animateInfo: Observable<ChallengeInfo> = contentShownSubject
            .switchMap { challengeInfo }

    val dismissToastOnOutsideTouchEnabled = configRepository.getChallengesConfig()
            .map { it.progressAlertDismissEnabled }

}
