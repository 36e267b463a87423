/*
 * Sorts Contest items by ascending endTimeMs, earliest end first; a non-Contest element throws
 * ClassCastException.
 */
package io.wondrous.sns.leaderboard

import java.util.Comparator

class LeaderboardSpinnerItemCurrentComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as LeaderboardSpinnerItem.Contest).snsContest.endTimeMs,
        (o2 as LeaderboardSpinnerItem.Contest).snsContest.endTimeMs
    )
}
