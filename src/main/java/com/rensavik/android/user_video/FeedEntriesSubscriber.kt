/*
 * Loads the next page of the user video feed as a Single. It requests entries from the
 * repository's stored next-page cursor. On the main thread it stores the unwrapped entries and the
 * new pagination back in the repository, then emits the entries.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideoFeedEntry
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class FeedEntriesSubscriber(private val interactor: UserVideoInteractor,
                            private val page: Int,
                            private val perPage: Int):
        SingleOnSubscribe<MutableList<UserVideoFeedEntry>> {

    override fun subscribe(emitter: SingleEmitter<MutableList<UserVideoFeedEntry>>) {
        // The cursor comes from the stored pagination, so each successful call moves the next call
        // forward. With no stored pagination, null is passed as the cursor.
        interactor.client.getUserVideoFeedEntries(interactor.userVideoRepository.getUserVideoFeedPagination()?.next, perPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            emitter.onError(it)
                        },
                        onSuccess = {
                            val newFeedEntries = it.userVideoCollections.map { entryWrapper -> entryWrapper.userVideoCollection }

                            interactor.userVideoRepository.addUserVideoFeedEntries(
                                newFeedEntries,
                                it.pagination
                            )
                                   emitter.onSuccess(newFeedEntries.toMutableList())
                               }
                   )
    }

}
