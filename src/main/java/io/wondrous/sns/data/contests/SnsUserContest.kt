/*
 * Links one user to a contest, with a position and a diamonds-to-next-position count that may each
 * be null.
 */
package io.wondrous.sns.data.contests

data class SnsUserContest(
    val userId: String,
    val position: Int?,
    val diamondsToNextPosition: Long?,
    val contest: SnsContest
) {
    /**
     * Recomputed on every read by passing the nullable position to the contest; the result is
     * never cached.
     */
    val isSweetSpot: Boolean
        get() = contest.isSweetSpot(position)
}
