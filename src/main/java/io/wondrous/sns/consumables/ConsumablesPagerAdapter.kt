/*
 * Pages consumables products for a pager on top of ProductPagerAdapter, which receives the
 * possibly null product list, the image loader, the column count and the items per page. For each
 * page it builds a ConsumablesProductAdapter with the page's products and the shared click
 * listener, and adds grid spacing to that page's RecyclerView.
 */
package io.wondrous.sns.consumables

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.selvetor.widget.recyclerview.GridItemDecoration

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductPagerAdapter

import sns.core.R

class ConsumablesPagerAdapter(
    products: List<ConsumablesProduct>?,
    columnCount: Int,
    itemsPerPage: Int,
    imageLoader: SnsImageLoader,
    private val onProductClickListener: OnProductClickListener<ConsumablesProduct>
) : ProductPagerAdapter<ConsumablesProduct>(products, imageLoader, columnCount, itemsPerPage) {

    /**
     * Every page adapter shares the same image loader and click listener, so a click on any page
     * reaches the one listener.
     */
    override fun createAdapter(position: Int, products: List<ConsumablesProduct>) =
        ConsumablesProductAdapter(imageLoader, onProductClickListener).apply {
            submitList(products)
        }

    /**
     * The same pixel margin is used horizontally and vertically across columnCount columns, taken
     * from the gift menu spacing dimension.
     */
    override fun onRecyclerViewCreated(context: Context, recyclerView: RecyclerView, pageNumber: Int) {
        val margin = context.resources.getDimensionPixelSize(R.dimen.sns_gift_menu_decoration_space)
        recyclerView.addItemDecoration(GridItemDecoration(margin, margin, columnCount))
    }
}
