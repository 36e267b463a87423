/*
 * Implements PurchasesBridge by delegating to ProductInteractor. Product details are returned as
 * fetched, while a purchase needs the currently shown activity, which is read from the application
 * at call time.
 */
package com.rensavik.android.features.bridge

import com.rensavik.android.HornetApplication
import com.rensavik.android.product.ProductInteractor
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.commons.feature.purchases.PlayStorePurchaseEvent
import com.rensavik.feature.purchases.domain.PurchasesBridge

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PurchasesBridgeImpl(private val productInteractor: ProductInteractor) : PurchasesBridge {

    override suspend fun getProductDetails(productIds: List<String>): List<HornetProduct.SkuDetails> {
        return productInteractor.getEntitlementProducts(productIds)
    }

    override fun purchaseProduct(
        productId: String, source: String?
    ): Flow<PlayStorePurchaseEvent> {

        // When no current activity exists, the caller still gets a flow, holding one Invalid event
        // with the product id and source, instead of an exception or null.
        return when (val activity = HornetApplication.currentActivityReference?.get()) {
            null -> flowOf(PlayStorePurchaseEvent.Invalid(productId = productId, paywall = source))
            else ->
                productInteractor
                    .purchaseEntitlementProduct(activity, productId, source)
        }
    }
}
