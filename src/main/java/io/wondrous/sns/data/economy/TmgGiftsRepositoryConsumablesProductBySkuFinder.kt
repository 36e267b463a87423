/*
 * Maps a product list to a source that emits the first product whose productSku equals the given
 * SKU, or completes without emitting when none matches.
 */
package io.wondrous.sns.data.economy

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.consumables.ConsumablesProduct
import kotlin.jvm.functions.Function1

class TmgGiftsRepositoryConsumablesProductBySkuFinder(
    private val productSku: String
) : Function1<List<ConsumablesProduct>, ObservableSource<out ConsumablesProduct>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(consumables: List<ConsumablesProduct>): ObservableSource<out ConsumablesProduct> {
        // find stops at the first match, so any later products with the same SKU are never
        // emitted.
        return consumables.find { it.productSku == productSku }?.let { Observable.just(it) }
            ?: ObservableEmpty.INSTANCE as ObservableSource<out ConsumablesProduct>
    }
}
