/*
 * Implements the video repository on Parse cloud functions. Nearly every method builds a
 * ParseFunctionRequest named "sns-video:...", fills its mParams, runs it through
 * request.single(videoApi.parseClient) and converts the reply with ParseConverter. Feed-style
 * replies arrive as raw maps and go through convertBroadcasts, which produces a ScoredCollection
 * whose score pages the next request. Many chains, though not all, swap errors for
 * converter.convertErrors results. Shared state is limited to time-boxed suggestion caches, a
 * memoized guidelines-URL Single, and per-broadcast counters written into BroadcastMetricsStorage
 * whenever a single broadcast is fetched.
 */
package io.wondrous.sns.data.parse

import android.location.Location
import com.meetme.util.Strings
import com.parse.ParseObject
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.wondrous.sns.api.parse.ParseClient
import io.wondrous.sns.api.parse.ParseVideoApi
import io.wondrous.sns.api.parse.model.ParseBroadcastPermissions
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.api.parse.model.ParseSnsVideoViewer
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SnsBroadcastIncludeData
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.api.converter.CommonConverter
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
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.feed.stories.StoryCreatorItem
import io.wondrous.sns.data.parse.converters.ParseConverter
import io.wondrous.sns.data.parse.di.SocialNetwork
import io.wondrous.sns.data.parse.model.ParseBroadcastPaginatedCollection
import io.wondrous.sns.data.parse.model.ParseSearchPaginatedCollection
import io.wondrous.sns.data.parse.util.ParseUtil
import io.wondrous.sns.repo.TimedCache
import java.util.concurrent.TimeUnit

/**
 * socialNetwork is sent as the reporting user's network in both report calls. cacheFactory builds
 * every TimedCache here, including the per-gender ones created lazily later. parseClient is used
 * only for local-datastore reads. Network calls go through videoApi.parseClient.
 */
