/*
 * Sets up product state as a Completable. It starts listening on the interactor's topics and hands
 * each message to the interactor on the main thread. When honey is enabled, it also loads the
 * honey account from the session and fetches honey shop products whose ids come from remote
 * config. The emitter completes at once when honey is off or no fetch is started; otherwise it
 * follows the fetch's success or error. The topic subscription is not bound to the emitter, so it
 * keeps running after completion.
 */
package com.rensavik.android.product

import android.util.Log
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.subscribeBy
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class ProductInitializeSubscriber(private val interactor: ProductInteractor): CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // Every call in this chain is a safe call, so a null result from subscribeToTopics means
        // no listening happens and setup continues.
        interactor.client.mqttKernel.subscribeToTopics(interactor.topics)?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
                onNext = {
                    Log.d(ProductInteractor.TAG, "Message Received from topic ${it.topic}")
                    interactor.messageReceived(it)
                }
        )

        if (interactor.honeyEnabled) {
            interactor.setHoneyAccount(interactor.client.sessionKernel?.session?.honeyAccount)

            // A missing shop config gives null productIds, so no product fetch is started.
            val productIds = FirebaseRemoteConfigHelper.getHoneyShopConfig()?.map { it.productId }
            val getHoneyShopProducts =
                    if (productIds != null)
                    {
                        interactor.getHoneyShopProducts(productIds)
                    } else
                    {
                        null
                    }

            // The elvis applies to the whole chain, so when no fetch exists the emitter still
            // completes.
            getHoneyShopProducts?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
                    onError = {
                        emitter.onError(it)
                    },
                    onSuccess = {
                        emitter.onComplete()
                    }
            ) ?: emitter.onComplete()

        } else {
            emitter.onComplete()
        }
    }
}
