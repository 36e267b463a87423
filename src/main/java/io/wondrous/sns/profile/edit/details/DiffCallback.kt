/*
 * Guides DiffUtil: items of one concrete class count as the same item, and equals() decides
 * whether their contents changed.
 */
package io.wondrous.sns.profile.edit.details

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
        // Different types cannot be the same item
        return oldItem::class.java == newItem::class.java
    }

    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
        return oldItem == newItem
    }
}
