/*
 * Declares read-only consumables settings: categories, live tabs and their category lookup, URLs,
 * nested menu, purchase, viewer and mystery box configs, and feature flags with counts.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.economy.ProductUrl

interface ConsumablesConfig {

    val maxAmountMultiUse: Int

    val allCategories: Set<String>

    val liveTabs: List<String>

    /**
     * Nullable, so callers must handle a missing product URL; assetsBaseUrl may likewise be null.
     */
    val productUrl: ProductUrl?

    /** Returns consumables categories for given [tabId]*/
    fun categoriesFor(tabId: String?): List<String>

    val assetsBaseUrl: String?

    val consumablesMenuConfig: ConsumablesMenuConfig

    val purchaseConsumablesConfig: PurchaseConsumablesConfig

    val viewer: ConsumablesViewerConfig

    val mysteryBoxConfig: ConsumablesMysteryBoxConfig

    val xpProgressBarEnabled: Boolean

    val spProgressBarEnabled: Boolean

    val spBoostActivatedMessageEnabled: Boolean

    val timedBoostActivatedAnimationEnabled: Boolean

    val viewerFeedbackEnabled: Boolean

    val viewerFeedbackLightingCount: Int

    val streamerFeedbackEnabled: Boolean
}
