/*
 * Holds step settings for goal targets; every field defaults to zero or empty, so it can be built
 * with no arguments.
 */
package io.wondrous.sns.data.config

data class GoalsTargetConfig(
    val initialStepAmount: Int = 0,
    val increaseStepAmountAt: List<String> = emptyList(),
    val increaseStepMultiplier: Int = 0,
    val max: Int = 0
)
