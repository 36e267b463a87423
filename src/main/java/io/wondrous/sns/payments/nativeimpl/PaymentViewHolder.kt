/*
 * Holds the views of one product row and reports a tap anywhere on the row to the callback,
 * passing the product last bound into item.
 */
package io.wondrous.sns.payments.nativeimpl

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.payments.ProductSelectedCallback
import java.text.NumberFormat
import java.util.Locale
import sns.core.R

class PaymentViewHolder(itemView: View, productSelectedCallback: ProductSelectedCallback) : RecyclerView.ViewHolder(itemView) {
    val costTextView: TextView
    val discountTextView: TextView
    val format: NumberFormat
    val radioButton: AppCompatRadioButton
    /**
     * Null until the adapter first binds this holder; taps before then are ignored.
     */
    var item: PaymentProduct? = null
    val upsellTextView: TextView
    val valueTextView: TextView

    init {
        // Each holder builds its own formatter from the default locale at creation time.
        format = NumberFormat.getNumberInstance(Locale.getDefault())
        this.radioButton = itemView.findViewById(R.id.sns_recharge_product_btn)
        this.valueTextView = itemView.findViewById(R.id.sns_value_textview)
        this.costTextView = itemView.findViewById(R.id.sns_cost_textview)
        this.upsellTextView = itemView.findViewById(R.id.sns_upsell_textview)
        this.discountTextView = itemView.findViewById(R.id.sns_discount_textview)
        itemView.setOnClickListener { item?.let { productSelectedCallback.onProductSelected(it) } }
    }
}
