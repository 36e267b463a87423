/*
 * Gson wrapper that serializes the favorite SKU list under the JSON key items.
 */
package io.wondrous.sns.api.tmg.gifts.response

import com.google.gson.annotations.SerializedName

class TmgFavoriteProductsBody(
    @SerializedName("items")
    val items: List<TmgFavoriteProductItem>
)
