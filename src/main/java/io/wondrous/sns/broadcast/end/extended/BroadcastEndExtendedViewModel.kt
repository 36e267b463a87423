/*
 * Loads the streamer profile for tmgUserId, adds the likes and viewer count of that streamer's
 * most recent broadcast, and exposes the result as separate success and error streams, along with
 * display settings taken from the live config. Follow taps pushed into onFavorite run the follow
 * call and, through repeatWhen, run the profile load again so the screen reflects the new follow
 * state. loadProfile and config are each shared with replay().refCount(), so the public streams
 * derived from them share one upstream subscription while any of them is observed.
 */
package io.wondrous.sns.broadcast.end.extended

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.metadata.StreamerProfile

import io.wondrous.sns.model.UserRenderConfig
import javax.inject.Inject
import javax.inject.Named

class BroadcastEndExtendedViewModel @Inject constructor(
    @Named
    tmgUserId: String,
    metadataRepository: MetadataRepository,
    videoRepository: VideoRepository,
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository
) : ViewModel() {

    val onFavorite = PublishSubject.create<StreamerProfile>()

    /**
     * switchMap drops a pending follow call when a newer tap arrives; the second argument is the
     * negation of the profile's current following flag.
     */
    val followStreamer: Observable<Unit> = onFavorite.switchMap { streamer ->
        // No follow source or item id is sent from this screen.
        profileRepository.follow(streamer.tmgUserId, !streamer.isFollowing(), null, null)
            .andThen(Observable.just(Unit))
    }

    /**
     * Each emission of followStreamer resubscribes to this chain and fetches the profile again;
     * toResult turns failures into items that the error stream reports.
     */
    private val loadProfile = metadataRepository
        .getStreamerProfile(tmgUserId)
        .flatMap { profile ->
            val broadcastId = profile.userBroadcastDetails?.mostRecentBroadcast?.id
            // Profiles without a most recent broadcast skip the broadcast lookup and keep the
            // default likes and views of StreamerProfileWithLikesAndViews.
            if (broadcastId == null) {
                Single.just(StreamerProfileWithLikesAndViews(streamerProfile = profile))
            } else {
                videoRepository.getBroadcast(broadcastId)
                    .map { broadcast ->
                        StreamerProfileWithLikesAndViews(
                            streamerProfile = profile,
                            likes = broadcast.likes.totalLikes,
                            views = broadcast.totalViewers
                        )
                    }
            }
        }
        .subscribeOn(Schedulers.io())
        .toObservable()
        .repeatWhen { followStreamer }
        .toResult()
        .replay()
        .refCount()

    private val config = configRepository.liveConfig
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    val streamerProfileResponse = loadProfile.success()
    val streamerProfileFail = loadProfile.error()
    val renderConfig = config.map {
        UserRenderConfig(it.isGenderDisplayEnabled, it.isLocationDisplayEnabled, it.isAgeDisplayEnabled, it.isHideIfNotEnoughDataEnabled)
    }
    val aboutMeMaxLines = config.map { liveConfig -> liveConfig.broadcastEndConfig.viewerExtendedEndScreen.aboutMaxLines }
    /**
     * This version's config has no switch for the follow button, so it is always enabled (also
     * after a config error).
     */
    val isFollowButtonEnabled = config.map { true }.onErrorReturnItem(true)
}
