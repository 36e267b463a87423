/*
 * Shows a paged list of stream viewers, one row each with avatar, full name and optional location,
 * and reports taps on rows. The paging library compares pages with the nested diff callback, and
 * onCreateViewHolder inflates a row holder. onBindViewHolder then fills that holder from the item
 * at the given position. The holder's click listener looks the item up again by its current
 * position before passing it to clickListener.
 */
package io.wondrous.sns.streamhistory.viewers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.viewId

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsViewer
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate

import sns.common.ui.R

class StreamViewersAdapter(
    val imageLoader: SnsImageLoader,
    val locationDisplayEnabled: Boolean,
    val clickListener: (SnsViewer) -> Unit
) : PagedListAdapter<SnsViewer, RecyclerView.ViewHolder>(StreamViewerDiffItemCallback()) {

    /**
     * One options object is shared by every row: it loads the photo rounded and shows the empty
     * round avatar if loading fails.
     */
    val options: SnsImageLoader.Options = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = R.drawable.sns_empty_avatar_round
        }
    )

    class StreamViewerDiffItemCallback : DiffUtil.ItemCallback<SnsViewer>() {
        override fun areItemsTheSame(oldItem: SnsViewer, newItem: SnsViewer): Boolean {
            // Identity is the user id alone, so a viewer whose other fields change keeps the same
            // row and is rebound.
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: SnsViewer, newItem: SnsViewer): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates UserItemViewHolder.
        val viewHolder = holder as UserItemViewHolder
        val user = getItem(position)
        // getItem returns null for placeholders that are not loaded yet, and those rows are left
        // untouched.
        user?.let {
            val profilePictureUrl = it.photo.square
            if (!profilePictureUrl.isNullOrEmpty()) {
                imageLoader.loadImage(profilePictureUrl, viewHolder.photoImageView, options)
            } else {
                viewHolder.photoImageView.setImageResource(R.drawable.sns_empty_avatar_round)
            }
            viewHolder.fullNameTextView.text = it.fullName
            // Visibility and text are both set on each bind so a recycled row never keeps the
            // previous viewer's location.
            viewHolder.locationTextView.visibility = if (!locationDisplayEnabled) View.GONE else View.VISIBLE
            viewHolder.locationTextView.text = if (locationDisplayEnabled) {
                Users.bindUserLocation(
                    it.location.city,
                    it.location.state,
                    it.location.country
                )
            } else {
                ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserItemViewHolder(parent)
    }

    inner class UserItemViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(sns.core.R.layout.sns_stream_user_item_view)
    ) {
        val photoImageView: ImageView by viewId(sns.core.R.id.sns_user_photo)
        val fullNameTextView: TextView by viewId(sns.core.R.id.sns_user_name)
        val locationTextView: TextView by viewId(sns.core.R.id.sns_user_location)

        init {
            itemView.setOnClickListener {
                // The position is read at click time so later inserts or removals are reflected;
                // taps during removal, at NO_POSITION, are ignored.
                absoluteAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }
                    ?.let { clickListener(it) }
            }
        }
    }
}
