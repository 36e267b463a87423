package io.wondrous.sns.economy

/**
 * Used to configure how the gift menu looks
 */
enum class OfferProductMenuStyle : ProductMenuStyle {
    /**
     * Displays the gift menu as a modal
     */
    MODAL,
    /**
     * Displays a single item to recharge the coins
     */
    SINGLE_ITEM_RECHARGE
}
