/*
 * Builds the reactive state for a challenges screen from the challenges config, the display mode
 * and the user's challenge list. The user id drives a fetch whose result is shared. Successful
 * lists are sorted one of two ways depending on the display mode, then filtered by the config's
 * onboarding flag, while fetch errors become an error content state. Claim requests are counted
 * and used as an index into the latest list, which picks either the next completed challenge or a
 * signal that none remain, and those two streams also lock and unlock scrolling.
 */
package io.wondrous.sns.challenges.main

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.challenges.main.data.ContentState
import io.wondrous.sns.challenges.main.data.DisplayConfig
import io.wondrous.sns.challenges.usecase.ChallengeDisplayMode
import io.wondrous.sns.challenges.usecase.ChallengesClaimUseCase
import io.wondrous.sns.challenges.usecase.ChallengesGetUseCase
import io.wondrous.sns.challenges.usecase.ChallengesUserUseCase
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.data.challenges.progress.ChallengeStatus

import javax.inject.Inject
import javax.inject.Named

import sns.option.Option

/**
 * Of the injected values, defaultChallengeGroup only affects how current-user challenges are
 * ordered.
 */
class ChallengesViewModel @Inject constructor(
    configRepository: ConfigRepository,
    getChallengesUseCase: ChallengesGetUseCase,
    userUseCase: ChallengesUserUseCase,
    val claimChallengeUseCase: ChallengesClaimUseCase,
    defaultChallengeGroup: ChallengeGroup,
    @Named val screenSource: String
) : ViewModel() {

    /**
     * The view pushes a challenge here when its reward animation ends, and claimedChallenge and
     * removeChallenge split those pushes by status.
     */
    val rewardAnimationEndSubject = PublishSubject.create<UserChallenge>()

    val titleNameOption: Observable<Option<String>> = userUseCase.titleNameOption

    /**
     * distinctUntilChanged drops repeated equal configs, and replay().refCount() lets every
     * consumer share one upstream subscription for as long as any consumer is subscribed.
     */
    private val config = configRepository.getChallengesConfig()
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * Shared the same way, because displayConfig, infoViewVisibility, userChallenges and
     * isScrollEnabled all subscribe to it.
     */
    private val displayMode = userUseCase.displayMode
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * The config value itself is ignored; it only holds back the first emission until a config
     * exists and triggers a new emission whenever the config changes.
     */
    val displayConfig: Observable<DisplayConfig> = Observable.combineLatest(config, displayMode) { _, mode ->
            DisplayConfig(mode = mode.displayMode)
        }

    val infoViewVisibility = displayMode
        .map { it == ChallengeDisplayMode.STREAMER }

    /**
     * switchMap drops a fetch still in flight when the user id changes, and toResult lets
     * success() and error() split the outcome below.
     */
    private val currentUserChallengesSource = userUseCase.userId
        .switchMap {
            getChallengesUseCase.get(it).toResult()
        }
        .replay()
        .refCount()

    /**
     * Orders by status weight ascending, then onboarding challenges, then the ALL group, then the
     * default group. For example, with equal weights an onboarding challenge comes before a
     * non-onboarding one, and because sortedWith is stable, any remaining ties keep their fetch
     * order.
     */
    val currentUserChallenges = currentUserChallengesSource
        .success()
        .map { list ->
            list.sortedWith(
                compareBy<UserChallenge> { it.status.weight }
                    .thenByDescending { it.challenge.isIntendedForOnboarding }
                    .thenByDescending { it.challenge.group == ChallengeGroup.ALL }
                    .thenByDescending { it.challenge.group == defaultChallengeGroup }
            )
        }

    /**
     * Used in VIEWER mode, where the highest status weight comes first.
     */
    val otherUserChallenges = currentUserChallengesSource
        .success()
        .map { it.sortedByDescending { challenge -> challenge.status.weight } }

    /**
     * combineLatest pairs each list with the latest config value.
     */
    val userChallenges = Observable.combineLatest(
        displayMode
            .switchMap { mode ->
                if (mode == ChallengeDisplayMode.VIEWER) otherUserChallenges else currentUserChallenges
            },
        config
    ) { challenges, config ->
            if (config.onboardingEnabled) challenges
            else challenges.filterNot { it.challenge.isIntendedForOnboarding }
        }
        .replay()
        .refCount()

    /**
     * A completed challenge is re-emitted as a one-item list with its status set to CLAIMED.
     */
    val claimedChallenge = rewardAnimationEndSubject
        .filter { it.status == ChallengeStatus.COMPLETED }
        .map { it.copy(status = ChallengeStatus.CLAIMED) }
        .map { listOf(it) }

    val removeChallenge = rewardAnimationEndSubject
        .filter { it.status == ChallengeStatus.CLAIMED }
        .map { Unit }

    /**
     * A list that is empty after onboarding filtering gives EMPTY_DATA, and a failed fetch gives
     * ERROR.
     */
    val contentState: Observable<ContentState> =
        Observable.merge(
            userChallenges.map { challenges ->
                if (challenges.isEmpty()) ContentState.EMPTY_DATA else ContentState.CONTENT
            },
            currentUserChallengesSource
                .error()
                .map { ContentState.ERROR }
        )

    /**
     * These are passed straight through from the claim use case.
     */
    val claimSucceed = claimChallengeUseCase.claimSucceed
    val claimFailed = claimChallengeUseCase.claimFailed

    val onboardingChallengeClaimPrize = claimChallengeUseCase.onboardingChallengeClaimPrize

    val onOnboardingShown = claimChallengeUseCase.onOnboardingShown

    val challengeToClaimSubject: PublishSubject<Unit> = PublishSubject.create()

    // Number of claim requests so far, paired with the latest challenges
    private val challengesToClaim = challengeToClaimSubject
        .scan(0) { challengesClaimed, _ -> challengesClaimed + 1 }
        .withLatestFrom(userChallenges) { challengesClaimed, challenges -> challengesClaimed to challenges }
        .replay()
        .refCount()

    /**
     * Counter n selects challenges[n], but only when n is in range and that challenge is
     * COMPLETED. Because scan emits its seed 0 on subscription, index 0 is checked at that point
     * if a list already exists, and the k-th request then checks index k.
     */
    val nextChallengeToClaim = challengesToClaim
        .filter { (challengesClaimed, challenges) -> challengesClaimed < challenges.size }
        .map { (challengesClaimed, challenges) -> challenges[challengesClaimed] }
        .filter { it.status == ChallengeStatus.COMPLETED }
        .replay()
        .refCount()

    /**
     * Emits in exactly the cases nextChallengeToClaim filters out, so each counter value reaches
     * only one of the two streams.
     */
    val noMoreChallengesToClaim = challengesToClaim
        .map { (challengesClaimed, challenges) ->
            challengesClaimed < challenges.size && challenges[challengesClaimed].status == ChallengeStatus.COMPLETED
        }
        .filter { !it }
        .map { Unit }
        .replay()
        .refCount()

    /**
     * Scrolling locks while a claim is in progress and unlocks once none are left; otherwise it is
     * enabled only when embedded and there are several challenges (a challenge has a single
     * completion amount, no steps).
     */
    val isScrollEnabled: Observable<Boolean> = Observable.merge(
        Observable.combineLatest(userChallenges, displayMode) { challenges, mode ->
            mode == ChallengeDisplayMode.STREAMER &&
                challenges.size > 1
        },
        nextChallengeToClaim.map { false },
        noMoreChallengesToClaim.map { true }
    )
}
