/*
 * Drives the steps before a broadcast starts as a set of Rx streams. A start request, or a
 * dismissal of the connection alert (which first writes the current time to its preference), runs
 * a camera check. With a camera, the flow goes either to the connection alert or to the
 * permissions prompt. Separately, checkStreamingPermissions fetches broadcast permissions once and
 * shares the result with the cooldown, guideline, prepare-page and streaming-allowed outputs. The
 * view must subscribe to the outputs before pushing into the subjects.
 */
package io.wondrous.sns.broadcast

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModel
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.time.SnsClock
import com.meetme.utils.rxjava.toUnit
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.feed2.ConnectionAlertNagPreference
import io.wondrous.sns.feed2.FaceUnityLoadingUseCase
import io.wondrous.sns.util.SnsCameras
import io.wondrous.sns.util.SnsNetworks
import java.util.concurrent.TimeUnit
import sns.file.loader.DownloadProgress
import javax.inject.Inject

class StartBroadcastViewModel @Inject constructor(
    appSpecifics: SnsAppSpecifics,
    snsCameras: SnsCameras,
    connectionAlertPreference: ConnectionAlertNagPreference,
    networks: SnsNetworks,
    clock: SnsClock,
    videoRepository: VideoRepository,
    configRepository: ConfigRepository,
    faceUnityLoadingUseCase: FaceUnityLoadingUseCase
) : ViewModel() {
    /**
     * These subjects are inputs that the view pushes into. A PublishSubject keeps no value, so an
     * event sent before an output is subscribed is lost.
     */
    val connectionAlertDismissed = PublishSubject.create<Unit>()
    val requestStartBroadcast = PublishSubject.create<Unit>()

    val showHasNoCamera: Observable<Boolean>

    val showBroadcasterConnectionAlert: Observable<Boolean>

    val showPermissionsForBroadcast: Observable<Unit>

    val checkStreamingPermissions = PublishSubject.create<Unit>()

    val showCooldownDialog: Observable<Long>

    val showContentGuideline: Observable<SnsBroadcastPermissions>

    val showPrepareStartPage: Observable<Result<DownloadProgress>>

    val streamingAllowed: Observable<Boolean>

    val showGuideline = PublishSubject.create<Unit>()
    val showGuidelineUrl: Observable<String>

    init {
        // A start request and a dismissal of the alert both re-run the camera check. The dismissal
        // path stores the timestamp before it emits.
        val hasCamera = requestStartBroadcast.mergeWith(
            connectionAlertDismissed.switchMap {
                Observable.fromCallable {
                    connectionAlertPreference.set(System.currentTimeMillis())
                    Unit
                }
            }
        )
            .filter { true }
            .map { snsCameras.hasCamera() }

        // The streams built on hasCamera are cold, so each subscriber calls hasCamera() again for
        // every event.
        showHasNoCamera = hasCamera.filter { !it }

        val connectionAlertNeeded = hasCamera
            .filter { it }
            .map {
                // Asked once (the preference keeps when the alert was accepted), on mobile data.
                val connectivity = networks.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // With no active network, activeNetworkInfo is null and the comparison is false,
                // so no alert is shown.
                val isMobile = connectivity.activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
                isMobile && !connectionAlertPreference.isSet()
            }

        showBroadcasterConnectionAlert = connectionAlertNeeded.filter { it }

        // Each event with a camera present reaches exactly one of the connection alert or the
        // permissions prompt.
        showPermissionsForBroadcast = connectionAlertNeeded
            .filter { !it }
            .toUnit()

        // throttleFirst keeps only the first trigger in each 500 ms window, so taps at 0 and 300
        // ms cause one fetch. replay().refCount() shares that one fetch across all the outputs.
        val permissions = checkStreamingPermissions.throttleFirst(500, TimeUnit.MILLISECONDS)
            .switchMap { videoRepository.getUserBroadcastPermissions(appSpecifics.appDefinition.appName).toObservable() }
            .replay()
            .refCount()

        // This version has no switch for the streamer's guidelines: they stay in force and are shown
        // until the user has accepted them on the guidelines screen (which stores the acceptance).
        val guidelineEnabled = configRepository.getLiveConfig().map { true }
        // This is a lambda, so the stored acceptance is read on each emission and not once at
        // construction.
        val hasAlreadyShowGuideline = {
            PreferenceHelper.getPreference(networks.context, "ContentGuidelinesActivity.KEY_HAS_ACCEPTED")
        }

        // This is the remaining wait in ms until the allowed-to-stream timestamp (in seconds), and
        // zero or negative results show no dialog.
        showCooldownDialog = permissions.map { TimeUnit.SECONDS.toMillis(it.canStreamTimestampInSeconds.toLong()) - clock.currentTimeMillis() }
            .filter { it > 0 }

        // withLatestFrom drops any permission result that arrives before getLiveConfig has
        // emitted.
        val permissionsWithGuideline = permissions
            .withLatestFrom(guidelineEnabled, BiFunction { result: SnsBroadcastPermissions, enabled: Boolean -> result to enabled })
            .replay()
            .refCount()

        // This uses the exact opposite test to the prepare and streaming branches, so each pair
        // takes only one path.
        showContentGuideline = permissionsWithGuideline
            .filter { (_, enabled) -> enabled && !hasAlreadyShowGuideline() }
            .map { (result, _) -> result }

        // take(1) shows the prepare page for the first load result only. streamingAllowed below
        // keeps following later results.
        showPrepareStartPage = permissionsWithGuideline
            .filter { (_, enabled) -> !enabled || hasAlreadyShowGuideline() }
            .switchMap { faceUnityLoadingUseCase.faceUnityLoadResult().take(1) }

        streamingAllowed = permissionsWithGuideline
            .filter { (_, enabled) -> !enabled || hasAlreadyShowGuideline() }
            .switchMap { faceUnityLoadingUseCase.faceUnityLoadResult() }
            // Streaming may start once the AI processor is ready (nothing left downloading).
            .filter { it.isSuccess && it.getOrNull() !is DownloadProgress.InProgress }
            .map { true }

        // The URL comes from the most recent permission result. A showGuideline event before any
        // permissions have loaded emits nothing.
        showGuidelineUrl = showGuideline.withLatestFrom(permissions, BiFunction { _: Unit, result: SnsBroadcastPermissions -> result.guidelinesUrl })
    }
}
