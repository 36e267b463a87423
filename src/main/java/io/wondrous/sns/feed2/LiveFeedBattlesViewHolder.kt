/*
 * Binds one battle row in the feed: two battler item views side by side and a tag label, looked up
 * by id when the holder is built. The static helpers fill a battler view from user details. One
 * loads the large profile picture or falls back to a default icon. The other shows or hides the
 * following and top-streamer badges.
 */
package io.wondrous.sns.feed2

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.ui.views.SnsLiveFeedItemView

import sns.common.ui.R as CommonR
import sns.core.R

class LiveFeedBattlesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val leftBattlerView: SnsLiveFeedItemView = view.findViewById(R.id.sns_battler_left)
    val rightBattlerView: SnsLiveFeedItemView = view.findViewById(R.id.sns_battler_right)
    val battlesTagView: TextView = view.findViewById(R.id.sns_battle_tag)

    companion object {
        @JvmStatic
        fun setAvatar(view: SnsLiveFeedItemView, details: SnsUserDetails, imageLoader: SnsImageLoader) {
            if (details.profilePicLarge == null) {
                view.setAvatarIcon(CommonR.drawable.sns_ic_default_profile_50)
            } else {
                // requireNotNull asserts non-null again because the check above does not narrow
                // this property's type; it throws if a second read returns null.
                imageLoader.loadImage(requireNotNull(details.profilePicLarge), view.avatar, SnsImageLoader.Options.DEFAULT)
            }
        }

        @JvmStatic
        fun setBadgeVisibilities(view: SnsLiveFeedItemView, owner: SnsUserDetails) {
            // GONE, not INVISIBLE, so a hidden badge takes no layout space.
            if (owner.relations.following)
                view.setFollowingBadgeVisibility(View.VISIBLE)
            else
                view.setFollowingBadgeVisibility(View.GONE)

            // Works like the following badge; each badge depends only on its own flag.
            if (owner.isTopStreamer)
                view.setTopStreamerBadgeVisibility(View.VISIBLE)
            else
                view.setTopStreamerBadgeVisibility(View.GONE)
        }
    }
}
