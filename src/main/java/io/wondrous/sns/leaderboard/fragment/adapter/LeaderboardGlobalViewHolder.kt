/*
 * Row holder for global leaderboard entries that adds, once per holder, the earnings drawable of
 * the selected spinner item to the shared leaderboard row behavior.
 */
package io.wondrous.sns.leaderboard.fragment.adapter

import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.fragment.LeaderboardActionsCallback
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem

class LeaderboardGlobalViewHolder(
    _view: View,
    imageLoader: SnsImageLoader,
    callback: LeaderboardActionsCallback,
    leaderboardSpinnerItem: LeaderboardSpinnerItem?,
    locationEnabled: Boolean,
    isLiveIndicatorEnabled: Boolean
) : LeaderboardViewHolder<LeaderboardItem.Global>(_view, imageLoader, callback, locationEnabled, isLiveIndicatorEnabled) {

    init {
        // Any other spinner item, or null, leaves the earnings drawable as the layout set it;
        // because this runs in init, the choice holds for the whole life of the holder.
        if (leaderboardSpinnerItem is LeaderboardSpinnerItem.Global) {
            view.setUserEarningsDrawable(
                leaderboardSpinnerItem.imageBackgroundResourceId,
                leaderboardSpinnerItem.imageResourceId,
            )
        }
    }
}
