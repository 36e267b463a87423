/*
 * Base fragment that inflates a payment product list and shows the products in a RecyclerView with
 * vertical dividers. Subclasses supply the image loader and handle a tapped product through
 * onProductSelected.
 */
package io.wondrous.sns.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.ui.EmptyView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.recharge.adapter.PaymentProductListAdapter
import io.wondrous.sns.theme.SnsThemedFragment
import sns.payments.recharge.R
import sns.payments.tracking.SessionIdCallback

abstract class AbsPaymentProductsFragment : SnsThemedFragment(), SessionIdCallback {
    /**
     * Assigned in onViewCreated; reading it before the view exists throws.
     */
    private lateinit var listAdapter: PaymentProductListAdapter

    protected abstract val imageLoader: SnsImageLoader

    protected abstract fun onProductSelected(product: PaymentProduct)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.sns_payment_products_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // imageLoader is read here, so subclasses must have it ready by the time the view is
        // created. The method reference routes each tap to the subclass's onProductSelected.
        listAdapter = PaymentProductListAdapter(imageLoader, ::onProductSelected)
        val productList: RecyclerView = view.findViewById(R.id.sns_recharge_product_list)
        productList.adapter = listAdapter
        productList.addItemDecoration(DividerItemDecoration(productList.context, DividerItemDecoration.VERTICAL))

        val empty = view.findViewById<EmptyView>(R.id.sns_recharge_empty)
        val loading = view.findViewById<ProgressBar>(R.id.sns_recharge_loading)
    }

}
