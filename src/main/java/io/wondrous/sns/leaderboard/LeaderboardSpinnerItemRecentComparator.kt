package io.wondrous.sns.leaderboard

import java.util.Comparator

class LeaderboardSpinnerItemRecentComparator<T> : Comparator<T> {
    /**
     * Latest endTimeMs comes first. A non-Contest element throws ClassCastException.
     */
    override fun compare(o1: T, o2: T): Int =
        compareValues(
            (o2 as LeaderboardSpinnerItem.Contest).snsContest.endTimeMs,
            (o1 as LeaderboardSpinnerItem.Contest).snsContest.endTimeMs
        )
}
