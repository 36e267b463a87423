/*
 * Fetches gem products from the client and keeps only those that the remote honey purchases config
 * marks as supported. Results are observed on the main thread, and client errors pass straight to
 * the emitter.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class HoneyProductsOnSubscribe(private val interactor: ProductInteractor) : SingleOnSubscribe<ArrayList<Honey>> {

    override fun subscribe(emitter: SingleEmitter<ArrayList<Honey>>) {
        val observable = interactor.client.getGemProducts().observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(onError = { throwable ->
            emitter.onError(throwable)
        }, onSuccess = { gemProducts ->
            val config = FirebaseRemoteConfigHelper.honeyPurchasesConfig
            gemProducts.forEach { honey ->
                if (config?.isProductSupported(honey.productId) == true) {
                    // When the config is null, no product is added. Matches are appended to the
                    // interactor's shared list, and the emitted value is a new list holding all of
                    // that list's entries.
                    interactor.honeyProducts.add(honey)
                }
            }
            emitter.onSuccess(ArrayList(interactor.honeyProducts))
        })
    }
}
