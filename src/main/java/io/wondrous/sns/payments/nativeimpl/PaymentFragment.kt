/*
 * Base fragment that lists payment products from PaymentsViewModel and tracks which one the user
 * picked. A tap on a row goes through productSelectedCallback into the view model's
 * selected-product LiveData. The observer of that LiveData then redraws the old and new rows and
 * forwards the product to a parent fragment that implements ProductSelectedCallback. The chosen id
 * survives recreation through the saved-state bundle and later sessions through
 * lastSelectedProductIdPreference, written in onStop. Either source seeds
 * viewModel.restoredProductId when the view is created. Subclasses must inject economyManager and
 * viewModel before onViewCreated runs.
 */
package io.wondrous.sns.payments.nativeimpl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.ui.EmptyView
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.payments.ProductSelectedCallback
import sns.core.R
import javax.inject.Inject

abstract class PaymentFragment : SnsFragment() {
    @Inject
    lateinit var economyManager: SnsEconomyManager

    @Inject
    @ViewModel
    lateinit var viewModel: PaymentsViewModel

    private lateinit var emptyView: EmptyView
    private lateinit var recyclerView: RecyclerView
    private lateinit var loading: ProgressBar
    private lateinit var paymentListAdapter: PaymentListAdapter

    /**
     * Set once in onCreate, and null when the parent fragment does not implement
     * ProductSelectedCallback.
     */
    private var parentProductSelectedCallback: ProductSelectedCallback? = null

    protected val productSelectedCallback = object : ProductSelectedCallback {
        override fun onProductSelected(product: PaymentProduct) {
            // This only writes to the view model's LiveData; the rows are redrawn and the parent
            // is notified later by the selectedProduct observer.
            viewModel._selectedProduct.value = product
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentProductSelectedCallback = parentFragment as? ProductSelectedCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_account_recharge_product_list, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A restored id wins over the live selection here; if both are null, the bundle gets no
        // key.
        val selectedProductId = when {
            viewModel.restoredProductId != null -> viewModel.restoredProductId
            viewModel.selectedProduct.value?.id != null -> viewModel.selectedProduct.value?.id
            else -> {
                null
            }
        }
        if (selectedProductId != null) {
            outState.putSerializable(STATE_SELECTED_PRODUCT_ID, selectedProductId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Unlike onSaveInstanceState, the live selection wins here, so a product picked in this
        // session is what gets persisted; if both are null, the preference is left unchanged.
        val selectedProductId = when {
            viewModel.selectedProduct.value?.id != null -> viewModel.selectedProduct.value?.id
            viewModel.restoredProductId != null -> viewModel.restoredProductId
            else -> null
        }
        if (selectedProductId != null) {
            viewModel.lastSelectedProductIdPreference.set(selectedProductId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val restoredProductId = savedInstanceState?.getString(STATE_SELECTED_PRODUCT_ID, null)
        // Saved instance state takes precedence; on a fresh start the id comes from the stored
        // preference, which may itself be null.
        viewModel.restoredProductId = restoredProductId ?: viewModel.lastSelectedProductIdPreference.get()
        val currencyName = resources.getString(economyManager.currencyName)
        // The currency label is resolved from the resource id that economyManager supplies.
        paymentListAdapter = PaymentListAdapter(currencyName, productSelectedCallback)
        recyclerView = view.findViewById<RecyclerView>(R.id.sns_recharge_product_list).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = paymentListAdapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        emptyView = view.findViewById<EmptyView>(R.id.sns_recharge_empty).apply { setImageVisibility(View.GONE) }
        loading = view.findViewById(R.id.sns_recharge_loading)

        // The empty view and the list are never visible together.
        viewModel.isEmpty.observeSafe { isEmpty ->
            emptyView.isVisible = isEmpty
            recyclerView.isVisible = !isEmpty
        }

        // AsyncListDiffer computes the diff off the main thread, so differ.currentList can briefly
        // lag behind the list just submitted.
        viewModel.productList.observeSafe { products ->
            paymentListAdapter.differ.submitList(products)
        }

        viewModel.isLoading.observeSafe { isLoading ->
            if (isLoading) {
                loading.visibility = View.VISIBLE
            } else {
                loading.visibility = View.GONE
            }
        }

        viewModel.selectedProduct.observeSafe { product ->
            updateSelectedProduct(product)
        }
    }

    /**
     * Rebinds the row of the previously selected product, then marks and rebinds the new one, but
     * only if it is in the current list; otherwise selectedProduct keeps its old value. For
     * example, with the old product at index 2 and the new one at 5, rows 2 and 5 are rebound
     * against the new selection. Lookups use equals, and the parent is notified either way.
     */
    private fun updateSelectedProduct(product: PaymentProduct) {
        paymentListAdapter.apply {
            val currentList = differ.currentList
            selectedProduct?.let { oldProduct ->
                currentList.indexOf(oldProduct).let { index ->
                    if (index != -1) {
                        notifyItemChanged(index)
                    }
                }
            }

            currentList.indexOf(product).let { index ->
                if (index != -1) {
                    selectedProduct = product
                    notifyItemChanged(index)
                }
            }
        }

        parentProductSelectedCallback?.onProductSelected(product)
    }

    /**
     * Observing with viewLifecycleOwner ends observation when the view is destroyed, so a
     * recreated view does not stack duplicate observers.
     */
    private inline fun <T> LiveData<T>.observe(crossinline observer: (T) -> Unit) {
        observe(viewLifecycleOwner) { observer(it) }
    }

    // Delivers only non-null values to the observer
    private inline fun <T> LiveData<T>.observeSafe(crossinline observer: (T) -> Unit) {
        observe { if (it != null) observer(it) }
    }

    companion object {
        /**
         * Bundle key for the selected product id.
         */
        private const val STATE_SELECTED_PRODUCT_ID = "state_selected_product_id"
    }
}
