/*
 * Runs a repository prize claim for each request pushed into claimPrizeSubject and fans the
 * outcome out to success, failure and onboarding streams. Each claim ends as Some on completion or
 * None on error, so a failed claim never ends the shared stream. Because of replay().refCount(),
 * that stream runs each claim once for all of its subscribers.
 */
package io.wondrous.sns.challenges.usecase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.challenges.usecase.data.ClaimPrizeInfo
import io.wondrous.sns.data.ChallengesRepository

import javax.inject.Inject

import sns.option.Option
import sns.option.toOption

class ChallengesClaimUseCase @Inject constructor(
        challengesRepository: ChallengesRepository
) {
    /**
     * A PublishSubject keeps no values, so requests pushed before any stream below is subscribed
     * are lost.
     */
    val claimPrizeSubject: PublishSubject<ClaimPrizeInfo> = PublishSubject.create()

    // Claim results shared by all streams below; a failed claim is emitted as None
    private val onChallengeClaimPrize: Observable<Option<ClaimPrizeInfo>> = claimPrizeSubject.flatMap { claimPrizeInfo ->
            challengesRepository.claimPrize(claimPrizeInfo.challengeId)
                .andThen(Observable.just(claimPrizeInfo.toOption()))
                .onErrorResumeNext(Observable.just(Option.None))
                .subscribeOn(Schedulers.io())
        }
                .replay()
                .refCount()

    /**
     * None has no value, so failed claims do not pass this filter. switchMap drops a pending call
     * when the next result arrives.
     */
    val onOnboardingShown: Completable = onChallengeClaimPrize
            .filter { it.orNull()?.isIntendedForOnboarding == true }
            .switchMapCompletable {
                challengesRepository.onOnboardingShown().subscribeOn(Schedulers.io())
            }

    val claimSucceed: Observable<Unit> = onChallengeClaimPrize
            .filter { option -> option.orNull() != null }
            .map {}

    val claimFailed: Observable<Unit> = onChallengeClaimPrize
            .filter { option -> option.orNull() == null }
            .map {}

    /**
     * Reads the subject directly, so it fires for an onboarding request before the claim finishes
     * and whether or not the claim succeeds.
     */
    val onboardingChallengeClaimPrize: Observable<Unit> = claimPrizeSubject
            .map { claimPrize -> claimPrize.isIntendedForOnboarding }
            .filter { isOnboarding -> isOnboarding }
            .map {}

}
