/*
 * Drives the video recording screen. It holds the recorded file path and a started flag, and when
 * an upload is requested it passes the view's caption, audience and comment settings to the
 * interactor. Progress and typed failures come back to the view on the main thread. setVideoPath
 * must be called first, or uploadRecordedVideo does nothing. Once started, the flag blocks repeat
 * uploads, and the subscription is held in the inherited compositeDisposable.
 */
package com.rensavik.android.user_video.create

import android.content.Context

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.video.UserVideoPrivacy
import com.rensavik.android.models.net.video.UserVideoProcessingError
import com.rensavik.android.models.net.video.UserVideoRegisteringError
import com.rensavik.android.models.net.video.UserVideoUploadingError
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.user_video.consume.UserVideoAnalyticsLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class UserVideoRecordingPresenter(
    val view: UserVideoRecordingContract.UserVideoRecordingView,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val userVideoInteractor: UserVideoInteractor = UserVideoInteractor(context)) : LifecycleBoundPresenter(context, client),
    UserVideoRecordingContract.UserVideoRecordingPresenter {

    private var recordedVideoPath: String? = null
    /**
     * Set to true when an upload begins. Inside this class only setUserVideoCreationStarted can
     * clear it again.
     */
    private var userVideoCreationStarted: Boolean = false

    override fun onViewCreated() {
        super.onViewCreated()
        ensureSessionExists(context, client)
    }

    fun getVideoPath(): String? {
        return recordedVideoPath
    }

    fun setVideoPath(path: String) {
        this.recordedVideoPath = path
    }

    fun getUserVideoCreationStarted(): Boolean {
        return userVideoCreationStarted
    }

    fun setUserVideoCreationStarted(started: Boolean) {
        userVideoCreationStarted = started
    }

    fun getAudienceOptions(): List<UserVideoPrivacy> {
        // A null result from the interactor becomes an empty list, so callers never receive null.
        return userVideoInteractor.getUserVideoAudienceOptions() ?: emptyList()
    }

    fun uploadRecordedVideo() {
        // Stops a second call from starting another upload while the flag is still set.
        if (userVideoCreationStarted) return

        // Copying the mutable field into a local lets the null check smart-cast it for the call
        // below.
        val videoPath = recordedVideoPath
        if (videoPath != null) {
            val privacySetting: String? = view.audiencePrivacySetting
            // With no audience chosen, nothing happens: no analytics are logged and the flag stays
            // false.
            privacySetting?.let {
                UserVideoAnalyticsLogger.feedUserVideoPosted(it)

                // Set before subscribing, so any call made after this point returns early.
                userVideoCreationStarted = true

                compositeDisposable += userVideoInteractor.
                    createUserVideo(videoPath,
                        view.videoCaptionText,
                        privacySetting,
                        view.commentsAllowed)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            when (it) {
                                is UserVideoProcessingError -> {
                                    view.videoProcessingFailed(it)
                                }
                                is UserVideoUploadingError -> {
                                    view.videoUploadingFailed(it)
                                }
                                is UserVideoRegisteringError -> {
                                    view.videoRegisteringFailed(it)
                                }
                            }
                        },
                        onNext = {
                            // progress values of 100 and above are not forwarded to the view
                            if (it < 100) {
                                // A value of 99 is shown, while 100 is dropped by the check above.
                                view.videoProcessingProgress(it)
                            }
                        },
                        onComplete = {})

                view.videoUploaded()
            }
        }
    }

    private fun observeEvents() {
        compositeDisposable += RxEventBus.observable
            .filter { true }
            .subscribeBy(
                onNext = {

                })
    }
}
