/*
 * Gson model of one bingo card, used both in the catalog and inside a game.
 */
package io.wondrous.sns.api.tmg.gift.bingo.response

import com.google.gson.annotations.SerializedName

data class TmgBingoCard(
        @SerializedName("cardId")
        val cardId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("icon")
        val icon: String,
        @SerializedName("dateStart")
        val dateStartMs: Long,
        @SerializedName("dateEnd")
        val dateEndMs: Long
)
