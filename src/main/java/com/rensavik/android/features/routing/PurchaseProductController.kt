/*
 * Asks the Play billing service, bound to the current activity, for details of one one-time
 * product and only logs the result. Both callbacks are debug logs, so a found product and a
 * failure differ only in the log text.
 */
package com.rensavik.android.features.routing

import com.android.billingclient.api.SkuDetails
import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.purchases.PlaystoreServiceController

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleCreate

class PurchaseProductController(val productId: String, val paywall: String = "") {

    fun execute() {
        val onProductLoaded: (SkuDetails) -> Unit = { debug("purchase>loaded $productId", this) }
        val onFailure: (Throwable?) -> Unit = { error -> debug("purchase>failed $productId $paywall $error", this) }
        // With no live current activity, the method returns before any query, so nothing is
        // logged.
        val kernel = HornetApplication.currentActivityReference?.get()?.let { PlaystoreServiceController(it) } ?: return
        val ids = arrayListOf(productId)
        // look up the one-time product before handing it on
        val single = SingleCreate<List<SkuDetails>> { emitter ->
            kernel.querySkuDetails(ids, kernel.BILLING_ITEM_TYPE_NON_RECURRING, emitter)
        }.observeOn(AndroidSchedulers.mainThread())
        // An empty product list goes to onFailure with a null error, so "failed" can be logged
        // without an exception.
        single.subscribeBy(
            { error -> onFailure(error) },
            { products -> products.firstOrNull()?.let(onProductLoaded) ?: onFailure(null) }
        )
    }
}
