/*
 * Renders a paged list of fans as rows with a photo, a name and an optional location, and hands
 * the tapped fan to a callback. The diff callback decides which rows the paging list rebinds.
 * Every bind resets all three views, and a tap resolves the fan from the holder's current
 * position.
 */
package io.wondrous.sns.streamhistory.newfans

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.viewId

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsStreamNewFanData
import io.wondrous.sns.livetools.LiveToolsTopFansView
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate

import sns.common.ui.R

class StreamNewFansAdapter(
    private val imageLoader: SnsImageLoader,
    private val locationDisplayEnabled: Boolean,
    private val clickListener: (SnsStreamNewFanData) -> Unit
) : PagedListAdapter<SnsStreamNewFanData, RecyclerView.ViewHolder>(StreamNewFanDiffItemCallback()) {

    class StreamNewFanDiffItemCallback : DiffUtil.ItemCallback<SnsStreamNewFanData>() {
        override fun areItemsTheSame(oldItem: SnsStreamNewFanData, newItem: SnsStreamNewFanData): Boolean {
            // Rows count as the same fan when userId matches, so a changed name or photo updates
            // that row in place.
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: SnsStreamNewFanData, newItem: SnsStreamNewFanData): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a paged placeholder, and in that case the row is left unbound.
        getItem(position)?.let {
            (holder as UserItemViewHolder).apply {
                fullNameTextView.text = it.userName
                // Both visibility and text are set on every bind, so a recycled row never shows a
                // previous fan's location.
                locationTextView.visibility = if (locationDisplayEnabled) View.VISIBLE else View.GONE
                locationTextView.text = if (locationDisplayEnabled) {
                    Users.bindUserLocation(it.location.city, it.location.state, it.location.country)
                } else {
                    ""
                }
                val photo = it.photo
                // A null or empty photo falls back to the default round avatar, which also
                // replaces any image left over from recycling.
                if (!photo.isNullOrEmpty()) {
                    imageLoader.loadImage(photo, photoImageView, LiveToolsTopFansView.OPTIONS)
                } else {
                    photoImageView.setImageResource(R.drawable.sns_empty_avatar_round)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserItemViewHolder(parent)
    }

    inner class UserItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(sns.core.R.layout.sns_stream_user_item_view)) {
        val photoImageView by viewId<ImageView>(sns.core.R.id.sns_user_photo)
        val fullNameTextView by viewId<TextView>(sns.core.R.id.sns_user_name)
        val locationTextView by viewId<TextView>(sns.core.R.id.sns_user_location)

        init {
            itemView.setOnClickListener {
                // NO_POSITION occurs during removal or a pending layout. The fan is read at click
                // time rather than captured at bind.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    getItem(absoluteAdapterPosition)?.let(clickListener)
                }
            }
        }
    }
}
