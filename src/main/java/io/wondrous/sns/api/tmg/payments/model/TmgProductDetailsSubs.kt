package io.wondrous.sns.api.tmg.payments.model

import com.google.gson.annotations.SerializedName

/**
 * The subscription part of a product's details: the benefits listed to the buyer.
 */
data class TmgProductDetailsSubs(
    @SerializedName("benefits")
    val benefits: List<String>?,
)
