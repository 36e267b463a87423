/*
 * Shows guest rows with a remove button and an optional mute button, on top of the shared row
 * binding in GuestBaseAdapter. Its holder wires three click targets once, when it is created, and
 * reports them to the OnItemClickListener. bind then adds the mute button state after the base row
 * is filled.
 */
package io.wondrous.sns.broadcast.guest.request.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R

class GuestActiveAdapter(
    imageLoader: SnsImageLoader,
    val clickListener: OnItemClickListener
) : GuestBaseAdapter(R.layout.sns_guest_request_active_item, imageLoader) {

    interface OnItemClickListener {
        fun onItemClicked(userId: String)
        fun onMuteBtnClicked(item: SnsVideoGuestBroadcast)
        fun onRemoveBtnClicked(item: SnsVideoGuestBroadcast)
    }

    /**
     * Only bind reads this flag, so rows already on screen keep their old mute button until they
     * are bound again.
     */
    var isMuteEnabled: Boolean = false

    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): ItemViewHolder {
        val itemView = parent.inflate(false, layoutId)
        return ViewHolder(itemView, imageLoader)
    }

    inner class ViewHolder(
        itemView: View,
        imageLoader: SnsImageLoader
    ) : ItemViewHolder(itemView, imageLoader) {

        private val muteGuestBtn: ImageView = itemView.findViewById(R.id.sns_guest_mute_btn)

        /**
         * Listeners are set once per holder and read item only when tapped, so a recycled holder
         * reports the row it shows now. Before the first bind, item is null and a tap does
         * nothing.
         */
        init {
            itemView.setOnClickListener {
                item?.let { item ->
                    clickListener.onItemClicked(item.videoViewer.userDetails.user.objectId)
                }
            }
            itemView.findViewById<View>(R.id.sns_guest_remove_btn).setOnClickListener {
                item?.let { item ->
                    clickListener.onRemoveBtnClicked(item)
                }
            }
            muteGuestBtn.setOnClickListener {
                item?.let { item ->
                    clickListener.onMuteBtnClicked(item)
                }
            }
        }

        override fun bind(item: SnsVideoGuestBroadcast, position: Int, payload: List<Any>) {
            super.bind(item, position, payload)
            muteGuestBtn.setVisible(isMuteEnabled)
            if (isMuteEnabled) {
                // Level 1 marks a muted guest and level 0 an unmuted one. The level is only set
                // while the button is visible.
                muteGuestBtn.setImageLevel(if (item.isMuted) 1 else 0)
            }
        }
    }
}
