/*
 * Blind date game switches, unblurred seconds per round, and blur settings.
 */
package io.wondrous.sns.data.config

data class BlindDateConfig(
    val enabled: Boolean,
    val restartGameEnabled: Boolean,
    val notBlurredSecondsInRound: Int,
    val blurRadius: Int,
    val blurFadeOutDuration: Int
)
