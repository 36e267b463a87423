/*
 * Binds one leaderboard user row: name, optional details, avatar, earnings, follow state, badges,
 * rank marker, live dot and divider. Contest rows also get a pill color and icon chosen by pill
 * type. Row and follow clicks go to the actions callback with whatever item the holder holds at
 * tap time. bind calls super.bind first and then fills the shared item view. It calls the
 * overridable bindUserPlace with a one-based rank, so subclasses can restyle the rank marker.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import android.view.View

import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsPillType
import io.wondrous.sns.leaderboard.fragment.LeaderboardActionsCallback
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.views.SnsLeaderboardAdapterItemView
import io.wondrous.sns.leaderboard.views.SnsLeaderboardItemView
import io.wondrous.sns.util.extensions.getString
import io.wondrous.sns.util.extensions.setVisible

import sns.core.R

/**
 * Generic over the item type so subclasses can bind richer items; isDetailsEnabled and
 * isLiveIndicatorEnabled are fixed per holder and gate the details text and live indicator on
 * every bind.
 */
abstract class LeaderboardViewHolder<T : LeaderboardItem.Item>(
    protected val _view: View,
    protected val imageLoader: SnsImageLoader,
    protected val callback: LeaderboardActionsCallback,
    private val isDetailsEnabled: Boolean,
    private val isLiveIndicatorEnabled: Boolean
) : RecyclerListViewHolder<T>(_view) {

    val view: SnsLeaderboardAdapterItemView = itemView.findViewById(R.id.snsLeaderboardAdapterItem)
    protected val dividerView: View = itemView.findViewById(R.id.snsLeaderboardItemDivider)

    init {
        // Listeners are set once at construction and read item at click time, so they follow
        // rebinding; a tap while no item is held does nothing.
        itemView.setOnClickListener { item?.let { callback.onUserClicked(it) } }

        this.view.setFollowClickListener {
            item?.let {
                // Requests the opposite of the item's current follow state, e.g. isFollowed true
                // asks to unfollow.
                callback.onFollowChanged(it, !it.isFollowed)
            }
        }
    }

    /**
     * Ranks 1 to 3 get a trophy cup and a colored background. Any other rank shows its number on
     * the plain position background and hides the trophy image and its background, so a recycled
     * row never keeps an earlier trophy.
     */
    protected open fun bindUserPlace(item: T, place: Int) {
        when (place) {
            1 -> view.showTrophyView(R.drawable.sns_ic_top_gold_cup, R.drawable.sns_leaderboard_gold_bg)
            2 -> view.showTrophyView(R.drawable.sns_ic_top_silver_cup, R.drawable.sns_leaderboard_silver_bg)
            3 -> view.showTrophyView(R.drawable.sns_ic_top_bronze_cup, R.drawable.sns_leaderboard_bronze_bg)
            else -> {
                view.positionTextView.text = place.toString()
                view.positionTextView.background = view.positionBackground
                view.positionTextView.visibility = View.VISIBLE
                view.positionImageView.visibility = View.GONE
                view.trophyIconBg.visibility = View.GONE
            }
        }
    }

    override fun bind(item: T, place: Int, list: List<Any>) {
        val isTopGifter = item.isTopGifter
        super.bind(item, place, list)
        view.run {
            // The follow control is disabled on the viewer's own row.
            setFollowEnabled(!item.isUserMe)
            setUserName(item.fullName)
            if (isDetailsEnabled) {
                setUserDetails(item.details)
            }
            setUserDetailsVisible(isDetailsEnabled)

            val imageUrl = item.imageUrl
            // A null or empty URL falls back to the round empty-avatar drawable.
            if (imageUrl.isNullOrEmpty()) {
                imageLoader.loadImage(userImageView, sns.common.ui.R.drawable.sns_empty_avatar_round)
            } else {
                imageLoader.loadImage(
                    imageUrl,
                    userImageView,
                    SnsLeaderboardItemView.USER_IMAGE_OPTIONS
                )
            }

            setUserEarnings(item.earnings)
            setFollowed(item.isFollowed)
            userTopStreamerImageView.visibility = if (item.isTopStreamer) View.VISIBLE else View.GONE
            userTopGifterImageView.visibility = if (isTopGifter) View.VISIBLE else View.GONE
            if (isTopGifter) {
                setTopGifterBadgeStyle(item.badgeTier)
            }

            // position is zero-based, so position 0 is passed as place 1 and gets the gold cup.
            bindUserPlace(item, item.position + 1)

            setIsLive(isLiveIndicatorEnabled && item.isLive)

            // The divider is hidden only when bind's place equals the list size, e.g. place 10 in
            // a 10-element list.
            dividerView.setVisible(place != list.size)

            when (item) {
                is LeaderboardItem.Contest -> {
                    when (item.pillType) {
                        SnsPillType.SUBSCRIBERS -> {
                            view.setUserEarningsDrawable(R.color.sns_subscription_pill_color, sns.live.subs.res.R.drawable.sns_ic_live_subscription_12dp)
                        }
                        SnsPillType.XP -> {
                            // For XP pills the earnings text set above is replaced with a
                            // formatted amount plus the XP label, and no icon is shown.
                            view.userEarningsTextView.text = resources.getString(
                                R.string.sns_contest_user_earnings_format,
                                formatter.format(item.earnings),
                                getString(R.string.sns_xp))
                            view.setUserEarningsDrawable(R.color.sns_xp_pill_color, 0)
                        }
                        SnsPillType.DIAMONDS -> {
                            view.setUserEarningsDrawable(R.color.sns_diamond_count_view_color, R.drawable.sns_ic_list_diamond_white)
                        }
                        SnsPillType.UNIQUE_GIFTER ->  {
                            view.setUserEarningsDrawable(R.color.sns_uniques_gifter_view_color, 0)
                        }
                        else -> view.setUserEarningsDrawable(R.color.sns_default_pill_color, 0)
                    }
                }
            }
        }

    }
}
