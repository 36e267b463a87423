/*
 * Tells the metadata repository when a video feature is turned on or off for a broadcast, but only
 * for features in the FaceUnity config's tracked list. Both methods read the config, drop
 * untracked features, run the call on the io scheduler and ignore its result or error. Each
 * subscription goes into disposables, so it ends when the ViewModel clears.
 */
package io.wondrous.sns.videofeatures

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.model.videofeatures.VideoFeature
import javax.inject.Inject

class VideoFeaturesViewModel @Inject constructor(
    private val appSpecifics: SnsAppSpecifics,
    private val repository: MetadataRepository,
    private val config: ConfigRepository,
) : RxViewModel() {
    fun activateFeature(broadcastId: String, @VideoFeature feature: String) {
        // If trackedFeatures does not contain the feature, the filter drops the value and the
        // repository is never called. Each config emission that passes starts its own call.
        config.faceUnityConfig
            .map { it.trackedFeatures.contains(feature) }
            .filter { it }
            .flatMapCompletable { repository.activateFeature(broadcastId, feature) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                },
                {
                }
            )
            .let { disposables += it }
    }

    /**
     * This method mirrors activateFeature, with the same tracked-feature filter, applied before
     * the repository's deactivateFeature is called.
     */
    fun deactivateFeature(broadcastId: String, @VideoFeature feature: String) {
        config.faceUnityConfig
            .map { it.trackedFeatures.contains(feature) }
            .filter { it }
            .flatMapCompletable { repository.deactivateFeature(broadcastId, feature) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                },
                {
                }
            )
            .let { disposables += it }
    }

    companion object
}
