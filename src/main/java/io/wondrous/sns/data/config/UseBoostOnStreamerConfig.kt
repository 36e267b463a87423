/*
 * Immutable gate settings: an enabled flag, a minimum VIP tier and minimum viewer-level points.
 */
package io.wondrous.sns.data.config

data class UseBoostOnStreamerConfig(
    val enabled: Boolean,
    val minVipTier: Int,
    val minViewerLevelPoints: Long
)
