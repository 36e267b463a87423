/*
 * Binds a contest banner row: the row background follows the contest style, and the banner image
 * is loaded from the item's URL with a built-in drawable as fallback. The click listener is set
 * once per holder and reads whichever item is bound at the time of the tap.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import android.graphics.Color
import android.view.View
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.contest.view.ContestBannerView
import io.wondrous.sns.leaderboard.fragment.LeaderboardActionsCallback
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import sns.core.R

class LeaderboardBannerViewHolder(
    private val _view: View,
    private val imageLoader: SnsImageLoader,
    private val callback: LeaderboardActionsCallback
) : RecyclerListViewHolder<LeaderboardItem.Banner>(_view) {

    private val contestBannerView = _view.findViewById<ContestBannerView>(R.id.snsLeaderboardBannerItem)

    init {
        // The listener is set once and opens the site of whichever banner is bound when tapped. A
        // tap before any bind does nothing.
        contestBannerView.setOnClickListener {
            item?.run { callback.onContestBannerClicked(siteUrl) }
        }
    }

    override fun bind(item: LeaderboardItem.Banner, viewType: Int, payloads: List<Any>) {
        super.bind(item, viewType, payloads)
        val style = item.style
        // Only styles with at least one winner tint the row; zero winners sets it transparent, so
        // a recycled holder drops any earlier tint.
        if (style.winners > 0) {
            _view.setBackgroundColor(style.primaryColor)
        } else {
            _view.setBackgroundColor(Color.TRANSPARENT)
        }
        // A null URL shows the built-in banner directly, and a URL that fails to load shows the
        // same drawable as its error image.
        item.imageUrl?.let { imageUrl ->
            imageLoader.loadImage(
                imageUrl,
                contestBannerView.imageView,
                SnsImageLoader.Options(
                    SnsImageLoader.Options.Builder().apply {
                        errorDrawable = R.drawable.sns_contest_banner
                    }
                )
            )
        } ?: contestBannerView.imageView.setImageResource(R.drawable.sns_contest_banner)
    }
}
