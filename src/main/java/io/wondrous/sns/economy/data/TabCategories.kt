/*
 * Pairs a purchasable menu tab with its list of category strings.
 */
package io.wondrous.sns.economy.data

import io.wondrous.sns.economy.PurchasableMenuTab

data class TabCategories(
    val tab: PurchasableMenuTab,
    val categories: List<String>
)
