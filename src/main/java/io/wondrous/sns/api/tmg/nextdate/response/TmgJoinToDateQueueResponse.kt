/*
 * Gson maps a single "positionInQueue" integer from the JSON response.
 */
package io.wondrous.sns.api.tmg.nextdate.response

import com.google.gson.annotations.SerializedName

data class TmgJoinToDateQueueResponse(
    @SerializedName("positionInQueue") val positionInQueue: Int
)
