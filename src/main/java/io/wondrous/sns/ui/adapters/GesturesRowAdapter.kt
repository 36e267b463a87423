/*
 * Lists one row per gesture type, and each row hosts its own nested horizontal list of that type's
 * products. Rows are matched by gesture type and count as changed when their product list differs.
 * Two maps on the adapter are shared by every row: downloading state per product and selected
 * product per type. Each bind applies both maps to the row's nested adapter, and setSelected
 * writes a selection and rebinds the affected rows.
 */
package io.wondrous.sns.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.androidx.recyclerview.AutoBindDelegate
import com.meetme.util.androidx.recyclerview.RecyclerAsyncListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import com.meetme.util.androidx.recyclerview.SimpleAdapterDelegate
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.GestureType
import io.wondrous.sns.economy.GestureRowItem
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class GesturesRowAdapter(
    val callback: OnProductClickListener<GestureProduct>,
    val imageLoader: SnsImageLoader,
    val tooltipHelper: TooltipHelper
) : RecyclerAsyncListAdapter<GestureRowItem, GesturesRowAdapter.ViewHolder>(
    GesturesRowAdapter.GestureRowItemCallback(),
    AutoBindDelegate.createFactory()
) {
    class GestureRowItemCallback : DiffUtil.ItemCallback<GestureRowItem>() {
        override fun areItemsTheSame(oldItem: GestureRowItem, newItem: GestureRowItem): Boolean {
            return oldItem.gestureType == newItem.gestureType
        }

        override fun areContentsTheSame(oldItem: GestureRowItem, newItem: GestureRowItem): Boolean {
            return oldItem.products == newItem.products
        }
    }

    /**
     * Only read in this class; each row applies just the entries whose product is in its own list,
     * so one map serves every row.
     */
    val downloadingStates: MutableMap<GestureProduct, Boolean> = LinkedHashMap()
    /**
     * Keyed by gesture type, so each type holds at most one selection; a null value means that
     * type has nothing selected.
     */
    val selectedProducts: MutableMap<GestureType, GestureProduct?> = LinkedHashMap()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(R.layout.sns_gestures_row_item),
            callback,
            imageLoader
        )
    }

    /**
     * Inner so that bind and init can reach the adapter's shared maps and tooltipHelper.
     */
    inner class ViewHolder(
        itemView: View,
        callback: OnProductClickListener<GestureProduct>,
        imageLoader: SnsImageLoader
    ) : RecyclerListViewHolder<GestureRowItem>(itemView) {
        val productAdapter: UnlockablesProductAdapter<GestureProduct>
        val gestureTypeImageView: ImageView = itemView.findViewById(
            R.id.sns_gestures_row_image
        )

        /**
         * The nested list is submitted first, and then the stored downloading states and the
         * selection for this type are applied on top of it.
         */
        override fun bind(data: GestureRowItem, position: Int, items: List<Any>) {
            super.bind(data, position, items)
            gestureTypeImageView.setImageResource(data.gestureResourceId)
            val products = data.products
            productAdapter.submitList(products)
            // Matching uses contains, so it depends on GestureProduct equality rather than
            // identity.
            downloadingStates.filterKeys { gestureProduct: GestureProduct -> products.contains(gestureProduct) }
                .forEach { (product: GestureProduct, downloading: Boolean) ->
                    productAdapter.updateDownloadingStateForProduct(
                        product,
                        downloading
                    )
                }
            val selectedProduct = selectedProducts[data.gestureType]
            // A null selection is passed as a null list; otherwise it becomes a one-item list.
            productAdapter.setSelectedProducts(if (selectedProduct == null) null else listOf(selectedProduct))
        }

        init {
            val productsView: RecyclerView = itemView.findViewById(
                R.id.sns_gestures_row_products_rv
            )
            productAdapter = UnlockablesProductAdapter(
                callback,
                imageLoader,
                SimpleAdapterDelegate.createFactory(),
                tooltipHelper
            )
            val layoutManager = SpanningLinearLayoutManager(productsView.context)
            // Lets the nested list prefetch its first three items when the row is about to appear
            // on screen.
            layoutManager.initialPrefetchItemCount = 3
            productsView.layoutManager = layoutManager
            // No item animator, so the many change updates from downloads and selection redraw
            // without change animations.
            productsView.itemAnimator = null
            productsView.adapter = productAdapter
        }
    }

    fun setSelected(type: GestureType, product: GestureProduct?) {
        selectedProducts[type] = product
        // Compares gesture types by reference and notifies every row of that type, which re-runs
        // bind so the new map entry is applied.
        getItems().forEachIndexed { i, item ->
            if (item.gestureType === type) {
                notifyItemChanged(i)
            }
        }
    }
}
