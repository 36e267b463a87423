/*
 * Shows gifts in a pager where each page is its own RecyclerView grid, driven by a GiftAdapter
 * that holds that page's products. The base ProductPagerAdapter gets the products, image loader,
 * column count and items per page. This class builds each page's adapter, passing through the
 * click, long-click and batch listeners and the clock, and gives every page's grid the same item
 * spacing.
 */
package io.wondrous.sns.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.time.SnsClock
import com.selvetor.widget.recyclerview.GridItemDecoration
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.economy.LockableVideoGiftProduct
import sns.core.R

class GiftPagerAdapter(
    private val productClickListener: OnProductClickListener<LockableVideoGiftProduct>,
    private val longClickListener: OnProductLongClickListener<LockableVideoGiftProduct>?,
    private val giftBatchListener: OnGiftBatchListener<LockableVideoGiftProduct>?,
    products: List<LockableVideoGiftProduct>?,
    columnCount: Int,
    itemsPerPage: Int,
    imageLoader: SnsImageLoader,
    private val clock: SnsClock
) : ProductPagerAdapter<LockableVideoGiftProduct>(products, imageLoader, columnCount, itemsPerPage) {

    var config: GiftAdapter.Config = GiftAdapter.Config()

    override fun createAdapter(position: Int, products: List<LockableVideoGiftProduct>): RecyclerView.Adapter<*> {
        return GiftAdapter(productClickListener, longClickListener, giftBatchListener, clock, imageLoader).apply {
            // The config reference is copied when a page adapter is built, so assigning a new
            // config later reaches only pages created after that.
            this.config = this@GiftPagerAdapter.config
            submitList(products)
        }
    }

    override fun onRecyclerViewCreated(pagerContext: Context, recyclerView: RecyclerView, position: Int) {
        val spacing = pagerContext.resources.getDimensionPixelSize(R.dimen.sns_gift_menu_decoration_space)
        // One spacing dimension is used for both gaps, and the column count matches the grid the
        // pages are laid out in.
        recyclerView.addItemDecoration(GridItemDecoration(spacing, spacing, columnCount, true, false))
    }
}
