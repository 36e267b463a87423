/*
 * Parcelable key selecting a leaderboard: either a global one by SnsLeaderboardType or one contest
 * by its string id.
 */
package io.wondrous.sns.leaderboard

import android.os.Parcelable
import io.wondrous.sns.data.model.SnsLeaderboardType
import kotlinx.parcelize.Parcelize

sealed class LeaderboardType : Parcelable {
    @Parcelize
    data class Global(val leaderboardId: SnsLeaderboardType) : LeaderboardType()
    @Parcelize
    data class Contest(val contestId: String) : LeaderboardType()
}
