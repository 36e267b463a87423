/*
 * Passes video ids pushed into increaseStreamsSubject to a preference that may raise a
 * stream-start count. The count is gated on the challenges config's enabled flag through
 * switchIfTrueOrEmpty.
 */
package io.wondrous.sns.challenges.usecase

import com.meetme.utils.rxjava.switchIfTrueOrEmpty

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.challenges.newchallenges.prefs.ChallengesStreamStartCountPreference
import io.wondrous.sns.data.ConfigRepository

import javax.inject.Inject

class ChallengesStreamStartCountUseCase @Inject constructor(
        configRepository: ConfigRepository,
        private val challengesStreamStartCountPreference: ChallengesStreamStartCountPreference) {

    val increaseStreamsSubject: PublishSubject<String> = PublishSubject.create<String>()

    /**
     * Nothing is counted until this is subscribed, and ids pushed into the PublishSubject before
     * then are dropped. ignoreElements keeps only completion or error, so subscribers never
     * receive the ids.
     */
    val increasedStreams = configRepository.getChallengesConfig()
            .map { config -> config.enabled }
            .switchIfTrueOrEmpty {
                increaseStreamsSubject
                        .subscribeOn(Schedulers.io())
                        .doOnNext { videoId ->
                            challengesStreamStartCountPreference.maybeIncreaseStreamsStartCount(videoId)
                        }
            }
            .ignoreElements()
}
