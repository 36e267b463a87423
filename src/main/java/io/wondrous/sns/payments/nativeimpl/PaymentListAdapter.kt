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

/**
 * Items live in an AsyncListDiffer; read them through differ.currentList rather than a local list.
 */
class PaymentListAdapter(private val currencyName: String, private val callback: ProductSelectedCallback) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {
    var selectedProduct: PaymentProduct? = null
    val differ: AsyncListDiffer<PaymentProduct> = AsyncListDiffer(this, PaymentProductDiffCallback())

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast always succeeds.
        val holder1 = holder as PaymentViewHolder
        val product = differ.currentList[position]
        // Compares with equals, so after a refresh only an equal product shows as selected.
        val isSelected = product == selectedProduct
        holder1.item = product

        // The amount is formatted as a Long with locale grouping, e.g. 1500 shows as "1,500" in an
        // English locale.
        holder1.valueTextView.text = holder1.valueTextView.resources.getString(R.string.sns_recharge_account_value, holder1.format.format(product.exchangeValue.amount.toLong()), currencyName)
        holder1.costTextView.text = product.humanReadableCost
        holder1.itemView.isSelected = isSelected
        holder1.radioButton.isChecked = isSelected
        product.discountText.let {

            holder1.discountTextView.text = it
            // Hidden when the text is null or empty, so rows without a discount take no space.
            holder1.discountTextView.isVisible = !it.isNullOrEmpty()
        }

        product.upsellText.let {
            holder1.upsellTextView.text = it
            holder1.upsellTextView.isVisible = !it.isNullOrEmpty()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentViewHolder(parent.inflate(R.layout.sns_account_recharge_product_list_item), callback)
    }

    class PaymentProductDiffCallback : DiffUtil.ItemCallback<PaymentProduct>() {
        /**
         * Identity is the product id, so a changed product with the same id updates its row in
         * place.
         */
        override fun areItemsTheSame(oldItem: PaymentProduct, newItem: PaymentProduct): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: PaymentProduct, newItem: PaymentProduct): Boolean {
            // Uses full equality, so any changed field causes a rebind.
            return oldItem == newItem
        }
    }
}
