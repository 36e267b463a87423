/*
 * Combines an enabled flag and a duration counted in hours with nested tooltip settings.
 */
package io.wondrous.sns.data.config

data class NewChallengesDecorationConfig(
    val enabled: Boolean,
    val durationInHours: Long,
    val tooltipConfig: NewChallengesTooltipConfig
)
