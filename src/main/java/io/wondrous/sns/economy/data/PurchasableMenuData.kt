/*
 * Holds one tab's catalog state and its products, with sparkle settings that default to off, zero
 * plays and no looping.
 */
package io.wondrous.sns.economy.data

import io.wondrous.sns.data.model.Product
import io.wondrous.sns.economy.PurchasableMenuTab

data class PurchasableMenuData<T : Product>(
    val tab: PurchasableMenuTab,
    val productCatalogState: ProductCatalogState,
    val products: List<T>,
    val shouldPlaySparkleForTab: Boolean = false,
    val sparklePlayCount: Int = 0,
    val sparklePlayLoopEnabled: Boolean = false
)
