package io.wondrous.sns.leaderboard

import androidx.annotation.StringRes
import io.wondrous.sns.data.model.SnsLeaderboardPeriod
import sns.core.R

/**
 * The time slices a leaderboard can be viewed in. Stable adapter ids come from the ordinal.
 */
enum class LeaderboardSlice(@StringRes private val titleRes: Int) {
    NOW(R.string.sns_leaderboard_slice_now),
    LIVE(R.string.sns_leaderboard_slice_live),
    TODAY(R.string.sns_leaderboard_slice_today),
    THIS_WEEK(R.string.sns_leaderboard_slice_this_week),
    ALL_TIME(R.string.sns_leaderboard_slice_all_time);

    @StringRes
    fun title(): Int = titleRes

    /**
     * The period the leaderboard API is asked for; LIVE ranks the current streams, like NOW.
     */
    fun toPeriod(): SnsLeaderboardPeriod = when (this) {
        NOW, LIVE -> SnsLeaderboardPeriod.NOW
        TODAY -> SnsLeaderboardPeriod.TODAY
        THIS_WEEK -> SnsLeaderboardPeriod.WEEK
        ALL_TIME -> SnsLeaderboardPeriod.TOTAL
    }

    companion object {
        /**
         * The slice for a configured period, or null when the period has none.
         */
        @JvmStatic
        fun from(period: SnsLeaderboardPeriod?): LeaderboardSlice? = when (period) {
            SnsLeaderboardPeriod.NOW -> NOW
            SnsLeaderboardPeriod.TODAY -> TODAY
            SnsLeaderboardPeriod.WEEK -> THIS_WEEK
            SnsLeaderboardPeriod.TOTAL -> ALL_TIME
            else -> null
        }
    }
}
