/*
 * Maps a product list to a source that emits the first product whose id equals productId, or
 * completes without emitting when no id matches.
 */
package io.wondrous.sns.data.economy

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.consumables.ConsumablesProduct
import kotlin.jvm.functions.Function1

class TmgGiftsRepositoryGetConsumablesProductByIdFinder(
    private val productId: String
) : Function1<List<ConsumablesProduct>, ObservableSource<out ConsumablesProduct>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(consumables: List<ConsumablesProduct>): ObservableSource<out ConsumablesProduct> {
        // Only id is compared, so a product with that id is returned whatever its SKU or
        // purchasable flag.
        return consumables.find { it.id == productId }?.let { Observable.just(it) }
            ?: ObservableEmpty.INSTANCE as ObservableSource<out ConsumablesProduct>
    }
}
