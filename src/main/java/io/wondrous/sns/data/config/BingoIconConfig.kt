package io.wondrous.sns.data.config

/**
 * [showInContestsTimeInMs] - the time for which a flag must be set to display an animation about Bingo icon in a contest
 * [sparkleTimeInMs] - the time required to set a flag to display a sparkling animation about Bingo icon
 * [persistOnGiftTimeInMs] - a time required to set a flag to keep displaying Bingo icon in contest
 */
data class BingoIconConfig(
    val showInContestsTimeInMs: Long,
    val sparkleTimeInMs: Long,
    val persistOnGiftTimeInMs: Long
)
