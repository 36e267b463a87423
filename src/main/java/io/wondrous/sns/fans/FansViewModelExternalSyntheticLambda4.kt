/*
 * Adapts stored two-argument functions to RxJava's BiFunction so they can be handed to RxJava
 * operators. Both fields are set once in the constructor and never change, so each instance always
 * takes the same branch of apply. That branch casts f$0 to the concrete type its id expects. It
 * then either invokes f$0 directly and casts the result, or hands f$0 and both arguments to a
 * static method on a repository or use-case class.
 */
package io.wondrous.sns.fans

import android.util.Pair
import io.reactivex.functions.BiFunction
import io.wondrous.sns.chat.`ChatViewModelKt$$ExternalSyntheticLambda34`
import io.wondrous.sns.chat.`ChatViewModelKt$$ExternalSyntheticLambda47`
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.TmgSubscriptionsRepository
import io.wondrous.sns.data.`TmgSubscriptionsRepository$$ExternalSyntheticLambda2`
import io.wondrous.sns.data.challenges.TmgChallengesRepository
import io.wondrous.sns.data.challenges.`TmgChallengesRepository$$ExternalSyntheticLambda16`
import io.wondrous.sns.data.inventory.TmgInventoryRepository
import io.wondrous.sns.data.levels.TmgLevelRepository
import io.wondrous.sns.data.levels.`TmgLevelRepository$$ExternalSyntheticLambda0`
import io.wondrous.sns.data.paging.RxPageAccumulationUseCase
import io.wondrous.sns.data.search.LiveFiltersSource
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel

// Shared BiFunction adapter; $r8$classId selects which wrapped two-argument function body runs.
class `FansViewModel$$ExternalSyntheticLambda4`(
    @JvmField val `f$0`: Function2<*, *, *>,
    @JvmField val `$r8$classId`: Int
) : BiFunction<Any, Any, Any?> {

    /**
     * Both arguments pass through unchanged. Every branch first casts f$0, so an instance built
     * with an id and a function type that do not match throws ClassCastException on its first
     * call.
     */
    override fun apply(obj: Any, obj2: Any): Any? {
        // Ids 0 to 28 have their own branches. Any other value, negative ones included, falls to
        // the else branch.
        return when (`$r8$classId`) {
            // Id 0 casts to android.util.Pair, while ids 13, 16 and 21 to 24 cast to kotlin.Pair.
            // These are unrelated classes, so a function that returns the other kind fails here. A
            // null result passes every cast because each target type is nullable.
            0 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as Pair<*, *>?
            1 -> TmgSubscriptionsRepository.`$r8$lambda$Y9_1t8hoDal34ZsDq0gUGx0E7x4`(`f$0` as `TmgSubscriptionsRepository$$ExternalSyntheticLambda2`, obj, obj2)
            // Ids 1 and 2 expect the same f$0 type but call different static methods. The id
            // alone, not the type of f$0, decides which body runs.
            2 -> TmgSubscriptionsRepository.`$r8$lambda$Ef2VHg_m_H1R5OzBnKkMXrkQPWg`(`f$0` as `TmgSubscriptionsRepository$$ExternalSyntheticLambda2`, obj, obj2)
            // The type f$0 must have does not follow from the class that owns the target method.
            // Here a ChatViewModelKt function is passed into a TmgSubscriptionsRepository method.
            3 -> TmgSubscriptionsRepository.`$r8$lambda$M9CQbTQBLPELksqlOgMZ2EfUMYk`(`f$0` as `ChatViewModelKt$$ExternalSyntheticLambda47`, obj, obj2)
            4 -> TmgChallengesRepository.`$r8$lambda$uq83p_teZNEnmaxbGsll9E_1iWo`(`f$0` as `TmgChallengesRepository$$ExternalSyntheticLambda16`, obj, obj2)
            5 -> TmgChallengesRepository.`$r8$lambda$yzX15Ma1_i2KF8RcvKceWj3MscU`(`f$0` as `TmgChallengesRepository$$ExternalSyntheticLambda16`, obj, obj2)
            6 -> TmgInventoryRepository.`$r8$lambda$y7IvbkduWSmQYvPXSCbR_neILi0`(`f$0` as `FansViewModel$$ExternalSyntheticLambda3`, obj, obj2)
            // Ids 7 through 10 all take the same TmgLevelRepository function type and differ only
            // in which static method receives it.
            7 -> TmgLevelRepository.`$r8$lambda$cf3dGAnoK1MH6Fsq_bq2C2ovjgw`(`f$0` as `TmgLevelRepository$$ExternalSyntheticLambda0`, obj, obj2)
            8 -> TmgLevelRepository.`$r8$lambda$fO1EwiTEEN_fpeypk5jtkjH3h5s`(`f$0` as `TmgLevelRepository$$ExternalSyntheticLambda0`, obj, obj2)
            9 -> TmgLevelRepository.`$r8$lambda$HCSxPbj47WYpufIjUU1QjVzPpes`(`f$0` as `TmgLevelRepository$$ExternalSyntheticLambda0`, obj, obj2)
            10 -> TmgLevelRepository.`$r8$lambda$HlpmnrXy1Wrk16stMaL4OviAtUk`(`f$0` as `TmgLevelRepository$$ExternalSyntheticLambda0`, obj, obj2)
            // Id 11 passes a FansViewModel function into RxPageAccumulationUseCase, the same f$0
            // type that ids 0 and 6 use.
            11 -> RxPageAccumulationUseCase.`$r8$lambda$MIoH2nU7aUNk7843Qs_NQbChttM`(`f$0` as `FansViewModel$$ExternalSyntheticLambda3`, obj, obj2)
            12 -> LiveFiltersSource.`$r8$lambda$iobkC2SGGiVTEpa6J3fBFw3FkHI`(`f$0` as `ChatViewModelKt$$ExternalSyntheticLambda34`, obj, obj2)
            // From id 13 on, most branches invoke f$0 directly. The casts on kotlin.Pair and
            // ScoredCollection check only the class, because star projections leave element types
            // unchecked.
            13 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as kotlin.Pair<*, *>?
            14 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as ReactionGiftsPanelViewModel.BattlerType?
            15 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as Boolean?
            16 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as kotlin.Pair<*, *>?
            17 -> (`f$0` as `FansTabViewModel$$ExternalSyntheticLambda22`).invoke(obj, obj2) as FansTabOptionalBroadcastModel?
            18 -> (`f$0` as `FansTabViewModel$$ExternalSyntheticLambda22`).invoke(obj, obj2) as FansTabOptionalBroadcastModel?
            19 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as FansTabViewModel.InStreamLeaderboardInfo?
            20 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as Pair<*, *>?
            21 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as kotlin.Pair<*, *>?
            22 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as kotlin.Pair<*, *>?
            23 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as kotlin.Pair<*, *>?
            24 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as kotlin.Pair<*, *>?
            25 -> (`f$0` as `ChatViewModelKt$$ExternalSyntheticLambda34`).invoke(obj, obj2) as ScoredCollection<*>?
            26 -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as kotlin.Pair<*, *>?
            27 -> (`f$0` as `ChatViewModelKt$$ExternalSyntheticLambda34`).invoke(obj, obj2) as ScoredCollection<*>?
            28 -> (`f$0` as `ChatViewModelKt$$ExternalSyntheticLambda34`).invoke(obj, obj2) as List<*>?
            else -> (`f$0` as `FansViewModel$$ExternalSyntheticLambda3`).invoke(obj, obj2) as Boolean?
        }
    }
}
