/*
 * Turns a product id into a display price string by asking the billing wrapper for it as a
 * subscription first, and as a consumable only when that lookup yields no details.
 */
package com.rensavik.commons.feature.content_variables

import com.android.billingclient.api.ProductDetails
import com.rensavik.commons.core.playstore.purchases.BillingClientWrapper
import com.rensavik.commons.core.playstore.purchases.PlaystoreProductType

class ProductPriceResolver(val billingClient: BillingClientWrapper): ContentVariableResolution {
    /**
     * Returns an empty string rather than null when neither lookup finds the product or it has no
     * formatted price.
     */
    override val resolve: suspend (String) -> Any? =
        { apiValue ->
            val productDetails: ProductDetails? = billingClient.getProductDetails(listOf(apiValue), PlaystoreProductType.Subscription).firstOrNull()?: billingClient.getProductDetails(listOf(apiValue), PlaystoreProductType.Consumable).firstOrNull()
            // Prefer the first pricing phase of the first subscription offer, then the one-time purchase price
            val price = productDetails?.let { details ->
                details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
                    ?: details.oneTimePurchaseOfferDetails?.formattedPrice
            }
            price ?: ""
        }
}
