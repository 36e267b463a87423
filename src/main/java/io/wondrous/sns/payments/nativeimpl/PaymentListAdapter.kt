/*
 * RecyclerView adapter that renders payment products as selectable rows. Its items live only in
 * the AsyncListDiffer, which owners feed through differ.submitList; both the item count and
 * binding read differ.currentList. Selection is the selectedProduct field, compared by equality at
 * bind time, and row taps go to the callback passed into each PaymentViewHolder.
 */
package io.wondrous.sns.payments.nativeimpl

import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.payments.ProductSelectedCallback
import io.wondrous.sns.util.extensions.inflate
import sns.core.R
import android.view.ViewGroup

class PaymentListAdapter(private val currencyName: String, private val callback: ProductSelectedCallback) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * Changing this does not rebind any rows; the caller must notify the affected positions.
     */
    var selectedProduct: PaymentProduct? = null
    val differ: AsyncListDiffer<PaymentProduct> = AsyncListDiffer(this, PaymentProductDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates PaymentViewHolder.
        val paymentHolder = holder as PaymentViewHolder
        val product = differ.currentList[position]
        val isSelected = product == selectedProduct
        paymentHolder.item = product

        // The amount is converted to Long and formatted with the holder's locale formatter, so
        // 1500 becomes "1,500" under US English, then combined with the currency name in the
        // string resource.
        paymentHolder.valueTextView.text = paymentHolder.valueTextView.resources.getString(R.string.sns_recharge_account_value, paymentHolder.format.format(product.exchangeValue.amount.toLong()), currencyName)
        paymentHolder.costTextView.text = product.humanReadableCost
        paymentHolder.itemView.isSelected = isSelected
        paymentHolder.radioButton.isChecked = isSelected
        // The discount and upsell labels are hidden when their text is null or empty.
        product.discountText.let {

            paymentHolder.discountTextView.text = it
            paymentHolder.discountTextView.isVisible = !it.isNullOrEmpty()
        }

        product.upsellText.let {
            paymentHolder.upsellTextView.text = it
            paymentHolder.upsellTextView.isVisible = !it.isNullOrEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentViewHolder(parent.inflate(R.layout.sns_account_recharge_product_list_item), callback)
    }

    class PaymentProductDiffCallback : DiffUtil.ItemCallback<PaymentProduct>() {
        /**
         * Matching by id makes a product whose fields changed count as the same row, so it is
         * updated in place instead of removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: PaymentProduct, newItem: PaymentProduct): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PaymentProduct, newItem: PaymentProduct): Boolean {
            // Relies on PaymentProduct's equals; any difference triggers a rebind of that row.
            return oldItem == newItem
        }
    }
}
