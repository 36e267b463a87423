/*
 * Renders one streamer card for each StreamerProfileWithLikesAndViews in mItems, and passes
 * favorite-button taps back to the caller through onFavoriteClicked. Each StreamerHolder inflates
 * the card, looks up its views once, and owns its own photo pager adapter and number formatter.
 * onBindViewHolder then fills those views from the item, reading the adapter's renderConfig and
 * aboutMaxLines at bind time. The adapter also serves as a GridSpanSizeLookup, so a grid layout
 * can ask it how many spans each card takes.
 */
package io.wondrous.sns.broadcast.end.extended

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.meetme.util.android.Views
import com.meetme.util.android.recyclerview.RecyclerAdapter
import com.meetme.util.android.recyclerview.layout.GridSpanSizeLookup

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.formatter.LiveOnlineFormatter
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.views.SnsReadMoreTextView

import java.text.NumberFormat
import java.util.Locale

import sns.core.R as CoreR
import sns.recyclerview.PhotosAdapter
import sns.vip.res.R
import sns.vip.utils.SnsBadgeTierUtils

class BroadcastEndExtendedStreamerAdapter(
    private val snsImageLoader: SnsImageLoader,
    private val onFavoriteClicked: (StreamerProfile) -> Unit
) : RecyclerAdapter<StreamerProfileWithLikesAndViews, BroadcastEndExtendedStreamerAdapter.StreamerHolder>(),
    GridSpanSizeLookup {

    /**
     * Read on every bind and passed to Users.formatAgeGenderLocation; the default turns every flag
     * off, and assigning a new value does not refresh rows already on screen.
     */
    var renderConfig: UserRenderConfig = UserRenderConfig(
        showAge = false,
        showLocation = false,
        showGender = false,
        hideIfNotEnoughData = false
    )

    /**
     * Collapsed line count for the about text, applied per bind, so a change only reaches rows
     * that are bound again.
     */
    var aboutMaxLines: Int = 4

    /**
     * Every position gets a span of 3, whatever its item.
     */
    override fun getSpanSize(position: Int): Int = 3

    override fun onBindViewHolder(holder: StreamerHolder, position: Int) {
        val item = mItems[position]
        val streamerProfile = item.streamerProfile
        holder.apply {
            // The container and both counters are made visible first, then the counters are hidden
            // again below when the item has neither views nor likes, so a recycled holder does not
            // carry over a previous row's state.
            Views.setVisibility(View.VISIBLE, diamondsViewsAndLikesContainer, viewsCount, likesCount)
            topStreamerBadge.setVisible(streamerProfile.isTopStreamer)
            topGifterBadge.setVisible(streamerProfile.isTopGifter)
            if (streamerProfile.isTopGifter) {
                topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(streamerProfile.badgeTier))
            }
            // Text is only replaced when about is non-null, so a recycled row may keep stale text;
            // the visibility check two lines down hides the view whenever about is null or blank.
            streamerProfile.about?.let { aboutMe.text = it }
            aboutMe.setLinesCountCollapsed(this@BroadcastEndExtendedStreamerAdapter.aboutMaxLines)
            aboutMe.isVisible = !streamerProfile.about.isNullOrBlank()
            aboutMeSummary.text = Users.formatAgeGenderLocation(
                itemView.context, streamerProfile,
                this@BroadcastEndExtendedStreamerAdapter.renderConfig.showGender,
                this@BroadcastEndExtendedStreamerAdapter.renderConfig.showLocation,
                this@BroadcastEndExtendedStreamerAdapter.renderConfig.showAge,
                this@BroadcastEndExtendedStreamerAdapter.renderConfig.hideIfNotEnoughData
            )
            // Missing counts format as 0, and digits are grouped for the default locale: under a
            // US locale, 12345 followers show as 12,345.
            favoritesCount.text = decimalFormatter.format(streamerProfile.counts?.totalFollowers ?: 0)
            userName.text = streamerProfile.fullName
            // The favorite button group only shows while the profile is not already followed.
            favoriteGroup.setVisible(!streamerProfile.isFollowing())
            diamondsCount.text = decimalFormatter.format(streamerProfile.counts?.lifeTimeDiamonds ?: 0L)
            // Diamonds are hidden when counts is null or the lifetime total is 0.
            diamondsCount.setVisible((streamerProfile.counts?.lifeTimeDiamonds ?: 0L) > 0L)
            // Views and likes are shown or hidden together: views 0 with likes 5 still shows both,
            // and views then reads 0.
            val hasViewAndLikes = item.views != 0 || item.likes != 0
            viewsCount.setVisible(hasViewAndLikes)
            likesCount.setVisible(hasViewAndLikes)
            viewsCount.text = decimalFormatter.format(item.views)
            likesCount.text = decimalFormatter.format(item.likes)
            photoAdapter.submitList(streamerProfile.profileImages)

            // The formatter can yield null, and TextUtils.isEmpty treats null and empty alike, so
            // the label is hidden in both cases.
            val lastOnlineText = onlineFormatter.format(itemView.context,
                streamerProfile.userBroadcastDetails?.mostRecentBroadcast)?.uppercase(Locale.getDefault())
            lastOnline.setVisible(!TextUtils.isEmpty(lastOnlineText))
            lastOnline.text = lastOnlineText
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StreamerHolder(parent)

    /**
     * Declared inner so that the click listener can read the adapter's mItems and
     * onFavoriteClicked.
     */
    inner class StreamerHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(CoreR.layout.sns_broadcast_end_deeplink_streamer_item)) {

        val topStreamerBadge: View = itemView.findViewById(R.id.topStreamerBadge)
        val topGifterBadge: ImageView = itemView.findViewById(R.id.topGifterBadge)
        val aboutMe: SnsReadMoreTextView = itemView.findViewById(CoreR.id.sns_broadcast_end_deeplink_about_me)
        val aboutMeSummary: TextView = itemView.findViewById(CoreR.id.sns_broadcast_end_deeplink_about_me_summary)
        val favoritesCount: TextView = itemView.findViewById(CoreR.id.sns_broadcast_end_deeplink_favorites_count)
        val userName: TextView = itemView.findViewById(CoreR.id.sns_broadcast_end_deeplink_username)
        val favoriteButton: View = itemView.findViewById(CoreR.id.sns_broadcast_end_deeplink_favorite_button)
        val favoriteGroup: Group  = itemView.findViewById(CoreR.id.sns_broadcast_end_favorite_group)
        val diamondsCount: TextView = itemView.findViewById(CoreR.id.diamondCount)
        val lastOnline: TextView = itemView.findViewById(CoreR.id.sns_broadcast_end_deeplink_last_online)
        val diamondsViewsAndLikesContainer: View = itemView.findViewById(CoreR.id.diamondViewersAndLikesContainer)
        val viewsCount: TextView = itemView.findViewById(CoreR.id.viewsCount)
        val likesCount: TextView = itemView.findViewById(CoreR.id.viewerLikesCount)
        // Each holder keeps its own photo adapter, which is attached to the pager in init and
        // refilled on every bind.
        val photoAdapter = PhotosAdapter(snsImageLoader, false)
        val decimalFormatter = NumberFormat.getInstance(Locale.getDefault())
        val onlineFormatter = LiveOnlineFormatter

        init {

            val pager: ViewPager2 = itemView.findViewById(CoreR.id.sns_broadcast_end_deeplink_view_pager)

            favoriteButton.setOnClickListener {
                // The position is resolved at click time, so the tap follows item moves; a holder
                // that is no longer bound reports NO_POSITION, and indexing mItems with that value
                // would throw, so the tap is dropped.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onFavoriteClicked(
                    mItems[
                        bindingAdapterPosition
                    ].streamerProfile)
            }
            pager.adapter = photoAdapter
        }
    }
}
