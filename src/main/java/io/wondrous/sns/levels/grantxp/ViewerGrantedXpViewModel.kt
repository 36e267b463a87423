package io.wondrous.sns.levels.grantxp

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.userids.TmgUserId
import javax.inject.Inject
import javax.inject.Named

/**
 * Inputs come from the fragment arguments; the fixed values are wrapped as single-item Observables
 * so the view binds every field the same way.
 */
class ViewerGrantedXpViewModel @Inject constructor(
        @TmgUserId streamerId: String,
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
                    .map { it.levelsGrantedXpConfig.viewerGrantedXpFragment }
                    .filter { it.successBackgroundContent != null }
                    .map { it.successBackgroundContent }

    // Shared so that the error, photo and name streams use a single profile request
    private val streamer = profileRepository.getProfile(streamerId)
            .subscribeOn(Schedulers.io())
            .toObservable()
            .onErrorResumeNext(Observable.empty())
            .share()

    val error: Observable<Throwable> = streamer.materialize()
            .filter { it.isOnError }
            .map { it.error }

    /**
     * Profiles without a photo emit nothing, which leaves the photo untouched.
     */
    val streamerPhoto: Observable<String> = streamer
            .filter { it.profilePhoto != null }
            .map { it.profilePhoto }

    val streamerName: Observable<String> = streamer.map { it.displayName }

    val streamerLevelBadge = Observable.just(streamerLevelBadge)

    val grantedPointsBackgroundColor = Observable.just(grantedXpBgColor)

    val grantedPoints = Observable.just(grantedXp)
}
