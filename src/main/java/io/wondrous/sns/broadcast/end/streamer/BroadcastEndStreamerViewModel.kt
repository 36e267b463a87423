/*
 * Builds the state of the streamer's end-of-broadcast screen from a broadcast id pushed into
 * broadcastIdSubject. That id flows through one shared, de-duplicated stream into a metrics lookup
 * and a broadcast lookup, and the broadcast result is split into onError and broadcast. The level
 * display combines the level catalog with points from the metrics and with live points-changed
 * events, falling back to the profile level if no event comes within three seconds. Nothing that
 * depends on the id emits until an id is pushed.
 */
package io.wondrous.sns.broadcast.end.streamer

import androidx.lifecycle.LiveData

import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.combineWith

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetrics
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.levels.realtime.LevelsStreamerPointsChangedMessage
import io.wondrous.sns.logger.SnsLogger

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BroadcastEndStreamerViewModel @Inject constructor(
    val configRepo: ConfigRepository,
    levelsRepo: LevelRepository,
    metaRepo: MetadataRepository,
    videoRepo: VideoRepository,
    logger: SnsLogger
) : RxViewModel() {

    val broadcastIdSubject: BehaviorSubject<String>

    val lastKnownStreamerPoints: Observable<Long>

    val catalog: Observable<LevelCatalog>

    val streamEndUserLevelObservable: Observable<UserLevel>

    val latestUserLevel: LiveData<UserLevel>

    val onError: LiveData<Throwable>
    val broadcast: LiveData<SnsVideo>

    val isGiftsEnabled: Observable<Boolean>

    val broadcastMetrics: LiveData<BroadcastMetrics>

    val pointsGainedDuringBroadcast: Observable<Long>

    init {
        // replay().refCount() shares one config subscription among all level streams, and the
        // filter drops false, so those streams start only once levels are enabled for the
        // streamer.
        val streamerLevelsEnabled = configRepo.levelsConfig
            .map { it.enabledForStreamer }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()
            .filter { it }

        // A BehaviorSubject hands the last pushed id to subscribers that attach later.
        broadcastIdSubject = BehaviorSubject.create()

        // Pushing the same id twice in a row does not repeat the metrics or broadcast lookups.
        val latestBroadcastId = broadcastIdSubject
            .observeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay()
            .refCount()
            .subscribeOn(Schedulers.io())

        // getBroadcastMetrics is called directly inside map, so it runs on the io thread chosen by
        // observeOn above.
        val metrics = latestBroadcastId
            .map { metaRepo.getBroadcastMetrics(it) }
            .replay()
            .refCount()

        // A null levelPointsAtStart emits nothing, so pointsGainedDuringBroadcast stays silent for
        // that broadcast.
        val startingStreamerPoints = metrics
            .flatMap { broadcastMetrics ->
                broadcastMetrics.levelPointsAtStart?.let { Observable.just(it) } ?: Observable.empty<Long>()
            }

        lastKnownStreamerPoints = metrics
            .flatMap { broadcastMetrics ->
                broadcastMetrics.levelPoints?.let { Observable.just(it) } ?: Observable.empty<Long>()
            }

        // A catalog error is logged and turned into completion, so every combination that needs
        // the catalog emits nothing instead of failing.
        catalog = levelsRepo.getCatalog()
            .onErrorResumeNext { t: Throwable ->
                logger.trackException(t)
                Observable.empty()
            }
            .replay()
            .refCount()

        val pointsChanged = levelsRepo.getPrivateUserEvents()
            .ofType(LevelsStreamerPointsChangedMessage::class.java)
            .toObservable()
            .combineWith(catalog.subscribeOn(Schedulers.io())) { message, levelCatalog ->
                levelCatalog.toStreamerUserLevel(message.newPoints)
            }

        // Used when no points update arrives in time after the stream ends
        // This version's level profile carries the streamer's level (total points, current and
        // next level) as it is.
        val currentUserLevel = levelsRepo
            .getUserLevel("me")
            .filter { it.streamer != null }
            .map { it.streamer!! }

        // share() gives take(1), skip(1) and takeUntil one common event subscription, so skip(1)
        // passes over exactly the event that take(1) used.
        val sharedPointsChanged = pointsChanged.share()

        // If the first event comes within 3 seconds, it is emitted and later events follow through
        // skip(1). Example: with no event until 5 s, the profile level is emitted at about 3 s,
        // and the 5 s event ends that fallback and is emitted once. Errors end the stream without
        // an error.
        streamEndUserLevelObservable = sharedPointsChanged
            .take(1)
            .timeout(
                3, TimeUnit.SECONDS,
                currentUserLevel.takeUntil(sharedPointsChanged).mergeWith(sharedPointsChanged.take(1))
            )
            .mergeWith(sharedPointsChanged.skip(1))
            .onErrorResumeNext { _: Throwable -> Observable.empty() }
            .replay()
            .refCount()

        // The level from the metrics points and the live end-of-stream level feed the same
        // LiveData, so whichever arrives last is shown.
        latestUserLevel = LiveDataUtils.toLiveData(
            streamerLevelsEnabled
                .switchMap {
                    catalog
                        .combineWith(lastKnownStreamerPoints.subscribeOn(Schedulers.io())) { levelCatalog, points ->
                            levelCatalog.toStreamerUserLevel(points)
                        }
                        .mergeWith(streamEndUserLevelObservable)
                }
                .subscribeOn(Schedulers.io())
        )

        val finalStreamerPoints = streamerLevelsEnabled
            .switchMap {
                streamEndUserLevelObservable
                    .map { it.totalPoints }
                    .subscribeOn(Schedulers.io())
            }

        // Wrapping the lookup in Result lets onError and broadcast share one replayed lookup.
        // After a failure, one failure is emitted and the stream completes.
        val broadcastResult = latestBroadcastId
            .flatMapSingle { videoRepo.getBroadcast(it) }
            .flatMapSingle {
                // A broadcast with a null or empty streamer user id counts as a failure.
                if (it.userDetails?.tmgUserId.isNullOrEmpty()) Single.error<SnsVideo>(Exception("Invalid streamerId for this broadcast.")) else Single.just(it)
            }
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .replay()
            .refCount()
            .subscribeOn(Schedulers.io())

        onError = LiveDataUtils.toLiveData(
            broadcastResult
                .filter { it.isFailure }
                .map { it.exceptionOrNull()!! }
                .doOnNext(logger::trackException)
        )

        broadcast = LiveDataUtils.toLiveData(
            broadcastResult
                .filter { it.isSuccess }
                .map { it.getOrThrow() }
        )

        isGiftsEnabled = configRepo.getEconomyConfig()
            .subscribeOn(Schedulers.io())
            .map(EconomyConfig::isGiftsEnabled)

        broadcastMetrics = LiveDataUtils.toLiveData(metrics)

        // Example: 1200 points at the start and a final total of 1500 give 300.
        pointsGainedDuringBroadcast = startingStreamerPoints
            .combineWith(finalStreamerPoints) { startingPoints, finalPoints ->
                finalPoints - startingPoints
            }
    }

    companion object
}

// The next level is the first one above the current points; at the top level it is the current one.
private fun LevelCatalog.toStreamerUserLevel(points: Long): UserLevel {
    // With levels needing 0, 1000 and 2500 points, 1200 points give current level 1000 and next
    // level 2500, and 3000 points give 2500 for both.
    val currentLevel = findCurrentLevelForPoints(points, streamer)
    val nextLevel = streamer.firstOrNull { points < it.pointsRequired } ?: findCurrentLevelForPoints(points, streamer)
    return UserLevel(points, currentLevel, nextLevel)
}

fun findCurrentLevelForPoints(currentPoints: Long, levels: List<Level>): Level {
    // last takes the last match in list order, so the levels must be sorted by pointsRequired in
    // ascending order. If no level is at or below currentPoints, last throws
    // NoSuchElementException.
    return levels.last { it.pointsRequired <= currentPoints }
}
