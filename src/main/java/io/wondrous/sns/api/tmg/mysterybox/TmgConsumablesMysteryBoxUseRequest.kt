/*
 * Gson request body naming the product id of the mystery box to use.
 */
package io.wondrous.sns.api.tmg.mysterybox

import com.google.gson.annotations.SerializedName

data class TmgConsumablesMysteryBoxUseRequest(
    @field:SerializedName("productId")
    val productId: String
)
