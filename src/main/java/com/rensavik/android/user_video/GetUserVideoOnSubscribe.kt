/*
 * Finds a single video by feed entry id and video id as a Single. It returns the repository's copy
 * when one exists, otherwise it loads the full entry through the interactor and picks the video
 * out of it.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideo
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class GetUserVideoOnSubscribe(private val interactor: UserVideoInteractor,
                                       private val userVideoFeedEntryId: Long,
                                       private val userVideoId: Long,
                                       private val source: String?)
    : SingleOnSubscribe<UserVideo> {

    override fun subscribe(e: SingleEmitter<UserVideo>) {
        val localVideo = interactor.userVideoRepository.getUserVideo(userVideoFeedEntryId, userVideoId)
        if (localVideo != null) {
            e.onSuccess(localVideo)
        }
        else {
            val local = e
            // Results are observed on the main thread. A failure to load the entry is forwarded as
            // is.
            interactor.getFullUserVideoFeedEntry(userVideoFeedEntryId, source)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { fullVideoFeedEntry ->
                    val video = fullVideoFeedEntry.getUserVideo(userVideoId)
                    if (video != null) {
                        local.onSuccess(video)
                    }
                    else {
                        // The entry loaded but holds no video with this id.
                        local.onError(Error("No Such Video Exists"))
                    }
                },
                onError = {
                    local.onError(it)
                }
            )
        }
    }
}
