/*
 * Shows pending guest rows with an accept button, reusing the base row binding and adding click
 * handling when each holder is created.
 */
package io.wondrous.sns.broadcast.guest.request.adapter

import android.view.View
import android.view.ViewGroup
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import sns.core.R

class GuestPendingAdapter(imageLoader: SnsImageLoader, val clickListener: OnItemClickListener) :
    GuestBaseAdapter(R.layout.sns_guest_request_pending_item, imageLoader) {

    interface OnItemClickListener {
        fun onItemClicked(userId: String)
        fun onAddBtnClicked(item: SnsVideoGuestBroadcast)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return onCreateViewHolder(viewType, parent)
    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): ItemViewHolder {
        // The base holder is kept and listeners are added once per holder. They read boundItem at
        // tap time, so a recycled holder reports its current row and ignores taps before its first
        // bind.
        return super.onCreateViewHolder(viewType, parent).apply {
            itemView.setOnClickListener {
                boundItem?.let { item ->
                    clickListener.onItemClicked(item.videoViewer.userDetails.user.objectId)
                }
            }
            itemView.findViewById<View>(R.id.sns_guest_accept_request_btn).setOnClickListener {
                boundItem?.let { item ->
                    clickListener.onAddBtnClicked(item)
                }
            }
        }
    }
}
