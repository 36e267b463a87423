/*
 * A RecyclerView adapter for guest rows that shows a photo, a name, an optional location and
 * badges, with list changes diffed by GuestBroadcastDiffCallback. RecyclerView's
 * onCreateViewHolder forwards to an overload with swapped arguments. Subclasses override that
 * overload to supply their own holder or to attach click listeners. ItemViewHolder.bind fills the
 * common views. The showLocation and showVipBadge flags are read again on every bind.
 */
package io.wondrous.sns.broadcast.guest.request.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate
import sns.common.ui.R
import sns.vip.utils.SnsBadgeTierUtils

open class GuestBaseAdapter(@LayoutRes val layoutId: Int, val imageLoader: SnsImageLoader) :
    RecyclerListAdapter<SnsVideoGuestBroadcast, GuestBaseAdapter.ItemViewHolder>(
        AsyncDifferAdapterDelegate.createFactory(GuestBroadcastDiffCallback())
    ) {

    /**
     * Loads the photo rounded and falls back to the empty round avatar if loading fails.
     */
    private val options = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = R.drawable.sns_empty_avatar_round
        }
    )

    var showLocation: Boolean = false
    var showVipBadge: Boolean = false

    /**
     * This is the RecyclerView entry point; it only delegates, so subclasses have a single
     * overload to override.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return onCreateViewHolder(viewType, parent)
    }

    open fun onCreateViewHolder(viewType: Int, parent: ViewGroup): ItemViewHolder {
        val itemView = parent.inflate(false, layoutId)
        return ItemViewHolder(itemView, imageLoader)
    }

    open inner class ItemViewHolder(
        itemView: View,
        protected val imageLoader: SnsImageLoader
    ) : RecyclerListViewHolder<SnsVideoGuestBroadcast>(itemView) {

        private val photoImageView: ImageView = itemView.findViewById(sns.core.R.id.sns_guest_user_photo)
        private val fullNameView: TextView = itemView.findViewById(sns.core.R.id.sns_guest_name)
        private val locationView: TextView = itemView.findViewById(sns.core.R.id.sns_guest_location)
        private val topStreamerBadge: View = itemView.findViewById(sns.core.R.id.sns_guest_top_streamer_badge)
        private val topGifterBadge: ImageView = itemView.findViewById(sns.core.R.id.sns_guest_top_gifter_badge)

        /** The row currently shown, for the adapters' click listeners. */
        val boundItem: SnsVideoGuestBroadcast?
            get() = item

        /**
         * Each visibility is set in both branches because holders are recycled; otherwise a view
         * shown or hidden for one row would carry over to the next.
         */
        override fun bind(item: SnsVideoGuestBroadcast, position: Int, payload: List<Any>) {
            super.bind(item, position, payload)

            val userDetails = item.videoViewer.userDetails
            // The badge needs all three conditions: the adapter flag, a top gifter, and a user who
            // allows the VIP badge. For example, a top gifter with isShowVipBadge false gets no
            // badge.
            val showTopGifter = showVipBadge && userDetails.isTopGifter && userDetails.isShowVipBadge

            fullNameView.text = userDetails.fullName
            locationView.visibility = if (showLocation) View.VISIBLE else View.GONE
            if (showLocation) {
                // Text is only formatted while the view is visible, so a hidden view can still
                // hold an earlier row's text.
                locationView.text = Users.formatUserLocation(userDetails)
            }
            topStreamerBadge.visibility = if (userDetails.isTopStreamer) View.VISIBLE else View.GONE
            topGifterBadge.visibility = if (showTopGifter) View.VISIBLE else View.GONE
            if (showTopGifter) {
                topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(userDetails.badgeTier))
            }
            Users.loadProfilePhoto(userDetails.profilePicSquare, imageLoader, photoImageView, options)
        }
    }
}
