/*
 * Binds paged spotlight entries to list rows, each showing the user's name and avatar, top
 * streamer and top gifter badges, a spotlight image and a countdown to the entry's expiry.
 * onCreateViewHolder inflates one row layout per holder. The holder looks up its views and builds
 * its image options once, and onBindViewHolder fills them from the item at the bound position.
 * highlightRemainingTime is set from outside in seconds and only reaches a countdown when its row
 * binds, so rows already on screen keep the old value until they rebind. Row clicks look up the
 * adapter's current item and pass it to the click listener.
 */
package io.wondrous.sns.spotlights

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.spotlight.SpotlightDetailsItem
import io.wondrous.sns.util.extensions.inflate
import java.util.concurrent.TimeUnit
import sns.core.R
import sns.vip.utils.SnsBadgeTierUtils

class SpotlightDetailsListAdapter(
    private val imageLoader: SnsImageLoader,
    private val clickListener: (item: SpotlightDetailsItem) -> Unit
) : PagedListAdapter<SpotlightDetailsItem, RecyclerView.ViewHolder>(SpotlightDetailsDiff()) {

    /**
     * Seconds, not milliseconds: onBindViewHolder converts it per row, so a value of 60 gives each
     * countdown 60000 ms.
     */
    var highlightRemainingTime: Long = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as SpotlightDetailsItemHolder
        val item = getItem(position)!!
        val topGifterBadgeView = itemHolder.topGifterBadgeView
        itemHolder.userNameView.text = Profiles.formatFullName(item.firstName, item.lastName)
        imageLoader.loadImage(item.userImageUrl, itemHolder.userImageView, itemHolder.userImageOption)
        itemHolder.topStreamerBadgeView.isVisible = item.isTopStreamer
        topGifterBadgeView.isVisible = item.isTopGifter
        // The icon is chosen from the badge tier even when the badge is hidden, so a recycled row
        // that later shows the badge has the right tier.
        topGifterBadgeView.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(item.badgeTier))
        imageLoader.loadImage(item.spotlightImageUrl, itemHolder.pointsView, itemHolder.imageOptions)
        itemHolder.timeLeftView.startTimer(item.expiresAtMs)
        itemHolder.timeLeftView.highlightRemainingTimeMillis = TimeUnit.SECONDS
            .toMillis(highlightRemainingTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpotlightDetailsItemHolder(parent.inflate(R.layout.sns_spotlight_details_item))
    }

    /**
     * Inner so the click handler can call the adapter's getItem for whatever item the row holds at
     * click time, not the one it was first bound with.
     */
    inner class SpotlightDetailsItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userNameView: TextView = itemView.findViewById(R.id.snsSpotlightItemUserName)
        val userImageView: ImageView = itemView.findViewById(R.id.snsSpotlightItemUserImage)
        val topStreamerBadgeView: View = itemView.findViewById(sns.vip.res.R.id.topStreamerBadge)
        val topGifterBadgeView: ImageView = itemView.findViewById(sns.vip.res.R.id.topGifterBadge)
        val timeLeftView: SpotlightDetailsCountDownView = itemView.findViewById(R.id.snsSpotlightItemTimeLeft)
        val pointsView: ImageView = itemView.findViewById(R.id.snsSpotlightItemPoints)
        /**
         * Options for the spotlight image, built from the NONE preset with centerInside switched
         * on.
         */
        val imageOptions = SnsImageLoader.Options(
            SnsImageLoader.Options.NONE.buildUpon()
                .apply {
                    centerInside = true
                }
        )
        /**
         * Avatar options built from the ROUNDED preset, showing the default profile drawable when
         * the avatar fails to load.
         */
        val userImageOption = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED.buildUpon()
                .apply {
                    errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
                }
        )

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or a layout is
                // pending, so the click is dropped; a null item at a valid position is also
                // skipped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) getItem(position)?.let(clickListener)
            }
        }
    }

    /**
     * Rows are matched by userId and compared by equals, so an entry whose user stays the same but
     * whose fields change is rebound in place instead of removed and reinserted.
     */
    class SpotlightDetailsDiff : DiffUtil.ItemCallback<SpotlightDetailsItem>() {

        override fun areItemsTheSame(oldItem: SpotlightDetailsItem, newItem: SpotlightDetailsItem): Boolean {
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: SpotlightDetailsItem, newItem: SpotlightDetailsItem): Boolean {
            return oldItem.equals(newItem)
        }
    }

}
