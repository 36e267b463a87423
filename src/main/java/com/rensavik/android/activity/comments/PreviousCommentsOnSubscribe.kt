/*
 * Loads the page of comments before the stored previous token for interactor.activityId and emits
 * the size of that page. If no pagination is stored, or it has no previous token, an empty token
 * is sent. The reply is observed on the main thread, and errors go to the emitter through
 * tryOnError.
 */
package com.rensavik.android.activity.comments

import com.rensavik.android.utils.helpers.Do
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class PreviousCommentsOnSubscribe(private val interactor: CommentsInteractor, private val perPage: Int) : SingleOnSubscribe<Int> {

    override fun subscribe(emitter: SingleEmitter<Int>) {
        when (interactor.type) {
            CommentsInteractor.CommentType.FEED -> {
                interactor.client.getActivityCommentsBeforeToken(interactor.activityId, interactor.commentsRepository.getActivityCommentsPagination(interactor.activityId)?.previous.orEmpty(), perPage).observeOn(AndroidSchedulers.mainThread()).subscribeBy({ emitter.tryOnError(it) }, {
                    interactor.onPreviousCommentsLoadSuccess(interactor.activityId, it)
                    // The whole page is counted, including comments already stored, so 10 returned
                    // comments always emit 10.
                    emitter.onSuccess(it.comments.size)
                })
            }
            CommentsInteractor.CommentType.VIDEO -> {
                interactor.client.getUserVideoCommentsBeforeToken(interactor.activityId, interactor.commentsRepository.getActivityCommentsPagination(interactor.activityId)?.previous.orEmpty(), perPage).observeOn(AndroidSchedulers.mainThread()).subscribeBy({ emitter.tryOnError(it) }, {
                    interactor.onPreviousCommentsLoadSuccess(interactor.activityId, it)
                    emitter.onSuccess(it.comments.size)
                })
            }
        }
    }
}
