/*
 * Serves leaderboard pages and diamond records from the TMG API, each behind a one-entry in-memory
 * cache. Each public method builds a string key, emits the cached value if there is one, and
 * otherwise calls the API. For leaderboards it also saves profile relations and converts items
 * using the subscriber badge URL from live config. Only results for the "PREVIOUS_WEEK" period are
 * written to a cache.
 */
package io.wondrous.sns.data

import androidx.collection.LruCache
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.wondrous.sns.api.tmg.leaderboards.TmgLeaderboardsApi
import io.wondrous.sns.api.tmg.leaderboards.response.LeaderboardResponse
import io.wondrous.sns.data.model.DiamondsRecord
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.tmg.converter.TmgConverter
import javax.inject.Inject
import javax.inject.Singleton
import sns.live.subs.data.SubscriberBadgeUrl
import sns.option.Option
import sns.option.toOption
import sns.profile.data.tmg.TmgProfileStorage

@Singleton
class TmgLeaderboardsRepository @Inject constructor(
    private val leaderboardsApi: TmgLeaderboardsApi,
    private val converter: TmgConverter,
    private val profileStorage: TmgProfileStorage,
    private val configRepository: ConfigRepository
) : SnsLeaderboardsRepository {
    /**
     * Capacity 1 means only the most recently stored key survives, so caching a different page or
     * user evicts the previous entry.
     */
    private val leaderboardCache = LruCache<String, SnsLeaderboardPaginatedCollection>(1)
    private val recordCache = LruCache<String, DiamondsRecord>(1)

    private fun createCacheKey(
        @TmgUserId tmgUserId: String,
        currency: String,
        period: String,
        fields: String?
    ): String = buildString {
        append(tmgUserId)
        append(":")
        append(currency)
        append(":")
        append(period)
        append(":")
        append(fields)
    }

    /**
     * Yields a URL only when streamer subscriptions and in-stream badges are both enabled,
     * otherwise None; firstOrError takes the first emitted config and errors if none arrives.
     */
    private fun getSubsBadgeUrl(): Single<Option<SubscriberBadgeUrl>> =
        configRepository.liveConfig
            .map { liveConfig ->
                liveConfig.streamerSubscriptionConfig
                    .run {
                        if (enabled) {
                            if (subscriberConfig.badgeInStreamEnabled)
                                badgeUrl.toOption()
                            else Option.None
                        } else Option.None
                    }
            }
            .firstOrError()

    /**
     * The callable runs at subscription time, and a null lookup completes the Maybe empty, which
     * is what sends a cache miss into switchIfEmpty.
     */
    private fun <T : Any> maybe(cache: LruCache<String, T>, key: String): Maybe<T> =
        MaybeFromCallable { cache[key] }

    private fun parseLeaderboardResponse(
        result: LeaderboardResponse,
        subsBadgeUrl: SubscriberBadgeUrl?
    ): SnsLeaderboardPaginatedCollection {
        val items = result.items.map {
            converter.convertLeaderboardItem(it, subsBadgeUrl)
        }
        return SnsLeaderboardPaginatedCollection(
            items,
            result.nextCursor
        )
    }

    override fun getAllTimeLeaderboard(
        @TmgUserId userId: String,
        currency: String,
        period: String,
        cursor: String?,
        size: Int, fields: String?
    ): Single<SnsLeaderboardPaginatedCollection> {
        // The cursor is appended so each page has its own key; the first page, with a null cursor,
        // ends in ":null".
        val cacheKey = createCacheKey(userId, currency, period, fields) + ":" + cursor
        // Response and badge Single are zipped, so if either fails the result errors and nothing
        // is cached.
        return maybe(leaderboardCache, cacheKey)
            .switchIfEmpty(
                leaderboardsApi.getAllTimeLeaderboard(userId, currency, period, cursor, size, fields)
                    .doOnSuccess { response ->
                        profileStorage.saveRelationsFromLeaderboard(response.items)
                    }.zipWith(
                        getSubsBadgeUrl(),
                        { response, badgeUrlOption ->
                            parseLeaderboardResponse(response, badgeUrlOption.orNull())
                        }
                    ).doOnSuccess { collection ->
                        // Only previous-week results are cached
                        if (period == "PREVIOUS_WEEK") leaderboardCache.put(cacheKey, collection)
                    }
            )
    }

    override fun getLeaderboardRecord(
        @TmgUserId userId: String,
        currency: String,
        period: String
    ): Single<DiamondsRecord> {
        val cacheKey = createCacheKey(userId, currency, period, null)
        // Same cache-then-API path as leaderboards, without badge lookup or profile storage.
        return maybe(recordCache, cacheKey)
            .switchIfEmpty(
                leaderboardsApi.getLeaderboardRecord(userId, currency, period)
                    .map { DiamondsRecord(it.networkUserId, it.currency, it.period, it.score) }
                    .doOnSuccess { if (period == "PREVIOUS_WEEK") recordCache.put(cacheKey, it) }
            )
    }
}
