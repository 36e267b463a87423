/*
 * Gson maps a client status: whether it was a participant and its number in the queue.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName

data class TmgClientStatusResponse(
    @SerializedName("wasParticipant") val wasParticipant: Boolean,
    @SerializedName("numberInQueue") val numberInQueue: Int
)
