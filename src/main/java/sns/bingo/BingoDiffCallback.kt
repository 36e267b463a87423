/*
 * Tells DiffUtil how bingo items compare: identity by product SKU, and contents by full equality.
 */
package sns.bingo

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.data.model.gifts.bingo.BingoItem

internal class BingoDiffCallback : DiffUtil.ItemCallback<BingoItem>() {
    override fun areItemsTheSame(oldItem: BingoItem, newItem: BingoItem): Boolean {
        return (oldItem.productSku == newItem.productSku)
    }

    override fun areContentsTheSame(oldItem: BingoItem, newItem: BingoItem): Boolean {
        // An item with the same SKU but other fields is redrawn in place.
        return (oldItem == newItem)
    }
}
