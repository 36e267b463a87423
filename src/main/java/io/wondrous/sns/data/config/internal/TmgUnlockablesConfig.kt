/*
 * Supplies the unlockables tab layout from a ConfigContainer: the ordered live tab ids, the
 * category tags for each known tab id, and which source unlocks items. A tab id, for example one
 * taken from liveTabs, goes into categoriesFor to get its tags, and each known tab defaults to a
 * single tag. Every property and call reads the container again.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.UnlockablesConfig
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf

class TmgUnlockablesConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : UnlockablesConfig {

    /**
     * Only these four ids are recognised. Null or any other id yields an empty list, including an
     * id that liveTabs returns but this table does not list.
     */
    override fun categoriesFor(tabId: String?): List<String> =
        when (tabId) {
            "testing" -> TESTING_CATEGORIES.getValue(config)
            "recent" -> RECENT_CATEGORIES.getValue(config)
            "popular" -> POPULAR_CATEGORIES.getValue(config)
            "exclusive" -> EXCLUSIVE_CATEGORIES.getValue(config)
            else -> emptyList()
        }


    override val liveTabs: List<String> get() = LIVE_TABS.getValue(config)

    /**
     * Any value other than "vip" or "inventory", including the default "both", falls back to
     * DUAL_READ.
     */
    override val unlockedBy: UnlockablesConfig.UnlockSource get() =
        when (UNLOCK_SOURCE.getValue(config)) {
            "vip" -> UnlockablesConfig.UnlockSource.VIP_ONLY
            "inventory" -> UnlockablesConfig.UnlockSource.INVENTORY_ONLY
            else -> UnlockablesConfig.UnlockSource.DUAL_READ
        }

    companion object {
        /**
         * By default the live tab order holds only the popular tab.
         */
        val LIVE_TABS = stringListExperimentOf(
            key = "unlockables.tabs.order.live",
            defaultVariant = listOf("popular")
        )
        val POPULAR_CATEGORIES = stringListExperimentOf(
            key = "unlockables.tabs.tags.popular",
            defaultVariant = listOf("popular")
        )
        /**
         * The exclusive tab defaults to the "unlockable" tag, not a tag named after the tab.
         */
        val EXCLUSIVE_CATEGORIES = stringListExperimentOf(
            key = "unlockables.tabs.tags.exclusive",
            defaultVariant = listOf("unlockable")
        )
        val RECENT_CATEGORIES = stringListExperimentOf(
            key = "unlockables.tabs.tags.recent",
            defaultVariant = listOf("recent")
        )
        val TESTING_CATEGORIES = stringListExperimentOf(
            key = "unlockables.tabs.tags.testing",
            defaultVariant = listOf("testing")
        )
        val UNLOCK_SOURCE = stringExperimentOf(
            key = "unlockables.unlockedBy",
            defaultVariant = "both"
        )
    }
}
