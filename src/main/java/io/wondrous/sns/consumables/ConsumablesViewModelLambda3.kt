/*
 * Turns an inventory pair, a boost or a streamer-boost realtime message into product lookups on
 * the bound gifts repository. Branch 0 returns the repository result directly. Branches 1 and 2
 * look up a product by SKU and then attach a map step, or a filter followed by a map. Those steps
 * are built by wrapping BlockDurationMenuFragmentLambda1 and VideoAdsViewModelLambda0 objects in
 * VideoAdsViewModelLambda4 adapters selected by id.
 */
package io.wondrous.sns.consumables

import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.block.BlockDurationMenuFragmentLambda1
import io.wondrous.sns.broadcast.ads.VideoAdsViewModelLambda0
import io.wondrous.sns.broadcast.ads.VideoAdsViewModelLambda4
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.levels.Boost
import io.wondrous.sns.data.model.streamerboost.SnsStreamerBoostActivatedRealtimeMessage

/**
 * Function bound to a [GiftsRepository]; [classId] selects which body runs.
 */
class ConsumablesViewModelLambda3(
    val repository: GiftsRepository,
    val classId: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when (classId) {
            0 -> {
                val pair = p1 as Pair<*, *>
                val inventory = pair.first as UserInventory
                // A null second element throws a NullPointerException at the non-null assertion,
                // before the repository is called.
                val second = pair.second as String?
                repository.getConsumablesProducts(inventory, second!!)
            }
            1 -> {
                val boost = p1 as Boost
                val observable = repository.consumablesProductBySku(boost.productSku)
                // The boost is captured with id 11 and adapted with id 9, so the map step has the
                // boost available alongside each product the SKU lookup emits.
                val lambda = BlockDurationMenuFragmentLambda1(boost, 11)
                val lambda1 = VideoAdsViewModelLambda4(lambda, 9)
                ObservableMap(observable, lambda1)
            }
            else -> {
                val message = p1 as SnsStreamerBoostActivatedRealtimeMessage
                val observable = repository.consumablesProductBySku(message.sku)
                // Looked-up products first pass a filter built from ids 16 and 13. Only products
                // that pass reach the map step, which has the realtime message captured through
                // ids 12 and 14.
                val lambda = VideoAdsViewModelLambda0(16)
                val lambda1 = VideoAdsViewModelLambda4(lambda, 13)
                val filter = ObservableFilter(observable, lambda1)
                val lambda2 = BlockDurationMenuFragmentLambda1(message, 12)
                val lambda3 = VideoAdsViewModelLambda4(lambda2, 14)
                ObservableMap(filter, lambda3)
            }
        }
    }
}
