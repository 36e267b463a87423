/*
 * Deletes one video on the server as a Completable and then drops it from the local repository.
 * The local copy is only touched after the server call completes.
 */
package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

internal class DeleteUserVideoOnSubscribe(private val interactor: UserVideoInteractor,
                                          private val userVideoId: Long)
    : CompletableOnSubscribe {

    override fun subscribe(e: CompletableEmitter) {
        // subscribeOn moves the delete request itself onto the io scheduler. Any error is
        // forwarded unchanged and the repository is left untouched.
        interactor.client.deleteSingleUserVideo(userVideoId)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onComplete = {
                            interactor.ownUserVideoFeedEntryId?.let {
                                // The local copy is removed only when the own feed entry id is
                                // known. Completion is signalled either way.
                                interactor.userVideoRepository.removeUserVideo(it, userVideoId)
                            }

                            e.onComplete()
                        },
                        onError = { e.onError(it) })
    }
}
