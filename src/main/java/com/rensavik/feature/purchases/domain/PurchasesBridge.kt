/*
 * Abstracts the store purchase flow: purchaseProduct streams store purchase events for one product
 * and paywall, and getProductDetails suspends while it fetches store details for a batch of
 * product IDs.
 */
package com.rensavik.feature.purchases.domain

import com.rensavik.commons.feature.purchases.PlayStorePurchaseEvent
import kotlinx.coroutines.flow.Flow
import com.rensavik.commons.feature.purchases.HornetProduct

public interface PurchasesBridge {

    public fun purchaseProduct(productId: String, paywall: String?): Flow<PlayStorePurchaseEvent>

    /**
     * The store details (title, price) of the given products.
     */
    public suspend fun getProductDetails(productIds: List<String>): List<HornetProduct.SkuDetails>

}
