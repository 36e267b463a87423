/*
 * Shows consumable products as RecyclerView rows. The adapter inflates sns_consumables_item for
 * each new holder and hands it the click listener and the image loader inherited from
 * ProductAdapter. Each holder looks up its child views once. Because holders are recycled across
 * rows, bind then resets every per-row element from the current item: image, quantity text and
 * style, spotlight duration, key marker and promotion badge. A click forwards whichever item the
 * holder was last bound to.
 */
package io.wondrous.sns.consumables

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.Displays
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.consumables.formatter.SpotlightTimeFormatter
import io.wondrous.sns.data.consumables.ConsumablesKey
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesSpotlight
import io.wondrous.sns.data.model.SnsProductPromotion
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.ui.adapters.OnProductClickListener
import io.wondrous.sns.ui.adapters.ProductAdapter
import io.wondrous.sns.ui.adapters.PromotionResources
import io.wondrous.sns.util.extensions.getContext
import io.wondrous.sns.util.extensions.setVisible

import sns.core.R

class ConsumablesProductAdapter(
    imageLoader: SnsImageLoader,
    private val onProductClickListener: OnProductClickListener<ConsumablesProduct>
) : ProductAdapter<ConsumablesProduct, ConsumablesProductAdapter.ConsumablesHolder>(imageLoader) {

    companion object {}

    /**
     * Keeps references to the row's child views found at construction, so bind only updates them
     * and never searches the view tree again.
     */
    class ConsumablesHolder(
        view: View,
        onProductClickListener: OnProductClickListener<ConsumablesProduct>,
        private val productImageLoader: SnsImageLoader
    ) :
        RecyclerListViewHolder<ConsumablesProduct>(view) {

        private val productImageView: ImageView = view.findViewById(R.id.sns_consumables_menu_product_iv)
        private val durationView: TextView = view.findViewById(R.id.sns_consumables_menu_product_duration)
        private val promotionView: TextView = view.findViewById(R.id.sns_consumables_menu_promotion_tv)
        private val quantityView: TextView = view.findViewById(R.id.sns_consumables_menu_product_quantity_tv)
        private val keyView: View = view.findViewById(R.id.sns_consumables_menu_key)
        /**
         * One rounded background per holder, recoloured for each custom promotion; since it is not
         * shared between holders, changing its colour affects only this row.
         */
        private val promotionBgDrawable: ShapeDrawable

        init {
            itemView.setOnClickListener {
                // The item is null until bind has run, so a click on an unbound row does nothing.
                item?.let { onProductClickListener.onProductClicked(it) }
            }
            val cornerRadius =
                itemView.context.resources.getDimension(R.dimen.sns_gift_menu_promotion_corner_radius)
            // RoundRectShape takes eight values, an x and a y radius for each of the four corners,
            // so filling all eight with one dimension rounds every corner equally.
            val radius = FloatArray(8)
            for (i in radius.indices) {
                radius[i] = cornerRadius
            }
            // Passing null for the inner rectangle makes the shape solid, with no hollow centre.
            promotionBgDrawable = ShapeDrawable(RoundRectShape(radius, null, null))
        }

        override fun bind(item: ConsumablesProduct, index: Int, list: List<Any>) {
            super.bind(item, index, list)
            // The thumbnail is preferred, and the full image URL is used only when the thumbnail
            // URL is null.
            productImageLoader.loadImage(item.productThumbnailUrl ?: item.productImageUrl, productImageView)
            val quantity = item.quantity
            // A quantity of 3 is formatted through sns_x_quantity with the normal style, while 0
            // or -2 is shown as the plain number "0" or "-2" with the negative style, so zero
            // counts as negative here.
            if (quantity > 0) {
                quantityView.text = itemView.context.getString(R.string.sns_x_quantity, quantity)
                TextViewCompat.setTextAppearance(
                    quantityView, resolveAttribute(
                        R.attr.snsConsumablesMenuItemQuantityStyle,
                        R.style.Sns_ConsumablesMenu_ItemQuantityStyle,
                        itemView.context
                    )
                )
            } else {
                quantityView.text = quantity.toString()
                TextViewCompat.setTextAppearance(
                    quantityView, resolveAttribute(
                        R.attr.snsConsumablesMenuItemNegativeQuantityStyle,
                        R.style.Sns_ConsumablesMenu_ItemQuantityStyle_Negative,
                        itemView.context
                    )
                )
            }

            val isSpotlight = item is ConsumablesSpotlight
            if (isSpotlight) {
                durationView.visibility = View.VISIBLE
                durationView.text = SpotlightTimeFormatter.format(
                    (item as ConsumablesSpotlight).spotlightDetails.duration,
                    itemView.context
                )
            } else {
                durationView.visibility = View.GONE
            }

            // This check runs after the spotlight branch, so a key item always ends with the
            // duration hidden, even if it is also a spotlight.
            val isKey = item is ConsumablesKey
            if (isKey) {
                durationView.visibility = View.GONE
                keyView.visibility = View.VISIBLE
            } else {
                keyView.visibility = View.GONE
            }
            // Every branch sets the promotion view, because holders are reused for
            // other rows.
            when (item.promotion.type) {
                SnsProductPromotion.TYPE.UNDEFINED -> {
                    promotionView.setVisible(false)
                }
                SnsProductPromotion.TYPE.CUSTOM -> {
                    val promoTitle = item.promotion.text
                    promotionView.visibility =
                        if (promoTitle.isNullOrEmpty() || promoTitle.length > 8) View.GONE else View.VISIBLE
                    if (promoTitle != null && promoTitle.length <= 8) {
                        promotionView.text = promoTitle
                        promotionView.setTextColor(item.promotion.textColor)
                        // The colour is set on the holder's own drawable before it is attached, so
                        // each bind overwrites whatever colour an earlier row left.
                        promotionBgDrawable.paint.color = item.promotion.backgroundColor
                        promotionView.background = promotionBgDrawable
                    }
                }
                SnsProductPromotion.TYPE.MYSTERY -> {
                    // no badge is shown for this type
                    promotionView.setVisible(false)
                }
                else -> {
                    // All remaining types take their title, background, compound drawables and
                    // padding from PromotionResources, and visibility follows that presentation
                    // rather than being forced on.
                    val presentation = PromotionResources.fromType(item.promotion.type)
                    promotionView.setText(presentation.title)
                    promotionView.setBackgroundResource(presentation.bgResource)
                    promotionView.setCompoundDrawablesWithIntrinsicBounds(
                        presentation.compoundDrawablesLeft,
                        presentation.compoundDrawablesTop,
                        presentation.compoundDrawablesRight,
                        presentation.compoundDrawablesBottom
                    )
                    // The padding is given in dp and converted to pixels for this context before
                    // use.
                    promotionView.compoundDrawablePadding =
                        Displays.dpToPixel(itemView.context, presentation.compoundDrawablePadding).toInt()
                    promotionView.setVisible(presentation.isVisible)
                }
            }
        }
    }

    /**
     * Each holder gets the adapter's single click listener and image loader, so every row reports
     * clicks to the same place.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumablesHolder {
        return ConsumablesHolder(inflateView(R.layout.sns_consumables_item, parent), onProductClickListener, imageLoader)
    }
}
