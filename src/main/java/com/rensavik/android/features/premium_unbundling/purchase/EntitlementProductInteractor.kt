/*
 * Keeps one shared product list in the companion object, which the lookups search by productId.
 * The client defaults to the one from SimpleDi.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient

class EntitlementProductInteractor(val client: HornetApiClient? = SimpleDi.client()) {
    companion object {
        var products: List<EntitlementProduct> = emptyList()

        /**
         * Exact productId match; returns the first hit, or null when nothing matches.
         */
        fun getProduct(productId:String): EntitlementProduct? = products.firstOrNull { it.productId == productId  }

        fun entitlementExist(productUri:String,
                             products: List<EntitlementProduct> = EntitlementProductInteractor.products):Boolean {
            // Substring match: uri "shop/item_x/buy" matches productId "item_x", and an empty list
            // returns false.
            return products.firstOrNull { productUri.contains(it.productId) } != null
        }
    }

}
