/*
 * Carries a tooltip message plus its show delay, cooldown and auto-dismiss durations in
 * milliseconds.
 */
package io.wondrous.sns.data.model.payments

data class TooltipInfo(
    val message: String,
    val showDelayMs: Long,
    val cooldownMs: Long,
    val autoDismissMs: Long
)
