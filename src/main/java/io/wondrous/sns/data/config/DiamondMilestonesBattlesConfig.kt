/*
 * Pairs a battles on/off flag with a viewer toast dismiss delay in seconds.
 */
package io.wondrous.sns.data.config

data class DiamondMilestonesBattlesConfig(
    val enabled: Boolean,
    val viewerToastAutoDismissInSeconds: Long
)
