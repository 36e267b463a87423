package com.rensavik.android.product

import android.content.Intent

import com.rensavik.android.models.net.product.PlaystorePurchase
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.commons.feature.purchases.HornetProduct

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
     * Sends a completed store purchase to the server under this handler's paywall; then
     * purchaseCompleted, or purchaseFailed when the server refuses it (main thread).
     */
    fun completePlaystorePurchase(purchase: PlaystorePurchase, type: HornetProduct.Type) {
        productInteractor.handlePurchaseResult(purchase, paywall, type)
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ purchaseCompleted(it) }, { purchaseFailed() })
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
