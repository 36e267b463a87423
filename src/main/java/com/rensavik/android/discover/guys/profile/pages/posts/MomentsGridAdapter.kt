/*
 * Shows feed photos as square image cells in a grid and leaves every other item type to the
 * ProgressAdapter base. getItemViewType tags FeedPhoto items as type 1. onCreateViewHolder builds
 * a MomentViewHolder on a bare SquareImageView for that type. onBindViewHolder then loads the
 * photo's large thumbnail and wires a click. The click reports the photo's activity id to the
 * listener, then runs the optional callback.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import android.widget.ImageView
import android.view.ViewGroup
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.ProgressAdapter
import com.rensavik.android.models.net.photo.FeedPhotoWrapper
import com.rensavik.android.widget.SquareImageView

class MomentsGridAdapter(val listener: MomentsGridListener, val onPhotoClicked: (() -> Unit)? = null)
    : ProgressAdapter<FeedPhotoWrapper.FeedPhoto>() {

    // View type 1 marks moment photo cells
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The cast of items[position] holds only because getItemViewType returns 1 just for
        // FeedPhoto items.
        when (holder.itemViewType) {
            1 ->
                (holder as MomentViewHolder).bindView(items[position] as FeedPhotoWrapper.FeedPhoto, onPhotoClicked)
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // The image view is the whole cell, so no layout is inflated.
            1 -> MomentViewHolder(SquareImageView(parent.context))

            else -> super.onCreateViewHolder(parent, viewType)
        }

    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is FeedPhotoWrapper.FeedPhoto -> 1
            else -> super.getItemViewType(position)
        }

    inner class MomentViewHolder(itemView: SquareImageView)
        : BaseViewHolder(itemView) {

        fun bindView(photo: FeedPhotoWrapper.FeedPhoto, onPhotoClicked: (() -> Unit)? = null) {
            with(itemView.context) {
                // The placeholder shows while loading, and the same drawable replaces a failed
                // load.
                GlideApp.with(applicationContext)
                        .load(photo.thumbnailLarge)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .into(itemView as ImageView)


                // The click listener is replaced on every bind, so a recycled cell reports the
                // photo it now shows, not an earlier one.
                itemView.setOnClickListener {
                    listener.onPostClicked(photo.activityId)
                    onPhotoClicked?.invoke()
                }
            }
        }
    }

    interface MomentsGridListener {
        fun onPostClicked(id: Long)
    }
}
