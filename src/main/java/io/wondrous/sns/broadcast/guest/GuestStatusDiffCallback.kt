/*
 * Tells DiffUtil how two lists of guest statuses differ. A guest matches across the lists by
 * streamUid. Its row counts as unchanged only when both status objects have the same runtime class
 * and equal activeGuest values.
 */
package io.wondrous.sns.broadcast.guest

import androidx.recyclerview.widget.DiffUtil

internal class GuestStatusDiffCallback(
    private val oldActiveGuests: List<GuestContentStatus>,
    private val newActiveGuests: List<GuestContentStatus>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldActiveGuests.size
    }

    override fun getNewListSize(): Int {
        return newActiveGuests.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldActiveGuests[oldItemPosition].streamUid == newActiveGuests[newItemPosition].streamUid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldGuestStatus = oldActiveGuests[oldItemPosition]
        val newGuestStatus = newActiveGuests[newItemPosition]
        // A guest whose status class changes while activeGuest stays equal still counts as
        // changed.
        return oldGuestStatus.javaClass == newGuestStatus.javaClass && oldGuestStatus.activeGuest == newGuestStatus.activeGuest
    }
}
