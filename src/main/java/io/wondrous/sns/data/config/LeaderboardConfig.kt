/*
 * Exposes read-only leaderboard settings for implementers to supply: many feature switches, the
 * offered time slices and a default one, network top diamonds settings, and an optional weekly
 * reset day. No defaults or checks live here.
 */
package io.wondrous.sns.data.config

import com.meetme.util.time.DayOfWeek
import io.wondrous.sns.data.model.NetworkTopDiamondsConfig
import io.wondrous.sns.data.model.SnsLeaderboardPeriod

interface LeaderboardConfig {

    val globalLeaderboardEnabled: Boolean

    val timeSlices: List<SnsLeaderboardPeriod>

    val mostPopularEnabled: Boolean

    val battleWinsEnabled: Boolean

    val liveIndicatorEnabled: Boolean

    val battleBustsEnabled: Boolean

    val battleSnipesEnabled: Boolean

    val isLocationDisplayEnabled: Boolean

    val isEnabledInStream: Boolean

    val liveConstestsSwipeEnabled: Boolean

    val contestSelfPlacementEnabled: Boolean

    val contestCountdownEnabled: Boolean

    val networkTopDiamonds: NetworkTopDiamondsConfig

    val previousWeekTopEnabled: Boolean

    val previousWeekTopNoticeModalEnabled: Boolean

    val showWeeklyResetAnnouncement: Boolean

    /**
     * Nullable, so callers must handle the case where no reset day is set.
     */
    val weeklyResetDayOfWeek: DayOfWeek?

    val defaultTimeSlice: SnsLeaderboardPeriod
}
