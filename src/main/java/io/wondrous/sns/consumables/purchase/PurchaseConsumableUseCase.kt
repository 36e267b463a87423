/*
 * Adds a headless purchase-flow child fragment to the host fragment, or reuses one already present
 * under the same tag. When the host's view lifecycle owner first appears, it observes the flow's
 * leave and purchase-state LiveData. It turns results into toasts, resets the selection and
 * notifies the caller. Callers set selectedProduct before a purchase so the success toast can name
 * it.
 */
package io.wondrous.sns.consumables.purchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.economy.RechargeMenuSource
import javax.inject.Inject
import sns.payments.purchase.PurchaseFlowCallback
import sns.payments.purchase.PurchaseFlowFragmentFactory
import sns.payments.purchase.PurchaseState

class PurchaseConsumableUseCase @Inject constructor(
        private val fragment: Fragment,
        private val source: RechargeMenuSource,
        private val purchaseFlowFactory: PurchaseFlowFragmentFactory
) {

    /**
     * Cleared on leave, success and failure, but kept on cancel.
     */
    var selectedProduct: ConsumablePaymentProduct? = null

    /**
     * Runs on leave, success and failure, never on cancel.
     */
    var onPurchaseFlowCompleteCallback: (() -> Unit)? = null

    val flowFragment: Fragment?

    init {
        // The tag lookup finds a fragment the child manager restored after recreation, so a second
        // flow fragment is not added.
        var purchaseFlowFragment = fragment.childFragmentManager.findFragmentByTag(FRAGMENT_TAG_PURCHASE_FLOW)

        if (purchaseFlowFragment == null) {
            // Add flow fragment
            purchaseFlowFragment = purchaseFlowFactory.createPurchaseFlowFragment(source)
            // commitNow attaches the fragment synchronously, before the observers below use it.
            fragment.childFragmentManager
                    .beginTransaction()
                    .add(purchaseFlowFragment, FRAGMENT_TAG_PURCHASE_FLOW)
                    .commitNow()
        }

        flowFragment = purchaseFlowFragment

        // Purchase Callbacks, registered once the view lifecycle owner is available
        val viewLifecycleOwnerLiveData = fragment.viewLifecycleOwnerLiveData
        viewLifecycleOwnerLiveData.observe(fragment, object : Observer<LifecycleOwner> {
            override fun onChanged(value: LifecycleOwner) {
                // A null owner returns early and keeps this observer registered until a real owner
                // arrives.
                val owner = viewLifecycleOwnerLiveData.value ?: return
                // Self-removal binds the callbacks to the first view lifecycle only.
                viewLifecycleOwnerLiveData.removeObserver(this)

                // Both casts require the factory's fragment to implement PurchaseFlowCallback.
                LiveDataUtils.observe((flowFragment as PurchaseFlowCallback).leavePurchaseFlow(), owner) {
                    selectedProduct = null
                    onPurchaseFlowCompleteCallback?.invoke()
                }

                LiveDataUtils.observe((flowFragment as PurchaseFlowCallback).purchaseState(), owner) { state ->
                    when (state) {
                        is PurchaseState.Success -> {
                            // If the message is "Done", the toast shows "Done". If it is empty and
                            // the product is named "100 Diamonds", the formatted string is shown.
                            // If neither is set, no toast appears.
                            val message = state.message?.ifEmpty { null } ?: selectedProduct?.paymentProduct?.name?.ifEmpty { null }
                                    ?.let { fragment.getString(sns.core.R.string.sns_purchase_consumable_purchase_complete, it) }
                            message?.let { fragment.toast(it) }

                            selectedProduct = null
                            onPurchaseFlowCompleteCallback?.invoke()
                        }
                        is PurchaseState.Failed -> {
                            // A null message falls back to the generic error text.
                            fragment.toast(state.message ?: fragment.getString(sns.common.ui.R.string.sns_error_unexpected))

                            selectedProduct = null
                            onPurchaseFlowCompleteCallback?.invoke()
                        }
                        is PurchaseState.Cancelled -> {
                            state.message?.let {
                                fragment.toast(it)
                            }
                        }
                    }
                }
            }
        })
    }

    companion object {
        private const val FRAGMENT_TAG_PURCHASE_FLOW = "purchase-flow-fragment"
    }

}
