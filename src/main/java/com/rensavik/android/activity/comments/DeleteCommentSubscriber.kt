/*
 * Deletes a comment on the server and, once that call completes, removes it from local state and
 * emits the Int returned by removeCommentLocally. interactor.type picks the feed or user-video
 * endpoint, and the result is delivered on the main thread. The subscription is handed to the
 * emitter, so disposing the Single also disposes the request.
 */
package com.rensavik.android.activity.comments

import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.Do

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class DeleteCommentSubscriber(
    private val interactor: CommentsInteractor,
    private val activityId: String,
    private val commentId: Long
) : SingleOnSubscribe<Int> {
    override fun subscribe(singleEmitter: SingleEmitter<Int>) {
        with(Do) {
            // This `when` is an expression whose result is chained with observeOn, so both client
            // calls must return the same completion-only reactive type. The local removal runs
            // only after the server confirms the deletion.
            when (interactor.type) {
                CommentsInteractor.CommentType.FEED -> interactor.client.deleteComment(
                    activityId,
                    commentId
                )
                CommentsInteractor.CommentType.VIDEO -> interactor.client.deleteUserVideoComment(
                    activityId,
                    commentId
                )
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { singleEmitter.tryOnError(it) },
                    onComplete = { singleEmitter.onSuccess(interactor.removeCommentLocally(activityId, commentId)) }
                )
                .let { singleEmitter.setDisposable(it) }
        }
    }
}
