/*
 * A currency-shop product parsed from JSON, with its price, feature names and expiry in seconds.
 * The companion builds the id request body from paywalls.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.product.HoneyPaywall

class HoneyShopProduct(val id: Long,
                       val price: Long,
                       @SerializedName("product_type") val productType: String,
                       val features: ArrayList<String>,
                       @SerializedName("expiry_time_seconds") val expiryTime: Long) {
    companion object {
        /**
         * Keeps the paywalls' order; an empty list gives an empty id list.
         */
        fun convertPaywallsToStringArray(paywalls: ArrayList<HoneyPaywall>): HoneyShopProductsRequestWrapper {
            return HoneyShopProductsRequestWrapper(paywalls.map { it.productId })
        }
    }
}
