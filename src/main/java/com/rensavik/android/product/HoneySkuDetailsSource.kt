/*
 * Bridges a Play Store price lookup for honey products into an RxJava Single. The product id of
 * each given honey item is sent to the interactor's Play Store controller. The results arrive on
 * the main thread and are filtered by the remote honey purchase config. Supported details are
 * appended to the interactor's shared list, and a copy of that whole list is emitted.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.HornetProduct
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.subscribeBy

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class HoneySkuDetailsSource(
        private val interactor: ProductInteractor,
        private val honeyProducts: ArrayList<Honey>
) : SingleOnSubscribe<ArrayList<HornetProduct.SkuDetails>> {

    override fun subscribe(emitter: SingleEmitter<ArrayList<HornetProduct.SkuDetails>>) {
        // The request list holds just the productId of each honey item, in the order they were
        // given.
        interactor.playstoreServiceController.getPlaystoreHoney(ArrayList<String>().apply {
            honeyProducts.forEach { add(it.productId) }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { emitter.onError(it) },
                onSuccess = {
                    val honeyPurchasesConfig = FirebaseRemoteConfigHelper.honeyPurchasesConfig
                    it.forEach { skuDetails ->
                        honeyPurchasesConfig?.run {
                            // When the remote config is null, no details are added, but the
                            // emitter still succeeds with whatever the shared list already held.
                            if (isProductSupported(skuDetails.productId)) {
                                interactor.honeyProductsSkuDetailsList.add(skuDetails)
                            }
                        }
                    }

                    emitter.onSuccess(ArrayList(interactor.honeyProductsSkuDetailsList))
                }
        )
    }
}
