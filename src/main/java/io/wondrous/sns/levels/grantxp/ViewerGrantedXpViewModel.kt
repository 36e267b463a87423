package io.wondrous.sns.levels.grantxp

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import javax.inject.Inject
import javax.inject.Named

/**
 * Inputs come from the fragment arguments; the fixed values are wrapped as single-item Observables
 * so the view binds every field the same way.
 */
class ViewerGrantedXpViewModel @Inject constructor(
        @Named("arg_streamer_id") streamerId: String,
        @Named("arg_streamer_level_badge") streamerLevelBadge: String,
        @Named("arg_granted_xp") grantedXp: Long,
        @Named("arg_granted_xp_bg_color") grantedXpBgColor: Int,
        profileRepository: SnsProfileRepository,
        configRepository: ConfigRepository
) : ViewModel() {

    /**
     * The null filter must stay before the map because RxJava 2 rejects null values, and the
     * stream emits nothing when no background is set.
     */
    val backgroundUrl: Observable<String> =
            configRepository.levelsConfig
                    .subscribeOn(Schedulers.io())
                    .filter { it.grantedXpBgUrl != null }
                    .map { it.grantedXpBgUrl!! }

    // Shared so that the error, photo and name streams use a single profile request
    private val profileResult = profileRepository.getProfile(streamerId)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .materialize()
            .share()

    val error: Observable<Throwable> = profileResult
            .filter { it.isOnError }
            .map { it.error!! }

    // The failed request is reported through error, so here it just ends the stream
    private val streamer = profileResult
            .filter { it.isOnNext }
            .map { it.value!! }

    /**
     * Profiles without a photo emit nothing, which leaves the photo untouched. The main photo is
     * the first of the profile's images.
     */
    val streamerPhoto: Observable<String> = streamer
            .filter { it.profileImages?.firstOrNull()?.large != null }
            .map { it.profileImages!!.first().large!! }

    val streamerName: Observable<String> = streamer.map { it.displayName ?: it.firstName.orEmpty() }

    val streamerLevelBadge = Observable.just(streamerLevelBadge)

    val grantedPointsBackgroundColor = Observable.just(grantedXpBgColor)

    val grantedPoints = Observable.just(grantedXp)
}
