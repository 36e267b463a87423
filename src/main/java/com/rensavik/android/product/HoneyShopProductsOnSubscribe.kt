/*
 * Loads shop products for the given ids, merges them into the interactor's cached list, and emits
 * only the newly fetched products. Client errors are forwarded to the emitter unchanged.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.currency.HoneyShopProduct
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class HoneyShopProductsOnSubscribe(private val interactor: ProductInteractor, private val productIds: List<Long>) : SingleOnSubscribe<List<HoneyShopProduct>> {

    override fun subscribe(emitter: SingleEmitter<List<HoneyShopProduct>>) {
        val shopProductsObservable = interactor.client.getHoneyShopProducts(productIds).observeOn(AndroidSchedulers.mainThread())
        // Deduplication by id keeps the first occurrence, so an entry already in the cache wins
        // over a fetched one with the same id. For example, cached ids [1,2] plus fetched [2,3]
        // leave [1,2,3].
        shopProductsObservable.subscribeBy(onError = { throwable ->
            emitter.onError(throwable)
        }, onSuccess = { wrapper ->
            val wrappedShopProducts = wrapper.shopProducts.map { it.shopProduct }
            interactor.honeyShopProducts.addAll(wrappedShopProducts)
            val uniqueProducts = interactor.honeyShopProducts.distinctBy { it.id }
            interactor.honeyShopProducts.clear()
            interactor.honeyShopProducts.addAll(uniqueProducts)
            emitter.onSuccess(wrappedShopProducts)
        })
    }
}
