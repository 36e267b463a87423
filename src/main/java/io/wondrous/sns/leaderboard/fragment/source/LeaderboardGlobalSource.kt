/*
 * Builds global leaderboard rows by paging the leaderboard repository with a numeric offset
 * instead of a cursor. loadMore switches onto the user id, which is read once on the io scheduler
 * and cached. It then fetches a page for the slice's period starting at the current offset and
 * converts each leader into a Global item ranked by the server. Each response advances the offset,
 * decides from the total count whether more pages remain, and replaces the self-user row when the
 * server sends one.
 */
package io.wondrous.sns.leaderboard.fragment.source

import android.graphics.Color
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.LeaderboardRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsLeaderboardsUserDetails
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItemStyle
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle

internal class LeaderboardGlobalSource(
    private val leaderboardType: LeaderboardType.Global,
    private val leaderboardRepository: LeaderboardRepository,
    private val videoRepository: VideoRepository,
    profileRepository: SnsProfileRepository
) : LeaderboardSource {

    private var selfUserPosition: LeaderboardItem.Global? = null

    /**
     * Starts true so the first page is requested; after each page it turns false when the page is
     * empty or the offset reaches totalCount.
     */
    private var moreLeadersExists = true

    /**
     * cache() reads the user id once on the io scheduler and shares it with every load.
     */
    private val currentUserId: Observable<String> = profileRepository.currentUserId()
        .subscribeOn(Schedulers.io())
        .take(1)
        .cache()

    /**
     * Built once on first use and shared by every row.
     */
    private val createStyle: LeaderboardItemStyle by lazy {
        // Names and details in white; the position in white at alpha 64 of 255, about 25%
        // opacity.
        val grayedOutColor = Color.argb(64, 255, 255, 255)
        LeaderboardItemStyle(
            textColor = Color.WHITE,
            primaryColor = Color.WHITE,
            secondaryColor = grayedOutColor,
            tertiaryColors = listOf(grayedOutColor)
        )
    }

    /**
     * Number of leaders received since the last reset, sent as the start index of the next page.
     */
    private var offset: Int = 0

    override val style: Observable<LeaderboardStyle> get() = Observable.just(LeaderboardStyle.NONE)

    override fun getSelfUserPosition(): LeaderboardItem.Item? = selfUserPosition

    override fun currentUserId(): Observable<String> = currentUserId

    /**
     * The user's active broadcast ids, or an empty list.
     */
    override fun getUserActiveBroadcasts(item: LeaderboardItem.Item): Observable<List<String>> =
        videoRepository.getActiveBroadcastByUser(item.parseUserId)
            .toObservable()
            .map { videos -> videos.map { it.objectId } }

    override fun getListOfLiveBroadcasts(items: List<LeaderboardItem>?): Observable<List<String>> = Observable.just(emptyList())

    /**
     * take(1) gives one user id, so switchMap makes one request per call; the offset is read when
     * the request is built.
     */
    override fun loadMore(slice: LeaderboardSlice): Observable<List<LeaderboardItem>> =
        currentUserId.switchMap { userId ->
            leaderboardRepository.getLeaderboard(leaderboardType.leaderboardId, slice.toPeriod(), offset, null)
                .map { response ->
                    val converted = response.leaders.map { it.convertToItem(userId) }
                    offset += converted.size
                    // With totalCount 45 and pages of 20, offset 40 still allows more. A third
                    // page of 5 brings it to 45 and stops, and an empty page stops at once.
                    moreLeadersExists = converted.isNotEmpty() && offset < response.totalCount
                    // The stored self row is replaced only when the response includes one;
                    // otherwise the earlier value stays.
                    response.selfUserPosition?.convertToItem(userId)?.let { selfUserPosition = it }
                    converted
                }
        }

    override fun moreLeadersExists(): Boolean = moreLeadersExists

    override fun reset() {
        // The next loadMore starts again from the first leader.
        offset = 0
    }

    override fun nextCursor(): String? {
        return null
    }

    /**
     * Position is the server's rank with no offset fallback, and isLive is false when broadcast
     * details or the most recent broadcast are missing.
     */
    private fun SnsLeaderboardsUserDetails.convertToItem(
        currentUserId: String
    ): LeaderboardItem.Global {
        val isActive = userDetails.userBroadcastDetails?.let { broadcastDetail ->
            broadcastDetail.mostRecentBroadcast?.isActive
        } ?: false
        return LeaderboardItem.Global(
            earnings = score,
            isFollowed = isFollowed,
            isUserMe = userDetails.tmgUserId == currentUserId,
            userDetails = userDetails,
            position = rank,
            isLive = isActive,
            itemStyle = createStyle)
    }
}
