/*
 * Tells the paged adapter how to diff users: two items are the same row when details.objectId
 * matches, and their content is unchanged only when they are equal by equals.
 */
package io.wondrous.sns.ui

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem

internal class UserItemsDiff : DiffUtil.ItemCallback<SnsFollowersUserListItem>() {
    override fun areItemsTheSame(
        oldItem: SnsFollowersUserListItem,
        newItem: SnsFollowersUserListItem
    ): Boolean {
        return oldItem.details.objectId == newItem.details.objectId
    }

    override fun areContentsTheSame(
        oldItem: SnsFollowersUserListItem,
        newItem: SnsFollowersUserListItem
    ): Boolean {
        return oldItem == newItem
    }
}
