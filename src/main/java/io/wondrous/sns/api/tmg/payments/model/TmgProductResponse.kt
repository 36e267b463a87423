package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a product catalog.
 */
data class TmgProductResponse(
    @SerializedName("items") val items: List<TmgProduct> = emptyList(),
    @SerializedName("nextCursor") val nextCursor: String? = null
)
