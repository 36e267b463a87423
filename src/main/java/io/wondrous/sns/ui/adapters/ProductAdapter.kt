/*
 * Base adapter for product lists that tracks selected and downloading products and refreshes only
 * their rows when either changes. Subclasses supply view holders; ProductHolder binds price, cost
 * text, image and upsell text and reports clicks. Change animations are turned off on attach so
 * these refreshes redraw in place. The cached inflater is dropped in onDestroy and rebuilt by the
 * next inflateView.
 */
package io.wondrous.sns.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.meetme.util.androidx.recyclerview.AdapterDelegateAdapter
import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Product

import java.text.NumberFormat

import kotlin.jvm.JvmOverloads

abstract class ProductAdapter<T : Product, VH : RecyclerListViewHolder<T>>
/**
 * By default items are diffed with GenericProductDiffItemCallback; JvmOverloads gives Java a
 * constructor taking only the image loader.
 */
@JvmOverloads
constructor(
    protected val imageLoader: SnsImageLoader,
    delegate: AdapterDelegateAdapter.Factory<T, VH>

    = AsyncDifferAdapterDelegate.createFactory(GenericProductDiffItemCallback<T>())
) : RecyclerListAdapter<T, VH>(delegate) {

    /**
     * A HashSet, so marking a product downloading twice stores it once.
     */
    val downloadingProducts = HashSet<T>()

    /**
     * Null until the first setSelectedProducts call; afterwards always a list, possibly empty.
     */
    internal var _selectedProducts: MutableList<T>? = null

    private var inflater: LayoutInflater? = null

    protected fun inflateView(@LayoutRes layoutRes: Int, parent: ViewGroup): View {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return inflater!!.inflate(layoutRes, parent, false);
    }

    /**
     * With change animations off, notifyItemChanged from selection or download updates rebinds
     * rows without a crossfade.
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    @CallSuper
    final override fun onDestroy() {
        super.onDestroy()
        inflater = null
    }

    /**
     * Refreshes the old selection's rows, then keeps and refreshes only new products whose indexOf
     * in the items is found. Example: old [A, B], new [B, C], items [A, B]: A and B are notified,
     * then B again; C is dropped, selection becomes [B]. Null gives an empty selection.
     */
    fun setSelectedProducts(products: List<T>?) {
        val previousSelectedProducts = _selectedProducts
        _selectedProducts = null
        previousSelectedProducts?.forEach { product ->
            val pos = getItems().indexOf(product)
            if (pos != -1) {
                notifyItemChanged(pos)
            }
        }

        val newSelectedProducts = mutableListOf<T>()
        products?.forEach { product ->
            val pos = getItems().indexOf(product)
            if (pos != -1) {
                newSelectedProducts.add(product)
                notifyItemChanged(pos)
            }
        }

        _selectedProducts = newSelectedProducts
    }

    /**
     * The set changes even for a product not in the items; only its row refresh is skipped.
     */
    fun updateDownloadingStateForProduct(product: T, downloading: Boolean) {
        if (downloading) {
            downloadingProducts.add(product)
        } else {
            downloadingProducts.remove(product)
        }
        val pos = getItems().indexOf(product)
        if (pos != -1) {
            notifyItemChanged(pos)
        }
    }

    /**
     * Binds one product row. Views other than the currency value may be missing and are then
     * skipped; a click before the first bind does nothing.
     */
    open class ProductHolder<T : Product>(
        view: View,
        protected val imageLoader: SnsImageLoader,
        protected val onItemClickListener: OnProductClickListener<T>,
        @IdRes appCurrencyValueId: Int,
        @IdRes realWorldCostId: Int,
        @IdRes descriptionId: Int,
        @IdRes productId: Int
    ) : RecyclerListViewHolder<T>(view) {

        open val clickableView: View = view
        protected val appCurrencyValue: TextView
        protected val realWorldCost: TextView?
        val description: TextView?
        protected val productImage: ImageView?
        protected var imageOptions: SnsImageLoader.Options = SnsImageLoader.Options(
                SnsImageLoader.Options.Builder().apply { centerInside = true })

        protected var currencyFormatter: NumberFormat? = null

        init {
            appCurrencyValue = view.findViewById(appCurrencyValueId)
            realWorldCost = view.findViewById(realWorldCostId)
            description = view.findViewById(descriptionId)
            productImage = view.findViewById(productId)

            view.setOnClickListener { item?.apply(onItemClickListener::onProductClicked) }
        }

        protected open fun getPriceToDisplay(product: T): Int {
            return product.purchaseValue.amount.toInt()
        }

        override fun bind(item: T, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)

            val price = getPriceToDisplay(item)

            // Without a formatter the raw number shows, e.g. 1500 as "1500".
            val priceText = currencyFormatter?.format(price) ?: price.toString()
            appCurrencyValue.text = priceText

            realWorldCost?.apply {
                text = item.humanReadableCost
            }

            productImage?.apply {
                val url = item.productImageUrl
                imageLoader.loadImage(url, this, imageOptions)
            }

            val isUpsellTextVisible = isUpsellTextVisible(item)
            description?.apply {
                if (isUpsellTextVisible) {
                    visibility = View.VISIBLE
                    text = item.upsellText
                } else {
                    visibility = View.GONE
                }
            }

        }

        /**
         * By default the upsell text shows only when non-null and non-empty.
         */
        open fun isUpsellTextVisible(item: T): Boolean {
            return !item.upsellText.isNullOrEmpty()
        }
    }
}
