/*
 * Gson model of a game returned by both game calls. It holds the game's id, the card being played
 * and its gift entries.
 */
package io.wondrous.sns.api.tmg.gift.bingo.response

import com.google.gson.annotations.SerializedName

data class TmgBingoGame(
        @SerializedName("id")
        val id: String,
        @SerializedName("card")
        val card: TmgBingoCard,
        @SerializedName("items")
        val items: List<TmgBingoGiftData>
)
