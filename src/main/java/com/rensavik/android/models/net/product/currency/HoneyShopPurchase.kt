/*
 * A parsed shop purchase: its product, its currency transaction and a list of wrapped
 * entitlements.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

/**
 * honeyActivity holds the JSON honey_transaction object.
 */
class HoneyShopPurchase(@SerializedName("honey_shop_product") val honeyShopProduct: HoneyShopProduct,
                        @SerializedName("honey_transaction") val honeyActivity: CurrencyTransaction,
                        @SerializedName("entitlements") val entitlements: List<EntitlementWrapper>) {

    companion object

}
