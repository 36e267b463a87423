/*
 * Builds battle leaderboard rows by paging the battles repository and marking which row belongs to
 * the signed-in user. loadMore maps the slice to a query word and fetches up to 20 viewers from
 * the stored cursor. It combines them with the cached user id and turns each viewer into a Global
 * item, whose position falls back to a running offset. Each load stores the next cursor and
 * advances the offset, so pages must be requested in order, and reset clears both before starting
 * again.
 */
package io.wondrous.sns.leaderboard.fragment.source

import android.graphics.Color
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsLeaderboardType
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.toBattleLeaderboardType
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItemStyle
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle

internal class LeaderboardBattleSource(
    private val leaderboardType: SnsLeaderboardType,
    private val videoRepository: VideoRepository,
    private val profileRepository: SnsProfileRepository,
    private val battlesRepository: BattlesRepository
) : LeaderboardSource {

    /**
     * Built once on first use and shared by every row; "#30FFFFFF" is white at alpha 0x30, 48 of
     * 255.
     */
    private val createStyle: LeaderboardItemStyle by lazy {
        LeaderboardItemStyle(
            currentColor = Color.parseColor("#FFFFFF"),
            grayedOutColor = Color.parseColor("#30FFFFFF")
        )
    }

    /**
     * Set by loadMore when a row matches the current user; it keeps the last match across pages.
     */
    override var selfUserPosition: LeaderboardItem.Global? = null

    /**
     * cache() lets every load and every caller of currentUserId() share one upstream subscription
     * and replay its values.
     */
    private val currentUserId: Observable<String> = profileRepository.currentUserId().cache()

    /**
     * Count of rows delivered since the last reset, used to number rows that come without a server
     * position.
     */
    private var offset = 0

    /**
     * Cursor from the last page; null before the first load and once a page arrives without paging
     * info.
     */
    private var nextCursor: String? = null

    override val style: Observable<LeaderboardStyle> get() = Observable.just(LeaderboardStyle.NONE)

    override fun currentUserId(): Observable<String> = currentUserId

    /**
     * Reads the id from the item's most recent broadcast without a server call, so the list holds
     * at most one id and is empty when any link in the chain is null.
     */
    override fun getUserActiveBroadcasts(item: LeaderboardItem.Item): Observable<List<String>> {
        val broadcastId = item.userDetails
            .userBroadcastDetails
            ?.mostRecentBroadcast
            ?.id
        return Observable.just(if (broadcastId != null) listOf(broadcastId) else emptyList())
    }

    override fun getListOfLiveBroadcasts(list: List<LeaderboardItem>?): Observable<List<String>> = Observable.just(emptyList())

    override fun loadMore(slice: LeaderboardSlice): Observable<List<LeaderboardItem>> {
        val leaderboardType = this.leaderboardType.toBattleLeaderboardType()
        // The when covers every slice, so a new slice value will not compile until it is mapped
        // here.
        val leaderboardSlice = when(slice) {
            LeaderboardSlice.TODAY -> "today"
            LeaderboardSlice.ALL_TIME -> "all"
            LeaderboardSlice.THIS_WEEK -> "week"
            LeaderboardSlice.NOW -> "now"
        }
        // combineLatest waits for both the user id and the single page; the request is built now
        // with the cursor as it stands, and the combiner stores the next cursor before mapping
        // rows.
        return Observable.combineLatest(
            currentUserId,
            battlesRepository.getBattleLeaderboard(leaderboardType, leaderboardSlice, nextCursor, LEADERS_TO_FETCH).toObservable(),
            BiFunction { currentUserId: String, leaderboard: SnsLeaderboardPaginatedCollection ->
                nextCursor = leaderboard.paging()?.cursor()
                val items = leaderboard.viewers()
                    .withIndex()
                    .map {
                        // Positions are 1-based and continue across pages: with offset 40, the
                        // third viewer of the page gets 40 + 2 + 1 = 43.
                        val offsetPosition = offset + it.index + 1
                        it.value.toLeaderboardItem(currentUserId, offsetPosition)
                    }
                    .onEach { if (it.isUserMe) selfUserPosition = it }
                // The offset moves only after the page arrives, so the next page's fallback
                // numbers continue from here.
                offset += items.size
                items
            }
        )
    }

    override fun moreLeadersExists(): Boolean {
        return nextCursor != null
    }

    override fun nextCursor(): String? {
        return null
    }

    override fun reset() {
        nextCursor = null
        offset = 0
    }

    /**
     * isLive is false when broadcast details or the most recent broadcast are missing.
     */
    private fun SnsTopFansLeaderboardViewer.toLeaderboardItem(currentUserId: String, positionByOffset: Int): LeaderboardItem.Global {
        val isActive = userDetails.userBroadcastDetails?.let { broadcastDetail ->
            broadcastDetail.mostRecentBroadcast?.isActive
        } ?: false
        // A position sent by the server wins; the offset-based number is used only when it is
        // null.
        val position = this.position ?: positionByOffset
        return LeaderboardItem.Global(
            earnings = score,
            isFollowed = userDetails.relations.following,
            isUserMe = userDetails.tmgUserId == currentUserId,
            userDetails = userDetails,
            isLive = isActive,
            position = position,
            itemStyle = createStyle)
    }

    companion object {
        private const val LEADERS_TO_FETCH = 20
    }
}
