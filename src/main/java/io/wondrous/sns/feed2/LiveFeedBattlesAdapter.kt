/*
 * Paged adapter that shows one row per SnsBattle, with changes computed through COMPARATOR. Each
 * row shows the battle hashtag and, for both streamers, an avatar, badges, a formatted first name
 * and a viewer count. There is a single view type, so every holder comes from onCreateViewHolder.
 */
package io.wondrous.sns.feed2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.battles.SnsBattle
import sns.battles.res.R

internal class LiveFeedBattlesAdapter(
    val layoutInflater: LayoutInflater,
    val imageLoader: SnsImageLoader
) : PagedListAdapter<SnsBattle, RecyclerView.ViewHolder>(COMPARATOR) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds because onCreateViewHolder only ever creates LiveFeedBattlesViewHolder.
        val viewHolder = holder as LiveFeedBattlesViewHolder
        // requireNotNull throws IllegalArgumentException if the paged list returns null here, for
        // example for a placeholder that is not loaded yet.
        val battle = requireNotNull(getItem(pos))

        // The hashtag string is formatted with the tag's display name as its argument.
        viewHolder.battlesTagView.text = viewHolder.battlesTagView.resources.getString(
            R.string.sns_battle_hashtag,
            battle.tag.displayName
        )

        val left = battle.leftStreamer.profile
        val right = battle.rightStreamer.profile
        val leftAvatarView = viewHolder.leftBattlerView
        val rightAvatarView = viewHolder.rightBattlerView

        LiveFeedBattlesViewHolder.setAvatar(leftAvatarView, left, imageLoader)
        LiveFeedBattlesViewHolder.setAvatar(rightAvatarView, right, imageLoader)
        LiveFeedBattlesViewHolder.setBadgeVisibilities(leftAvatarView, left)
        LiveFeedBattlesViewHolder.setBadgeVisibilities(rightAvatarView, right)
        leftAvatarView.setUserName(Profiles.formatFirstName(left.firstName))
        rightAvatarView.setUserName(Profiles.formatFirstName(right.firstName))

        // The viewer count is null when the streamer has no broadcast details, and the null is
        // passed on unchanged.
        leftAvatarView.setUserViews(left.userBroadcastDetails?.viewers)
        rightAvatarView.setUserViews(right.userBroadcastDetails?.viewers)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is not attached here, because RecyclerView adds it itself.
        return LiveFeedBattlesViewHolder(
            layoutInflater.inflate(sns.core.R.layout.sns_battles_feed_item, parent, false)
        )
    }
}
