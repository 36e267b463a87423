/*
 * Sends an award for a video as a Completable. After the server accepts it, the cached award count
 * is raised by one locally, so the stored feed reflects the award without fetching again.
 */
package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class GiveAwardSubscriber(private val interactor: UserVideoInteractor,
                          private val videoId: String,
                          private val awardTypeId: Int):
        CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // Errors are forwarded unchanged and leave the cached data untouched.
        interactor.client.giveUserVideoAward(videoId, awardTypeId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            emitter.onError(it)
                        },
                        onComplete = {
                            interactor.userVideoRepository.findUserVideo(videoId.toLong())?.also { entry ->
                                entry.getUserVideo(videoId.toLong())?.also { video ->
                                    video.awardsCount = (video.awardsCount ?: 0) + 1
                                }
                                // The entry is written back even if the video itself was not found
                                // inside it. A null count counts as zero, so it becomes 1. If no
                                // cached entry holds the video, nothing is written, but completion
                                // still fires.
                                interactor.userVideoRepository.addUserVideoFeedEntry(entry)
                            }

                            emitter.onComplete()
                        }
                )
    }

}
