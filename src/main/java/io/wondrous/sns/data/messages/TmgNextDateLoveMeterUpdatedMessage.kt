/*
 * Maps a love meter update: a nullable participant id plus two Float values, the rating and one
 * vote's percentage.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

public data class TmgNextDateLoveMeterUpdatedMessage(
    @SerializedName("participantId") val participantId: String?,
    @SerializedName("loveOmeterRating") val loveOmeterRating: Float,
    @SerializedName("oneVoteInPercents") val oneVoteInPercents: Float
) : TmgNextDateMessage()
