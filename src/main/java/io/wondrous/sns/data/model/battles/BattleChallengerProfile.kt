/*
 * Pairs a challenger's mini profile with the challenge id, tag and round length; wins defaults to
 * zero.
 */
package io.wondrous.sns.data.model.battles

import io.wondrous.sns.data.model.SnsMiniProfile

data class BattleChallengerProfile(
    val miniProfile: SnsMiniProfile,
    val challengeId: String,
    val tag: SnsTag,
    val roundDurationSeconds: Int,
    val wins: Int = 0
)
