/*
 * A Completable source that fetches entitlement products and reports to the emitter through
 * MqttKernelCallback, using id 12 for the product list and 13 for errors. This class does not
 * assign the fetched list to EntitlementProductInteractor.products.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.rensavik.android.kernels.MqttKernelCallback
import com.rensavik.android.net.launch
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import kotlinx.coroutines.GlobalScope

class EntitlementProductsSubscriber: CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {

        val interactor = EntitlementProductInteractor()

        val success: (data: List<EntitlementProduct>) -> Unit = MqttKernelCallback(emitter, 12)
        val failure: (error: Throwable) -> Unit = MqttKernelCallback(emitter, 13)

        GlobalScope.launch({
            val response = interactor.client?.service?.getEntitlementProducts()
            // A null response, from a missing client or service, counts as failure just like an
            // unsuccessful one.
            if (response != null && response.isSuccessful) {
                // A successful response with a null body still goes to failure.
                response.body()?.let(success) ?: failure(Exception())
            } else {
                failure(Exception())
            }
        }, failure)
    }
}
