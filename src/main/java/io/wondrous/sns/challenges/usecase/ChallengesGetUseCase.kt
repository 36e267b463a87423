package io.wondrous.sns.challenges.usecase

import io.reactivex.Observable
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository

import javax.inject.Inject

class ChallengesGetUseCase @Inject constructor(
        private val configRepository: ConfigRepository,
        private val challengesRepository: ChallengesRepository
) {
    /**
     * Shares one config subscription among subscribers and replays earlier values to later ones
     * while connected.
     */
    val newChallengesDecorationConfig: Observable<Boolean> = configRepository.getChallengesConfig()
            .map { config -> config.showVibrantDecorations }
            .replay()
            .refCount()

    /**
     * Counts only claimed challenges and re-counts on every list the repository emits.
     */
    val completedChallengesQuantity: Observable<Int> = challengesRepository
            .getUserChallenges("me")
            .map { userChallenges ->
                userChallenges.count { challenge ->
                    challenge.isClaimed
                }
            }
}
