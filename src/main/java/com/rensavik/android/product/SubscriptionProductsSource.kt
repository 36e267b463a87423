package com.rensavik.android.product

import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.utils.subscribeBy

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SubscriptionProductsSource(
        private val interactor: ProductInteractor
) : SingleOnSubscribe<ArrayList<Subscription>> {

    override fun subscribe(emitter: SingleEmitter<ArrayList<Subscription>>) {
        // Each fetched subscription is appended to the interactor's shared list without clearing
        // it. The emitter still gets only the freshly fetched list, observed on the main thread.
        interactor.client.getPremiumMemberships()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { emitter.onError(it) },
                        onSuccess = { subscriptions ->
                            subscriptions.forEach { subscription ->
                                interactor.suscriptionProducts.add(subscription)
                            }

                            emitter.onSuccess(subscriptions)
                        }
                )
    }
}
