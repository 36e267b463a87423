/*
 * Narrows a general SnsLeaderboardType to its battle counterpart: only BATTLE_WINS, BATTLE_BUSTS
 * and BATTLE_SNIPES map, and any other type throws IllegalStateException.
 */
@file:JvmName("SnsBattleLeaderboardTypeKt")

package io.wondrous.sns.data.model

fun SnsLeaderboardType.toBattleLeaderboardType(): SnsBattleLeaderboardType = when (this) {
    SnsLeaderboardType.BATTLE_WINS -> SnsBattleLeaderboardType.WINS
    SnsLeaderboardType.BATTLE_BUSTS -> SnsBattleLeaderboardType.BUSTS
    SnsLeaderboardType.BATTLE_SNIPES -> SnsBattleLeaderboardType.SNIPES
    else -> throw IllegalStateException("Only battle leaderboard types allowed.")
}
