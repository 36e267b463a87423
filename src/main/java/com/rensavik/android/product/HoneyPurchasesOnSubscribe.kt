/*
 * Builds the honey purchase list by loading products, then their SKU details, with an optional
 * refresh for both. It emits a copy of the interactor's honey products with the matching SKU
 * details attached. The detail load starts only after the products arrive, because it takes that
 * product list as input.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class HoneyPurchasesOnSubscribe(private val interactor: ProductInteractor, private val refresh: Boolean) : SingleOnSubscribe<ArrayList<Honey>> {

    override fun subscribe(emitter: SingleEmitter<ArrayList<Honey>>) {
        val productsObservable = interactor.getHoneyProducts(refresh).observeOn(AndroidSchedulers.mainThread())
        // Errors from either load are discarded here.
        productsObservable.subscribeBy(onError = {}, onSuccess = { products ->
            val skuDetailsObservable = interactor.getHoneySkuDetails(products, refresh).observeOn(AndroidSchedulers.mainThread())
            skuDetailsObservable.subscribeBy(onError = {}, onSuccess = {
                val honeyProductCopy = ArrayList(interactor.honeyProducts)
                honeyProductCopy.map {
                    val matchingSkuDetails = interactor.honeyProductsSkuDetailsList.firstOrNull { details ->
                        details.productId == it.productId
                    }
                    // A product with no details entry for its product id gets null, which replaces
                    // any details it held before.
                    it.skuDetails = matchingSkuDetails
                }
                emitter.onSuccess(honeyProductCopy)
            })
        })
    }
}
