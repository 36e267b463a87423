/*
 * Builds contest leaderboard rows, coloured from the contest's own style, by paging the contests
 * repository. The contest is fetched once and replayed through ReplayingShare to the style stream
 * and to every loadMore. loadMore combines it with the cached user id, the leaderboard config and
 * one page of up to 20 entries fetched from the stored cursor. Each page updates the cursor, the
 * running offset used for positions and the self-user row, so pages load in sequence and reset
 * must run before reloading from the start. Broadcast ids are read from the rows' own details, not
 * fetched.
 */
package io.wondrous.sns.leaderboard.fragment.source

import android.graphics.Color
import com.jakewharton.rx.ReplayingShare
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItemStyle
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle

internal class LeaderboardContestSource(
    private val leaderboardType: LeaderboardType.Contest,
    private val contestsRepository: ContestsRepository,
    profileRepository: SnsProfileRepository,
    configRepository: ConfigRepository,
    private val snsClock: SnsClock
) : LeaderboardSource {

    /**
     * Holds the latest row matching the current user and is exposed only through
     * getSelfUserPosition; reset does not clear it.
     */
    private var selfUserPosition: LeaderboardItem.Contest? = null

    override fun getSelfUserPosition(): LeaderboardItem.Item? = selfUserPosition

    private val currentUserId: Observable<String> = profileRepository.currentUserId().cache()

    /**
     * loadMore waits for this stream to emit before it produces a page.
     */
    private val leaderboardConfig: Observable<LeaderboardConfig> = configRepository.leaderboardConfig

    /**
     * ReplayingShare keeps one upstream subscription and replays the last contest to new
     * subscribers, so style and each loadMore share one contest request.
     */
    private val contest: Observable<SnsContest> = contestsRepository.getContest(leaderboardType.contestId)
        .compose(ReplayingShare.instance())

    private var offset = 0

    private var nextCursor: String? = null

    /**
     * Emits a new style each time the shared contest stream emits a contest.
     */
    override val style: Observable<LeaderboardStyle> get() {
        return contest
            .map { LeaderboardStyle(it.style.winners, it.style.primaryColor, it.style.secondaryColor) }
    }

    override fun loadMore(slice: LeaderboardSlice): Observable<List<LeaderboardItem>> {
        // combineLatest waits for all four sources. The combiner stores the next cursor, numbers
        // the rows, records the self row and advances the offset on each emission.
        return Observable.combineLatest(
            currentUserId,
            contest,
            leaderboardConfig,
            contestsRepository.getContestLeaderboard(leaderboardType.contestId, LEADERS_TO_FETCH, nextCursor),
            Function4 { currentUserId: String, contest: SnsContest, _: LeaderboardConfig, leaderboard: SnsLeaderboardPaginatedCollection ->
                nextCursor = leaderboard.nextCursor
                leaderboard.items
                    .withIndex()
                    .map {
                        // Positions are 1-based: the first row of the first page gets 0 + 0 + 1 =
                        // 1, and the first row of the second page gets 20 + 0 + 1 = 21.
                        val offsetPosition = offset + it.index + 1
                        it.value.convertItem(contest, currentUserId, offsetPosition)
                    }
                    .onEach { if (it.isUserMe) selfUserPosition = it }
                    .also { offset += it.size }
            }
        )
    }

    /**
     * The server position wins over the offset number, and isSweetSpot is asked with that position
     * plus one, so position 5 checks 6. Text, primary and secondary colours come from the contest
     * style.
     */
    private fun SnsTopFansLeaderboardViewer.convertItem(
        contest: SnsContest,
        currentUserId: String,
        positionByOffset: Int
    ) = LeaderboardItem.Contest(
        earnings = score,
        isFollowed = userDetails.relations.following,
        isUserMe = userDetails.tmgUserId == currentUserId,
        userDetails = userDetails,
        isLive = userDetails.userBroadcastDetails?.mostRecentBroadcast?.isActive ?: false,
        style = contest.style,
        pillType = pillType,
        isSweetSpot = contest.isSweetSpot((position ?: positionByOffset) + 1),
        position = position ?: positionByOffset,
        itemStyle = LeaderboardItemStyle(
            contest.style.textColor,
            contest.style.primaryColor,
            contest.style.secondaryColor,
            contest.style.let { style ->
                // -1 means the contest defines no tertiary color
                if (style.tertiaryColor != -1) {
                    listOf(style.tertiaryColor)
                } else {
                    // Fallback pair used when the contest has no tertiary colour, so the list then
                    // holds two colours instead of one.
                    listOf(Color.parseColor("#02B3B3"), Color.parseColor("#6D4A92"))
                }
            }
        )
    )

    override fun currentUserId(): Observable<String> = currentUserId

    override fun getUserActiveBroadcasts(item: LeaderboardItem.Item): Observable<List<String>> {
        // defer reads the item's details at subscription time rather than when the method is
        // called.
        return Observable.defer {
            // Gives an empty list when broadcast details, the most recent broadcast or its id is
            // missing, otherwise a single id.
            item.userDetails.userBroadcastDetails?.let { userDetails ->
                userDetails.mostRecentBroadcast?.let { broadcast ->
                    Observable.just(broadcast.id?.let { listOf(it) } ?: emptyList())
                }
            } ?: Observable.just(emptyList())
        }
    }

    override fun getListOfLiveBroadcasts(list: List<LeaderboardItem>?): Observable<List<String>> =
        Observable.defer {
            // A null list counts as empty, and only Item rows whose most recent broadcast is
            // active and has an id contribute. Three rows, one live with an id and one live
            // without, give one id.
            Observable.just(
                list.orEmpty()
                    .filterIsInstance<LeaderboardItem.Item>()
                    .mapNotNull { item ->
                        item.userDetails.userBroadcastDetails
                            ?.mostRecentBroadcast
                            ?.takeIf { it.isActive }
                            ?.id
                    }
            )
        }

    override fun moreLeadersExists(): Boolean {
        return nextCursor != null
    }

    /**
     * moreLeadersExists only checks this for null; here the cursor itself is returned.
     */
    override fun nextCursor(): String? {
        return nextCursor
    }

    /**
     * Clearing both makes the next loadMore fetch the first page and number rows from 1 again.
     */
    override fun reset() {
        nextCursor = null
        offset = 0
    }

    private companion object {
        private const val LEADERS_TO_FETCH = 20
    }
}
