/*
 * Buys a honey shop product for a paywall through the product interactor and reports the result to
 * the implementer on the Android main thread. Implementers supply the interactor and both
 * callbacks, and purchaseHoneyProduct picks which callback runs.
 */
package com.rensavik.android.product

import com.rensavik.android.commons.httpErrorCode
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.HoneyProductInsufficientFundsError
import com.rensavik.android.models.net.product.currency.HoneyShopPurchase
import com.rensavik.android.utils.subscribeBy

import io.reactivex.android.schedulers.AndroidSchedulers

interface HoneyProductPurchaseHandler {

    val productInteractor: ProductInteractor

    fun honeyShopPurchaseComplete(purchase: HoneyShopPurchase, paywall: HoneyPaywall)

    fun honeyShopPurchaseFailed(error: Throwable, paywall: HoneyPaywall)

    companion object {
        // 402 is the HTTP Payment Required status.
        val PURCHASE_REQUIRED = 402
    }

    /**
     * Both callbacks run on the main thread and receive the paywall passed here.
     */
    fun purchaseHoneyProduct(paywall: HoneyPaywall) {
        productInteractor.purchaseHoneyShopProduct(paywall)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                { error ->
                    honeyShopPurchaseFailed(
                        if (error.httpErrorCode == PURCHASE_REQUIRED) {
                            // A 402 response reaches honeyShopPurchaseFailed as
                            // HoneyProductInsufficientFundsError; any other code passes the
                            // original error through.
                            HoneyProductInsufficientFundsError()
                        } else {
                            error
                        }, paywall
                    )
                },
                { purchase ->
                    honeyShopPurchaseComplete(purchase, paywall)
                }
            )
    }

}
