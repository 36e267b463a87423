/*
 * Models the states of a rewarded ad as a sealed hierarchy, so a when over AdState can be
 * exhaustive. Every concrete state carries a non-null provider, and only AdUnavailable adds a
 * reason.
 */
package io.wondrous.sns.rewards

import androidx.annotation.RestrictTo
import sns.rewards.RewardProvider

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed class AdState {
    /**
     * Every subclass overrides this with a non-null provider, so the null default only applies to
     * the base type.
     */
    open val provider: RewardProvider?
        get() = null

    data class Default(override val provider: RewardProvider) : AdState()
    data class AdAvailable(override val provider: RewardProvider) : AdState()
    data class AdShown(override val provider: RewardProvider) : AdState()
    data class AdUnavailable(
        override val provider: RewardProvider,
        val reason: RewardListener.AdUnavailabilityReason
    ) : AdState()

    data class AdCompleted(override val provider: RewardProvider) : AdState()
}
