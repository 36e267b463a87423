package io.wondrous.sns.api.tmg.topfans

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfile

/**
 * A viewer on a streamer's top-fans list, with what they have given.
 */
data class TmgTopFan(
    @SerializedName(value = "networkUserId", alternate = ["userId"]) val userId: String,
    @SerializedName("amount") val amount: Long = 0,
    @SerializedName("profile") val profile: TmgProfile
)
