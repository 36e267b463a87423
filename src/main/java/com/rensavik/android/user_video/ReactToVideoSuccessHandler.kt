/*
 * Second step of the like toggle. It reads the fetched like flag and asks the client to set its
 * inverse. After the server confirms, it updates the cached reaction of the feed entry and
 * completes.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideo
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class ReactToVideoSuccessHandler(private val parent: ReactToVideoSubscriber,
                                          private val emitter: CompletableEmitter): (UserVideo) -> Unit {

    override fun invoke(result: UserVideo) {
        // Example: if isLikedByUser is true, like becomes false and the video is unliked. The same
        // value goes to both the server and the cache.
        val like = !result.reactions.isLikedByUser
        parent.interactor.client.likeUserVideo(parent.userVideoId, like).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { emitter.onError(it) },
                onComplete = {
                    parent.interactor.userVideoRepository.updateUserVideoReaction(parent.userVideoFeedEntryId, parent.userVideoId, like)
                    emitter.onComplete()
                }
        )
    }

}
