/*
 * Gson wrapper for the catalog call, reading the list of cards from the JSON key items.
 */
package io.wondrous.sns.api.tmg.gift.bingo.response

import com.google.gson.annotations.SerializedName

data class TmgBingoCardCatalogResponse(
        @SerializedName("items")
        val items: List<TmgBingoCard>,
)
