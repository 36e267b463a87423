/*
 * Gson model that holds the store SKU under the JSON key "sku".
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgSubscriptionGoogleProvider(
    @SerializedName("sku")
    val sku: TmgSku
)
