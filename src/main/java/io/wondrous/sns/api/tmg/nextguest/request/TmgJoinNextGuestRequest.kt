/*
 * Gson request body that joins a stream client to a next-guest game.
 */
package io.wondrous.sns.api.tmg.nextguest.request

import com.google.gson.annotations.SerializedName

data class TmgJoinNextGuestRequest(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("streamClientId")
    val streamClientId: String
)
