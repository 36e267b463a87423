package io.wondrous.sns.data.model

/**
 * One ranked entry of a streamer profile's leaderboard: the user and their score.
 */
data class SnsLeaderboardItem(
    val user: User,
    val score: Long
) {
    data class User(
        val userId: String,
        val firstName: String?,
        val lastName: String?,
        val profileImages: List<ProfilePhoto>
    ) {
        val fullName: String
            get() = formatFullName(firstName, lastName)
    }
}
