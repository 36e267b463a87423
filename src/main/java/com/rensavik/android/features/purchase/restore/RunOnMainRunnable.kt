/*
 * Runnable that restores whatever transactions productsState holds when run is called.
 */
package com.rensavik.android.features.purchase.restore

class RunOnMainRunnable(
    private val model: RestorePurchaseViewModel
) : Runnable {
    override fun run() {
        model.restoreSubscription(model.productsState.value)
    }
}
