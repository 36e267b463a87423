package com.rensavik.feature.purchases.domain

import com.rensavik.commons.feature.purchases.PlayStorePurchaseEvent
import kotlinx.coroutines.flow.Flow
import java.io.Serializable

public interface PurchasesBridge {

    /**
     * Purchase results for one product arrive as a flow of store events; paywall may be null.
     */
    public fun purchaseProduct(productId: String, paywall: String?): Flow<PlayStorePurchaseEvent>

    /**
     * May return null, so callers must handle a missing result.
     */
    public suspend fun getProductDetails(productIds: List<Any>): Serializable?

}
