/*
 * Declares the data-access contract for live broadcasts, covering feed listings, lookups of single
 * broadcasts, the broadcaster and viewer lifecycle, audience lists, and moderation and reporting.
 * Every member except createBroadcastObject returns an RxJava type: Flowable for feeds, Single for
 * one-shot requests and Completable for updates. Most feeds share one shape, taking a String score
 * and an Int pageSize and returning a ScoredCollection. @CheckResult on each member makes lint
 * flag callers that ignore the returned value.
 */
package io.wondrous.sns.data

import android.location.Location

import androidx.annotation.CheckResult

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.wondrous.sns.data.common.SnsPagedCollection
import io.wondrous.sns.data.model.RemoveFromStreamReason
import io.wondrous.sns.data.model.SearchVideoItem
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.SnsVideoViewerPaginatedCollection
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.feed.stories.StoryCreatorItem

/**
 * Default arguments declared here apply to every implementation, because Kotlin does not let
 * overriding functions redeclare defaults. Changing a default therefore changes every call site
 * that omits that argument.
 */
interface VideoRepository {
    /**
     * Location, filters and includeData are all nullable, so a caller can supply none of them.
     */
    @CheckResult
    fun getForYouBroadcasts(
        score: String,
        pageSize: Int,
        location: Location?,
        filters: SnsSearchFilters?,
        includeData: List<SnsBroadcastIncludeData>? = null
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * No score parameter exists here, so this signature gives callers no way to request a page
     * after the first.
     */
    @CheckResult
    fun getForYouMarqueeBroadcasts(pageSize: Int): Flowable<ScoredCollection<VideoItem>>

    /**
     * Unlike getForYouBroadcasts, this feed takes no Location.
     */
    @CheckResult
    fun getFollowingBroadcasts(
        score: String,
        pageSize: Int,
        filters: SnsSearchFilters?,
        includeData: List<SnsBroadcastIncludeData>? = null
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * Only a count comes back, not the broadcasts themselves, bounded by a Long seconds value.
     */
    @CheckResult
    fun getFollowingBroadcastsCount(sinceTimeInSec: Long): Single<Int>

    @CheckResult
    fun getFavoriteBroadcasts(
        score: String,
        pageSize: Int,
        includeData: List<SnsBroadcastIncludeData>? = null
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * This feed takes an experiments string but has no includeData parameter.
     */
    @CheckResult
    fun getBattlesBroadcasts(
            score: String,
            pageSize: Int,
            experiments: String?,
            filters: SnsSearchFilters?
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * The cursor defaults to the string "0" rather than to a score. Because includeData has no
     * default and comes after the defaulted parameters, a caller who wants those defaults must
     * pass includeData by name.
     */
    @CheckResult
    fun getDiscoverCategories(
        liveFeedTabs: List<LiveFeedTab>,
        cursor: String = "0",
        filters: SnsSearchFilters? = null,
        includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<DiscoverItem>>

    /**
     * Results are SearchVideoItem, whereas searchStreamersDescription takes the same parameters
     * but yields VideoItem.
     */
    @CheckResult
    fun searchStreamers(
        query: String,
        score: String,
        pageSize: Int
    ): Flowable<ScoredCollection<SearchVideoItem>>

    @CheckResult
    fun getSpotlightBroadcasts(
        score: String,
        pageSize: Int,
        filters: SnsSearchFilters?,
        includeData: List<SnsBroadcastIncludeData>? = null,
    ): Flowable<ScoredCollection<VideoItem>>

    @CheckResult
    fun getStreamerSuggestions(
        score: String,
        pageSize: Int,
        filters: SnsSearchFilters?
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * The result is a list even though the method names a single broadcast, so callers must handle
     * an empty list or several entries.
     */
    @CheckResult
    fun getActiveBroadcastByUser(parseUserId: String): Single<List<SnsVideo>>

    @CheckResult
    fun getBroadcastsByUser(parseUserId: String, limit: Int, isActive: Boolean): Single<List<SnsVideo>>

    /**
     * This method and getBroadcastFromDiskOrApi share a signature, so either compiles in place of
     * the other.
     */
    @CheckResult
    fun getBroadcast(broadcastId: String): Single<SnsVideo>

    /**
     * Any difference from getBroadcast in where the data comes from is left to the implementation.
     */
    @CheckResult
    fun getBroadcastFromDiskOrApi(broadcastId: String): Single<SnsVideo>

    /**
     * Unlike the score-based feeds, this method pages with a cursor and returns SnsPagedCollection
     * of StoryCreatorItem.
     */
    @CheckResult
    fun getDiscoverItemsBySource(
        cursor: String,
        pageSize: Int,
        source: String,
        filters: SnsSearchFilters? = null
    ): Flowable<SnsPagedCollection<StoryCreatorItem>>

    /**
     * The viewer record comes back for the caller to keep, and source may be null.
     */
    @CheckResult
    fun viewBroadcast(
        broadcastId: String,
        source: String?
    ): Single<SnsVideoViewer>

    /**
     * The end reason is an unconstrained String.
     */
    @CheckResult
    fun endViewingBroadcast(
        broadcastId: String,
        endReason: String
    ): Single<Boolean>

    @CheckResult
    fun deactivateBroadcast(
        broadcastId: String
    ): Single<Boolean>

    /**
     * This method and deactivateBroadcast both report their outcome as a Boolean inside a Single.
     */
    @CheckResult
    fun endBroadcast(
        broadcastId: String
    ): Single<Boolean>

    /**
     * The replacement, updateBroadcast, also accepts tag ids, and both of its fields there are
     * nullable.
     */
    @Deprecated("Use updateBroadcast")
    @CheckResult
    fun updateStreamDescription(broadcastId: String, streamDescription: String): Completable

    @CheckResult
    fun updateBroadcast(
        broadcastId: String,
        streamDescription: String?,
        tagIds: List<String>?
    ): Completable

    /**
     * The increment is a whole number of seconds, passed as an Int.
     */
    @CheckResult
    fun sendHeartbeat(broadcastId: String, incrementSeconds: Int): Single<Boolean>

    @CheckResult
    fun getGuidelinesUrl(fallbackDomainName: String): Single<String>

    /**
     * Tag ids default to null, so a description alone is enough to create a broadcast.
     */
    @CheckResult
    fun createBroadcast(streamDescription: String, streamTagIds: List<String>? = null): Single<SnsVideo>

    @CheckResult
    fun likeBroadcast(broadcastId: String, viewerId: String, numLikes: Int): Single<Boolean>

    @CheckResult
    fun getTrendingBroadcasts(
        score: String,
        pageSize: Int,
        experiments: String?,
        filters: SnsSearchFilters?,
        includeData: List<SnsBroadcastIncludeData>? = null,
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * This method pages by score and pageSize but returns a bare List, without the wrapper the
     * viewer queries below use.
     */
    @CheckResult
    fun getTopFans(broadcastId: String, score: String, pageSize: Int): Single<List<SnsTopFan>>

    @CheckResult
    fun getCurrentViewers(broadcastId: String, score: String, pageSize: Int): Single<SnsVideoViewerPaginatedCollection>

    /**
     * The viewerIds list is nullable, so a caller may omit it.
     */
    @CheckResult
    fun getAllViewers(broadcastId: String, score: String, viewerIds: List<String>?, pageSize: Int): Single<SnsVideoViewerPaginatedCollection>

    @CheckResult
    fun getAllViewersByDiamondSort(broadcastId: String, score: String, pageSize: Int): Single<SnsVideoViewerPaginatedCollection>

    /**
     * The reason is the typed RemoveFromStreamReason rather than a free string.
     */
    @CheckResult
    fun removeUserFromBroadcast(broadcastId: String, blockedId: String, reason: RemoveFromStreamReason): Single<Boolean>

    @CheckResult
    fun sendMessageToFans(broadcastId: String, fanIds: List<String>, message: String): Single<Boolean>

    @CheckResult
    fun reportBroadcaster(reportBroadcastData: ReportBroadcastData, blockUser: Boolean): Single<Boolean>

    @CheckResult
    fun reportLiveBroadcastChatParticipant(broadcastId: String, chatParticipantId: String, user: SnsUserDetails): Single<Boolean>

    @CheckResult
    fun getUserBroadcastPermissions(fallbackDomainName: String): Single<SnsBroadcastPermissions>

    /**
     * This is an overload of getMarqueeBroadcasts. Here pageSize comes before score, the reverse
     * of the feed methods, but the differing types let the compiler catch a swap.
     */
    @CheckResult
    fun getMarqueeBroadcasts(pageSize: Int, score: String, filters: SnsSearchFilters?): Flowable<ScoredCollection<VideoItem>>

    @CheckResult
    fun getNextDateBroadcasts(score: String, pageSize: Int, location: Location?, filters: SnsSearchFilters?): Flowable<ScoredCollection<VideoItem>>

    /**
     * The result is a plain List rather than a ScoredCollection, and the method takes no score.
     */
    @CheckResult
    fun getNextDateNearbyMarqueeBroadcasts(pageSize: Int, location: Location?, filters: SnsSearchFilters?): Flowable<List<VideoItem>>

    @CheckResult
    fun searchStreamersDescription(
        query: String,
        score: String,
        pageSize: Int
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * This is the only synchronous member. It accepts and returns nullable values, so callers must
     * check the result for null.
     */
    @CheckResult
    fun createBroadcastObject(broadcastId: String?): SnsVideo?

    @CheckResult
    fun sendGuestHeartbeat(broadcastId: String, viewerId: String, guestBroadcastId: String, incrementSeconds: Int): Single<Boolean>

    /**
     * The user ids go in as a list and the result is one unpaged Single. The location defaults to
     * null.
     */
    @CheckResult
    fun getLivePreviewForUsersBroadcasts(
        networkUserIds: List<String>,
        location: Location? = null
    ): Single<List<VideoItem>>

    /**
     * This overload has no filters parameter. Calling getMarqueeBroadcasts with only pageSize and
     * score resolves here.
     */
    @CheckResult
    fun getMarqueeBroadcasts(pageSize: Int, score: String): Flowable<ScoredCollection<VideoItem>>

    @CheckResult
    fun getBrowseBroadcasts(
        score: String,
        pageSize: Int,
        experiments: String?,
        filters: SnsSearchFilters?
    ): Flowable<ScoredCollection<VideoItem>>

    @CheckResult
    fun getLivePreviewBroadcasts(score: String, pageSize: Int, location: Location?, filters: SnsSearchFilters?): Flowable<ScoredCollection<VideoItem>>

    /**
     * The caller passes the target value as isHidden, so the call sets the state rather than
     * flipping it.
     */
    @CheckResult
    fun toggleBroadcastHidden(broadcastId: String, isHidden: Boolean): Single<Boolean>

    @CheckResult
    fun getNearbyMarqueeBroadcasts(pageSize: Int, score: String, filters: SnsSearchFilters?): Flowable<ScoredCollection<VideoItem>>

    /**
     * Unlike getNearbyMarqueeBroadcasts, this method lets filters default to null.
     */
    @CheckResult
    fun getNavigationMarqueeBroadcasts(pageSize: Int, score: String, filters: SnsSearchFilters? = null): Flowable<ScoredCollection<VideoItem>>

    /**
     * This method shares source-based selection with getDiscoverItemsBySource, but pages by score
     * and yields VideoItem.
     */
    @CheckResult
    fun getDiscoverBroadcastsBySource(
        score: String,
        pageSize: Int,
        source: String,
        filters: SnsSearchFilters? = null,
        includeData: List<SnsBroadcastIncludeData>? = null,
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * This is the only feed besides getForYouBroadcasts that has both Location and includeData.
     */
    @CheckResult
    fun getNearbyBroadcasts(
        score: String,
        pageSize: Int,
        location: Location?,
        filters: SnsSearchFilters?,
        includeData: List<SnsBroadcastIncludeData>? = null
    ): Flowable<ScoredCollection<VideoItem>>

    @CheckResult
    fun getFreshBroadcasts(
        score: String,
        pageSize: Int,
        filters: SnsSearchFilters?,
        includeData: List<SnsBroadcastIncludeData>? = null
    ): Flowable<ScoredCollection<VideoItem>>

    /**
     * Like toggleBroadcastHidden, this method takes an explicit enabled value, but it completes
     * without returning a Boolean.
     */
    @CheckResult
    fun toggleBroadcastSubOnlyChat(broadcastId: String, enabled: Boolean): Completable
}
