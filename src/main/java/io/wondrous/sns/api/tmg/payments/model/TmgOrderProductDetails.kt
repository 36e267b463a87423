/*
 * Holds an ordered product's store SKU and receipt type, read by Gson from the "details" object.
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgOrderProductDetails(

    @SerializedName("storeSku")
    val storeSku: String,

    @SerializedName("receiptType")
    val receiptType: String
)
