package io.wondrous.sns.data.config

interface GiftsConfig {
    /**
     * Accepts a null tabId, while currencyFor below requires a non-null one.
     */
    fun categoriesFor(tabId: String?): List<String>

    /**
     * The result is nullable because defaultValue itself defaults to null.
     */
    fun currencyFor(
        tabId: String,
        defaultValue: String? = null
    ): String?

    val guestGiftTabs: List<String>
    val chatGiftTabs: List<String>
    val videoCallGiftTabs: List<String>
    val liveGiftTabs: List<String>
    val battleGiftTabs: List<String>
    val giftsTabSparkleAnimConfig: GiftsTabSparkleAnimConfig
    val reactionConfig: ReactionGiftConfig
    val vaultGiftConfig: VaultGiftConfig
    val favoritesConfig: FavoriteGiftsConfig
    val inventoryKeyToReloadGifts: String?

    /**
     * Ids of the gifts that are only given from the inventory, which the host's gift menu hides.
     */
    val inventoryGifts: Set<String>
    val showUnlockedGiftsFirst: Boolean
    val cycledScrollEnabled: Boolean
}
