package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideo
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
                onError = ReactToVideoErrorHandler(e),
                onSuccess = { video -> toggleLike(video, e) }
            )
    }

    /**
     * Toggles the reaction the server reported (a liked video becomes unliked and vice versa).
     * The repository changes only after the server accepts the request, so a failure leaves it
     * untouched.
     */
    private fun toggleLike(video: UserVideo, e: CompletableEmitter) {
        val like = !video.reactions.isLikedByUser
        interactor.client.likeUserVideo(userVideoId, like)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e.onError(it) },
                onComplete = {
                    interactor.userVideoRepository.updateUserVideoReaction(userVideoFeedEntryId, userVideoId, like)
                    e.onComplete()
                }
            )
    }

}
