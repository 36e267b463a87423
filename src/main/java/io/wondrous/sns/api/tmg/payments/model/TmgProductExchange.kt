/*
 * Gson model holding a single optional currency value for a product exchange.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

internal data class TmgProductExchange(
        @SerializedName("currency")
        val currency: String?
)
