/*
 * Gson model that holds a product's image string.
 */
package io.wondrous.sns.api.tmg.claimcode.model

import com.google.gson.annotations.SerializedName

data class TmgClaimCodeProductDetails(@SerializedName("image") val image: String)
