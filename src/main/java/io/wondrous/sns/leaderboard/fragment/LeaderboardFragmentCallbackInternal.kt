/*
 * Forwards winner background colour updates to an optional delegate Callback and also holds an
 * optional LeaderboardStyle. With no delegate set, the update is dropped.
 */
package io.wondrous.sns.leaderboard.fragment

import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle

class LeaderboardFragmentCallbackInternal : LeaderboardFragment.Callback {

    var delegate: LeaderboardFragment.Callback? = null

    var style: LeaderboardStyle? = null

    override fun updateWinnerBackgroundColor(color: Int) {
        delegate?.updateWinnerBackgroundColor(color)
    }
}
