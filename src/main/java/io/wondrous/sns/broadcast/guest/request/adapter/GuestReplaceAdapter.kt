/*
 * Shows guest rows with a replace button, reusing the base row binding and adding a row tap and
 * the button handler when each holder is created.
 */
package io.wondrous.sns.broadcast.guest.request.adapter

import android.view.View
import android.view.ViewGroup
import io.wondrous.sns.SnsImageLoader
import sns.core.R

class GuestReplaceAdapter(
    imageLoader: SnsImageLoader,
    val clickListener: OnItemClickListener
) : GuestBaseAdapter(R.layout.sns_guest_request_replace_item, imageLoader) {

    interface OnItemClickListener {
        fun onItemClicked(userId: String)
        fun onReplaceBtnClicked(streamClientId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return onCreateViewHolder(viewType, parent)
    }

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): ItemViewHolder {
        // As in the pending list, listeners are set once and read boundItem when tapped, so a tap
        // before the first bind is ignored.
        return super.onCreateViewHolder(viewType, parent).apply {
            itemView.setOnClickListener {
                boundItem?.let { item ->
                    clickListener.onItemClicked(item.videoViewer.userDetails.user.objectId)
                }
            }
            itemView.findViewById<View>(R.id.sns_guest_replace_btn).setOnClickListener {
                boundItem?.let { item ->
                    clickListener.onReplaceBtnClicked(item.streamClientId.toLong().toInt())
                }
            }
        }
    }
}
