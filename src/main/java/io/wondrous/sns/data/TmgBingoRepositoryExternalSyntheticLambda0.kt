/*
 * Routes one untyped call to one of six static helpers on TmgBingoRepository, chosen by class id,
 * casting the input to that helper's parameter type and passing the stored repository first.
 */
package io.wondrous.sns.data

import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoCardCatalogResponse
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGiftData
import io.wondrous.sns.api.tmg.realtime.TopicEvent

import kotlin.jvm.functions.Function1

class `TmgBingoRepository$$ExternalSyntheticLambda0`(
    @JvmField val `f$0`: TmgBingoRepository,
    @JvmField val `$r8$classId`: Int
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        // Ids 0 to 4 map to fixed helpers and every other id reaches the TopicEvent branch, so id
        // 9 with a TopicEvent input still works.
        return when (`$r8$classId`) {
            0 -> TmgBingoRepository.`$r8$lambda$vKyewpNvNM8dFf_YvyhDiDV1TW4`(`f$0`, o as TmgBingoGiftData)
            1 -> TmgBingoRepository.`$r8$lambda$5z_3DumxfUalFOEQK2VeS0ekrM4`(`f$0`, o as TmgBingoGame)
            2 -> TmgBingoRepository.`$r8$lambda$dqxAH4uw4IgWq_W_NAw5OhHtJ_Q`(`f$0`, o as TmgBingoGame)
            3 -> TmgBingoRepository.`$r8$lambda$SVcVaEwnN5HENfQEbHeOu_D3bWw`(`f$0`, o as TmgBingoGiftData)
            4 -> TmgBingoRepository.`$r8$lambda$mPsyWyuJZYkdzprTgHAJvkLZRiY`(`f$0`, o as TmgBingoCardCatalogResponse)
            else -> TmgBingoRepository.`$r8$lambda$9I7LXhUh7OAFBgYuXdfuknXhm6k`(`f$0`, o as TopicEvent)
        }
    }
}
