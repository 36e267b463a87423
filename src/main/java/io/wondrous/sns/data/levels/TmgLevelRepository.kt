/*
 * Provides level catalogs, user level profiles and realtime level events by joining the levels
 * API, the levels config and realtime topics. getCatalog serves the cached catalog while it is
 * valid; otherwise it uses a shared remote stream that pairs the API catalog with the config's
 * asset base url, converts them, and refills the cache. Realtime topic events are parsed from
 * JSON, kept only for the "levels" application, grouped by message type and converted per type.
 * Level-changed types are paired with the current catalog's streamer or viewer list. getUserLevel
 * builds on the same catalog.
 */
package io.wondrous.sns.data.levels

import androidx.annotation.RestrictTo

import com.google.gson.Gson

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.wondrous.sns.api.tmg.levels.TmgLevelsApi
import io.wondrous.sns.api.tmg.levels.model.TmgLevelCatalogResponse
import io.wondrous.sns.api.tmg.levels.model.TmgUserLevelProfileResponse
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.messages.TmgLevelsStreamerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgLevelsViewerLevelChangedMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.ErrorMessage
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.UserLevelProfile
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.repo.TimedCache

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.Result

/**
 * @see LevelRepository
 */
@Singleton
@RestrictTo(RestrictTo.Scope.LIBRARY)
class TmgLevelRepository @Inject constructor(
    private val tmgConverter: TmgConverter,
    private val levelsApi: TmgLevelsApi,
    private val realtimeApi: TmgRealtimeApi,
    private val configRepo: ConfigRepository,
    private val gson: Gson,
    cacheFactory: TimedCache.Factory
) : LevelRepository {

    /**
     * Holds the converted catalog for 5 minutes (300,000 ms). Only the doOnNext of
     * remoteLevelCatalog writes to it.
     */
    private val levelsCache = cacheFactory.create<LevelCatalog>(TimeUnit.MINUTES.toMillis(5))

    // A missing asset base url is kept as a failure so the catalog can still be converted without it
    private val configBaseUrl = configRepo.levelsConfig
        .map { it.assetBaseUrl?.let { url -> Result.success(url) } ?: Result.failure(NullPointerException()) }
        .distinctUntilChanged()

    /**
     * Made an Observable so combineLatest can pair it with the config stream.
     */
    private val apiLevelCatalog = levelsApi.getLevelCatalog()
        .toObservable()

    /**
     * Emits only after both the catalog response and the config have emitted once, and again
     * whenever the base url changes. Every result refreshes the cache, and replay(1).refCount() lets
     * concurrent subscribers reuse one upstream subscription while late subscribers get the latest catalog.
     */
    private val remoteLevelCatalog = Observable.combineLatest(
        apiLevelCatalog,
        configBaseUrl,
        BiFunction<TmgLevelCatalogResponse, Result<String>, LevelCatalog> { response, baseUrl ->
            tmgConverter.convertLevelCatalog(response, baseUrl.getOrNull())
        }
    )
        .doOnNext { levelsCache.put(it) }
        .replay(1)
        .refCount()

    /**
     * Each call builds a new parse-and-route chain, and share() lets that call's subscribers use
     * one upstream subscription. The flatMap arguments are delayErrors=false and the default
     * buffer size for concurrency and prefetch, so an error from one group ends the whole stream.
     */
    private fun flatMapLevelsRealtime(events: Flowable<TopicEvent>): Flowable<RealtimeMessage> {
        return events
            .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
            .doOnNext { }
            .filter { it.application == "levels" }
            .groupBy { it.type }
            .flatMap({ messages ->
                when (messages.key) {
                    // A streamer change is held until the catalog has emitted. After that, a later
                    // catalog emission re-emits the last message with the new catalog. With
                    // LATEST, only the newest pending catalog is kept. A failed cast or conversion
                    // becomes a single ErrorMessage, and this branch then ends instead of failing
                    // the stream.
                    MessageType.LEVELS_STREAMER_LEVEL_CHANGED ->
                        Flowable.combineLatest(
                            messages,
                            getCatalog().toFlowable(BackpressureStrategy.LATEST),
                            BiFunction { message: TmgRealtimeMessage, catalog: LevelCatalog ->
                                tmgConverter.convertLevelsRealtimeMessage(
                                    message as TmgLevelsStreamerLevelChangedMessage,
                                    catalog.streamer
                                )
                            }
                        )
                            .onErrorReturn { ErrorMessage(RuntimeException("Failed to convert ${messages.key}", it)) }
                    // Works like the streamer branch, but pairs messages with the catalog's viewer
                    // list.
                    MessageType.LEVELS_VIEWER_LEVEL_CHANGED ->
                        Flowable.combineLatest(
                            messages,
                            getCatalog().toFlowable(BackpressureStrategy.LATEST),
                            BiFunction { message: TmgRealtimeMessage, catalog: LevelCatalog ->
                                tmgConverter.convertLevelsRealtimeMessage(
                                    message as TmgLevelsViewerLevelChangedMessage,
                                    catalog.viewer
                                )
                            }
                        )
                            .onErrorReturn { ErrorMessage(RuntimeException("Failed to convert ${messages.key}", it)) }
                    // These message types are converted without a catalog, using an empty level
                    // list. They have no onErrorReturn, so a conversion error here reaches the
                    // shared stream.
                    MessageType.LEVELS_VIEWER_BOOST_ACTIVATED ->
                        messages.map { tmgConverter.convertLevelsRealtimeMessage(it, emptyList()) }
                    MessageType.LEVELS_STREAMER_BOOST_ACTIVATED ->
                        messages.map { tmgConverter.convertLevelsRealtimeMessage(it, emptyList()) }
                    MessageType.LEVELS_VIEWER_XP_CHANGED ->
                        messages.map { tmgConverter.convertLevelsRealtimeMessage(it, emptyList()) }
                    // Any other message type in the "levels" application is dropped. Its group
                    // still completes when upstream does.
                    MessageType.LEVELS_STREAMER_SP_CHANGED ->
                        messages.map { tmgConverter.convertLevelsRealtimeMessage(it, emptyList()) }
                    else -> messages.ignoreElements().toFlowable()
                }
            }, false, Flowable.bufferSize(), Flowable.bufferSize())
            .share()
    }

    /**
     * The defer makes the cache check happen at subscription time, not when getCatalog is called,
     * so a resubscription after expiry goes to the remote stream.
     */
    override fun getCatalog(): Observable<LevelCatalog> =
        Observable.defer {
            if (levelsCache.isCacheValid) {
                Observable.just(levelsCache.get())
            } else {
                // Late subscribers get the replayed catalog. Each emission also refreshes the
                // cache.
                remoteLevelCatalog
            }
        }

    /**
     * Reads the authenticated "/levels" topic, which carries the current user's own events.
     */
    override fun getPrivateUserEvents(): Flowable<RealtimeMessage> =
        flatMapLevelsRealtime(realtimeApi.authenticatedEvents("/levels"))

    /**
     * Reads the public topic of the given user, so any user's level events can be watched.
     */
    override fun getUserEvents(@TmgUserId userId: String): Flowable<RealtimeMessage> =
        flatMapLevelsRealtime(realtimeApi.events("/general/user/$userId"))

    /**
     * Emits once both the profile and the catalog have emitted. It emits again if getCatalog emits
     * again. Errors from either source pass through convertApiExceptions before they reach
     * subscribers.
     */
    override fun getUserLevel(@TmgUserId userId: String): Observable<UserLevelProfile> =
        Observable.combineLatest(
            levelsApi.getUserLevel(userId).toObservable(),
            getCatalog(),
            BiFunction<TmgUserLevelProfileResponse, LevelCatalog, UserLevelProfile> { profileLevelResponse, levelCatalog ->
                tmgConverter.convertUserLevelProfile(profileLevelResponse, levelCatalog)
            }
        )
            .onErrorResumeNext(Function { t: Throwable ->
                Observable.error<UserLevelProfile>(tmgConverter.convertApiExceptions(t))
            })
}
