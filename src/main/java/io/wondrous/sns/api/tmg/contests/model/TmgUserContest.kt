/*
 * Gson model of a user's place in a contest, with optional position and diamonds needed to move
 * up.
 */
package io.wondrous.sns.api.tmg.contests.model

import com.google.gson.annotations.SerializedName

data class TmgUserContest (
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("diamondsToNextPosition")
    val diamondsToNextPosition: Long? = null,
    @SerializedName("contest")
    val contest: TmgContest
)
