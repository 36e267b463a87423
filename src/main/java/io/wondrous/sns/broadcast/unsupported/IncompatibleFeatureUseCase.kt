/*
 * Maps a feature type string to a screen type. "background" and "facemask" always give
 * INCOMPATIBLE_FEATURE at once, and any other type is checked against the live config.
 */
package io.wondrous.sns.broadcast.unsupported

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject

class IncompatibleFeatureUseCase @Inject constructor(
    val configRepository: ConfigRepository
) {

    fun execute(featureType: String): Observable<Int> =
        when (featureType) {
            "background",
            "facemask" ->
                Observable.just(SnsUnsupportedScreenType.INCOMPATIBLE_FEATURE)

            else -> {
                configRepository.getLiveConfig()
                    .map { config ->
                        if (config.releasedFeatures.contains(featureType)) {
                            SnsUnsupportedScreenType.UNSUPPORTED
                        } else {
                            SnsUnsupportedScreenType.NOT_RELEASED_YET
                        }
                    }
                    .subscribeOn(Schedulers.io())
            }
        }
}
