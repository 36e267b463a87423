/*
 * Sends a like or unlike for one comment to the endpoint for the interactor's comment type and
 * observes the reply on the main thread. On failure the comment's liked flag is reset to wasLiked
 * before the error is forwarded. On success the Single emits what updateCommentLocally returns.
 */
package com.rensavik.android.activity.comments

import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class LikeCommentOnSubscribe(private val comment: Comment, private val wasLiked: Boolean, private val interactor: CommentsInteractor, private val liked: Boolean, private val activityId: String, private val commentId: Long) : SingleOnSubscribe<Int> {

    override fun subscribe(emitter: SingleEmitter<Int>) {
        // The request's disposable goes to the emitter, so disposing the Single also cancels the
        // request.
        emitter.setDisposable(when (interactor.type) {
            CommentsInteractor.CommentType.FEED -> interactor.client.likeComment(activityId, commentId, ContentLike(liked))
            CommentsInteractor.CommentType.VIDEO -> interactor.client.likeUserVideoComment(activityId, commentId, ContentLike(liked))
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy({
            // restore the previous like state when the request fails
            comment.reactions.isLikedByUser = wasLiked
            emitter.tryOnError(it)
        }, { emitter.onSuccess(interactor.updateCommentLocally(activityId, comment)) }))
    }
}
