/*
 * Edits a comment's text on the server, then passes the server's returned comment to
 * updateCommentLocally and emits its Int result on the main thread. interactor.type picks the feed
 * or user-video endpoint. Errors go through tryOnError, and the subscription is tied to the
 * emitter so that disposal cancels the request.
 */
package com.rensavik.android.activity.comments

import com.rensavik.android.models.net.request.TextCommentBody
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.helpers.Do

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class EditCommentSubscriber(
    private val interactor: CommentsInteractor,
    private val activityId: String,
    private val commentId: Long,
    private val body: String
) : SingleOnSubscribe<Int> {
    /**
     * The local copy is replaced with the server's response rather than with the text that was
     * sent, so the local state matches whatever the server stored.
     */
    override fun subscribe(singleEmitter: SingleEmitter<Int>) {
        with(Do) {
            when (interactor.type) {
                CommentsInteractor.CommentType.FEED -> interactor.client.editComment(
                    activityId,
                    commentId,
                    body
                )
                // The video endpoint takes the text wrapped in TextCommentBody, while the feed
                // endpoint takes the raw string.
                CommentsInteractor.CommentType.VIDEO -> interactor.client.editUserVideoComment(
                    activityId,
                    commentId,
                    TextCommentBody(body)
                )
            }.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { singleEmitter.tryOnError(it) },
                    onSuccess = { singleEmitter.onSuccess(interactor.updateCommentLocally(activityId, it.comment)) }
                )
                .let { singleEmitter.setDisposable(it) }
        }
    }
}
