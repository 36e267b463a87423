/*
 * Turns the server's premium membership list into an RxJava Single that also refreshes the
 * interactor's suscriptionProducts cache.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.utils.subscribeBy

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SubscriptionProductsSource(
        private val interactor: ProductInteractor
) : SingleOnSubscribe<ArrayList<Subscription>> {

    /**
     * Because the cache is cleared inside onSuccess only, a failed fetch leaves the previous
     * cached subscriptions in place while the emitter receives the error.
     */
    override fun subscribe(emitter: SingleEmitter<ArrayList<Subscription>>) {
        // The fetched subscriptions replace the interactor's cached list. The emitter gets the
        // freshly fetched list, observed on the main thread.
        interactor.client.getPremiumMemberships()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { emitter.onError(it) },
                        onSuccess = { subscriptions ->
                            interactor.suscriptionProducts.clear()
                            subscriptions.forEach { subscription ->
                                interactor.suscriptionProducts.add(subscription)
                            }

                            emitter.onSuccess(subscriptions)
                        }
                )
    }
}
