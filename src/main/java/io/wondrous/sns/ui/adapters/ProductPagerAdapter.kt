/*
 * Splits a product list into pages for a ViewPager, each page a non-scrolling grid RecyclerView
 * whose adapter comes from the subclass's createAdapter. instantiateItem takes the products for
 * one page, builds the RecyclerView and its adapter, and records both by page position.
 * destroyItem and onDestroy drop those records and detach the adapters. The selection given to
 * setSelected is kept, so pages created later receive it, and it is also pushed at once to every
 * live product adapter. getProductAdapter finds the ProductAdapter either directly or inside a
 * RecyclerMergeAdapter.
 */
package io.wondrous.sns.ui.adapters

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.util.forEach
import androidx.core.util.valueIterator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Product
import kotlin.math.ceil
import kotlin.math.min

abstract class ProductPagerAdapter<T : Product>(
    products: List<T>?,
    protected val imageLoader: SnsImageLoader,
    protected val columnCount: Int,
    protected val itemsPerPage: Int,
) : PagerAdapter() {

    private val items = SparseArray<RecyclerView>()
    /**
     * Copies the given list, so later changes to the caller's list don't alter paging; a null list
     * gives zero pages.
     */
    private val _products = ArrayList<T>().apply {
        addAll(products ?: emptyList())
    }
    private val adapters = SparseArray<RecyclerView.Adapter<*>>()
    private val selectedProducts = ArrayList<T>()

    /**
     * Turns off vertical scrolling, so each page shows a fixed grid.
     */
    private class ProductLayoutManager constructor(
        context: Context,
        spanCount: Int
    ) : GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false) {

        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)

        (`object` as? RecyclerView)?.let {
            // Only product adapters are dropped from the adapters map and told onDestroy, but any
            // adapter is still detached from the view below.
            getProductAdapter(it.adapter)?.let { adapter ->
                adapters.remove(position)
                adapter.onDestroy()
            }

            it.adapter = null
        }

        items.remove(position)
    }

    override fun getCount(): Int {
        // Rounds up so a partial last page still counts, e.g. 10 products at 8 per page gives
        // ceil(1.25) = 2 pages; it divides by the constructor value, not by getItemsPerPage.
        return ceil(getItemsSizeToDisplay().toFloat() / itemsPerPage).toInt()
    }

    protected open fun getItemsSizeToDisplay(): Int {
        return _products.size
    }

    protected open fun getItemsPerPage(position: Int): Int {
        return itemsPerPage
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the RecyclerView itself as the page key, so comparing identity
        // is enough.
        return view === `object`
    }

    @CallSuper
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val recyclerView = RecyclerView(container.context).apply {
            layoutManager = ProductLayoutManager(context, columnCount)
        }

        // Runs before the adapter is attached and the view is added to the container.
        onRecyclerViewCreated(container.context, recyclerView, position)

        // A page starts at the sum of the sizes of all earlier pages, e.g. page 2 at 8 per page
        // starts at index 16 and ends at min(size, 24); summing lets subclasses give pages
        // different sizes.
        val startIndex = (0 until position).map(::getItemsPerPage).sum()
        val products = _products.subList(
            startIndex,
            min(_products.size, startIndex + getItemsPerPage(position))
        )

        val adapter = createAdapter(position, products).also {
            adapters.put(position, it)
        }

        recyclerView.adapter = adapter
        container.addView(recyclerView)

        // Applies the current selection, so a page created after setSelected still shows it.
        getProductAdapter(adapter)?.run { setSelectedProducts(selectedProducts) }

        items.put(position, recyclerView)
        return recyclerView
    }

    @CallSuper
    protected open fun onRecyclerViewCreated(context: Context, recyclerView: RecyclerView, position: Int) {

    }

    /**
     * Detaches the adapters from every live page and forgets all pages and adapters; it does not
     * call onDestroy on the adapters.
     */
    fun onDestroy() {
        items.run {
            forEach { _, recyclerView ->
                recyclerView.adapter = null
            }

            clear()
        }

        adapters.clear()
    }

    /**
     * Stores the selection for pages created later, then updates each live product adapter;
     * adapters that getProductAdapter can't resolve are skipped.
     */
    fun setSelected(products: List<T>) {
        selectedProducts.run {
            clear()
            addAll(products)
        }

        adapters.valueIterator().forEach { adapter ->
            val selectableAdapter = getProductAdapter(adapter)
            selectableAdapter?.run { setSelectedProducts(products) }
        }
    }

    protected abstract fun createAdapter(position: Int, products: List<T>): RecyclerView.Adapter<*>

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        protected fun getProductAdapter(adapter: RecyclerView.Adapter<*>?): ProductAdapter<Product, *>? {
            if (adapter is RecyclerMergeAdapter) {
                with(adapter.mDataAdapter) {
                    if (this is ProductAdapter<*, *>) {
                        return this as ProductAdapter<Product, *>
                    }
                }
            } else {
                if (adapter is ProductAdapter<*, *>) {
                    return adapter as ProductAdapter<Product, *>
                }
            }

            return null
        }
    }
}
