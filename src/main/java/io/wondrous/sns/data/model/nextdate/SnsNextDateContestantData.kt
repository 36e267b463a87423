/*
 * Snapshot of one contestant's profile, timer and voting values.
 */
package io.wondrous.sns.data.model.nextdate

import io.wondrous.sns.data.model.ProfilePhoto
import io.wondrous.sns.data.model.userids.TmgUserId

/**
 * Only firstName, fullName and dateMatch are nullable, so dateMatch can be true, false or unset.
 */
data class SnsNextDateContestantData(
    @TmgUserId
    val userNetworkId: String,
    val streamClientId: Int,
    val timeLeftSeconds: Long,
    val firstName: String?,
    val fullName: String?,
    val image: ProfilePhoto,
    val dateMatch: Boolean?,
    val loveMeterRating: Float,
    val availableVotes: Int,
    val oneVoteInPercents: Float,
    val gameBadges: List<String>
)
