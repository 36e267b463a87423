/*
 * Body of the start-game POST, which Gson serializes as a single cardId field.
 */
package io.wondrous.sns.api.tmg.gift.bingo.request

import com.google.gson.annotations.SerializedName

data class TmgBingoStartRequest(
        @SerializedName("cardId")
        val cardId: String
)
