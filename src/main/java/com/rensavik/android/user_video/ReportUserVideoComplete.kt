package com.rensavik.android.user_video

import io.reactivex.CompletableEmitter

class ReportUserVideoComplete(
    private val subscription: ReportUserVideoOnSubscribe,
    private val emitter: CompletableEmitter
) : () -> Unit {

    /**
     * The repository entry is removed before onComplete, so downstream observers already see the
     * updated list.
     */
    override fun invoke() {
        // when a user video is reported it should be removed from the user list
        subscription.interactor.userVideoRepository.removeUserVideo(
            subscription.userVideoFeedEntryId,
            subscription.userVideoId
        )
        emitter.onComplete()
    }

}
