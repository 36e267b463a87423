/*
 * When subscribed, sends the report through the interactor's client. A failure goes to
 * ReportUserVideoError, and completion goes to ReportUserVideoComplete, which reads the interactor
 * and both ids back from this object.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.lookup.ReportLookup
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ReportUserVideoOnSubscribe(
    val interactor: UserVideoInteractor,
    val userVideoId: Long,
    val reportReason: ReportLookup,
    val reportDetail: String,
    val userVideoFeedEntryId: Long
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // Only the nested id of the chosen reason is sent to the client, and the request is
        // subscribed on the io scheduler.
        interactor.client.reportUserVideo(
            userVideoId,
            reportReason.reportReason.id,
            reportDetail
        )
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = ReportUserVideoError(emitter),
                onComplete = ReportUserVideoComplete(this, emitter)
            )
    }

}
