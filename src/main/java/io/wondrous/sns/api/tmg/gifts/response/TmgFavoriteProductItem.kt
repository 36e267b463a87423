/*
 * Gson model holding one favorite gift's SKU under the JSON key productSku.
 */
package io.wondrous.sns.api.tmg.gifts.response

import com.google.gson.annotations.SerializedName

class TmgFavoriteProductItem(
    @SerializedName("productSku")
    val productSku: String
)
