/*
 * Describes the states a purchase sheet reacts to: product-load and billing errors, unsupported
 * purchases, a progress flag, post-purchase results and dismissal. The class is open rather than
 * sealed, so a `when` expression over it needs an else branch.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import androidx.compose.runtime.internal.StabilityInferred

open class PurchaseSheetLiveData {
    class GetProductsError(error: Throwable = Throwable()) : PurchaseSheetLiveData()

    @StabilityInferred(parameters = 0)
    class BillingClientErrorProductNotFound(error: Throwable = Throwable()) : PurchaseSheetLiveData()

    @StabilityInferred(parameters = 0)
    class PostPurchaseError(error: Throwable = Throwable(),
                            val retry: () -> Unit = {}) : PurchaseSheetLiveData()

    @StabilityInferred(parameters = 1)
    object PurchaseNotSupportedError : PurchaseSheetLiveData()

    @StabilityInferred(parameters = 1)
    class Progress(val shouldShow: Boolean) : PurchaseSheetLiveData()

    /**
     * Unlike PostPurchaseError, this state has no default for the retry action, so every caller
     * must supply one.
     */
    @StabilityInferred(parameters = 1)
    class PostPurchaseErrorRetry(val error: Throwable = Throwable(), val retry: () -> Unit) : PurchaseSheetLiveData()

    @StabilityInferred(parameters = 1)
    object PostPurchaseErrorNull : PurchaseSheetLiveData()

    @StabilityInferred(parameters = 1)
    object PostPurchaseSuccess : PurchaseSheetLiveData()

    @StabilityInferred(parameters = 1)
    object Dismiss : PurchaseSheetLiveData()
}
