package io.wondrous.sns.data.config

/**
 * categoriesFor accepts a null tabId and must still return a non-null list, possibly empty.
 */
interface UnlockablesConfig {

    /**
     * Returns the categories for a particular [tabId].
     */
    fun categoriesFor(tabId: String?): List<String>

    /**
     * Which strategy within the unlockables config source should be used when unlocks vs inventory
     * is being considered.
     */
    val unlockedBy: UnlockSource

    /**
     * Returns the list of Live tabs in which the unlockables carousel should be shown
     */
    val liveTabs: List<String>

    /**
     * Selects which source or sources decide unlock state.
     */
    enum class UnlockSource {
        DUAL_READ,
        VIP_ONLY,
        INVENTORY_ONLY
    }
}
