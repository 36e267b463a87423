package io.wondrous.sns.leaderboard.fragment.source

import android.graphics.Color
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.LeaderboardRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsLeaderboardsUserDetails
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItemStyle
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle

/**
 * Pages the global leaderboard by numeric offset, 50 rows per request.
 */
internal class LeaderboardGlobalSource(
    private val leaderboardType: LeaderboardType.Global,
    private val leaderboardRepository: LeaderboardRepository,
    private val videoRepository: VideoRepository,
    profileRepository: SnsProfileRepository
) : LeaderboardSource {

    override var selfUserPosition: LeaderboardItem.Global? = null

    /**
     * Starts true so the first load is always attempted.
     */
    private var moreLeadersExists = true

    /**
     * take(1) with replay().refCount() means the profile is read once on the io scheduler and
     * shared by concurrent subscribers.
     */
    private val profile = filterValue(profileRepository.currentProfile)
        .subscribeOn(Schedulers.io())
        .take(1)
        .replay()
        .refCount()

    private val createStyle: LeaderboardItemStyle by lazy {
        // The greyed-out colour is white with alpha 64 of 255, about 25% opacity.
        LeaderboardItemStyle(
            currentColor = Color.WHITE,
            grayedOutColor = Color.argb(64, 255, 255, 255)
        )
    }

    private var offset: Int = 0

    override val style: Observable<LeaderboardStyle> get() = Observable.just(LeaderboardStyle.NONE)

    override fun currentUserId(): Observable<String> = profile.map { it.tmgUserId }

    /**
     * Gives the user's active broadcast id if the repository has one, otherwise an empty list.
     */
    override fun getUserActiveBroadcasts(item: LeaderboardItem.Item): Observable<List<String>> =
        videoRepository.getActiveBroadcastByUser(item.parseUserId)
            .toObservable()
            .map { if (it.isValue) listOf(it.value) else emptyList() }

    override fun getListOfLiveBroadcasts(list: List<LeaderboardItem>?): Observable<List<String>> = Observable.just(emptyList())

    override fun loadMore(slice: LeaderboardSlice): Observable<List<LeaderboardItem>> =
        profile.switchMap { userProfile ->
            val leaderboardType = slice.toGlobalLeaderboardType()
            leaderboardRepository.getLeaderBoard(leaderboardType, offset, 50, true, null)
                .toObservable()
                .doOnNext { moreLeadersExists = it.size >= 50 }
                .map { item ->
                    val converted = item.map { it.convertToItem(userProfile.tmgUserId) }
                    // Advancing by the rows received makes the next request start right after this
                    // page.
                    offset += converted.size
                    val selfUser = converted.find { it.isMyPosition }
                    // If the user is not on this page, the previously found position is kept.
                    if (selfUser != null) { selfUserPosition = selfUser }
                    converted
                }
        }

    override fun moreLeadersExists(): Boolean = moreLeadersExists

    override fun reset() {
        // Makes the next loadMore start from the first row.
        offset = 0
    }

    override fun nextCursor(): String? {
        return null
    }

    private fun SnsLeaderboardsUserDetails.convertToItem(
        currentUserId: String
    ): LeaderboardItem.Global {
        val isActive = userDetails.userBroadcastDetails?.let { broadcastDetail ->
            broadcastDetail.mostRecentBroadcast?.isActive
        } ?: false
        return LeaderboardItem.Global(
            score = score,
            isMyFollowee = isFollowed,
            isMyPosition = userDetails.tmgUserId == currentUserId,
            userDetails = userDetails,
            position = rank,
            isLive = isActive,
            style = createStyle)
    }
}
