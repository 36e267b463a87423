/*
 * Turns the honey purchases reported by the Play Store service into a Single that yields how many
 * purchases were found. Purchases are delivered on the main thread, and each one goes through the
 * interactor's result handling. The handling of every purchase except the last is started without
 * being observed. Only the last purchase's outcome decides whether the count or an error is
 * emitted.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ConsumeAllPurchasesOnSubscribe(private val interactor: ProductInteractor) : SingleOnSubscribe<Int> {

    override fun subscribe(emitter: SingleEmitter<Int>) {
        val observable = interactor.playstoreServiceController.getPlaystoreHoneyPurchases().observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(onSuccess = { purchaseTransactions: ArrayList<PlaystoreTransaction> ->
            val size = purchaseTransactions.size
            if (purchaseTransactions.isEmpty()) {
                // An empty list succeeds at once with zero, and no handling runs.
                emitter.onSuccess(size)
                return@subscribeBy
            }
            // Every purchase but the last is handled without waiting; the result follows the last one
            for (purchaseTransaction in purchaseTransactions) {
                if (purchaseTransactions.last() != purchaseTransaction) {
                    interactor.handlePurchaseResult(purchaseTransaction).subscribe()
                }
            }
            interactor.handlePurchaseResult(purchaseTransactions.last()).subscribeBy({ throwable -> emitter.onError(throwable) }, { emitter.onSuccess(size) })
        })
    }
}
