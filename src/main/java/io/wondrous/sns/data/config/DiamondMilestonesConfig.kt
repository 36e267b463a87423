/*
 * Groups top-level milestone settings with nested battles and profile configs; no defaults exist,
 * so callers supply every value.
 */
package io.wondrous.sns.data.config

data class DiamondMilestonesConfig(
    val enabled: Boolean,
    val viewerModalAutoDismissInSeconds: Long,
    val screenshotDelayInSeconds: Long,
    val battles: DiamondMilestonesBattlesConfig,
    val profile: DiamondMilestonesProfileConfig
)
