/*
 * Loads the user's active Play Store subscription purchases into Compose state and restores them
 * through the product interactor. getSubscriptions runs in viewModelScope and asks the controller
 * for active purchases. Once the billing client is emitted, it queries "subs" product details and
 * fills idAndTitles. Only after that does it publish the transactions and call onCompleted.
 * restoreSubscription shows a processing toast, then a failure or success toast on the main
 * thread.
 */
package com.rensavik.android.features.purchase.restore

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.ProductDetails
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.utils.subscribeBy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.launch

class RestorePurchaseViewModel(
    val productInteractor: ProductInteractor? = SimpleDi.client()?.productInteractor
) : ViewModel() {
    /**
     * Starts empty and is emptied again at each getSubscriptions call, so the list shows nothing
     * until details arrive.
     */
    val productsState = mutableStateOf<List<PlaystoreTransaction>>( listOf() )
    /**
     * Product id to store title; entries are overwritten on reload but never removed.
     */
    val idAndTitles = hashMapOf<String, String>()

    fun getSubscriptions(onCompleted: () -> Unit) {
        productsState.value = listOf()
        viewModelScope.launch {
            productInteractor?.playstoreServiceController?.let { controller ->
                val products = controller.getActiveSubsPurchases()

                // When the controller returns null, productsState stays empty and onCompleted is
                // never called.
                if (products != null) {
                    // Only the first product of each purchase is queried, e.g. a purchase for [a,
                    // b] contributes only a; a purchase with none contributes an empty string.
                    val ids = products.map {
                        it.products.firstOrNull().orEmpty()
                    }

                    // Fills the titles and the shown transactions once the product details are loaded
                    val onProductDetails: (List<ProductDetails>) -> Unit = { productDetails ->
                        productDetails.forEach { details ->
                            idAndTitles[details.productId] = details.title
                        }
                        productsState.value = products.map { PlaystoreTransaction(it) }
                        onCompleted()
                    }

                    // The details query starts only after the billing client is emitted, and is
                    // started on the main thread.
                    controller.billingClient
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onSuccess = { billingClient ->
                            controller.queryProductDetails(billingClient, ids, "subs", onProductDetails)
                        })
                }
            }
        }
    }

    fun restoreSubscription(products: List<PlaystoreTransaction>) {
        SimpleDi.toastShort(R.string.processing)

        // Without an interactor, only the processing toast appears.
        productInteractor?.let {
            it.restoreSubscription(products)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({
                    SimpleDi.toastShort(R.string.restore_fail)
                }, {
                    SimpleDi.toastShort(R.string.restore_success)
                })
        }
    }
}
