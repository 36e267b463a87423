/*
 * A paging RecyclerView adapter that renders each stream top gifter in one row. Each row shows an
 * avatar, a rank badge, the name, the diamond count and, if enabled, a location. The rank is a
 * gold, silver or bronze cup for the first three positions and a 1-based number after that. A row
 * click looks up the item at the holder's current position and passes it to the constructor
 * callback. The diff callback matches items by `userId` and compares their contents with `equals`.
 */
package io.wondrous.sns.streamhistory.topgifters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.meetme.util.android.viewId

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsTopGifter
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate

import java.text.NumberFormat

import sns.common.ui.R

class StreamTopGiftersAdapter(
    private val imageLoader: SnsImageLoader,
    private val locationDisplayEnabled: Boolean,
    private val itemsClickListener: (SnsTopGifter) -> Unit
) : PagedListAdapter<SnsTopGifter, ViewHolder>(StreamTopGifterDiffItemCallback()) {

    /**
     * Formats with the default locale's grouping, so 12345 diamonds shows as "12,345" in an
     * English locale.
     */
    private val numberFormatter = NumberFormat.getNumberInstance()

    /**
     * Copies the rounded preset and adds an error drawable, so a failed load shows the same
     * placeholder used for a missing photo.
     */
    private val options = SnsImageLoader.Options(SnsImageLoader.Options.ROUNDED.buildUpon().apply {
        errorDrawable = R.drawable.sns_empty_avatar_round
    })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return StreamTopGifterViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cast holds because `onCreateViewHolder` only ever creates
        // `StreamTopGifterViewHolder`.
        viewHolder as StreamTopGifterViewHolder
        // A null item leaves the recycled views showing whatever they were last bound to.
        getItem(position)?.let { topGifter ->

            topGifter.photo.square.let {
                if (!it.isNullOrEmpty()) {
                    imageLoader.loadImage(it, viewHolder.photoImageView, options)
                } else {
                    viewHolder.photoImageView.setImageResource(R.drawable.sns_empty_avatar_round)
                }
            }
            // The rank comes from the holder's adapter position, so position 0 gets the gold cup
            // and position 7 shows "8".
            viewHolder.bindingAdapterPosition.let { itemPosition ->
                var resId = 0
                if (itemPosition in 0 until 3) {
                    resId = when (itemPosition) {
                        0 -> sns.core.R.drawable.sns_ic_top_gold_cup
                        1 -> sns.core.R.drawable.sns_ic_top_silver_cup
                        else -> sns.core.R.drawable.sns_ic_top_bronze_cup
                    }
                    viewHolder.positionImageView.setImageResource(resId)
                    viewHolder.positionNumberTextView.visibility = View.GONE
                    viewHolder.positionImageView.visibility = View.VISIBLE
                } else {
                    // `INVISIBLE` keeps the cup's layout space while the number is shown in its
                    // place.
                    viewHolder.positionImageView.visibility = View.INVISIBLE
                    viewHolder.positionNumberTextView.visibility = View.VISIBLE
                    viewHolder.positionNumberTextView.text = (itemPosition + 1).toString()
                }
            }
            viewHolder.fullNameTextView.text = topGifter.fullName
            viewHolder.diamondsTextView.text = numberFormatter.format(topGifter.diamondsInStream)

            viewHolder.locationTextView.visibility = if (locationDisplayEnabled) View.VISIBLE else View.GONE
            // The text is also cleared when location display is off, so a recycled row never keeps
            // an earlier location.
            viewHolder.locationTextView.text = if (locationDisplayEnabled) {
                Users.bindUserLocation(topGifter.location.city, topGifter.location.state, topGifter.location.country)
            } else {
                ""
            }
        }

    }

    private inner class StreamTopGifterViewHolder(parent: ViewGroup) :
        ViewHolder(parent.inflate(false, sns.core.R.layout.sns_stream_top_gifter_item)) {

        val photoImageView: ImageView by viewId(sns.core.R.id.sns_top_gifter_photo)
        val fullNameTextView: TextView by viewId(sns.core.R.id.sns_top_gifter_full_name)
        val locationTextView: TextView by viewId(sns.core.R.id.sns_top_gifter_location)
        val diamondsTextView: TextView by viewId(sns.core.R.id.sns_top_gifter_diamonds_count)
        val positionImageView: ImageView by viewId(sns.core.R.id.sns_top_gifter_position)
        val positionNumberTextView: TextView by viewId(sns.core.R.id.sns_top_gifter_number_position)

        init {
            itemView.setOnClickListener {
                // A click can arrive while the row has no position, for example during removal, so
                // the lookup is skipped then.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    getItem(absoluteAdapterPosition)?.let {
                        itemsClickListener.invoke(it)
                    }
                }
            }
        }
    }

    private class StreamTopGifterDiffItemCallback : DiffUtil.ItemCallback<SnsTopGifter>() {
        override fun areItemsTheSame(oldItem: SnsTopGifter, newItem: SnsTopGifter): Boolean {
            // Matching on `userId` means a gifter whose diamond total changes is updated in place
            // rather than treated as a new row.
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: SnsTopGifter, newItem: SnsTopGifter): Boolean {
            return oldItem == newItem
        }
    }

}
