/*
 * Gson model of one poll option, holding its id, name and score.
 */
package io.wondrous.sns.api.tmg.polls.model

import com.google.gson.annotations.SerializedName

data class TmgOption(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("score") var score: Int = 0
)
