/*
 * Diffs user list items: rows match by id and contents compare with equals. Both methods are
 * final, so subclasses cannot change either rule.
 */
package io.wondrous.sns.userslist.adapter

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.data.model.userslist.AbsUserListItem

open class UserDiffItemCallback<U : AbsUserListItem> : DiffUtil.ItemCallback<U>() {
    final override fun areItemsTheSame(oldItem: U, newItem: U): Boolean {
        return oldItem.id == newItem.id
    }

    final override fun areContentsTheSame(oldItem: U, newItem: U): Boolean {
        return oldItem == newItem
    }
}
