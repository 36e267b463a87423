/*
 * Holds a profile milestone flag and two integer limits, none with a default.
 */
package io.wondrous.sns.data.config

data class DiamondMilestonesProfileConfig(
    val enabled: Boolean,
    val limit: Int,
    val initialPreviewLimit: Int
)
