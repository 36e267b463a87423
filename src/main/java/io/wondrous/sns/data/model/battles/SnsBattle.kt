/*
 * Models a two-streamer battle with round timing and an optional streak; the first streamer is the
 * left side, streak counts are fixed at construction, and the countdowns read the clock on each
 * access.
 */
package io.wondrous.sns.data.model.battles

import java.util.concurrent.TimeUnit

data class SnsBattle(
    val battleId: String,
    val tag: SnsTag,
    val state: BattleState,
    val roundDurationSeconds: Int = 60,
    val timeRemainingPillDurationSeconds: Int = 15,
    val cooldownSeconds: Int = 10,
    val roundStartTime: Long = 0,
    val roundEndTime: Long = 0,
    val streamers: List<BattleStreamer>,
    val streak: BattlesStreakInfo? = null
) {
    init {
        // Throws IllegalArgumentException unless there are exactly two streamers, so indexes 0 and
        // 1 below are valid.
        require(streamers.size == 2)
    }

    val leftStreamer = streamers[0]
    val rightStreamer = streamers[1]

    val leftStreakCount = streakCount(leftStreamer)
    val rightStreakCount = streakCount(rightStreamer)

    // A streamer only has a streak count if the current streak belongs to them
    private fun streakCount(streamer: BattleStreamer): Int {
        return when {
            streak != null && streak.userId == streamer.userId -> streak.count
            else -> 0
        }
    }

    /**
     * The end time is compared as epoch seconds: an end of 1000 at 990000 ms gives 10, and the
     * result goes negative once that time has passed.
     */
    val remainingRoundTimeSec: Long
        get() = (roundEndTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
    val timeUntilRoundStartsSec: Long
        get() = (roundStartTime - TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
}
