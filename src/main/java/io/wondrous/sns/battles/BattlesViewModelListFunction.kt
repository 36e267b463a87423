/*
 * Wraps a captured list in a single-argument function whose behaviour is chosen by classId. The
 * cases test membership, fill a Compose lazy list, delegate to static helpers in the upload,
 * relations and inventory code, update top-fan tab amounts, and pair the list with other values.
 * The secondary constructor drops its uploader, so instances built either way behave the same.
 * Cases 4 and 5 need a BattleTopFanTab at list index 0 and index 1.
 */
package io.wondrous.sns.battles

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import io.reactivex.Single
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApiImpl
import io.wondrous.sns.api.tmg.media.response.TmgIndividualPartProgress
import io.wondrous.sns.api.tmg.relations.TmgRelationsApi
import io.wondrous.sns.api.tmg.relations.internal.RelationsApi
import io.wondrous.sns.battles.topfans.BattleTopFanTab
import io.wondrous.sns.broadcast.ads.VideoAdsViewModelItemContent
import io.wondrous.sns.data.inventory.TmgInventoryRepository
import io.wondrous.sns.data.model.battles.BattleChallengeMessage
import io.wondrous.sns.data.model.battles.BattlesSettings

import sns.media.uploader.WorkManagerMediaUploader
import sns.option.toOption

/**
 * Function over a captured list; [classId] selects the call site it was created for.
 */
class BattlesViewModelListFunction(
    @JvmField val list: List<Any?>,
    @JvmField val classId: Int
) : Function1<Any?, Any?> {

    // The uploader is accepted for the upload-state call sites but not used.
    constructor(uploader: WorkManagerMediaUploader, list: List<Any?>, classId: Int) : this(list, classId)

    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                val message = o as BattleChallengeMessage
                // The match uses equals, so it is true only when an element equals the
                // challengeId, with the same type and value.
                list.contains(message.challengeId)
            }
            1 -> {
                val scope = o as LazyListScope
                // The cast gives the composable lambda the LazyItemScope.(Int) -> Unit type that
                // items() requires; every row's content comes from VideoAdsViewModelItemContent
                // over this same list.
                @Suppress("UNCHECKED_CAST")
                scope.items(
                    list.size,
                    itemContent = composableLambdaInstance(-2093562396, true, VideoAdsViewModelItemContent(list, 5))
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // The LazyListScope builder produces no value, so the case returns Unit.
                Unit
            }
            // The result is whatever the helper returns for the list and the reported part
            // progress.
            2 -> TmgMediaUploadApiImpl.onPartProgress(list, o as TmgIndividualPartProgress)
            3 -> TmgRelationsApi.withRelationsApi(list, o as RelationsApi)
            4 -> {
                // Cases 4 and 5 differ only by index; a list with fewer than two elements makes
                // case 5 throw IndexOutOfBoundsException.
                val intValue = o as Int
                (list[0] as BattleTopFanTab).updateAmount(intValue)
                Unit
            }
            5 -> {
                val intValue = o as Int
                (list[1] as BattleTopFanTab).updateAmount(intValue)
                Unit
            }
            6 -> list.toOption()
            7 -> {
                val settings = o as BattlesSettings
                // Pairs the list with the settings' mergeBattleChat value.
                Pair(list, settings.mergeBattleChat)
            }
            // Wraps the list, paired with true, in a Single that emits once.
            8 -> Single.just(Pair(list, true))
            // Case 9 requires a String input, while case 11 compares any value, including null.
            9 -> list.contains(o as String)
            10 -> TmgInventoryRepository.matchItems(list, o as List<*>)
            11 -> list.contains(o)
            // Case 12 and any unlisted id do nothing and return Unit.
            12 -> Unit
            else -> Unit
        }
    }
}
