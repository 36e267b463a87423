/*
 * Wraps one SnsBattle in a single-argument function whose behaviour is chosen by classId, turning
 * each input into something derived from that battle. The cases build top-fans tab data, schedule
 * an optional delayed emission, return the battle id, read both streamers' vote totals, pick a
 * streamer by side, or return the battle itself. Case 1 nests a new instance with classId 2, so
 * its delayed path ends by reading the battle id. Every input is cast unchecked, so an input of
 * the wrong type throws ClassCastException.
 */
package io.wondrous.sns.battles

import io.reactivex.Observable
import io.wondrous.sns.battles.topfans.BattlerInfo
import io.wondrous.sns.battles.topfans.TopFansTabsData
import io.wondrous.sns.data.model.battles.BattleVoteMessage
import io.wondrous.sns.data.model.battles.SnsBattle

import java.util.concurrent.TimeUnit

/**
 * Function over a captured battle; [classId] selects the call site it was created for.
 */
class BattlesViewModelBattleFunction(
    @JvmField val battle: SnsBattle,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                // The Boolean is passed unchanged as the last TopFansTabsData argument.
                val isLeftBattler = o as Boolean
                val leftInfo = BattlerInfo(
                    battle.leftStreamer.userId,
                    battle.leftStreamer.broadcastId,
                    battle.leftStreamer.profile.fullName
                )
                val rightInfo = BattlerInfo(
                    battle.rightStreamer.userId,
                    battle.rightStreamer.broadcastId,
                    battle.rightStreamer.profile.fullName
                )
                TopFansTabsData(battle.battleId, leftInfo, rightInfo, isLeftBattler)
            }
            1 -> {
                // Expects a Pair of a Boolean flag and a delay in milliseconds; the delay may be
                // any Number and is widened to Long.
                val pair = o as Pair<*, *>
                val booleanValue = pair.first as Boolean
                val longValue = (pair.second as Number).toLong()
                if (booleanValue) {
                    // For example, (true, 3000) gives an Observable that emits once after three
                    // seconds, mapped through a wrapper around case 2; (false, 3000) completes at
                    // once with no items.
                    Observable.timer(longValue, TimeUnit.MILLISECONDS)
                        .map(BattlesViewModelMapper(BattlesViewModelBattleFunction(battle, 2), 21))
                } else {
                    Observable.empty<Any>()
                }
            }
            2 -> battle.battleId
            3 -> {
                val message = o as BattleVoteMessage
                // first throws NoSuchElementException if no vote total carries that streamer's
                // userId.
                val leftVotes = message.voteTotals.first { it.userId == battle.leftStreamer.userId }.votes
                val rightVotes = message.voteTotals.first { it.userId == battle.rightStreamer.userId }.votes
                Pair(leftVotes, rightVotes)
            }
            // true selects the left streamer and false the right one.
            4 -> if (o as Boolean) battle.leftStreamer else battle.rightStreamer
            else -> battle
        }
    }
}
