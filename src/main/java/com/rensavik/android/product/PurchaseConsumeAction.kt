/*
 * Consumes a Play Store purchase by its token and settles a Single supplied by the caller with the
 * outcome. It also broadcasts a HoneyPurchaseFinishedEvent through the interactor, so invoking
 * this action is what resolves that Single.
 */
package com.rensavik.android.product

import android.util.Log

import com.rensavik.android.bus.events.HoneyPurchaseFinishedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.utils.subscribeBy

import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

internal class PurchaseConsumeAction(
    private val interactor: ProductInteractor,
    private val transactionData: PlaystoreTransactionData,
    private val emitter: SingleEmitter<PlaystoreTransactionData>
) : () -> Unit {

    override fun invoke() {
      // On failure, the event carries null data with the error, and the failure is logged before
      // the emitter errors. On completion, the emitter succeeds first and the event fires
      // afterward.
      interactor.playstoreServiceController.consumePurchase(transactionData.purchaseToken)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(onError = {
            interactor.triggerEvent(HoneyPurchaseFinishedEvent(null, it))
            Crashlytics.log(Log.ERROR, "HornetApp", "Failed to consume purchase of ${transactionData.productId}")
            Crashlytics.logException(it)
            emitter.onError(it)
          }, onComplete = {
            emitter.onSuccess(transactionData)
            transactionData.productId
            interactor.triggerEvent(HoneyPurchaseFinishedEvent(transactionData))
          })
    }
}
