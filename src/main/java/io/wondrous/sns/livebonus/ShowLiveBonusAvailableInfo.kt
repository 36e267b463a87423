/*
 * Holds the required duration in milliseconds, the credit amount and a first-time flag.
 */
package io.wondrous.sns.livebonus

data class ShowLiveBonusAvailableInfo(
    val requiredDurationMs: Long,
    val credits: Int,
    val showFirstTime: Boolean
)
