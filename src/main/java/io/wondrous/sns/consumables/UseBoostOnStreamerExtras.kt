/*
 * Bundles the boost config with the viewer's VIP tier, level and level catalog. At construction it
 * works out whether each requirement is met, along with the level names to display.
 */
package io.wondrous.sns.consumables

import io.wondrous.sns.data.config.UseBoostOnStreamerConfig
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel

data class UseBoostOnStreamerExtras(
    val config: UseBoostOnStreamerConfig,
    val vipTier: SnsBadgeTier,
    val currentLevel: UserLevel?,
    val catalog: List<Level>
) {
    val currentVipTier = vipTier.tier
    val requiredVipTier = config.minVipTier
    val hasRequiredVipTier = currentVipTier >= requiredVipTier
    val requiredViewerLevelPoints = config.minViewerLevelPoints
    /**
     * A viewer with no level counts as 0 points, so any positive minimum fails.
     */
    val hasRequiredViewerLevel = (currentLevel?.totalPoints ?: 0L) >= requiredViewerLevelPoints
    val currentViewerLevelName = currentLevel?.currentLevel?.name ?: ""

    // Name of the first catalog level that reaches the required points
    fun requiredViewerLevelName() = catalog.firstOrNull {
        // The catalog is searched in list order: with points 0, 300 and 600 and a minimum of 500,
        // the 600 level is picked. If no level matches, the name is empty.
        it.pointsRequired >= requiredViewerLevelPoints
    }?.name ?: ""
}
