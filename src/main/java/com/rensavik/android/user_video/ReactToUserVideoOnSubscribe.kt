package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class ReactToUserVideoOnSubscribe(
    val interactor: UserVideoInteractor,
    val userVideoFeedEntryId: Long,
    val userVideoId: Long
) : CompletableOnSubscribe {

    /**
     * The user video is fetched from the interactor, and both handlers run on the Android main
     * thread because of the observeOn below.
     */
    override fun subscribe(e: CompletableEmitter) {
        interactor.getUserVideo(userVideoFeedEntryId, userVideoId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ReactToUserVideoError(e),
                onSuccess = ReactToUserVideoSuccess(this, e)
            )
    }

}
