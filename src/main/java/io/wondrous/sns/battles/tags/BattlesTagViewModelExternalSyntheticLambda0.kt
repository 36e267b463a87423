/*
 * Maps one input to one output by a case chosen through classId. The cases read fields of battles
 * config, settings, consumables config and skip exceptions, run simple numeric or boolean tests,
 * and reshape lists and leaderboard collections. Each case casts its input first, so an input of
 * the wrong type throws ClassCastException.
 */
package io.wondrous.sns.battles.tags

import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.exception.battles.BattleSkipException
import io.wondrous.sns.data.model.SnsBattleTopFansLeaderboardCollection
import io.wondrous.sns.data.model.UserDiamondBalance
import io.wondrous.sns.data.model.battles.BattlesSettings
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.rx.Result
import sns.option.Option

/**
 * Shared lambda bodies, selected by [classId].
 */
class BattlesTagViewModelExternalSyntheticLambda0(val classId: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> Result.success(o as List<*>)
            1 -> (o as BattlesSettings).acceptingChallenges
            2 -> (o as BattlesConfig).differentTimeOptionsEnabled
            // Keys tags by name, and when two tags share a name the later one wins, e.g. tags a1
            // and a2 both named a give {a: a2}.
            3 -> (o as List<SnsTag>).associate { it.name to it }
            4 -> {
                // The cast only checks that the input is an Int, so any Int, including a negative
                // one, yields true.
                o as Int
                true
            }
            5 -> (o as BattlesConfig).timeDurationDefaultSeconds
            6 -> (o as BattlesConfig).selectLastChosenTimeOptionAsDefaultEnabled
            7 -> (o as BattlesConfig).timeDurationOptions
            // Zero passes here because the test is >= 0, but it fails case 18 and every unlisted
            // classId, which test > 0; case 12 holds exactly where those fail.
            8 -> (o as Int) >= 0
            9 -> (o as Long) > 0L
            10 -> (o as Option<*>).isEmpty()
            11 -> (o as ConsumablesConfig).consumablesMenuConfig.battleSkipConfig.isEnabled
            12 -> (o as Int) <= 0
            13 -> (o as BattleSkipException).maxSkipsPerDay
            14 -> (o as Pair<*, *>).first as Boolean
            // Subclasses of BattleSkipException also give false.
            15 -> (o as Throwable) !is BattleSkipException
            16 -> !(o as Boolean)
            17 -> (o as Pair<*, *>).second as Int
            18 -> (o as Int) > 0
            19 -> (o as BattlesConfig).displayChallengersList
            20 -> (o as BattlesConfig).startScreenWithSearchEnabled
            21 -> (o as BattlesConfig).startScreenConfig.statusConfig.enabled
            22 -> (o as BattlesConfig).challengersListSearchMinItems
            23 -> (o as BattlesSettings).acceptingChallenges
            24 -> (o as BattlesConfig).differentTimeOptionsEnabled
            25 -> {
                val snsBattleTopFansLeaderboardCollection = o as SnsBattleTopFansLeaderboardCollection
                // Builds a ScoredCollection from just the inner collection's items and next
                // cursor.
                ScoredCollection(snsBattleTopFansLeaderboardCollection.collection.items, snsBattleTopFansLeaderboardCollection.collection.nextCursor)
            }
            26 -> {
                val snsBattleTopFansLeaderboardCollection = o as SnsBattleTopFansLeaderboardCollection
                ScoredCollection(snsBattleTopFansLeaderboardCollection.collection.items, snsBattleTopFansLeaderboardCollection.collection.nextCursor)
            }
            27 -> (o as UserDiamondBalance).component2()
            28 -> (o as UserDiamondBalance).component2()
            else -> (o as Int) > 0
        }
    }
}
