/*
 * Tells DiffUtil that two blocked-user rows are the same row when their userId matches, and that a
 * row has changed when the models are not equal.
 */
package io.wondrous.sns.blockedusers.adapter

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.data.model.SnsBlockedUser

internal class BlockedUserDiffItemCallback : DiffUtil.ItemCallback<SnsBlockedUser>() {

    override fun areContentsTheSame(oldItem: SnsBlockedUser, newItem: SnsBlockedUser): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SnsBlockedUser, newItem: SnsBlockedUser): Boolean {
        return oldItem.userId == newItem.userId
    }
}
