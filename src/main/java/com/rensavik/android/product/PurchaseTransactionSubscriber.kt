/*
 * Records a stored store transaction with the server and then consumes it, as a Completable. It
 * looks up the matching honey product for currency and price, wraps the stored data and signature,
 * and calls doPremiumMembershipTransaction. Only after that completes does it ask the store
 * service controller to consume the purchase token. A successful consume fires a
 * HoneyPurchaseFinishedEvent with the transaction data and completes. A failed consume fires the
 * event with null data and the error, logs to Crashlytics, then fails. A server failure fails
 * without consuming or firing any event.
 */
package com.rensavik.android.product

import android.util.Log
import com.rensavik.android.bus.events.HoneyPurchaseFinishedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.utils.subscribeBy
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class PurchaseTransactionSubscriber(private val interactor: ProductInteractor,
                                    private val transaction: PlaystoreTransaction): CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        try
        {
            // The lookup compares productId with the transaction's productInternalId; if nothing
            // matches, currency and price are left null.
            val product = interactor.honeyProducts.firstOrNull {
                it.productId == transaction.productInternalId
            }

            val transactionWrapper = HornetTransactionWrapper(transaction.productInternalId, transaction.transactionData, transaction.signature)
            transactionWrapper.transaction.currency = product?.skuDetails?.price_currency_code
            transactionWrapper.transaction.price = product?.skuDetails?.priceValue?.toFloat()
            // This path sends an empty paywall instead of one read from an intent.
            transactionWrapper.transaction.paywall = ""
            transactionWrapper.transaction.restored = false

            val wrapper = interactor.client.doPremiumMembershipTransaction(transactionWrapper)
                    .observeOn(AndroidSchedulers.mainThread())

            wrapper.subscribeBy(
                    onError = {
                        emitter.onError(it)
                    },
                    onComplete = {
                        // The server has recorded the transaction, so the purchase can be consumed
                        val consume = interactor.playstoreServiceController.consumePurchase(transaction.transactionData.purchaseToken)
                                .observeOn(AndroidSchedulers.mainThread())
                        consume.subscribeBy(
                                onError = {
                                    interactor.triggerEvent(HoneyPurchaseFinishedEvent(null, it))

                                    Crashlytics.log(Log.ERROR, "HornetApp", "Failed to consume purchase of ${transaction.transactionData.productId} with token ${transaction.transactionData.purchaseToken}")
                                    Crashlytics.logException(it)
                                    emitter.onError(it)
                                },
                                onComplete = {
                                    interactor.triggerEvent(HoneyPurchaseFinishedEvent(transaction.transactionData))
                                    emitter.onComplete()
                                }
                        )
                    }
            )
        }
        catch (error: Error)
        {
            // Error subtypes thrown while building the request go to the Completable's error path.
            emitter.onError(error)
        }
    }
}
