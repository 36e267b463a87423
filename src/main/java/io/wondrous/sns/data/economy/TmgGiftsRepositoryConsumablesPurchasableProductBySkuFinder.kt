/*
 * Maps a product list to a source that emits the first product with the given SKU that is also
 * purchasable, or completes without emitting when there is no such product.
 */
package io.wondrous.sns.data.economy

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.consumables.ConsumablesProduct
import kotlin.jvm.functions.Function1

class TmgGiftsRepositoryConsumablesPurchasableProductBySkuFinder(
    private val productSku: String
) : Function1<List<ConsumablesProduct>, ObservableSource<out ConsumablesProduct>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(consumables: List<ConsumablesProduct>): ObservableSource<out ConsumablesProduct> {
        // Both tests apply to the same product, so a non-purchasable entry with the SKU is skipped
        // and a later purchasable one with that SKU is returned.
        return consumables.find { it.productSku == productSku && it.purchasable }?.let { Observable.just(it) }
            ?: ObservableEmpty.INSTANCE as ObservableSource<out ConsumablesProduct>
    }
}
