/*
 * Drives a paywall screen by asking the purchase presenter for subscription products and exposing
 * them as Compose state, together with the selected product id and a loading flag. Outcomes and
 * errors are posted as State values through LiveData. The presenter must be assigned before
 * getPremiumProducts or goUpgrade is called; otherwise both post GenericError. setLoading and
 * updateState move their writes onto the main thread, so callbacks from any thread can call them.
 */
package com.rensavik.android.features.injectable_paywall

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.product.BillingClientError
import com.rensavik.android.product.premium.PurchasePremiumPresenter
import com.meetme.util.android.Threads
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy

@SuppressLint("CheckResult")
class InjectablePaywallViewModel : ViewModel() {

    /**
     * One-off outcomes posted to state; the error variants carry optional message text.
     */
    sealed class State {
        data class ProductLoadedError(val error: String? = null) : State()
        data class ProductBillingClientError(val message: String? = null) : State()
        data class ProductRestoreError(val error: String? = null) : State()
        data class ProductRestored(val count: Int) : State()
        object NoProductToRestore : State()
        object NoProductSelected : State()
        object IsPremium : State()
        object GenericError : State()

        /** Loading the products failed: the fragment offers to retry. */
        val errorGettingProducts: Boolean
            get() = this is ProductLoadedError || this is ProductBillingClientError || this is GenericError

        /** No title of its own: the error dialog shows the message only. */
        val errorGettingProductsTitle: String?
            get() = null

        /**
         * Only the two product-loading errors carry text; GenericError gives null here even though
         * errorGettingProducts is true for it.
         */
        val errorGettingProductsMessage: String?
            get() = when (this) {
                is ProductLoadedError -> error
                is ProductBillingClientError -> message
                else -> null
            }
    }

    /**
     * Kotlin runs property initializers in declaration order, so this must stay above referrer,
     * which reads from it.
     */
    internal val logger = InjectablePaywallLogger()
    var isFromDebugScreen: Boolean = false

    val isLoading = mutableStateOf(false)
    val products: MutableState<List<InjectableProduct>> = mutableStateOf(listOf())
    /**
     * An empty string means nothing is selected, which goUpgrade checks.
     */
    val selectedProductId: MutableState<String> = mutableStateOf("")
    val state: MutableLiveData<State> = MutableLiveData()

    /**
     * Assigned from outside after construction; onCleared destroys it.
     */
    var purchasePremiumPresenter: PurchasePremiumPresenter? = null

    val referrer: Referrer = logger.referrer

    override fun onCleared() {
        purchasePremiumPresenter?.onDestroy()
        super.onCleared()
    }

    /**
     * Sets loading on, then clears it on success, or through handle on error, which also receives
     * the callback given to skuRxSingle.
     */
    fun getPremiumProducts() {
        setLoading(true)
        val purchase = purchasePremiumPresenter
        if (purchase != null) {
            purchase.productInteractor
                .skuRxSingle(true) { handle(it) }
                .subscribeBy(
                    onError = {
                        handle(it)
                    },
                    onSuccess = {
                        setLoading(false)
                        if (it.isEmpty()) {
                            // An empty product list counts as an error only when SimpleDi reports
                            // no premium.
                            updateState(
                                if (SimpleDi.hasPremium) {
                                    State.IsPremium
                                } else {
                                    State.ProductLoadedError()
                                }
                            )
                        } else {
                            products.value = it.map { InjectableProduct(subscription = it) }
                            // The list is non-empty in this branch, so first() finds an element
                            // and the first product is preselected.
                            selectedProductId.value = products.value.first().subscription.productId
                        }
                    },
                )
        } else {
            // Posts the error and clears loading in the same main-thread step.
            updateState(state = State.GenericError, isLoading = false)
        }
    }

    /** The tapped product becomes the selected one. */
    fun onProductClicked(product: InjectableProduct) {
        selectedProductId.value = product.subscription.productId
    }

    /**
     * Buys the selected product as a subscription through the presenter.
     */
    fun goUpgrade() {
        val productId = selectedProductId.value
        val presenter = purchasePremiumPresenter
        when {
            productId.isEmpty() -> updateState(State.NoProductSelected)
            // The empty-id check comes first, so NoProductSelected wins even when the presenter is
            // also missing.
            presenter == null -> updateState(State.GenericError)
            else -> presenter.purchaseSubscription(productId)
        }
    }

    /**
     * A BillingClientError keeps its message; any other throwable, or null, becomes
     * ProductLoadedError, with a null message when the throwable is null.
     */
    fun handle(throwable: Throwable?) {
        setLoading(false)
        updateState(
            if (throwable is BillingClientError) {
                State.ProductBillingClientError(message = throwable.message)
            } else {
                State.ProductLoadedError(error = throwable?.message)
            }
        )
    }

    fun setLoading(loading: Boolean) {
        // Off the main thread, the write is scheduled, so the value changes later rather than on
        // return.
        if (Threads.isOnMainThread()) {
            isLoading.value = loading
        } else {
            AndroidSchedulers.mainThread().scheduleDirect {
                isLoading.value = loading
            }
        }
    }

    /**
     * A null isLoading leaves the flag untouched; otherwise the flag is set before the state,
     * within the same main-thread run.
     */
    fun updateState(state: State, isLoading: Boolean? = null) {
        if (Threads.isOnMainThread()) {
            isLoading?.let { setLoading(loading = it) }
            this.state.value = state
        } else {
            AndroidSchedulers.mainThread().scheduleDirect {
                isLoading?.let { setLoading(loading = it) }
                this.state.value = state
            }
        }
    }

}
