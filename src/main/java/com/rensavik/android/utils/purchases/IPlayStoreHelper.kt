package com.rensavik.android.utils.purchases

import android.util.Log
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

interface IPlayStoreHelper {

    /**
     * Returns at once when SimpleDi gives no controller, and the outcome is never passed back to
     * the caller.
     */
    fun consumePurchases() {
        val controller = SimpleDi.playstoreServiceController() ?: return
        controller.consumePurchases()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {

                },
                onSuccess = {

                })
    }

    /**
     * Sends the subscriptions that the store account holds now to the server again, marked as
     * restored. Like [consumePurchases], returns at once when SimpleDi gives no controller, and
     * the outcome is never passed back to the caller.
     */
    fun restoreSubscription() {
        val controller = SimpleDi.playstoreServiceController() ?: return
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val purchases = controller.getActiveSubsPurchases().orEmpty().map { PlaystoreTransaction(it) }
                if (purchases.isNotEmpty()) {
                    ProductInteractor.getInstance(controller.context).restoreSubscription(purchases).await()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("IPlayStoreHelper", "Subscription restore failed", e)
            }
        }
    }
}
