/*
 * Gson response describing a client's next-guest standing: past participation, favorited flag and
 * place in the queue.
 */
package io.wondrous.sns.api.tmg.nextguest.response

import com.google.gson.annotations.SerializedName

data class TmgClientStatusResponse(
    @SerializedName("wasParticipant")
    val wasParticipant: Boolean,
    @SerializedName("isFavorited")
    val isFavorited: Boolean,
    @SerializedName("numberInQueue")
    val numberInQueue: Int
)
