package com.rensavik.android.features.purchase.restore

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the product_id JSON field into this response's productId.
 */
class GetTransactionProductIdForResponse(@SerializedName("product_id") private val productId: String)
