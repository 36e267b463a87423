/*
 * Merges the live config flag with the FaceUnity config into one stream of processor download
 * progress, wrapped by toResult. combineLatest waits until both sources have emitted, then emits
 * again on every change to either one. switchMap then cancels any download still running for the
 * previous pair.
 */
package io.wondrous.sns.feed2

import androidx.annotation.RestrictTo

import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager
import sns.file.loader.DownloadProgress

import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class FaceUnityLoadingUseCase @Inject constructor(
    val downloadManager: SnsFaceUnityAIDownloadManager,
    val configRepository: ConfigRepository
): RxViewModel() {

    val faceUnityConfig =
        configRepository
            .faceUnityConfig
            .replay()
            .refCount()

    /**
     * Each call builds a new chain. Only faceUnityConfig is shared between concurrent subscribers,
     * while liveConfig is subscribed again for each one.
     */
    fun faceUnityLoadResult() =
        Observable.combineLatest(
            configRepository.liveConfig.map { it.usingFaceUnity },
            faceUnityConfig
        ) { usingFaceUnity, faceUnityConfig ->
            usingFaceUnity to faceUnityConfig
        }.switchMap { (usingFaceUnity, faceUnityConfig) ->
            // Without FaceUnity nothing has to be prepared, which still counts as one (finished) step.
            if (usingFaceUnity) downloadManager.download(faceUnityConfig.bundles, faceUnityConfig.processor)
            else Observable.just<DownloadProgress>(DownloadProgress.Default)
        }.toResult()
}
