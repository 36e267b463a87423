/*
 * Describes one contestant as it arrives in a next-date JSON payload. Each property is bound to a
 * JSON key through @SerializedName, and two keys are renamed on the Kotlin side: timeLeft becomes
 * timeLeftSeconds and loveOmeterRating becomes loveMeterRating.
 */
package io.wondrous.sns.api.tmg.nextdate.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto

/**
 * The nullable properties are the ones the model allows to be absent. gameBadges falls back to an
 * empty list when the class is built from Kotlin without it.
 */
data class TmgNextDateContestantData(
    @SerializedName("userNetworkId")
    val userNetworkId: String,
    @SerializedName("streamClientId")
    val streamClientId: String,
    @SerializedName("timeLeft")
    val timeLeftSeconds: Long,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("loveOmeterRating")
    val loveMeterRating: Float?,
    @SerializedName("images")
    val images: List<TmgProfilePhoto>?,
    @SerializedName("dateMatch")
    val dateMatch: Boolean?,
    @SerializedName("availableVotes")
    val availableVotes: Int,
    @SerializedName("oneVoteInPercents")
    val oneVoteInPercents: Float,
    @SerializedName("gameBadges")
    val gameBadges: List<String> = emptyList()
)
