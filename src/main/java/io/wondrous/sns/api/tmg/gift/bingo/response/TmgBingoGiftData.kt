/*
 * Gson model of one gift entry in a game, identified by its product SKU.
 */
package io.wondrous.sns.api.tmg.gift.bingo.response

import com.google.gson.annotations.SerializedName

data class TmgBingoGiftData(
        @SerializedName("productSku")
        val productSku: String,
        @SerializedName("award")
        val award: Int?,
        @SerializedName("senderId")
        val senderId: String?
)
