/*
 * Uploads a processed video file and then registers the uploaded result with its caption, audience
 * and comment settings, exposing both steps as one Observable that only completes or fails and
 * never emits an Int. Registration is subscribed only inside the upload's success callback, so it
 * always receives the upload result. Before anything starts, the interactor's uploading flag is
 * raised and the start is reported. Each failing stage lowers that flag, logs to Crashlytics and
 * wraps the cause in its own error type, so subscribers can tell an upload failure from a
 * registration failure.
 */
package com.rensavik.android.user_video

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.video.UserVideoRegisteringError
import com.rensavik.android.models.net.video.UserVideoUploadingError
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class CreateUserVideoOnSubscribe(
    private val interactor: UserVideoInteractor,
    private val filePath: String,
    private val caption: String,
    private val audienceOption: String,
    private val commentsAllowed: Boolean
) : ObservableOnSubscribe<Int> {

    override fun subscribe(e: ObservableEmitter<Int>) {
        // Flip some status flags to indicate that we're uploading something and that the upload started
        interactor.userVideoUploadingStatus(true)
        interactor.userVideoUploadStarted(filePath)

        // Both stages deliver their callbacks on the io scheduler, so emitter calls and interactor
        // callbacks do not run on the caller's thread.
        interactor.uploadProcessedUserVideo(filePath)
        .observeOn(Schedulers.io())
        .subscribeBy(
            onSuccess = {
                interactor.registerUploadedUserVideo(it, caption, audienceOption, commentsAllowed)
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = {
                        // Once we've successfully registered, set the status and emit complete
                        interactor.userVideoRegistrationStarted(it)
                        e.onComplete()
                    },
                    onError = { error ->
                        interactor.userVideoUploadingStatus(false)
                        Crashlytics.logException(error)
                        e.onError(UserVideoRegisteringError(error))
                    }
                )
            },
            onError = { error ->
                interactor.userVideoUploadingStatus(false)
                Crashlytics.logException(error)
                e.onError(UserVideoUploadingError(error))
            }
        )
    }
}
