/*
 * Serves contest details, contest leaderboards and a user's contest standings by combining the
 * contest API, the metadata API and a realtime event stream. Contests are held in a TimedCache map
 * keyed by contest id, and a new cache is built whenever the configured TTL changes.
 * Single-contest and list lookups read that cache, and remote fetches write back into it. Per-user
 * contest requests are shared through a small LRU of replayed observables, and realtime position
 * changes are laid over the fetched list.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import androidx.collection.LruCache
import com.meetme.util.time.SnsClock
import io.wondrous.sns.api.tmg.contests.model.TmgContest
import io.wondrous.sns.api.tmg.contests.model.TmgUserContest
import io.wondrous.sns.api.tmg.contests.response.TmgUserContestResponse
import io.wondrous.sns.api.tmg.contests.TmgContestApi
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.contests.SnsContestState
import io.wondrous.sns.data.contests.SnsUserContest
import io.wondrous.sns.data.messages.TmgUserContestChangedMessage
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsTimedIconPlacement
import io.wondrous.sns.data.realtime.ContestRealtime
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.repo.TimedCache
import sns.profile.data.tmg.TmgProfileStorage
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgContestsRepository @Inject constructor(
    private val api: TmgContestApi,
    private val realtime: ContestRealtime,
    private val converter: TmgConverter,
    private val metadataApi: TmgMetadataApi,
    private val snsClock: SnsClock,
    configRepository: ConfigRepository,
    private val profileStorage: TmgProfileStorage
) : ContestsRepository {

    /**
     * A new empty TimedCache is built only when the TTL differs from the previous config.
     * cacheWithInitialCapacity replays every cache built so far to late subscribers, so switchMap
     * users settle on the latest one.
     */
    private val contestsCacheSource = configRepository.contestsConfig
        .distinctUntilChanged { prev, curr -> prev.contestsCacheTtl == curr.contestsCacheTtl }
        .map { TimedCache<Map<String, SnsContest>>(snsClock, it.contestsCacheTtl) }
        .cacheWithInitialCapacity(1)

    /**
     * Turns each cache into its stored map through asMaybe. replay().refCount() shares that result
     * among concurrent subscribers while any remain.
     */
    private val contestsCache = contestsCacheSource
        .switchMap { cache ->
            cache.asMaybe().toObservable()
        }
        .replay()
        .refCount()

    override fun getContest(contestId: String): Observable<SnsContest> {
        // The remote request runs only if the cached stream completes without emitting a contest
        // for this id.
        return cacheContest(contestId)
            .switchIfEmpty(remoteContest(contestId))
    }

    override fun getContestLeaderboard(contestId: String, limit: Int, cursor: String?): Observable<SnsLeaderboardPaginatedCollection> {
        return api.getContestLeaderboard(contestId, limit, cursor)
            .doOnSuccess {
                // Relations are saved from the raw response items before conversion.
                profileStorage.saveRelationsFromLeaderboard(it.items)
            }
            .map { response ->
                val topFansLeaderboardCollection = SnsLeaderboardPaginatedCollection(
                    items = response.items.map {
                        converter.convertLeaderboardItem(it, null)
                    },
                    nextCursor = response.nextCursor,
                    selfUser = response.selfUser?.let { converter.convertLeaderboardItem(it, null) }
                )
                topFansLeaderboardCollection
            }
            .toObservable()
    }

    override fun getContests(): Observable<List<SnsContest>> {
        // switchMap restarts the lookup on each new cache. A stored map is emitted as-is;
        // otherwise the full list is fetched and written into that cache.
        return contestsCacheSource.switchMap { cache ->
            cache.get()?.values?.toList()?.let { list ->
                Observable.just(list)
            } ?: remoteContests()
                .doOnNext { contests -> updateContestCache(cache, contests) }
        }
    }

    override fun getUserContestResults(userId: String, iconPlacement: SnsTimedIconPlacement): Observable<List<SnsUserContest>> {
        return userContestsApi(userId, iconPlacement)
            .map { result ->
                result
                    .filter { converter.convertContestState(it.contest.state) == SnsContestState.FINALIZED }
                    .filter { it.position?.let { position -> position <= it.contest.details.awards.size } ?: false }
                    .map { SnsUserContest(userId, it.position, it.diamondsToNextPosition, converter.convertContest(it.contest)) }
            }
    }

    override fun getUserContests(userId: String, iconPlacement: SnsTimedIconPlacement): Observable<List<SnsUserContest>> {
        // scan keeps the latest message per contest id. Events A(pos 5), B(pos 2), A(pos 3) yield
        // {A: pos 3, B: pos 2}. The empty seed is emitted first, so results appear before any
        // realtime event arrives.
        val realtimeChangesObservable = realtime.userContestEvents(userId)
            .toObservable()
            .scan(emptyMap<String, TmgUserContestChangedMessage>(), { acc: Map<String, TmgUserContestChangedMessage>, present ->
                acc + (present.contestId to present)
            })

        val userContestsApiObservable = userContestsApi(userId, iconPlacement)

        // A non-empty metadata list is preferred. An absent or empty one falls back to the shared
        // user contests request.
        val metadataApiObservable = metadataApi.getContests(
            userId,
            iconPlacement == SnsTimedIconPlacement.TOP)
            .switchMap {
                it.orNull()?.takeIf(List<TmgUserContest>::isNotEmpty)?.let { list ->
                    Observable.just(list)
                } ?: userContestsApiObservable
            }

        // Each new change map re-subscribes to the source list and reapplies the overrides.
        // distinctUntilChanged drops results equal to the previous list.
        return realtimeChangesObservable
            .switchMap { changesMap ->
                metadataApiObservable.map { result ->
                    result
                        .map { SnsUserContest(userId, it.position, it.diamondsToNextPosition, converter.convertContest(it.contest)) }
                        .filter { it.contest.iconPlacement == iconPlacement }
                        .map { contest ->
                            val contestChange = changesMap[contest.contest.id]
                            // A realtime message replaces only the position and diamonds-to-next
                            // values; the other contest fields come from the fetched list.
                            if (contestChange != null) {
                                contest.copy(
                                    position = contestChange.position,
                                    diamondsToNextPosition = contestChange.diamondsToNextPosition)
                            } else {
                                contest
                            }
                        }
                }
            }
            .distinctUntilChanged()
    }

    /**
     * Takes the first value of the shared, cached user contests request for the given user and placement.
     */
    private fun userContestsApi(userId: String, iconPlacement: SnsTimedIconPlacement): Observable<List<TmgUserContest>> {
        // defer moves the LRU lookup to subscribe time. On a miss, LruCache.get calls create,
        // which returns non-null here, so the non-null assertion holds. take(1) completes after
        // the first list, because the shared source never completes.
        return Observable.defer {
            val key = UserContestCacheKey(userId, iconPlacement)
            val existingObservable = userContestsApiCache[key]
            existingObservable!!
                .take(1)
        }
    }

    /**
     * Holds at most 3 user/placement entries, evicting the least recently used.
     */
    private val userContestsApiCache: LruCache<UserContestCacheKey, Observable<List<TmgUserContest>>> = object : LruCache<UserContestCacheKey, Observable<List<TmgUserContest>>>(3) {

        override fun create(key: UserContestCacheKey): Observable<List<TmgUserContest>> {
            // mergeWith(never) keeps the stream open so replay retains the last list. refCount(1,
            // 10 s) keeps the request connected for 10 seconds after the last subscriber leaves,
            // so a quick re-subscription reuses the result instead of refetching.
            return api.getUserContests(key.userId, converter.convertContestIconPlacementToApiUserType(key.iconPlacement), "visible")
                .toObservable()
                .mergeWith(Observable.never())
                .map(TmgUserContestResponse::items)
                .replay()
                .refCount(1, 10, TimeUnit.SECONDS, Schedulers.computation())
        }
    }

    private fun cacheContest(contestId: String): Observable<SnsContest> {
        return contestsCache
            .flatMap {
                // A missing id yields an empty stream, which triggers the remote fallback in
                // getContest.
                it[contestId]?.let { Observable.just(it) } ?: Observable.empty()
            }
    }

    private fun remoteContest(contestId: String): Observable<SnsContest> {
        return Observable.defer {
            // Each fetched contest is written into the latest contest cache, then passed through
            // unchanged.
            api.getContest(contestId)
                .toObservable()
                .map(converter::convertContest)
                .withLatestFrom(contestsCacheSource) { contest, cache -> updateContestCache(cache, listOf(contest)); contest }
        }
    }

    private fun remoteContests(): Observable<List<SnsContest>> {
        return Observable.defer {
            api.getContests()
                .toObservable()
                .map { listResponse ->
                    listResponse.items.toSnsContests()
                }
        }
    }

    private fun List<TmgContest>.toSnsContests() = map { tmgContest -> converter.convertContest(tmgContest) }

    private fun getOrCreateCacheReference(timedCache: TimedCache<Map<String, SnsContest>>): MutableMap<String, SnsContest> {
        // When no map is stored, a new LinkedHashMap is stored and returned. The cast relies on
        // stored maps being mutable, and in this class maps are stored only here.
        return (timedCache.get() ?: LinkedHashMap<String, SnsContest>().apply {
            timedCache.put(this)
        }) as MutableMap<String, SnsContest>
    }

    private fun updateContestCache(
        timedCache: TimedCache<Map<String, SnsContest>>,
        values: List<SnsContest>
    ): MutableMap<String, SnsContest> {
        val currentValues = getOrCreateCacheReference(timedCache)
        // Entries are keyed by id, so an existing contest is overwritten. Within one list, a later
        // duplicate wins, and new ids keep insertion order.
        currentValues.putAll(values.associateBy { it.id })
        return currentValues
    }

    /**
     * Data-class equality on both fields lets the LRU find an existing entry for the same user and
     * placement.
     */
    data class UserContestCacheKey(val userId: String, val iconPlacement: SnsTimedIconPlacement)
}
