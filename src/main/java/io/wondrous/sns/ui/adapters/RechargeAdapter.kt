/*
 * Adapter for payment products that picks one of two holder types per item: promoted products get
 * a separate layout and the rest get the normal one. Both are bound by the base ProductHolder
 * using the same view ids. The normal holder sets a coin fallback image and may set a number
 * formatter for the displayed value. It also gives items with upsell text a ribbon background,
 * taken in turn from a color cycle shared by all holders. Both holders show exchangeValue.amount
 * as a whole number.
 */
package io.wondrous.sns.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.PaymentProduct
import java.text.NumberFormat
import java.util.Locale
import sns.payments.recharge.R

class RechargeAdapter constructor(val itemClickListener: OnProductClickListener<PaymentProduct>, imageLoader: SnsImageLoader, private val isFormatProductValueEnabled: Boolean) : ProductAdapter<PaymentProduct, ProductAdapter.ProductHolder<PaymentProduct>>(imageLoader) {

    companion object {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they
         * must stay distinct.
         */
        private const val VIEW_HOLDER_NORMAL = 1
        private const val VIEW_HOLDER_PROMOTED = 2

        // Shared across holders so consecutive upsell labels cycle through the ribbon colors
        var RibbonIndex = 0
        /**
         * The array order sets the cycle: four upsell items bound in a row get red, blue, purple,
         * then red again.
         */
        val UPSELL_RIBBONS = intArrayOf(R.drawable.sns_grfx_ribbon_red, R.drawable.sns_grfx_ribbon_blue, R.drawable.sns_grfx_ribbon_purple)
    }

    /**
     * Both holder types reuse the same ids for amount, cost, upsell text and image; only the
     * normal holder receives isFormatProductValueEnabled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductAdapter.ProductHolder<PaymentProduct> {
        return when (viewType) {
            VIEW_HOLDER_PROMOTED -> {
                PromotedRechargeViewHolder(
                    inflateView(R.layout.sns_payment_promoted_item, parent),
                    imageLoader,
                    itemClickListener,
                    R.id.sns_recharge_item_currency_amount,
                    R.id.sns_recharge_item_cost,
                    R.id.sns_recharge_item_upsell,
                    R.id.sns_recharge_item_image
                )
            }
            VIEW_HOLDER_NORMAL -> {
                RechargeViewHolder(
                    inflateView(R.layout.sns_payment_item, parent),
                    imageLoader,
                    itemClickListener,
                    R.id.sns_recharge_item_currency_amount,
                    R.id.sns_recharge_item_cost,
                    R.id.sns_recharge_item_upsell,
                    R.id.sns_recharge_item_image,
                    isFormatProductValueEnabled
                )
            }
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    class RechargeViewHolder constructor(
        itemView: View,
        imageLoader: SnsImageLoader,
        itemClickListener: OnProductClickListener<PaymentProduct>,
        appCurrencyValueId: Int,
        realWorldCostId: Int,
        descriptionId: Int,
        productId: Int,
        isFormatProductValueEnabled: Boolean,
    ) : ProductAdapter.ProductHolder<PaymentProduct>(itemView, imageLoader, itemClickListener, appCurrencyValueId, realWorldCostId, descriptionId, productId) {

        init {
            imageOptions = SnsImageLoader.Options.Builder().apply {
                errorDrawable = R.drawable.sns_group_coins
            }.build()
            // Sets a default-locale formatter only when the flag is on and no formatter is set
            // yet, so an existing one is kept.
            if (isFormatProductValueEnabled && currencyFormatter == null) {
                currencyFormatter = NumberFormat.getInstance(Locale.getDefault())
            }
        }

        override fun bind(product: PaymentProduct, position: Int, payloads: List<Any>) {
            super.bind(product, position, payloads)

            product.let {
                description?.run {
                    // Holders are recycled, so the ribbon left by a previous item must be removed
                    // when this product has no upsell text.
                    if (it.upsellText.isNullOrEmpty()) {
                        // Padding is read before the background changes and reapplied afterwards,
                        // because setting a background can replace the view's padding with the
                        // drawable's.
                        val paddingLeft = paddingLeft
                        val paddingRight = paddingRight
                        val paddingTop = paddingTop
                        val paddingBottom = paddingBottom

                        background = null

                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                    } else {
                        // Wraps before indexing, so the index stays within 0..2 even when the last
                        // increment left it at 3.
                        if (RibbonIndex >= UPSELL_RIBBONS.size) {
                            RibbonIndex = 0
                        }

                        val bgResource = UPSELL_RIBBONS[RibbonIndex]

                        val paddingLeft = paddingLeft
                        val paddingRight = paddingRight
                        val paddingTop = paddingTop
                        val paddingBottom = paddingBottom

                        setBackgroundResource(bgResource)

                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

                        // Advancing the shared index makes colors follow binding order across all
                        // holders rather than item position, so rebinding an item while scrolling
                        // moves the cycle on.
                        RibbonIndex++
                    }
                }
            }
        }

        override fun getPriceToDisplay(product: PaymentProduct): Int {
            // Converted with toInt, so any fractional part of the amount is dropped.
            return product.exchangeValue.amount.toInt()
        }
    }

    class PromotedRechargeViewHolder constructor(
        itemView: View,
        imageLoader: SnsImageLoader,
        itemClickListener: OnProductClickListener<PaymentProduct>,
        appCurrencyValueId: Int,
        realWorldCostId: Int,
        descriptionId: Int,
        productId: Int,
    ) : ProductAdapter.ProductHolder<PaymentProduct>(itemView, imageLoader, itemClickListener, appCurrencyValueId, realWorldCostId, descriptionId, productId) {

        /**
         * The promoted holder keeps the base image options and formatter and has no ribbon
         * handling.
         */
        override fun getPriceToDisplay(product: PaymentProduct): Int {
            return product.exchangeValue.amount.toInt()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The cast expects every item in this adapter to be a PaymentProduct.
        return if ((getItem(position) as PaymentProduct).isPromoted()) {
            VIEW_HOLDER_PROMOTED
        } else {
            VIEW_HOLDER_NORMAL
        }
    }
}
