/*
 * Holds the views of one payment product row and turns a tap on the whole row into a
 * product-selected callback. The adapter supplies the item and fills the views; this class only
 * looks the views up once and listens for clicks.
 */
package io.wondrous.sns.recharge.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.recharge.PaymentProductSelectedCallback
import io.wondrous.sns.recharge.model.CurrencyPaymentProduct
import java.text.NumberFormat
import java.util.Locale
import sns.payments.recharge.R

class PaymentProductViewHolder(
        itemView: View,
        val imageLoader: SnsImageLoader,
        callback: PaymentProductSelectedCallback
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null until the first bind; a click before that does nothing.
     */
    var item: CurrencyPaymentProduct? = null
    /**
     * Uses the default locale as read when the holder is created, so one holder keeps that format
     * for its lifetime.
     */
    val format: NumberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
    val productIcon: ImageView = itemView.findViewById(R.id.sns_product_icon)
    val productExchange: TextView = itemView.findViewById(R.id.sns_product_exchange)
    val productValue: TextView = itemView.findViewById(R.id.sns_product_value)
    val productUpsell: TextView = itemView.findViewById(R.id.sns_product_upsell)
    val productDiscount: TextView = itemView.findViewById(R.id.sns_product_discount)

    init {
        itemView.setOnClickListener {
            item?.let { callback.onProductSelected(it.product) }
        }
    }
}
