/*
 * Diffs products by id for identity and by equals for contents, so a product that keeps its id but
 * changes other fields counts as changed.
 */
package io.wondrous.sns.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.data.model.Product

class GenericProductDiffItemCallback<T : Product> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.equals(newItem)
    }
}
