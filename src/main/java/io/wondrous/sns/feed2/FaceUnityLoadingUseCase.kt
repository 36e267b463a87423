package io.wondrous.sns.feed2

import androidx.annotation.RestrictTo

import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager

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

    fun faceUnityLoadResult() =
        Observable.combineLatest(
            configRepository.liveConfig.map { it.usingFaceUnity },
            faceUnityConfig
        ) { usingFaceUnity, faceUnityConfig ->
            usingFaceUnity to faceUnityConfig
        }.switchMap { (usingFaceUnity, faceUnityConfig) ->
            downloadManager.initializeProcessor(if (usingFaceUnity) faceUnityConfig.processor else null)
        }.toResult()
}
