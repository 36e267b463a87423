/*
 * Describes a contest: its time window, style, icon placement, awards, state and sweet-spot
 * positions, plus helpers that compare a given time with endTimeMs.
 */
package io.wondrous.sns.data.contests

import io.wondrous.sns.data.model.SnsTimedIconPlacement

data class SnsContest(
    val id: String,
    val name: String,
    val networks: List<String> = emptyList(),
    val startTimeMs: Long,
    val endTimeMs: Long,
    val timeLeftToShowTimerMs: Long,
    val streamMinStartPosition: Int,
    val iconPlacement: SnsTimedIconPlacement,
    val style: SnsContestStyle,
    val awards: List<SnsContestAward> = emptyList(),
    val state: SnsContestState = SnsContestState.CREATED,
    val sweetSpotPositions: List<Int> = listOf(),
    val showPlacementInMode: SnsContestPlacementInMode = SnsContestPlacementInMode.ALL
) {

    /**
     * True while currentTime is before endTimeMs; startTimeMs plays no part in the check.
     */
    fun isActive(currentTime: Long) = remainingTimeMs(currentTime) > 0

    /**
     * A null position is never a sweet spot.
     */
    fun isSweetSpot(position: Int?) = position != null && sweetSpotPositions.contains(position)

    /**
     * Clamps at zero, e.g. endTimeMs 1000 and currentTime 1500 give 0 rather than -500.
     */
    fun remainingTimeMs(currentTime: Long) = maxOf(0L, endTimeMs - currentTime)
}
