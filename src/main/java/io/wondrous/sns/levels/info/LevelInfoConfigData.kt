/*
 * Holds the two feature flags that decide which levels info rows are shown.
 */
package io.wondrous.sns.levels.info

data class LevelInfoConfigData(
    val isGrantedXpEnabled: Boolean,
    val isChallengesEnabled: Boolean
)
