/*
 * Fills a RecyclerView with purchasable currency products, each row showing an icon, exchange
 * amount, cost, discount and upsell text. The adapter inflates rows into PaymentProductViewHolder,
 * binds each CurrencyPaymentProduct by writing into the holder's views and storing the item on the
 * holder. The holder's click listener reads that stored item, so binding must set it before a tap
 * can report the right product. List updates go through the DiffUtil callback below.
 */
package io.wondrous.sns.recharge.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.recharge.PaymentProductSelectedCallback
import io.wondrous.sns.recharge.model.CurrencyPaymentProduct
import io.wondrous.sns.util.Phrase
import io.wondrous.sns.util.extensions.context
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import sns.payments.recharge.R

class PaymentProductListAdapter(
    private val imageLoader: SnsImageLoader,
    private val callback: PaymentProductSelectedCallback
) : ListAdapter<CurrencyPaymentProduct, PaymentProductViewHolder>(PaymentProductDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentProductViewHolder {
        val view = parent.inflate(R.layout.sns_payment_products_list_item)
        return PaymentProductViewHolder(
            view,
            imageLoader,
            callback
        )
    }

    /**
     * The holder's item is set first so that a click on a recycled row reports this position's
     * product rather than the previous one.
     */
    override fun onBindViewHolder(holder: PaymentProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.item = item
        val product = item.product
        holder.imageLoader.loadImage(
            product.productImageUrl,
            holder.productIcon,
            SnsImageLoader.Options.NONE
        )
        // The amount is formatted with the holder's locale number format, then placed into the
        // localized phrase with the currency's display name looked up from its string resource.
        holder.productExchange.text = with(holder) {
            val exchangeAmount = format.format(product.exchangeValue.amount)
            val currencyName = context.getString(item.currencyName)
            Phrase.from(context, R.string.sns_payment_exchange)
                .put("currency_amount", exchangeAmount)
                .put("currency_name", currencyName)
                .format()
        }
        holder.productValue.text = product.humanReadableCost
        holder.productDiscount.setTextOrHideIfEmpty(product.discountText)
        holder.productUpsell.setTextOrHideIfEmpty(product.upsellText)
    }

    /**
     * Rows count as the same item when their product ids match, so a product whose price or text
     * changes is updated in place instead of being removed and re-inserted.
     */
    private object PaymentProductDiffCallback : DiffUtil.ItemCallback<CurrencyPaymentProduct>() {
        override fun areItemsTheSame(
            oldItem: CurrencyPaymentProduct,
            newItem: CurrencyPaymentProduct
        ) = oldItem.product.id == newItem.product.id

        /**
         * Compares with data class equality, which covers both the currency name resource and the
         * product.
         */
        override fun areContentsTheSame(
            oldItem: CurrencyPaymentProduct,
            newItem: CurrencyPaymentProduct
        ) = oldItem == newItem
    }
}
