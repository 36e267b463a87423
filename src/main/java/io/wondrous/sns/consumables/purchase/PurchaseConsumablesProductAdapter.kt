/*
 * Shows consumable payment products as RecyclerView rows with an image, a quantity badge, a
 * spotlight duration, a name and a price or details label. The adapter inflates each row into an
 * inner holder that uses the adapter's image loader and click listener. Each holder sets up one
 * click handler when it is created and passes on whatever product it currently holds, so rebinding
 * a recycled row needs no new listener.
 */
package io.wondrous.sns.consumables.purchase

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.consumables.formatter.SpotlightTimeFormatter
import io.wondrous.sns.data.consumables.ConsumablesSpotlight
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductAdapter
import io.wondrous.sns.util.extensions.getContext

import kotlin.math.roundToInt

import sns.core.R

class PurchaseConsumablesProductAdapter(
    imageLoader: SnsImageLoader,
    val onProductClickListener: OnProductClickListener<ConsumablePaymentProduct>
) : ProductAdapter<ConsumablePaymentProduct, PurchaseConsumablesProductAdapter.PurchaseConsumablesHolder>(imageLoader) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchaseConsumablesHolder =
        inflateView(R.layout.sns_purchase_consumables_item, parent).let { view ->
            PurchaseConsumablesHolder(view)
        }

    inner class PurchaseConsumablesHolder(view: View) : RecyclerListViewHolder<ConsumablePaymentProduct>(view) {
        val productImageView: ImageView = view.findViewById(R.id.sns_purchase_consumable_product_image)
        val quantityView: TextView = view.findViewById(R.id.sns_purchase_consumable_product_quantity)
        val durationView: TextView = view.findViewById(R.id.sns_purchase_consumable_product_duration)
        val nameView: TextView = view.findViewById(R.id.sns_purchase_consumable_product_name)
        val priceView: TextView = view.findViewById(R.id.sns_purchase_consumable_product_price)

        init {
            itemView.setOnClickListener {
                // If no item is held yet, the click is ignored rather than passing null to the
                // listener.
                item?.let { onProductClickListener.onProductClicked(it) }
            }
        }

        override fun bind(item: ConsumablePaymentProduct, position: Int, payloads: List<Any>) {
            super.bind(item, position, payloads)
            imageLoader.loadImage(item.productImageUrl, productImageView)
            // The exchange amount is rounded to the nearest whole number, so 2.6 shows as 3 and
            // 0.4 becomes 0.
            val quantity = item.exchangeValue.amount.roundToInt()
            quantityView.apply {
                // A quantity of 1 or less hides the badge, though its text is still set.
                isVisible = quantity > 1
                text = itemView.context.getString(R.string.sns_x_quantity, quantity)
            }
            item.consumablesProduct.let { product ->
                val isSpotlight = product is ConsumablesSpotlight
                durationView.apply {
                    isVisible = isSpotlight
                    // Only spotlight products get duration text, and other rows keep a hidden
                    // view.
                    if (isSpotlight) {
                        text = SpotlightTimeFormatter.format(
                            (product as ConsumablesSpotlight).spotlightDetails.duration,
                            this@PurchaseConsumablesHolder.getContext()
                        )
                    }
                }
            }
            nameView.text = item.name
            priceView.apply {
                // When details should show, the details label takes the place of the price.
                if (item.shouldShowDetails) {
                    setText(R.string.sns_purchase_consumables_menu_details)
                } else {
                    text = item.humanReadableCost
                }
            }
        }
    }
}
