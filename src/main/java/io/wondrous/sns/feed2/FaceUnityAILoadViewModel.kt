/*
 * Exposes the FaceUnity config and load state as Rx streams, and can prefetch named AI processor
 * bundles in the background. The config is replayed and shared by refCount, so faceUnityEnabled
 * and any prefetch share one upstream subscription while at least one of them is subscribed. Load
 * results come from FaceUnityLoadingUseCase, either mapped to FaceUnityLoadResult or passed on
 * with their raw download progress.
 */
package io.wondrous.sns.feed2

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager

import javax.inject.Inject

class FaceUnityAILoadViewModel @Inject constructor(
    val downloadManager: SnsFaceUnityAIDownloadManager,
    configRepository: ConfigRepository,
    faceUnityLoadingUseCase: FaceUnityLoadingUseCase
) : RxViewModel() {

    val faceUnityConfig =
        configRepository
            .faceUnityConfig
            .replay()
            .refCount()

    /**
     * Emits only true, so a disabled config produces no emission at all rather than false.
     */
    val faceUnityEnabled: Observable<Boolean> =
        faceUnityConfig.map { it.enabled }.filter { it == true }

    val faceUnityLoadResult: Observable<FaceUnityLoadResult> =
        faceUnityLoadingUseCase.faceUnityLoadResult().map { FaceUnityLoadResult.from(it) }

    /**
     * The load with its download progress, as the prepare-start screen shows it.
     */
    val faceUnityLoadProgress = faceUnityLoadingUseCase.faceUnityLoadResult()

    fun prefetchAIProcessor(
        items: List<String>
    ) {
        // When a newer enabled config arrives, switchMap drops the downloads still in flight for
        // the older one. The subscription is kept in disposables, and subscribeOn moves the
        // subscribe work onto the io scheduler.
        disposables += faceUnityConfig
            .filter { it.enabled }
            .switchMap { config ->
                // Each AI processor bundle is downloaded (or its cached download reused).
                Observable.fromIterable(items).flatMap { name ->
                    downloadManager
                        .download(config.bundles, name)
                }
            }
            .subscribeOn(Schedulers.io())
            // Errors end the prefetch quietly
            .onErrorResumeNext { _: Throwable ->
                Observable.empty()
            }
            .subscribe()
    }
}
