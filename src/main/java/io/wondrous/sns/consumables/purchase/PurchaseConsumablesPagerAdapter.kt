/*
 * Pages the consumable products for the purchase menu. The base pager adapter splits the products
 * and asks createAdapter for each page's list adapter. Each page's RecyclerView gets grid spacing
 * when it is created. One click listener is shared by every page, so clicks from any page reach
 * the same handler.
 */
package io.wondrous.sns.consumables.purchase

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.selvetor.widget.recyclerview.GridItemDecoration
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductPagerAdapter
import sns.common.ui.R

class PurchaseConsumablesPagerAdapter(
    products: List<ConsumablePaymentProduct>?,
    imageLoader: SnsImageLoader,
    private val onProductClickListener: OnProductClickListener<ConsumablePaymentProduct>,
) : ProductPagerAdapter<ConsumablePaymentProduct>(
    products,
    imageLoader,
    3,
    6,
) {

    /**
     * A new product adapter is built for each page and filled with that page's sublist through
     * submitList.
     */
    override fun createAdapter(
        position: Int,
        products: List<ConsumablePaymentProduct>,
    ): RecyclerView.Adapter<*> {
        return PurchaseConsumablesProductAdapter(imageLoader, onProductClickListener).apply { submitList(products) }
    }

    /**
     * Half-grid padding is used for both spacing arguments, together with the base adapter's
     * column count. A decoration is added each time a page's RecyclerView is created.
     */
    override fun onRecyclerViewCreated(context: Context, view: RecyclerView, position: Int) {
        val padding = context.resources.getDimensionPixelSize(R.dimen.half_grid_padding)
        view.addItemDecoration(
            GridItemDecoration(
                padding,
                padding,
                columnCount,
                false,
                false
            )
        )
    }
}