class ParseVideoRepository(
    private val converter: ParseConverter,
    private val videoApi: ParseVideoApi,
    @param:SocialNetwork private val socialNetwork: String,
    private val cacheFactory: TimedCache.Factory,
    private val broadcastMetricsStorage: BroadcastMetricsStorage,
    private val parseClient: ParseClient
) : VideoRepository {

    /**
     * Holds one entry for getMarqueeBroadcasts. The entry is not keyed by pageSize, score or
     * filters, so while it is valid (one minute) every call gets the first stored result, whatever
     * its arguments.
     */
    private val suggestionsCache: TimedCache<ScoredCollection<VideoItem>> = cacheFactory.create(SUGGESTIONS_CACHE_EXPIRY)
    /**
     * Maps a gender key to its own one-minute cache for getNearbyMarqueeBroadcasts. Entries are
     * added on first use of a key and are never removed, so the map grows by one per distinct
     * gender value.
     */
    private val nearbySuggestionsCache: MutableMap<String, TimedCache<ScoredCollection<VideoItem>>> = HashMap()
    /**
     * Written by getUserBroadcastPermissions on every success and read first by getGuidelinesUrl.
     * Values live for ten minutes.
     */
    private val guidelinesUrlCache: TimedCache<String> = cacheFactory.create(GUIDELINES_URL_CACHE_EXPIRY)
    /**
     * Built on the first getGuidelinesUrl call and returned unchanged on every later call, so it
     * stays null only until then.
     */
    private var guidelinesUrl: Single<String>? = null

    /**
     * Converts a broadcast-feed reply in three steps. First the reply map becomes parse
     * broadcasts. Their order becomes the id list used to rank the result. Then metadata is pulled
     * from both the "guestBroadcasts" and "broadcasts" entries. Guest metadata comes first in
     * vmsAll, because vmsIds.plus(vms) appends the regular list after it. The combined collection
     * and order are then scored by the converter.
     */
    private fun convertBroadcasts(parseResponse: Map<String, Any?>): ScoredCollection<VideoItem> {
        val parseBroadcasts = converter.convertBroadcastsMap(parseResponse)
        val orderedIds = converter.convertBroadcastsOrder(parseBroadcasts)
        val vms = converter.convertVideoMetadata(parseBroadcasts, "broadcasts")
        val vmsIds = converter.convertVideoMetadata(parseBroadcasts, "guestBroadcasts")
        val vmsAll: List<VideoMetadata> = vmsIds.plus(vms)
        val pbc = ParseBroadcastPaginatedCollection(parseBroadcasts, vmsAll)
        return converter.toScoredCollection(pbc, orderedIds)
    }

    /**
     * Search replies use the same broadcasts map, plus a broadcaster-to-video map built from it.
     * Only "broadcasts" metadata is included here, unlike convertBroadcasts, which also reads
     * "guestBroadcasts".
     */
    private fun convertSearchStreamers(parseResponse: Map<String, Any?>): ScoredCollection<SearchVideoItem> {
        val parseBroadcastersMappedById = converter.convertBroadcastsMap(parseResponse)
        val broadcasterToVideoMap = converter.convertBroadcastersMap(parseBroadcastersMappedById)
        val videoMetadatas = converter.convertVideoMetadata(parseBroadcastersMappedById, "broadcasts")

        val pbc= ParseBroadcastPaginatedCollection(parseBroadcastersMappedById, videoMetadatas)
        val psp = ParseSearchPaginatedCollection(broadcasterToVideoMap, pbc)
        return converter.convertSearchPaginatedCollection(psp)
    }

    /**
     * Fallback for Flowable.onErrorResumeNext. It replaces any upstream error, including a failure
     * thrown inside an earlier map, with the error that converter.convertErrors produces, so
     * subscribers see repository error types.
     */
    private fun <T> onSnsErrorFlowable() = Function<Throwable, Flowable<T>> { err: Throwable -> Flowable.error(converter.convertErrors(err)) }

    /**
     * Copies the five counters of a fetched broadcast into the metrics entry for its objectId,
     * creating the entry if none exists. An existing entry is overwritten field by field on each
     * fetch, so the last fetch wins.
     */
    private fun recordVideoMetrics() = Consumer<SnsVideo> {
        with(broadcastMetricsStorage.getOrCreate(it.objectId)) {
            followerCount = it.totalFollowers
            diamondsCount = it.totalDiamonds
            regularLikesCount = it.likes.regularLikes
            subscriberLikesCount = it.likes.subscriberLikes
            viewersCount = it.totalViewers
        }
    }



    /**
     * Returns null for a null input, so callers leave "includeData" out of the request entirely. A
     * non-null input always yields a list, possibly empty, which callers do send. Only GUEST maps
     * to a value. For example, [GUEST] gives ["guestBroadcast"], while a list without GUEST gives
     * [].
     */
    private fun toApiValue(includeData: List<SnsBroadcastIncludeData>?): List<String>? {
        if (includeData == null) return null
        val apiValue = ArrayList<String>()
        for (data in includeData) {
            when (data) {
                SnsBroadcastIncludeData.GUEST -> apiValue.add("guestBroadcast")
                else -> {
                }
            }
        }
        return apiValue
    }

    /**
     * The score slot carries the discover reply's "nextCursor", which is null when that key is
     * absent.
     */
    private fun toDiscoverScoredCollection(items: List<DiscoverItem>, score: String?): ScoredCollection<DiscoverItem> {
        return ScoredCollection(items, score)
    }

    /**
     * Any reason other than REMOVE or BLOCK throws here. That happens synchronously inside
     * removeUserFromBroadcast, before a Single exists, so the caller gets an exception rather than
     * an onError.
     */
    private fun parseRemoveFromStreamReason(reason: RemoveFromStreamReason): String {
        return when (reason) {
            RemoveFromStreamReason.REMOVE -> "broadcaster_remove_user"
            RemoveFromStreamReason.BLOCK -> "broadcaster_block_user"
            else -> throw RuntimeException("Unknown type: " + reason)
        }
    }

    /**
     * Always goes to the server. Because error conversion comes after map, a failure inside
     * converter.convert is converted as well as a network failure.
     */
    private fun getBroadcastFromApi(broadcastId: String): Single<SnsVideo> {
        val request = ParseFunctionRequest<ParseSnsVideo>("sns-video:getBroadcast")
        request.mParams.put("broadcastId", broadcastId)
        return request
           .single(videoApi.parseClient)
            .map { converter.convert(it) }
            .onErrorResumeNext { Single.error(converter.convertErrors(it)) }

    }

    /**
     * The pointer object is created when this method is called, but the data check runs at
     * subscription because of defer. If the object already holds data it is converted directly.
     * Otherwise the local datastore is read inside fromCallable, so a missing or failed read
     * becomes an onError. getBroadcastFromDiskOrApi relies on that error to fall back to the
     * server.
     */
    private fun getBroadcastFromDisk(broadcastId: String): Single<SnsVideo> {
        val parseObject = ParseObject.createWithoutData(ParseSnsVideo::class.java, broadcastId)
        return Single.defer {
            if (parseObject.isDataAvailable) {
                return@defer Single.just(converter.convert(parseObject))
            }
            Single.fromCallable {
                converter.convert(
                    parseObject.fetchIfNeededFromLocalDatastore<ParseSnsVideo>(parseClient)
                )
            }
        }
    }

    /**
     * Constants shared by the cache setup and getTopFans.
     */
    companion object {
        private val LOG_TAG = ParseVideoRepository::class.java.simpleName
        /**
         * 60,000 ms, the lifetime of both the marquee and the nearby-marquee suggestion caches.
         */
        private val SUGGESTIONS_CACHE_EXPIRY = TimeUnit.MINUTES.toMillis(1)
        /**
         * 600,000 ms, the lifetime of the cached guidelines URL.
         */
        private val GUIDELINES_URL_CACHE_EXPIRY = TimeUnit.MINUTES.toMillis(10)
        /**
         * Upper bound on how many fans getTopFans returns.
         */
        private val MAX_TOP_FANS_SIZE = 3
    }

    /**
     * "streamTags" is sent only when tag ids are given. Error conversion sits before map here, so
     * only request failures are converted, and an exception from converter.convert reaches the
     * subscriber unchanged.
     */
    override fun createBroadcast(streamDescription: String, streamTagIds: List<String>?): Single<SnsVideo> {
        val request = ParseFunctionRequest<ParseSnsVideo>("sns-video:createBroadcast")
        request.mParams.put("streamDescription", streamDescription)
        if (streamTagIds != null) request.mParams.put("streamTags", streamTagIds)
        return request.single(videoApi.parseClient)
            .onErrorResumeNext { Single.error(converter.convertErrors(it)) }
            .map { converter.convert(it) }
    }

    /**
     * Returns null for a null or empty id. Otherwise it converts an object created from the id
     * alone, with no network or datastore access.
     */
    override fun createBroadcastObject(broadcastId: String?): SnsVideo? {
        return if (Strings.isEmpty(broadcastId)) {
            null
        } else converter.convert(ParseObject.createWithoutData(ParseSnsVideo::class.java, broadcastId) as ParseSnsVideo)
    }

    /**
     * Returns the server's Boolean unchanged. Errors are not converted, and the same holds for the
     * other plain Boolean calls in this class.
     */
    override fun deactivateBroadcast(broadcastId: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:deactivateBroadcast")
        request.mParams.put("broadcastId", broadcastId)
        return request.single(videoApi.parseClient)
    }

    /**
     * Same shape as deactivateBroadcast but calls the end function. Errors pass through
     * unconverted.
     */
    override fun endBroadcast(broadcastId: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:endBroadcast")
        request.mParams.put("broadcastId", broadcastId)
        return request.single(videoApi.parseClient)
    }

    /**
     * The reason is sent under the key "endedReason", not "endReason".
     */
    override fun endViewingBroadcast(broadcastId: String, endReason: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:endViewBroadcast")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("endedReason", endReason)
        return request.single(videoApi.parseClient)
    }

    /**
     * Asks for at most one broadcast with the active flag set, so the list holds zero or one item
     * when the server honours the limit.
     */
    override fun getActiveBroadcastByUser(parseUserId: String): Single<List<SnsVideo>> {
        return videoApi.getBroadcastsByUser(1, parseUserId, true)
            .map { vms -> vms.map { converter.convert(it) } }
    }

    /**
     * "viewerIds" is sent only when the list is non-null and non-empty. An empty list behaves
     * exactly like null. Reply maps become a paginated viewer collection, and errors go through
     * the converter's Single error function.
     */
    override fun getAllViewers(broadcastId: String, score: String, viewerIds: List<String>?, pageSize: Int): Single<SnsVideoViewerPaginatedCollection> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getAllViewers")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        if (viewerIds != null && viewerIds.isNotEmpty()) {
            request.mParams.put("viewerIds", viewerIds)
        }
        return request
           .single(videoApi.parseClient)
            .map { SnsVideoViewerPaginatedCollection(converter.convertViewersMap(it)) }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    /**
     * Also the source for getTopFans, which relies on this call's ordering and caps the result.
     */
    override fun getAllViewersByDiamondSort(broadcastId: String, score: String, pageSize: Int): Single<SnsVideoViewerPaginatedCollection> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getAllViewersByDiamondSort")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        return request
           .single(videoApi.parseClient)
            .map { SnsVideoViewerPaginatedCollection(converter.convertViewersMap(it)) }
            .onErrorResumeNext(converter.convertErrorsSingle())
    }

    /**
     * "experiments" is added only when non-null. Filter parameters are merged in by paramsOpt
     * after the fixed keys. The Single is routed through Observable to a LATEST-strategy Flowable,
     * so a slow subscriber keeps only the newest value. The reply is asserted non-null before
     * conversion.
     */
    override fun getBattlesBroadcasts(score: String, pageSize: Int, experiments: String?, filters: SnsSearchFilters?)
            : Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getBattleRelatedBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        experiments?.let { request.mParams.put("experiments", experiments) }
        request.paramsOpt(functionParams)

        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map<ScoredCollection<VideoItem>> { convertBroadcasts(it!!) }
            .onErrorResumeNext(onSnsErrorFlowable())
    }


    /**
     * Every successful server fetch also refreshes the stored metrics for that broadcast.
     */
    override fun getBroadcast(broadcastId: String): Single<SnsVideo> {
        return getBroadcastFromApi(broadcastId).doOnSuccess(recordVideoMetrics())
    }

    /**
     * Any error from the disk path, such as no local copy, triggers a server fetch for the same
     * id. Metrics are recorded whichever source succeeds.
     */
    override fun getBroadcastFromDiskOrApi(broadcastId: String): Single<SnsVideo> {
        return getBroadcastFromDisk(broadcastId)
            .onErrorResumeNext { getBroadcastFromApi(broadcastId) }
            .doOnSuccess(recordVideoMetrics())
    }

    /**
     * Unlike the feed methods, this one delegates to a typed API call and only converts each item.
     * Errors are left as they are.
     */
    override fun getBroadcastsByUser(parseUserId: String, limit: Int, isActive: Boolean): Single<List<SnsVideo>> {
        return videoApi.getBroadcastsByUser(limit, parseUserId, isActive).map { vms -> vms.map { converter.convert(it) } }
    }

    /**
     * Same request pattern as the other feeds: fixed "score" and "pageSize", an optional
     * "experiments", then filter parameters, with the map reply converted by convertBroadcasts.
     */
    override fun getBrowseBroadcasts(score: String, pageSize: Int, experiments: String?, filters: SnsSearchFilters?)
            : Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest< Map<String, Any>>("sns-video:getBrowseBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        experiments?.let { request.mParams.put("experiments", it) }
        request.paramsOpt(functionParams)

        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())

    }

    /**
     * No error conversion is applied, so callers receive raw request errors, unlike getAllViewers.
     */
    override fun getCurrentViewers(broadcastId: String, score: String, pageSize: Int): Single<SnsVideoViewerPaginatedCollection> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getCurrentViewers")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        return request
           .single(videoApi.parseClient)
            .map { SnsVideoViewerPaginatedCollection(converter.convertViewersMap(it)) }
    }

    /**
     * The category function is addressed through "source". includeData is sent only when the
     * caller passed a non-null list.
     */
    override fun getDiscoverBroadcastsBySource(score: String, pageSize: Int, source: String,
                                               filters: SnsSearchFilters?, includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)
        val includeDataParams = toApiValue(includeData)

        val request = ParseFunctionRequest< Map<String, Any>>("sns-video:getDiscoverBroadcastsByCategory")
        request.mParams.put("source", source)
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        request.paramsOpt(functionParams)
        if (includeDataParams != null) request.mParams.put("includeData", includeDataParams)

        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * Tabs are converted to their API string form before sending. The reply's "nextCursor" becomes
     * the score of the result, so the caller passes it back as cursor to load the next page.
     */
    override fun getDiscoverCategories(liveFeedTabs: List<LiveFeedTab>, cursor: String, filters: SnsSearchFilters?
                                       , includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<DiscoverItem>> {

        val parseLiveFeedTabs = CommonConverter.convertLiveFeedTabToString(liveFeedTabs)
        val functionParams = ParseUtil.filtersAsMap(filters)
        val includeDataParams = toApiValue(includeData)


        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getDiscoverCategories")
        request.mParams.put("liveFeedTabs", parseLiveFeedTabs)
        request.mParams.put("cursor", cursor)
        request.paramsOpt(functionParams)
        if (includeDataParams != null) request.mParams.put("includeData", includeDataParams)

        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { toDiscoverScoredCollection(converter.convertDiscoverCategories(it), it["nextCursor"] as String?) }
            .onErrorResumeNext(onSnsErrorFlowable())

    }

    /**
     * Uses the cursor-based V2 function and returns a paged collection built by the converter.
     * Errors are not converted here.
     */
    override fun getDiscoverItemsBySource(cursor: String, pageSize: Int, source: String, filters: SnsSearchFilters?
    ): Flowable<SnsPagedCollection<StoryCreatorItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getDiscoverBroadcastsByCategoryV2")
        request.mParams.put("cursor", cursor)
        request.mParams.put("pageSize", pageSize)
        request.mParams.put("source", source)
        request.paramsOpt(functionParams)

        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { converter.convertDiscoverItemsBySource(it) }

    }

    /**
     * Favourites take no filters, only paging and the optional includeData.
     */
    override fun getFavoriteBroadcasts(score: String, pageSize: Int, includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<VideoItem>> {
        val includeDataParams = toApiValue(includeData)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getFavoriteUserBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        if (includeDataParams != null) request.mParams.put("includeData", includeDataParams)

        return request.single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())

    }

    /**
     * Filter parameters are applied after includeData here. The key sets differ, so both end up in
     * the request whenever both are present.
     */
    override fun getFollowingBroadcasts(score: String, pageSize: Int, filters: SnsSearchFilters?
        , includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams: Map<String, Any?>? = ParseUtil.filtersAsMap(filters)
        val parseIncludeData: List<String>? = toApiValue(includeData)

        val request = ParseFunctionRequest< Map<String, Any>>("sns-video:getFollowingBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        if (parseIncludeData != null) request.mParams.put("includeData", parseIncludeData)
        request.paramsOpt(functionParams)

        return request.single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * "since" is sent only for a positive value. With 0 or a negative value the parameter is
     * omitted and the server applies its own default window.
     */
    override fun getFollowingBroadcastsCount(sinceTimeInSec: Long): Single<Int> {
        val request = ParseFunctionRequest<Int>("sns-video:getFollowingBroadcastsCount")
        if (sinceTimeInSec > 0) {
            request.mParams.put("since", sinceTimeInSec)
        }

        return request.single(videoApi.parseClient)
    }

    /**
     * The location, which may be null, is attached through ParseVideoApi.applyLocation before the
     * filters are merged in.
     */
    override fun getForYouBroadcasts(
        score: String, pageSize: Int, location: Location?,
        filters: SnsSearchFilters?, includeData: List<SnsBroadcastIncludeData>?)
            : Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)
        val parseIncludeData: List<String>? = toApiValue(includeData)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getForYouBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        ParseVideoApi.applyLocation(request, location)
        request.paramsOpt(functionParams)
        if (parseIncludeData != null) request.mParams.put("includeData", parseIncludeData)


        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * Takes only a page size, with no score, filters or error-free fallback. Errors are converted
     * like the other feeds.
     */
    override fun getForYouMarqueeBroadcasts(pageSize: Int): Flowable<ScoredCollection<VideoItem>> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getForYouMarqueeBroadcasts")
        request.mParams.put("pageSize", pageSize)
        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map(this::convertBroadcasts)
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * Calls the server's "new broadcasts" function. Apart from that it matches
     * getFollowingBroadcasts in parameters and error handling.
     */
    override fun getFreshBroadcasts(score: String, pageSize: Int, filters: SnsSearchFilters?
                                       , includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)
        val parseIncludeData: List<String>? = toApiValue(includeData)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getNewBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        request.paramsOpt(functionParams)
        if (parseIncludeData != null) request.mParams.put("includeData", parseIncludeData)

        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())

    }

    /**
     * Built only once. The fallbackDomainName of the first call is baked into the stored Single,
     * and later arguments are ignored. On subscription it tries the ten-minute cache and switches
     * to a permissions fetch when the cache is empty. replay().refCount() lets subscribers that
     * arrive during one fetch share a single upstream subscription, and firstOrError turns the
     * stream back into a Single.
     */
    override fun getGuidelinesUrl(fallbackDomainName: String): Single<String> {
        if (guidelinesUrl == null) {
            val guidelinesPermissions: Single<String> = getUserBroadcastPermissions(fallbackDomainName)
                .map(SnsBroadcastPermissions::guidelinesUrl )

            guidelinesUrl = guidelinesUrlCache.asMaybe()
                .switchIfEmpty(guidelinesPermissions)
                .toObservable()
                .replay()
                .refCount()
                .firstOrError()
        }
        return guidelinesUrl as Single<String>
    }

    /**
     * Location is applied after the filters. The Single becomes a Flowable directly, without the
     * LATEST backpressure step that other feeds use.
     */
    override fun getLivePreviewBroadcasts(score: String, pageSize: Int, location: Location?, filters: SnsSearchFilters?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getLivePreviewBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        request.paramsOpt(functionParams)
        ParseVideoApi.applyLocation(request, location)

        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * Returns only the converted items. The score that convertBroadcasts computes is dropped
     * because this call is not paged.
     */
    override fun getLivePreviewForUsersBroadcasts(networkUserIds: List<String>, location: Location?): Single<List<VideoItem>> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getLivePreviewForUsersBroadcasts")
        request.mParams.put("networkUserIds", networkUserIds)
        ParseVideoApi.applyLocation(request, location)
        return request
           .single(videoApi.parseClient)
            .map { convertBroadcasts(it).items }
    }

    /**
     * Delegates with no filters, so it shares the same single-entry suggestions cache.
     */
    override fun getMarqueeBroadcasts(pageSize: Int, score: String): Flowable<ScoredCollection<VideoItem>> {
        return getMarqueeBroadcasts(pageSize, score, null)
    }

    /**
     * defer moves the cache check to subscription time. A valid entry is emitted without a
     * request, and a miss fetches, converts and stores the result in doOnNext. Errors are neither
     * converted nor cached, so the next subscription retries.
     */
    override fun getMarqueeBroadcasts(pageSize: Int, score: String, filters: SnsSearchFilters?): Flowable<ScoredCollection<VideoItem>> {
        return Flowable.defer {
            if (suggestionsCache.isCacheValid) {
                return@defer Flowable.just(suggestionsCache.get())
            }
            val functionParams = ParseUtil.filtersAsMap(filters)

            val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getChatSuggestionBroadcasts")
            request.mParams.put("pageSize", pageSize)
            request.mParams.put("score", score)
            request.paramsOpt(functionParams)

            request.single(videoApi.parseClient)
                .toObservable()
                .toFlowable(BackpressureStrategy.LATEST)
                .map<ScoredCollection<VideoItem>> (this::convertBroadcasts)
                .doOnNext { it: ScoredCollection<VideoItem> -> suggestionsCache.put(it) }
        }

    }

    /**
     * Not cached and without error conversion, unlike getMarqueeBroadcasts, even though the
     * parameters are the same.
     */
    override fun getNavigationMarqueeBroadcasts(pageSize: Int, score: String, filters: SnsSearchFilters?): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest< Map<String, Any>>("sns-video:getNavMarqueeBroadcasts")
        request.mParams.put("pageSize", pageSize)
        request.mParams.put("score", score)
        request.paramsOpt(functionParams)

        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
    }

    /**
     * Location, filters and includeData are all optional. The server sorts by proximity using
     * whatever location applyLocation attached.
     */
    override fun getNearbyBroadcasts(score: String, pageSize: Int, location: Location?,
                                     filters: SnsSearchFilters?, includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)
        val parseIncludeData: List<String>? = toApiValue(includeData)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getBroadcastsByNearbySort")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        ParseVideoApi.applyLocation(request, location)
        request.paramsOpt(functionParams)
        if (parseIncludeData != null) request.mParams.put("includeData", parseIncludeData)

        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map(this::convertBroadcasts)
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * The cache key is the filter's gender, or "all" when there are no filters or no gender. For
     * example, filters whose gender is "male" use the key "male". Unlike getMarqueeBroadcasts, the
     * cache is checked when this method is called, not at subscription, and the key ignores
     * pageSize, score and the other filters. A miss stores the converted reply.
     */
    override fun getNearbyMarqueeBroadcasts(pageSize: Int, score: String, filters: SnsSearchFilters?): Flowable<ScoredCollection<VideoItem>> {
        val gender = if (filters != null && filters.gender != null) filters.gender ?: "" else "all"
        if (!nearbySuggestionsCache.containsKey(gender)) {
            nearbySuggestionsCache[gender] = cacheFactory.create(SUGGESTIONS_CACHE_EXPIRY)
        }
        val cache = nearbySuggestionsCache[gender]
        if (cache!!.isCacheValid) {
            return Flowable.just(cache.get())
        }
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getBroadcastsByNearbyMarquee")
        request.mParams.put("pageSize", pageSize)
        request.mParams.put("score", score)
        request.paramsOpt(functionParams)
        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map<ScoredCollection<VideoItem>> (this::convertBroadcasts)
            .doOnNext { it: ScoredCollection<VideoItem> -> cache.put(it) }
    }

    /**
     * Location is attached after filters. Errors are converted as in the other feeds.
     */
    override fun getNextDateBroadcasts(score: String, pageSize: Int, location: Location?, filters: SnsSearchFilters?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getHotDatesBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        request.paramsOpt(functionParams)
        ParseVideoApi.applyLocation(request, location)
        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map(this::convertBroadcasts)
            .onErrorResumeNext(onSnsErrorFlowable())

    }

    /**
     * Only the items are emitted, without a score, and errors are not converted.
     */
    override fun getNextDateNearbyMarqueeBroadcasts(pageSize: Int, location: Location?, filters: SnsSearchFilters?
    ): Flowable<List<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getNearByMarqueeDatesBroadcasts")
        request.mParams.put("pageSize", pageSize)
        request.paramsOpt(functionParams)
        ParseVideoApi.applyLocation(request, location)

        return request.single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map { convertBroadcasts(it).items }

    }

    /**
     * Same assembly as getFreshBroadcasts, but for the spotlight function.
     */
    override fun getSpotlightBroadcasts(score: String, pageSize: Int, filters: SnsSearchFilters?,
                                        includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)
        val parseIncludeData: List<String>? = toApiValue(includeData)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getSpotlightsBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        request.paramsOpt(functionParams)
        if (parseIncludeData != null) request.mParams.put("includeData", parseIncludeData)

        return request
           .single(videoApi.parseClient)
            .toObservable()
            .toFlowable(BackpressureStrategy.LATEST)
            .map(this::convertBroadcasts)
            .onErrorResumeNext(onSnsErrorFlowable())
    }


    /**
     * Converted directly from Single to Flowable, without the Observable or LATEST step.
     */
    override fun getStreamerSuggestions(score: String, pageSize: Int, filters: SnsSearchFilters?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getStreamerSuggestionsBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        request.paramsOpt(functionParams)

        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { it: Map<String, Any> -> convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * Any error, including a failed viewer fetch, becomes an empty collection, so this Single
     * emits an empty list instead of failing. It keeps the first min(size, 3) fans in server
     * order: five fans give three, and two give two. Each fan's second constructor argument is the
     * constant 0.
     */
    override fun getTopFans(broadcastId: String, score: String, pageSize: Int): Single<List<SnsTopFan>> {
        return getAllViewersByDiamondSort(broadcastId, score, pageSize)
            .onErrorResumeNext { Single.just(SnsVideoViewerPaginatedCollection(emptyMap())) }
            .map { viewers ->
                val fans = viewers.fans
                (0 until Math.min(fans.size, MAX_TOP_FANS_SIZE)).map { i ->
                    val userDetails = fans[i].userDetails
                    SnsTopFan(userDetails.tmgUserId, 0, userDetails)
                }
            }
    }

    /**
     * includeData is added with let, which has the same effect as the null checks used elsewhere.
     */
    override fun getTrendingBroadcasts(score: String, pageSize: Int, experiments: String?, filters: SnsSearchFilters?
        , includeData: List<SnsBroadcastIncludeData>?
    ): Flowable<ScoredCollection<VideoItem>> {
        val functionParams = ParseUtil.filtersAsMap(filters)

        val includeDataParams = toApiValue(includeData)

        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getTrendingBroadcasts")
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        experiments?.let { request.mParams.put("experiments", experiments) }
        includeDataParams?.let { request.mParams.put("includeData", includeDataParams) }
        request.paramsOpt(functionParams)

        return request.single(videoApi.parseClient)
            .toObservable().toFlowable(BackpressureStrategy.LATEST)
            .map(this::convertBroadcasts)
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * The request has no parameters. On any error it emits a permissions object built from 0 and
     * fallbackDomainName instead of failing. Because doOnSuccess runs after that fallback, a
     * fallback value's guidelinesUrl is also written to the ten-minute cache.
     */
    override fun getUserBroadcastPermissions(fallbackDomainName: String): Single<SnsBroadcastPermissions> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getUserBroadcastPermissions")
        return request.single(videoApi.parseClient)
            .map { ParseBroadcastPermissions(it) }
            .map { SnsBroadcastPermissions(it.canStreamTimestampInSeconds, it.guidelinesUrl, it.termsOfServiceUrl) }
            .onErrorReturnItem(SnsBroadcastPermissions(0, fallbackDomainName))
            .doOnSuccess { guidelinesUrlCache.put(it.guidelinesUrl) }
    }

    /**
     * Sends the like count together with the liking viewer. The Boolean comes back unconverted.
     */
    override fun likeBroadcast(broadcastId: String, viewerId: String, numLikes: Int): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:likeBroadcast")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("numLikes", numLikes)
        request.mParams.put("viewerId", viewerId)
        return request.single(videoApi.parseClient)
    }

    /**
     * The reason is translated first, so an unmapped reason throws before any request is built.
     */
    override fun removeUserFromBroadcast(broadcastId: String, blockedId: String, reason: RemoveFromStreamReason): Single<Boolean> {
        val parseReason = parseRemoveFromStreamReason(reason)
        val req = ParseFunctionRequest<Boolean>("sns-video:removeUserFromBroadcast")
        req.mParams.put("broadcastId", broadcastId)
        req.mParams.put("userId", blockedId)
        req.mParams.put("reason", parseReason)

        return req.single(videoApi.parseClient)
    }

    /**
     * requireNotNull throws IllegalArgumentException synchronously when the broadcast id is null,
     * before a request exists. The reported user's network is sent as its enum constant name.
     * viewSource, reportText and mediaURL are added only when non-null.
     */
    override fun reportBroadcaster(reportBroadcastData: ReportBroadcastData, blockUser: Boolean): Single<Boolean> {
        val reportedUserDetails = reportBroadcastData.userDetails
        val broadcastId = requireNotNull(reportBroadcastData.broadcastId)
        val parseUserId = reportedUserDetails.user.objectId
        val reportedUserSnsNetwork = reportedUserDetails.socialNetwork.name
        val reportOption = CommonConverter.reportReasonToApi(reportBroadcastData.reportDetails.reason)
        val viewSource = reportBroadcastData.broadcastSource
        val reportText = reportBroadcastData.reportDetails.reportText
        val mediaURL = reportBroadcastData.reportDetails.mediaUrl

        val req = ParseFunctionRequest<Boolean>("sns-video:reportLiveBroadcast")
        req.mParams.put("reportingUserSocialNetwork", socialNetwork)
        req.mParams.put("broadcastId", broadcastId)
        req.mParams.put("reportedUserId", parseUserId)
        req.mParams.put("reportedUserSocialNetwork", reportedUserSnsNetwork)
        req.mParams.put("blockUser", blockUser)
        req.mParams.put("reportOption", reportOption)

        viewSource?.let { req.mParams.put("viewSource", it) }
        reportText?.let { req.mParams.put("reportText", it) }
        mediaURL?.let { req.mParams.put("mediaURL", it) }

        return req.single(videoApi.parseClient)
    }

    /**
     * The participant id identifies the reported user within the chat, alongside that user's
     * object id and network name.
     */
    override fun reportLiveBroadcastChatParticipant(broadcastId: String, chatParticipantId: String, user: SnsUserDetails): Single<Boolean> {
        val parseUserId = user.user.objectId
        val reportedUserSnsNetwork = user.socialNetwork.name

        val req = ParseFunctionRequest<Boolean>("sns-video:reportLiveBroadcastChatParticipant")
        req.mParams.put("broadcastId", broadcastId)
        req.mParams.put(
            "reportingUserSocialNetwork", socialNetwork
        )
        req.mParams.put("reportedUserId", parseUserId)
        req.mParams.put("reportedUserSocialNetwork", reportedUserSnsNetwork)
        req.mParams.put("reportedUserParticipantId", chatParticipantId)

        return req.single(videoApi.parseClient)
    }

    /**
     * Page size travels under "limit" for this function, not "pageSize". The reply is converted
     * with the search-specific converter.
     */
    override fun searchStreamers(query: String, score: String, pageSize: Int): Flowable<ScoredCollection<SearchVideoItem>> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:searchBroadcastersByName")
        request.mParams.put("name", query)
        request.mParams.put("score", score)
        request.mParams.put("limit", pageSize)

        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { it: Map<String, Any> -> convertSearchStreamers(it) }
            .onErrorResumeNext(onSnsErrorFlowable())
    }

    /**
     * The query is sent as "description", and the reply uses the ordinary broadcast conversion.
     */
    override fun searchStreamersDescription(query: String, score: String, pageSize: Int): Flowable<ScoredCollection<VideoItem>> {
        val request = ParseFunctionRequest<Map<String, Any>>("sns-video:getBroadcastsByDescription")
        request.mParams.put("description", query)
        request.mParams.put("score", score)
        request.mParams.put("pageSize", pageSize)
        return request
           .single(videoApi.parseClient)
            .toFlowable()
            .map { convertBroadcasts(it) }
            .onErrorResumeNext(onSnsErrorFlowable())

    }

    /**
     * Heartbeat from a viewer who is also a guest, identified by both the broadcast id and the
     * guest broadcast id.
     */
    override fun sendGuestHeartbeat(broadcastId: String, viewerId: String, guestBroadcastId: String, incrementSeconds: Int
    ): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:viewerHeartbeat")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("viewerId", viewerId)
        request.mParams.put("guestBroadcastId", guestBroadcastId)
        request.mParams.put("incrementSeconds", incrementSeconds)
        return request.single(videoApi.parseClient)
    }

    /**
     * Reports incrementSeconds of broadcast time for the given broadcast.
     */
    override fun sendHeartbeat(broadcastId: String, incrementSeconds: Int): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:broadcastHeartbeat")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("incrementSeconds", incrementSeconds)
        return request.single(videoApi.parseClient)
    }

    /**
     * Recipients are sent as viewer ids under "recipientViewerIds".
     */
    override fun sendMessageToFans(broadcastId: String, fanIds: List<String>, message: String): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:sendBroadcastMessageToFans")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("recipientViewerIds", fanIds)
        request.mParams.put("message", message)
        return request.single(videoApi.parseClient)
    }

    /**
     * Sets the hidden flag to the given value instead of flipping it, despite the toggle name.
     */
    override fun toggleBroadcastHidden(broadcastId: String, isHidden: Boolean): Single<Boolean> {
        val request = ParseFunctionRequest<Boolean>("sns-video:toggleBroadcastHidden")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("isHidden", isHidden)
        return request.single(videoApi.parseClient)
    }

    /**
     * The Boolean from the server is discarded, so only completion or error reaches the caller,
     * and errors are converted.
     */
    override fun toggleBroadcastSubOnlyChat(broadcastId: String, enabled: Boolean): Completable {
        val request = ParseFunctionRequest<Boolean>("sns-video:toggleBroadcastSubOnlyChat")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("subOnlyChatEnabled", enabled)

        return Completable.fromSingle(request.single(videoApi.parseClient))
            .onErrorResumeNext { Completable.error(converter.convertErrors(it)) }
    }

    /**
     * Only the fields passed non-null are sent. With both null, the request carries just the
     * broadcast id.
     */
    override fun updateBroadcast(broadcastId: String, streamDescription: String?, tagIds: List<String>?): Completable {
        val request = ParseFunctionRequest<Any>("sns-video:updateBroadcast")
        request.mParams.put("broadcastId", broadcastId)
        if (streamDescription != null) request.mParams.put("streamDescription", streamDescription)
        if (tagIds != null) request.mParams.put("streamTags", tagIds)
        return Completable.fromSingle(request.single(videoApi.parseClient))
            .onErrorResumeNext { Completable.error(converter.convertErrors(it)) }
    }

    /**
     * Sends the description alone through its own cloud function. updateBroadcast covers the same
     * field together with tags.
     */
    @Deprecated("")
    override fun updateStreamDescription(broadcastId: String, streamDescription: String): Completable {
        val request = ParseFunctionRequest<Any>("sns-video:updateStreamDescription")
        request.mParams.put("broadcastId", broadcastId)
        request.mParams.put("streamDescription", streamDescription)
        return Completable.fromSingle(request.single(videoApi.parseClient))
            .onErrorResumeNext { Completable.error(converter.convertErrors(it)) }
    }

    /**
     * The reply is treated as a viewer object id. It is wrapped in an unfetched viewer object and
     * converted with a null second argument. Errors are converted before map, so conversion
     * failures pass through unchanged.
     */
    override fun viewBroadcast(broadcastId: String, source: String?): Single<SnsVideoViewer> {
        val request = ParseFunctionRequest<String>("sns-video:viewBroadcast")
        request.mParams.put("broadcastId", broadcastId)
        if (source != null) {
            request.mParams.put("source", source)
        }
        return request.single(videoApi.parseClient)
            .onErrorResumeNext { Single.error(converter.convertErrors(it)) }
            .map {
                val psvi = ParseObject.createWithoutData(ParseSnsVideoViewer::class.java, it) as ParseSnsVideoViewer
                converter.convert(psvi, null)
            }
    }
}
