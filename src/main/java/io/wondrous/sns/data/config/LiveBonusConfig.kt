/*
 * Carries the live bonus switch, an optional name and animation timing values.
 */
package io.wondrous.sns.data.config

data class LiveBonusConfig(
    val enabled: Boolean,
    val name: String?,
    val sparklesAnimationDuration: Long,
    val availablePopupDelay: Long,
    val tabAnimationRepeatCount: Int
)
