/*
 * Backs the leaderboard screen's model. Leaderboard data comes from the injected LeaderboardSource
 * through delegation, and feature flags come from the config repository. Follow changes go to the
 * profile repository, and two navigation switches are read from LeaderboardProperties.
 */
package io.wondrous.sns.leaderboard.fragment

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardSource

import javax.inject.Inject

internal class LeaderboardModel @Inject constructor(
    private val leaderboardSource: LeaderboardSource,
    private val profileRepository: SnsProfileRepository,
    private val configRepository: ConfigRepository,
    private val leaderboardProperties: LeaderboardProperties
) : LeaderboardMvp.Model, LeaderboardSource by leaderboardSource {

    /**
     * replay().refCount() shares one upstream config subscription among all subscribers and
     * replays earlier values to subscribers that arrive late. The upstream is disposed when the
     * last subscriber leaves.
     */
    override val isLiveIndicatorEnabled = configRepository.getLeaderboardConfig()
        .map { it.liveIndicatorEnabled }
        .replay()
        .refCount()

    override val isSwipeLiveContestLeaderboardEnabled = configRepository.getLeaderboardConfig()
        .map { it.liveConstestsSwipeEnabled }
        .replay()
        .refCount()

    /**
     * This flag is not shared like the two above, so each subscriber makes its own subscription to
     * the live config.
     */
    override val isModalWebViewDisplayEnabled: Observable<Boolean> = configRepository.getLiveConfig()
        .map { it.announcementsConfig.modalDisplayEnabled }

    /**
     * The repository takes isFollowing before followingId, and its last argument is passed as
     * null. The request runs on the io scheduler, and completion or error is delivered on the
     * Android main thread, so callers can update views in their handlers.
     */
    override fun updateFollow(@TmgUserId tmgUserId: String, followingId: String, isFollowing: Boolean): Completable =
        profileRepository.follow(tmgUserId, isFollowing, followingId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


    override fun isBannerClickedByViewer(): Boolean = leaderboardProperties.isBannerClickedByViewer

    override fun isLiveNowNavigateToStream(): Boolean = leaderboardProperties.isLiveNowNavigateToStream
}
