package com.rensavik.android.models.net.product

import com.google.gson.annotations.SerializedName

/**
 * productInternalId goes out as "product_id", apart from transactionData.productId.
 */
class PlaystoreTransaction(@SerializedName("product_id") var productInternalId: String,
                           @SerializedName("transaction_data") var transactionData: PlaystoreTransactionData,
                           var signature: String)
