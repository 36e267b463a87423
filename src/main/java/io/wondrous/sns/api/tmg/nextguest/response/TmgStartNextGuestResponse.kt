/*
 * Gson response from starting a next-guest game, returning its game id.
 */
package io.wondrous.sns.api.tmg.nextguest.response

import com.google.gson.annotations.SerializedName

data class TmgStartNextGuestResponse(
    @SerializedName("gameId")
    val gameId: String
)
