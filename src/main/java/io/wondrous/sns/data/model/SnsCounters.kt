package io.wondrous.sns.data.model

/**
 * DTO counters class storing lifetime and weekly `diamonds`, followers and battle wins.
 */
data class SnsCounters(
        val lifeTimeDiamonds: Long = 0,
        val weekDiamonds: Long = 0,
        val totalFollowers: Int = 0,
        val totalBattleWins: Int = 0
)
