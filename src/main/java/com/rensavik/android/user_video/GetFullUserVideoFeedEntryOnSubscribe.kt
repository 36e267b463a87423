/*
 * Resolves a full feed entry as a Single, preferring the repository and falling back to the
 * network. A cached entry counts only if it exists, has at least one video and is marked
 * completed. A network success stores the entry and marks it completed, so the next call for the
 * same id can be served locally.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideoFeedEntry
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class GetFullUserVideoFeedEntryOnSubscribe(private val interactor: UserVideoInteractor,
                                                    private val userVideoFeedEntryId: Long,
                                                    private val source: String?)
    : SingleOnSubscribe<UserVideoFeedEntry> {

    override fun subscribe(e: SingleEmitter<UserVideoFeedEntry>) {
        val localEntry = interactor.userVideoRepository.getUserVideoFeedEntry(userVideoFeedEntryId)
        // For example, a stored entry with videoCount 0 goes to the network even if it is marked
        // completed.
        if (localEntry != null && localEntry.videoCount > 0 && interactor.userVideoRepository.isUserVideoFeedEntryCompleted(userVideoFeedEntryId)) {
            e.onSuccess(localEntry)
        }
        else {
            // Callbacks run on the Android main thread, so the repository writes and the emission
            // happen there.
            interactor.client.getFullUserVideoFeedEntry(userVideoFeedEntryId, source)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    val entry = it.userVideoCollection
                    interactor.userVideoRepository.addUserVideoFeedEntry(entry)
                    interactor.userVideoRepository.userVideoFeedEntryCompleted(userVideoFeedEntryId)
                    e.onSuccess(entry)
                },
                onError = {
                    // If loading the full entry failed, fall back to whatever is stored locally
                    // instead of failing with nothing at all.
                    val localEntryMaybe = interactor.userVideoRepository.getUserVideoFeedEntry(userVideoFeedEntryId)
                    if (localEntryMaybe != null) {
                        // The fallback may return an entry that failed the cache test above, such
                        // as one with zero videos or not yet completed.
                        e.onSuccess(localEntryMaybe)
                    } else {
                        // The network error is passed through only when nothing at all is stored.
                        e.onError(it)
                    }
                }
            )
        }
    }
}
