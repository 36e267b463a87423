/*
 * A callback that, when invoked, requests one page of a video's awards list and completes the
 * given Single with the result.
 */
package com.rensavik.android.user_video

import com.rensavik.android.features.awards.get_awards.AwardType
import com.rensavik.android.features.awards.get_awards.UserAwardsList
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

internal class UserVideoAwardsListCallback(private val interactor: UserVideoInteractor,
                                           private val userVideoId: Long,
                                           private val awardsPage: Int,
                                           private val awardsPerPage: Int,
                                           private val emitter: SingleEmitter<UserAwardsList>) : (List<AwardType>) -> Unit {
    override fun invoke(awardTypes: List<AwardType>) {
        // The video id is sent as a string, and the page number and page size are passed as given.
        // The result or error is delivered to the emitter on the Android main thread.
        interactor.client.getUserVideoAwardsList(userVideoId.toString(), awardsPage, awardsPerPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onSuccess = { emitter.onSuccess(it) },
                        onError = { emitter.onError(it) }
                )
    }
}
