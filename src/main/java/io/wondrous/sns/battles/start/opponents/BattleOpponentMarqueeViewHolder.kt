/*
 * Marquee-style opponent cell that reuses the shared binding and then shows or hides a favorite
 * badge on each bind.
 */
package io.wondrous.sns.battles.start.opponents

import android.view.View
import android.widget.ImageView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsUserDetails
import sns.core.R

class BattleOpponentMarqueeViewHolder constructor(
    view: View,
    listener: BattleOpponentsAdapter.MutualFollowersListener?,
    imageLoader: SnsImageLoader,
    private val showingMutual: Boolean,
    shouldShowStatus: Boolean
) : BattleOpponentViewHolder(view, imageLoader, listener, shouldShowStatus) {

    private val favoriteBadge = view.findViewById<ImageView>(R.id.sns_battles_opponent_favorite_badge)

    override fun bind(details: SnsUserDetails) {
        super.bind(details)

        // The badge depends on the constructor flag, not on the bound user, so every cell built
        // with the same flag looks the same; super.bind runs first so the name, avatar and status
        // are set before it.
        favoriteBadge.setVisibility(if (showingMutual) View.VISIBLE else View.GONE)
    }
}
