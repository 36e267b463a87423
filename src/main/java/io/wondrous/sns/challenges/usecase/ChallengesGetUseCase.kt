/*
 * Exposes challenge data as Rx streams: whether the viewer's new-challenges decoration is enabled
 * in config, a user's challenges, and how many challenges fetched for "me" are claimed. The config
 * flag is replayed and reference-counted, so all its subscribers share one config subscription.
 */
package io.wondrous.sns.challenges.usecase

import io.reactivex.Observable
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import io.wondrous.sns.data.model.userids.TmgUserId

import javax.inject.Inject

class ChallengesGetUseCase @Inject constructor(
        private val configRepository: ConfigRepository,
        private val challengesRepository: ChallengesRepository
) {
    val newChallengesDecorationConfig: Observable<Boolean> = configRepository.getChallengesConfig()
            .map { config -> config.newChallengesDecorationConfig.viewerConfig.enabled }
            .replay()
            .refCount()

    /**
     * The challenges of [userId] with their progress, again on every change the repository emits.
     */
    fun get(@TmgUserId userId: String): Observable<List<UserChallenge>> =
        challengesRepository.getUserChallenges(userId)

    /**
     * Recounts on each emitted list and counts only CLAIMED entries, so statuses ACTIVE, CLAIMED,
     * CLAIMED give 2.
     */
    val completedChallengesQuantity: Observable<Int> = challengesRepository
            .getUserChallenges("me")
            .map { userChallenges ->
                userChallenges.count { challenge ->
                    challenge.status == ChallengeStatus.CLAIMED
                }
            }
}
