/*
 * Declares one leaderboard query by type, period, integer offset and an optional network name,
 * returned as an Observable; @CheckResult makes lint flag callers that ignore it.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Observable
import io.wondrous.sns.data.model.SnsLeaderboardPeriod
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.leaderboard.GetLeaderboardResponse

interface LeaderboardRepository {
    @CheckResult
    fun getLeaderboard(
        type: SnsLeaderboardType,
        period: SnsLeaderboardPeriod,
        offset: Int,
        network: String?
    ): Observable<GetLeaderboardResponse>
}
