/*
 * Gson model of a challenge's details. Unlike the other fields, prizeName and autoClaim are
 * declared var, so they can be changed after parsing.
 */
package io.wondrous.sns.api.tmg.challenges.catalog

import com.google.gson.annotations.SerializedName

data class TmgChallengeDetails(
    @SerializedName("imageUrl")
    val rewardImagePath: String?,

    @SerializedName("group")
    val group: String?,

    @SerializedName("completionAmount")
    val completionAmount: Long,

    @SerializedName("prizeName")
    var prizeName: String? = null,

    @SerializedName("autoClaim")
    var autoClaim: Boolean = false
)
