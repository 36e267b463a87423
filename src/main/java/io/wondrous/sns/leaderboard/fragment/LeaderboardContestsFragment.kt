/*
 * A leaderboard fragment for contests that reads its Contest type from the fragment arguments
 * under "leaderboard_type" when it attaches, and reports that type to the base class.
 */
package io.wondrous.sns.leaderboard.fragment

import android.content.Context
import android.os.Parcelable

import io.wondrous.sns.leaderboard.LeaderboardType

internal class LeaderboardContestsFragment : LeaderboardFragment() {

    lateinit var type: LeaderboardType.Contest

    /**
     * Reading this before onAttach has run throws, because type is lateinit.
     */
    override val leaderboardType: LeaderboardType get() = type

    override fun onAttach(context: Context) {
        // The type must be known before the base fragment attaches
        type = requireArguments().getParcelable<Parcelable>("leaderboard_type")!! as LeaderboardType.Contest
        super.onAttach(context)
    }

    companion object
}
