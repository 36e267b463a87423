/*
 * Models the streamer profile response that Gson reads. Each of the three top-level parts wraps
 * its payload under a "result" key. Only the broadcaster part is required; the leaderboard and
 * battle parts are null when the server leaves them out. The nested classes follow the JSON
 * nesting, one class for each object level.
 */
package io.wondrous.sns.api.tmg.metadata.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.model.TmgProfilePhoto
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse

/**
 * A streamer's profile page: the profile itself and, as asked for through the includes, the
 * streamer's leaderboard and battle results.
 */
data class StreamerProfileResponse(
    @SerializedName("broadcaster") val broadcasterResult: BroadcasterResult,
    @SerializedName("leaderboard") val leaderboardResult: LeaderboardResult? = null,
    @SerializedName("battles") val battleResult: BattleResult? = null
) {
    data class BroadcasterResult(
        @SerializedName("result") val profile: ProfileResponse
    )

    /**
     * Nulls sit at two levels here: the result may lack a leaderboard, and the leaderboard may
     * lack items, so callers check both.
     */
    data class LeaderboardResult(
        @SerializedName("result") val leaderboard: Leaderboard? = null
    ) {
        data class Leaderboard(
            @SerializedName("items") val items: List<LeaderboardItem>? = null
        ) {
            data class LeaderboardItem(
                @SerializedName("user") val user: User,
                @SerializedName("score") val score: Long = 0
            )

            /**
             * On read this accepts either "userId" or "id", and either "profileImages" or
             * "images", the same key pairs that ProfileResponse takes.
             */
            data class User(
                @SerializedName(value = "userId", alternate = ["id"]) val userId: String,
                @SerializedName("firstName") val firstName: String? = null,
                @SerializedName("lastName") val lastName: String? = null,
                @SerializedName(value = "profileImages", alternate = ["images"]) val profileImages: List<TmgProfilePhoto>? = null
            )
        }
    }

    data class BattleResult(
        @SerializedName("result") val battle: Battle? = null
    ) {
        data class Battle(
            @SerializedName("wins") val wins: Int = 0
        )
    }
}
