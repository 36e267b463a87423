/*
 * Toggles the user's like on a video as a Completable. It first fetches the video, then passes the
 * result, this subscriber's ids and the emitter to the success handler, which sends the opposite
 * reaction.
 */
package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class ReactToVideoSubscriber(val interactor: UserVideoInteractor, val userVideoId: String, val userVideoFeedEntryId: Long):
        CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // Fetching first makes the toggle follow the server's current like state rather than a
        // cached flag.
        interactor.client.getUserVideo(userVideoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = ReactToVideoErrorHandler(emitter),
                        onSuccess = ReactToVideoSuccessHandler(this, emitter)
                )
    }

}
