/*
 * Immutable value whose defaults turn goals, creation and both tooltips off, set autoHideDuration
 * to zero and build a default GoalsTargetConfig, so GoalsConfig() gives a fully disabled instance.
 */
package io.wondrous.sns.data.config

data class GoalsConfig(
    val enabled: Boolean = false,
    val canCreate: Boolean = false,
    val onboardingTooltipEnabled: Boolean = false,
    val streamerMenuTooltipEnabled: Boolean = false,
    val autoHideDuration: Int = 0,
    val diamondsGoalConfig: GoalsTargetConfig = GoalsTargetConfig()
)
