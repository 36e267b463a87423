/*
 * Backs a paged top-fans leaderboard and the actions taken from it. A model pushed into fanModel
 * drives everything else: modelUpdates turns it into a FansOptionalBroadcastModel by looking up
 * the broadcast, and shares that one result with every stream that reads it. lastWeeksTopFans uses
 * that result to load last week's top three fans. The two profile streams attach its broadcast to
 * each profile tap. A model has to reach fanModel and its lookup has to finish before any tap can
 * produce an event.
 */
package io.wondrous.sns.fans

import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsLeaderboardsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.paging.PaginationViewModel

import javax.inject.Inject
import sns.option.Option
import sns.option.toOption

/**
 * Paging goes through a FansDataSource.Factory built from the same leaderboard repository that
 * this class uses for last week's fans.
 */
class FansViewModel @Inject constructor(
    private val snsLeaderboardsRepository: SnsLeaderboardsRepository,
    val profileRepository: SnsProfileRepository,
    val configRepository: ConfigRepository,
    features: SnsFeatures,
    private val videoRepository: VideoRepository,
    private val logger: SnsLogger
) : PaginationViewModel<SnsTopFansLeaderboardViewer, FansDataSource.Factory>(
    FansDataSource.Factory(snsLeaderboardsRepository)
) {

    /**
     * Keeps the latest model, so modelUpdates gets it again each time refCount re-subscribes.
     */
    val fanModel = BehaviorSubject.create<FansModel>()
    private val openProfileTmgUserId = BehaviorSubject.create<String>()
    /**
     * A PublishSubject keeps no value, so a tap made while no one observes openHostAppProfile is
     * lost.
     */
    private val openProfileUserDetails = PublishSubject.create<SnsUserDetails>()

    // Holds a single subscription to the upstream model subject and shares it
    // with the observables below.
    private val modelUpdates: Observable<FansOptionalBroadcastModel> = fanModel
        .observeOn(Schedulers.io())
        .switchMap { model ->
            val broadcastId = model.broadcastId
            // defer postpones the repository call until subscription, so each new model starts its
            // own lookup. Without a broadcast id, or when the lookup fails, the model carries no
            // broadcast.
            Observable.defer {
                // isNullOrEmpty treats both null and "" as having no broadcast.
                if (broadcastId.isNullOrEmpty()) {
                    Observable.just(Option.none<SnsVideo>())
                } else {
                    // Swapping an error for Option.none keeps a failed lookup from ending the
                    // shared modelUpdates stream.
                    videoRepository.getBroadcast(broadcastId)
                        .map { it.toOption() }
                        .onErrorReturnItem(Option.none())
                        .toObservable()
                }
            }.map { broadcast ->
                FansOptionalBroadcastModel(model.userId, broadcast.orNull(), model.period)
            }
        }
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * Reads the location flag from the leaderboard config and subscribes on the io scheduler.
     */
    val locationDisplayEnabled: Observable<Boolean> =
        configRepository.leaderboardConfig
            .subscribeOn(Schedulers.io())
            .map { it.isLocationDisplayEnabled }

    /**
     * Emits fans only when the feature is active and the config turns on the previous week's top
     * fans. switchMap drops the request for an older model once a newer model arrives.
     */
    val lastWeeksTopFans: LiveData<List<SnsTopFansLeaderboardViewer>> =
        if (features.isActive(SnsFeature.LAST_WEEKS_TOP_FANS)) {
            // If the previous week's top fans are disabled, nothing is emitted and the LiveData
            // keeps no value.
            LiveDataUtils.toLiveData(
                configRepository.leaderboardConfig
                    .flatMap { config ->
                        if (config.previousWeekTopEnabled) Observable.just(true) else Observable.empty()
                    }
                    .switchMap { _ ->
                        modelUpdates
                            .switchMap { model ->
                                val userId = model.userId
                                // Only the exact period string "WEEK" loads fans, so "ALL" or null
                                // gives an empty list.
                                if (model.period == "WEEK") {
                                    val fields = SnsLeaderboardsRepository.FieldsBuilder("id")
                                        .with("firstName")
                                        .with("lastName")
                                        .with("images")
                                        .build()

                                    // Asks for the previous week's top 3 with "DMD", passing null
                                    // for the fourth argument, and returns only id, names and
                                    // images.
                                    snsLeaderboardsRepository.getAllTimeLeaderboard(
                                        userId, "DMD", "PREVIOUS_WEEK", null, 3,
                                        fields
                                    )
                                        .map { it.items }
                                        .toObservable()
                                } else {
                                    // Emitting an empty list, rather than nothing, clears the fans
                                    // left from an earlier weekly model.
                                    Observable.just(emptyList())
                                }
                            }
                    }
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Function { e: Throwable ->
                        logger.trackException(e)
                        // After an error is logged the stream ends, and the LiveData keeps its
                        // last list.
                        Observable.empty<List<SnsTopFansLeaderboardViewer>>()
                    })
            )
        } else {
            // With the feature off, this LiveData is never given a value.
            MutableLiveData<List<SnsTopFansLeaderboardViewer>>()
        }

    /**
     * withLatestFrom pairs each id with the broadcast of the newest model. Say a model with
     * broadcast B has been resolved: then id "u1" gives ("u1", B). An id sent before any model has
     * resolved is dropped.
     */
    val openProfile: LiveData<LiveDataEvent<Pair<String, SnsVideo?>>> =
        LiveDataUtils.toLiveData(
            openProfileTmgUserId
                .observeOn(Schedulers.io())
                .withLatestFrom(modelUpdates, BiFunction { id: String, model: FansOptionalBroadcastModel ->
                    Pair(id, model.broadcast)
                })
                .map { LiveDataEvent(it) }
                .subscribeOn(Schedulers.io())
        )

    /**
     * Works like openProfile, but pairs the fan's full details with the broadcast so the host app
     * can open the profile.
     */
    val openHostAppProfile: LiveData<LiveDataEvent<Pair<SnsUserDetails, SnsVideo?>>> =
        LiveDataUtils.toLiveData(
            openProfileUserDetails
                .observeOn(Schedulers.io())
                .withLatestFrom(modelUpdates, BiFunction { details: SnsUserDetails, model: FansOptionalBroadcastModel ->
                    Pair(details, model.broadcast)
                })
                .map { LiveDataEvent(it) }
                .subscribeOn(Schedulers.io())
        )

    /**
     * Opens a tapped fan's profile: in the host app when [openInHostApp], else the live profile by
     * the fan's tmg user id.
     */
    fun onFanProfileRequested(fan: SnsUserDetails, openInHostApp: Boolean) {
        // The flag decides which stream fires, so each tap yields at most one event across the two
        // LiveData.
        if (openInHostApp) {
            openProfileUserDetails.onNext(fan)
        } else {
            openProfileTmgUserId.onNext(fan.tmgUserId)
        }
    }
}
