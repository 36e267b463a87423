/*
 * Tells the list differ which guest rows are the same entry and when a row must be rebound.
 */
package io.wondrous.sns.broadcast.guest.request.adapter

import androidx.recyclerview.widget.DiffUtil
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.util.extensions.safeLet

class GuestBroadcastDiffCallback : DiffUtil.ItemCallback<SnsVideoGuestBroadcast>() {

    override fun areItemsTheSame(oldItem: SnsVideoGuestBroadcast, newItem: SnsVideoGuestBroadcast): Boolean {
        // Identity is the video viewer's objectId.
        return oldItem.videoViewer.objectId == newItem.videoViewer.objectId
    }

    override fun areContentsTheSame(oldItem: SnsVideoGuestBroadcast, newItem: SnsVideoGuestBroadcast): Boolean {
        // Elvis binds tighter than &&, so a null from safeLet counts as changed. Otherwise a row
        // is unchanged only when the user details are equal and the mute state matches.
        return safeLet(oldItem.videoViewer.userDetails, newItem.videoViewer.userDetails) { old, new -> old == new } ?: false &&
            oldItem.isMuted == newItem.isMuted
    }
}
