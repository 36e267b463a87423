package com.rensavik.android.models.net.product

import com.android.billingclient.api.Purchase
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils

/**
 * productInternalId goes out as "product_id", apart from transactionData.productId.
 */
class PlaystoreTransaction(@SerializedName("product_id") var productInternalId: String,
                           @SerializedName("transaction_data") var transactionData: PlaystoreTransactionData,
                           var signature: String) {

    /**
     * A billing-library purchase: its first product, its purchase data (the signed JSON kept
     * as received) and its signature.
     */
    constructor(purchase: Purchase) : this(
        purchase.products.firstOrNull().orEmpty(),
        JsonUtils.getFullFeaturedGsonInstance()
            .fromJson(purchase.originalJson, PlaystoreTransactionData::class.java)
            .apply { setOriginalJson(purchase.originalJson) },
        purchase.signature
    )
}
