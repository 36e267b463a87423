/*
 * Loads the page of comments after the stored next token for interactor.activityId and emits how
 * many of them were not yet in commentsRepository. If no pagination is stored, or it has no next
 * token, an empty token is sent. The reply is observed on the main thread, counted against the
 * repository, then passed to onNextCommentsLoadSuccess.
 */
package com.rensavik.android.activity.comments

import com.rensavik.android.utils.helpers.Do
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class NextCommentsOnSubscribe(private val interactor: CommentsInteractor, private val perPage: Int) : SingleOnSubscribe<Int> {

    override fun subscribe(emitter: SingleEmitter<Int>) {
        when (interactor.type) {
            CommentsInteractor.CommentType.FEED -> {
                interactor.client.getActivityCommentsAfterToken(interactor.activityId, interactor.commentsRepository.getActivityCommentsPagination(interactor.activityId)?.next.orEmpty(), perPage).observeOn(AndroidSchedulers.mainThread()).subscribeBy({ emitter.tryOnError(it) }, {
                    // only comments that are not stored locally yet are counted
                    val s = it.comments.filter { interactor.commentsRepository.getActivityComment(interactor.activityId, it.comment.id) == null }.size
                    // The count is taken before this call, so it reflects the repository as it
                    // stood when the page arrived.
                    interactor.onNextCommentsLoadSuccess(interactor.activityId, it)
                    // For example, 10 returned comments with 3 already stored emit 7.
                    emitter.onSuccess(s)
                })
            }
            // Uses the user-video endpoint but still reads the token through
            // getActivityCommentsPagination, keyed by activityId.
            CommentsInteractor.CommentType.VIDEO -> {
                interactor.client.getUserVideoCommentsAfterToken(interactor.activityId, interactor.commentsRepository.getActivityCommentsPagination(interactor.activityId)?.next.orEmpty(), perPage).observeOn(AndroidSchedulers.mainThread()).subscribeBy({ emitter.tryOnError(it) }, {
                    // only comments that are not stored locally yet are counted
                    val s = it.comments.filter { interactor.commentsRepository.getActivityComment(interactor.activityId, it.comment.id) == null }.size
                    interactor.onNextCommentsLoadSuccess(interactor.activityId, it)
                    emitter.onSuccess(s)
                })
            }
        }
    }
}
