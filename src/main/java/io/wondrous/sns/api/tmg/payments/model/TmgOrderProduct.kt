/*
 * Product of an authorized order, read by Gson from the "product" object, with its store data
 * nested under "details".
 */
package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

data class TmgOrderProduct(

    @SerializedName("name")
    val name: String,

    @SerializedName("productId")
    val productId: String,

    @SerializedName("productSku")
    val productSku: String,

    @SerializedName("details")
    val details: TmgOrderProductDetails
)
