/*
 * Serves broadcast metadata as streams, backed by two small caches of replay subjects and a map of
 * in-flight requests. A broadcast lookup emits a recent cached response if one exists; otherwise
 * it starts or joins a shared API call. A successful call pushes the response into both the
 * per-user and the per-broadcast subjects, so open streams update. Contest lookups read only the
 * per-user subject, so they see data only after a fetch has returned a response carrying that
 * user's id.
 */
package io.wondrous.sns.api.tmg.metadata

import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.contests.model.TmgUserContest
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsContestsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsNextGuestFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsViewerContestsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.response.StreamerProfileResponse
import io.wondrous.sns.api.tmg.metadata.response.TmgBroadcastMetadataResponse
import io.wondrous.sns.api.tmg.user.TmgUserApi
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import sns.option.Option
import sns.option.Option.None
import sns.option.toOption

@Singleton
class TmgMetadataApi @Inject constructor(
    private val userApi: TmgUserApi,
    private val internalApi: TmgInternalMetadataApi
) {

    /**
     * In-flight calls keyed by broadcast id; an entry lasts only until its request terminates.
     */
    private val metadataGetRequestCache = ConcurrentHashMap<String, Observable<TmgBroadcastMetadataResponse>>()
    /**
     * A get on a missing key creates an empty subject, so get never returns null and the !! calls
     * below hold.
     */
    private val cacheByUser = TmgMetadataCacheByUser()
    private val cacheByBroadcast = TmgMetadataCacheByBroadcast()

    private fun getBroadcastMetadataFromCacheOrApi(broadcastId: String): Observable<TmgBroadcastMetadataResponse> {
        return Observable.defer {
            // A cached response seeds the stream at once; otherwise the API call (or one already
            // in flight) does.
            cacheByBroadcast.get(broadcastId)!!.let { subject ->
                val seed = subject.value?.let { Observable.just(it) } ?: getOrCreateMetadataApiRequest(broadcastId)
                // The merge also delivers later pushes for this broadcast, and
                // distinctUntilChanged drops the duplicate when the seed and the subject's replay
                // emit the same response.
                Observable.merge(seed, subject)
            }.distinctUntilChanged()
        }
    }

    private fun getOrCreateMetadataApiRequest(broadcastId: String): Observable<TmgBroadcastMetadataResponse> {
        // Get the request from the concurrent map; if it's not there, try to put a new one, and if
        // another put completed before ours, use that one instead. No lock is taken, so
        // 2 API requests might occur in this interval.
        return metadataGetRequestCache.let { requestCache ->
            requestCache.get(broadcastId) ?: getMetadataFromApi(broadcastId).also {
                requestCache.putIfAbsent(broadcastId, it)?.let { requestInFlight ->
                    return requestInFlight
                }
            }
        }
    }

    /**
     * replay().refCount() lets concurrent subscribers share one call and its result, and
     * doOnTerminate clears the in-flight entry on success or error so the next miss fetches again.
     */
    private fun getMetadataFromApi(broadcastId: String): Observable<TmgBroadcastMetadataResponse> {
        return internalApi.getBroadcastMetadata(broadcastId)
            .doOnSuccess { response ->
                response.userId?.let { cacheByUser.get(it)!!.onNext(response) }
                // The response is cached under its own objectId, which need not equal the
                // requested broadcastId.
                response.broadcast.result?.objectId?.let { cacheByBroadcast.get(it)!!.onNext(response) }
            }
            .toObservable()
            .doOnTerminate { metadataGetRequestCache.remove(broadcastId) }
            .replay()
            .refCount()
    }

    /**
     * Maps each response to the first feature of the given class, or an empty Option when there is
     * none.
     */
    private fun <T> Observable<TmgBroadcastMetadataResponse>.filterFeature(
        klass: Class<T>
    ): Observable<Option<T>> {
        return map { response ->
            response.features.filterIsInstance(klass).firstOrNull().toOption()
        }
    }

    /**
     * The next lookup gets a fresh empty subject and calls the API; streams already subscribed
     * keep the old subject and get no further pushes.
     */
    fun clearBroadcastMetadataCache(broadcastId: String) {
        cacheByBroadcast.remove(broadcastId)
    }

    /**
     * The cached response if present, else the API result; an API error becomes the Single's
     * error.
     */
    fun getBroadcastMetadata(broadcastId: String): Single<TmgBroadcastMetadataResponse> {
        return getBroadcastMetadataFromCacheOrApi(broadcastId).firstOrError()
    }

    fun getNextGuestFeature(broadcastId: String): Observable<Option<TmgSnsNextGuestFeature>> {
        return getBroadcastMetadataFromCacheOrApi(broadcastId)
            .filterFeature(TmgSnsNextGuestFeature::class.java)
    }

    /**
     * Falls back to "small" when there is no guest feature or it has no display setting.
     */
    fun getGuestDisplay(broadcastId: String): Observable<String> {
        return getBroadcastMetadataFromCacheOrApi(broadcastId)
            .filterFeature(TmgSnsGuestFeature::class.java)
            .map { response ->
                response.orNull()?.settings?.display ?: "small"
            }
    }

    /**
     * Never calls the API. With a cached response it follows the subject, replaying the latest
     * value and later pushes; without one it emits a single None and completes.
     */
    private fun <T> getContestsFromFeature(userId: String, klass: Class<T>): Observable<Option<T>> {
        return Observable.defer<Option<T>> {
            cacheByUser.get(userId)!!.let { subject ->
                when {
                    subject.value != null -> subject.filterFeature(klass)
                    else -> Observable.just<Option<T>>(None)
                }
            }
        }
    }

    fun getContests(
        userId: String,
        areStreamerContests: Boolean
    ): Observable<Option<List<TmgUserContest>>> {
        return userApi.currentUserId()
            .flatMap { currentUserId ->
                when {
                    // The current user's own id is the only case that yields None rather than a
                    // list.
                    userId == currentUserId -> Observable.just<Option<List<TmgUserContest>>>(None)
                    // A missing feature or null items gives None, which the next map turns into an
                    // empty list. For example, with no cached response, None becomes an Option
                    // holding emptyList().
                    areStreamerContests -> getContestsFromFeature(
                        userId,
                        TmgSnsContestsBroadcastFeature::class.java
                    )
                        .map { option ->
                            if (option.isEmpty()) {
                                None
                            } else {
                                option.get().payload.items.toOption()
                            }
                        }
                        .map { option ->
                            if (option.isEmpty()) {
                                emptyList<TmgUserContest>().toOption()
                            } else {
                                option
                            }
                        }
                    else -> getContestsFromFeature(userId, TmgSnsViewerContestsBroadcastFeature::class.java)
                        .map { option ->
                            if (option.isEmpty()) {
                                // Same mapping as the streamer branch, applied to the viewer
                                // contests feature.
                                None
                            } else {
                                option.get().payload.items.toOption()
                            }
                        }
                        .map { option ->
                            if (option.isEmpty()) {
                                emptyList<TmgUserContest>().toOption()
                            } else {
                                option
                            }
                        }
                }
            }
    }

    /**
     * Passes straight through to the internal API; profiles are not cached.
     */
    fun getStreamerProfile(
        userId: String,
        includes: String
    ): Single<StreamerProfileResponse> {
        return internalApi.getStreamerProfile(userId, includes)
    }
}
