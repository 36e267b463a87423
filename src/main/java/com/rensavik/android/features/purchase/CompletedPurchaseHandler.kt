/*
 * Passes a completed store purchase to the product interactor together with the paywall name, then
 * logs the outcome on the main thread. When no interactor is given, the call does nothing.
 */
package com.rensavik.android.features.purchase

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.models.net.product.PlaystorePurchase
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.commons.extensions.debug
import com.rensavik.commons.feature.purchases.HornetProduct
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

@StabilityInferred(parameters = 0)
open class CompletedPurchaseHandler(
    private val productInteractor: ProductInteractor?,
    private val paywall: String?
) {

    /**
     * The returned subscription is not kept, so it cannot be cancelled here and runs until the
     * result arrives.
     */
    @SuppressLint("CheckResult")
    fun onPlaystorePurchaseCompleted(playstorePurchase: PlaystorePurchase, type: HornetProduct.Type, scheduleHomeReload: Boolean) {
        productInteractor?.handlePurchaseResult(playstorePurchase, paywall, type)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { debug("[onPlaystorePurchaseCompleted] failed: $it") },
                onSuccess = { debug("[onPlaystorePurchaseCompleted] handled, scheduleHomeReload: $scheduleHomeReload") })
    }

}
