/*
 * Tooltip settings made of an enabled flag and an integer count, showEveryNStreams.
 */
package io.wondrous.sns.data.config

data class NewChallengesTooltipConfig(val enabled: Boolean, val showEveryNStreams: Int)
