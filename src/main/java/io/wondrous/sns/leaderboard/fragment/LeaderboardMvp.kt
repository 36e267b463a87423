/*
 * Groups the contracts for the leaderboard screen's model, view and presenter. View renders the
 * loading, empty, error and data states, the lists of leaders, the profile and follow changes, and
 * navigation to broadcasts or links. Presenter declares no members. Model extends
 * LeaderboardSource with config flags, follow updates and navigation switches.
 */
package io.wondrous.sns.leaderboard.fragment

import io.reactivex.Completable
import io.reactivex.Observable
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardSource

class LeaderboardMvp {

    interface View {

        fun showLoadingState()

        fun showEmptyState()

        fun showErrorState()

        fun showNetworkErrorState()

        fun showDataState()

        /**
         * Takes null as well as an item.
         */
        fun bindSelfUserPosition(userPosition: LeaderboardItem.Item?)

        fun showProfile(user: SnsUserDetails, isFollowing: Boolean)

        fun updateUserFollowedState(userId: String, isFollowing: Boolean)

        fun setLeaders(leaders: List<LeaderboardItem>)

        fun addLeaders(leaders: List<LeaderboardItem>)

        fun scrollToTheTop()

        fun navigateToBroadcast(broadcastId: String, streamType: String)

        /**
         * contestId may be null, while every other argument is required.
         */
        fun navigateToBroadcastsList(
            liveStreamsIds: List<String>,
            initialId: Int,
            contestId: String?,
            streamType: String,
            detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo
        )

        fun navigateToBrowser(urlLink: String)

        fun navigateToModal(urlLink: String)

        fun updateLeaderboardStyle(leaderboardStyle: LeaderboardStyle)
    }

    interface Presenter {
    }

    /**
     * The config flags are exposed as Observables, but the two navigation switches are plain
     * Booleans that are read synchronously.
     */
    interface Model : LeaderboardSource {

        val isLiveIndicatorEnabled: Observable<Boolean>

        val isSwipeLiveContestLeaderboardEnabled: Observable<Boolean>

        val isModalWebViewDisplayEnabled: Observable<Boolean>

        /**
         * Completes once the follow or unfollow request finishes. LeaderboardModel delivers that
         * result on the main thread.
         */
        fun updateFollow(@TmgUserId userId: String, targetUserId: String, follow: Boolean): Completable

        fun isLiveNowNavigateToStream(): Boolean

        fun isBannerClickedByViewer(): Boolean
    }
}
