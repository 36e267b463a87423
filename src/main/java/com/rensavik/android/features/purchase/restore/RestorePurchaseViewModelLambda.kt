/*
 * A function object that dispatches on classId. For 0, it treats its argument as a list of
 * transactions, queries their "inapp" product details and, once details arrive, restores those
 * same transactions through the view model. Any other id treats the argument as a LazyListScope
 * and adds one RestorePurchaseItem per transaction currently in productsState. It returns Unit in
 * every case.
 */
package com.rensavik.android.features.purchase.restore

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.android.billingclient.api.ProductDetails
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.utils.subscribeBy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class RestorePurchaseViewModelLambda(
    private val model: RestorePurchaseViewModel,
    private val classId: Int
) : (Any?) -> Any? {
    /**
     * The argument's type must match classId, otherwise the cast throws ClassCastException.
     */
    override fun invoke(argument: Any?): Any {
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val products = argument as List<PlaystoreTransaction>

                model.productInteractor?.let { interactor ->
                    val inappIds = arrayListOf<String>()
                    // One id per transaction in list order, duplicates kept.
                    products.forEach { product ->
                        inappIds.add(product.productId)
                    }

                    // The returned details are ignored; their arrival only triggers the restore of
                    // the original list.
                    val onProductDetails: (List<ProductDetails>) -> Unit = {
                        model.restoreSubscription(products)
                    }
                    val controller = interactor.playstoreServiceController
                    controller.billingClient
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onSuccess = { billingClient ->
                            controller.queryProductDetails(billingClient, inappIds, "inapp", onProductDetails)
                        })
                }
            }
            else -> {
                val lazyListScope = argument as LazyListScope
                // Reads the state value at the time of the call.
                val products = model.productsState.value
                lazyListScope.itemsIndexed(products) { _, transaction ->
                    RestorePurchaseItem(transaction, model)
                }
            }
        }
        return Unit
    }
}
