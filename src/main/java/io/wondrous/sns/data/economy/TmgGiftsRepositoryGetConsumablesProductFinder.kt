/*
 * Maps a product list to a source that emits the first product accepted by the caller's predicate,
 * or completes without emitting when the predicate rejects every product.
 */
package io.wondrous.sns.data.economy

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.consumables.ConsumablesProduct
import kotlin.jvm.functions.Function1

class TmgGiftsRepositoryGetConsumablesProductFinder(
    private val predicate: (ConsumablesProduct) -> Boolean
) : Function1<List<ConsumablesProduct>, ObservableSource<out ConsumablesProduct>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(consumables: List<ConsumablesProduct>): ObservableSource<out ConsumablesProduct> {
        // The predicate runs on the products in list order and stops at the first one that gives
        // true. An empty list gives the empty source.
        return consumables.find(predicate)?.let { Observable.just(it) }
            ?: ObservableEmpty.INSTANCE as ObservableSource<out ConsumablesProduct>
    }
}
