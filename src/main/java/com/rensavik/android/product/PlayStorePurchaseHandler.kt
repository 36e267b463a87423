package com.rensavik.android.product

import android.content.Intent

import com.rensavik.android.models.net.product.PlaystoreTransactionData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

interface PlayStorePurchaseHandler {

    val productInteractor: ProductInteractor
    val paywall: String

    fun completeHoneyPurchase(purchaseIntent: Intent) {
        // Adds the paywall name to the caller's intent as the "paywall" extra before the purchase
        // result is handled.
        purchaseIntent.putExtra("paywall", paywall)
        productInteractor.handlePurchaseResult(purchaseIntent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {}, onSuccess = {
                // success event
                purchaseCompleted(it)
            })
    }

    /**
     * Does nothing unless overridden; called on the main thread on success.
     */
    fun purchaseCompleted(transaction: PlaystoreTransactionData) {}

    fun purchaseCancelled() {}

    /**
     * Does nothing unless overridden; called when the store or the server refuses a purchase.
     */
    fun purchaseFailed() {}

}
