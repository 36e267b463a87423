/*
 * Gson model of a contest award: a type string and an integer value; DIAMONDS names one type.
 */
package io.wondrous.sns.api.tmg.contests.model

import com.google.gson.annotations.SerializedName

data class TmgContestAward(
    @SerializedName("type")
    val type: String,
    @SerializedName("value")
    val value: Int
) {
    companion object {
        const val DIAMONDS = "diamonds"
    }
}
