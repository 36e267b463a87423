/*
 * Tools menu entry with tier, progress, milliseconds remaining, and order.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.model.SnsBadgeTier

data class VipInfo(
    val badgeTier: SnsBadgeTier,
    val progress: Float,
    val expirationMillis: Long,
    override val order: Int
) : ToolsMenuItem()
