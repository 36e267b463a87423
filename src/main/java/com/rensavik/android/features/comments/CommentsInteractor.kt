/*
 * Keeps one activity's comment list in a CommentsRepository in step with the server, for either a
 * feed activity or a user video, chosen once by type. Reads go straight to the repository. Likes,
 * posts and page loads call the matching HornetApiClient endpoint, switch to the main thread and
 * write the result back into the repository. Pages fetched with the next token are prepended and
 * pages fetched with the previous token are appended, and each load updates the stored pagination
 * tokens that the following load sends. When mqttEnabled, comments pushed on the activity's topic
 * are prepended as they arrive.
 */
package com.rensavik.android.features.comments

import android.content.Context
import com.rensavik.android.domain.feed.comments.CommentsRepository
import com.rensavik.android.models.net.request.ContentLike
import com.rensavik.android.models.net.request.TextCommentBody
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.response.CommentsWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.comments.feed.FeedCommentsRepositoryImpl
import com.rensavik.android.repositories.comments.user_video.UserVideoCommentsRepositoryImpl
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The default repository is a shared object picked by type, so every interactor of the same type
 * reads and writes the same stored comments, keyed by activity id.
 */
class CommentsInteractor(
    private val context: Context,
    mqttEnabled: Boolean = false,
    private val activityId: String,
    private val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    private val type: CommentType,
    private val commentsRepository: CommentsRepository = when (type) {
        CommentType.FEED -> FeedCommentsRepositoryImpl
        CommentType.VIDEO -> UserVideoCommentsRepositoryImpl
    },
) {

    // Subscribes during construction, so pushed comments start flowing as soon as the interactor
    // exists; if subscribeToTopics returns null, nothing is subscribed.
    init {
        val topic = "activity/$activityId/comment"
        if (mqttEnabled) {
            client.mqttKernel.subscribeToTopics(listOf(topic))?.let {
                it.subscribeBy(onNext = ::onMessage)
            }
        }
    }

    // Selects both the default repository and which client endpoint each network method calls.
    enum class CommentType {
        FEED,
        VIDEO
    }

    // Drops pushed comments written by the current user, which postComment has already added
    // locally, and by hidden users. The rest are prepended under the activity id carried by the
    // message, not this interactor's activityId.
    private fun onMessage(nc: NewComment) {
        val userId: String = context.userId
        val hiddenUsers = context.hiddenUsers

        val comments = nc.comments.mapNotNull { comment ->
            comment.takeIf { comment.user.id != userId && comment.user.id !in hiddenUsers }
        }

        addNewCommentsLocally(nc.activityId, comments)
    }

    // Prepends, so the given comments end up ahead of those already stored; pushed, posted and
    // next-page comments all go through here.
    fun addNewCommentsLocally(activityId: String, comments: List<Comment>) {
        commentsRepository.prependActivityComments(activityId, comments)
    }

    // Linear scan of the stored list: ids [7, 9, 4] give 1 for commentId 9 and -1 for commentId 5.
    fun getCommentIndex(commentId: Long, activityId: String): Int {
        commentsRepository.getActivityComments(activityId).forEachIndexed { index, comment ->
            if (comment.id == commentId) {
                return index
            }
        }
        return -1
    }

    fun getComment(commentId: Long, activityId: String): Comment? {
        return commentsRepository.getActivityComments(activityId).firstOrNull { it.id == commentId }
    }

    // Returns null instead of throwing for any index outside the list, including the -1 that
    // getCommentIndex returns for a missing id.
    fun getComment(commentIndex: Int, activityId: String): Comment? {
        commentsRepository.getActivityComments(activityId).run {
            if (isNotEmpty() && indices.contains(commentIndex)) {
                return get(commentIndex)
            }
        }
        return null
    }

    // Returns null without a request when the comment isn't stored locally. Otherwise the like
    // flag changes right away, when this method is called and not when the Single is subscribed.
    // On failure the value captured before the change is restored and the error is forwarded. On
    // success the comment's current position is emitted, which is -1 if it has since left the
    // list.
    fun likeComment(commentId: Long, activityId: String, shouldLike: Boolean): Single<Int>? =

        getComment(commentId, activityId)?.run {
            val previousIsLikedByUserValue = reactions.isLikedByUser
            reactions.isLikedByUser = shouldLike
            // The request starts only when the returned Single is subscribed. Its subscription is
            // handed to the emitter, so disposing the Single cancels the request.
            Single.create { single: SingleEmitter<Int> ->
                single.setDisposable(

                    when (type) {
                        CommentType.FEED -> client.likeComment(
                            activityId,
                            commentId,
                            ContentLike(shouldLike)
                        )

                        CommentType.VIDEO -> client.likeUserVideoComment(
                            activityId,
                            commentId,
                            ContentLike(shouldLike)
                        )
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            {
                                // Revert back the comment reaction
                                reactions.isLikedByUser = previousIsLikedByUserValue
                                single.onError(it.throwable)
                            },
                            {
                                // The index is looked up again after the request because the list
                                // can shift while it is in flight, for example when a pushed
                                // comment is prepended at index 0.
                                single.onSuccess(getCommentIndex(id, activityId))
                            }
                        )
                )
            }
        }

    // On success the server's copy of the comment is prepended and the emitter completes; on
    // failure the emitter receives the error. The third callback calls this method again with the
    // same body and emitter, so a retried post reports to the original caller.
    private fun postComment(activityId: String, body: TextCommentBody, completable: CompletableEmitter): Disposable =
        when (type) {
            CommentType.FEED -> client.postComment(activityId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        completable.onError(it.throwable)
                    },
                    {
                        addNewCommentsLocally(activityId, listOf(it.comment))
                        completable.onComplete()
                    },
                    {
                        // Retry posting the same comment
                        postComment(activityId, body, completable)
                    }
                )

            CommentType.VIDEO -> client.postUserVideoComment(activityId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        completable.onError(it.throwable)
                    },
                    {
                        addNewCommentsLocally(activityId, listOf(it.comment))
                        completable.onComplete()
                    },
                    {
                        // Retry posting the same comment
                        postComment(activityId, body, completable)
                    }
                )
        }

    // Fetches the page after the stored next token. The inner Single runs the request and counts
    // the new comments; the outer one observes again on the main thread and passes the result or
    // error on. Each level hands its subscription to its emitter, so disposing the result cancels
    // the request.
    fun loadMoreComments(limit: Int): Single<Int> = Single.create { emitter: SingleEmitter<Int> ->
        emitter.setDisposable(
            Single.create { single: SingleEmitter<Int> ->
                single.setDisposable(when (type) {
                    // The token is read when the Single is subscribed, so it is whatever the
                    // previous load stored.
                    CommentType.FEED -> client.getActivityCommentsAfterToken(
                        activityId,
                        commentsRepository.getActivityCommentsPagination(activityId).next,
                        limit
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            {
                                single.onError(it.throwable)
                            },
                            { comments ->
                                // Count only the comments not already stored locally
                                val newCommentsCount = comments.comments.filter { commentWrapper: Comment.CommentWrapper ->
                                    commentsRepository.getActivityComment(commentWrapper.comment.id, activityId) == null
                                }.size
                                // Must stay after the count above, because once the page is stored
                                // every comment in it would be found and the count would be 0. For
                                // example, a page of 5 comments with 2 already stored emits 3.
                                onNextCommentsLoadSuccess(activityId, comments)
                                single.onSuccess(newCommentsCount)
                            }
                        )

                    CommentType.VIDEO -> client.getUserVideoCommentsAfterToken(
                        activityId,
                        commentsRepository.getActivityCommentsPagination(activityId).next,
                        limit
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            {
                                single.onError(it.throwable)
                            },
                            { comments ->
                                // Count only the comments not already stored locally
                                val newCommentsCount = comments.comments.filter { commentWrapper: Comment.CommentWrapper ->
                                    commentsRepository.getActivityComment(commentWrapper.comment.id, activityId) == null
                                }.size
                                onNextCommentsLoadSuccess(activityId, comments)
                                single.onSuccess(newCommentsCount)
                            }
                        )
                })
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        emitter.onError(it.throwable)
                    },
                    {
                        emitter.onSuccess(it)
                    }
                )
        )
    }

    // Fetches the page before the stored previous token and appends it. Unlike loadMoreComments,
    // it emits the raw page size without checking for comments already stored, so a page of 5
    // emits 5.
    fun loadPreviousComments(limit: Int): Single<Int> = Single.create { emitter: SingleEmitter<Int> ->
        emitter.setDisposable(
            Single.create { single: SingleEmitter<Int> ->
                single.setDisposable(when (type) {
                    CommentType.FEED -> client.getActivityCommentsBeforeToken(
                        activityId,
                        commentsRepository.getActivityCommentsPagination(activityId).previous,
                        limit
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            {
                                single.onError(it.throwable)
                            },
                            { comments ->
                                onPreviousCommentsLoadSuccess(activityId, comments)
                                single.onSuccess(comments.comments.size)
                            }
                        )

                    CommentType.VIDEO -> client.getUserVideoCommentsBeforeToken(
                        activityId,
                        commentsRepository.getActivityCommentsPagination(activityId).previous,
                        limit
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            {
                                single.onError(it.throwable)
                            },
                            { comments ->
                                onPreviousCommentsLoadSuccess(activityId, comments)
                                single.onSuccess(comments.comments.size)
                            }
                        )
                })
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    {
                        emitter.onError(it.throwable)
                    },
                    {
                        emitter.onSuccess(it)
                    }
                )
        )
    }

    // Prepends the page and replaces the stored next token with the response's, so the following
    // loadMoreComments continues from there.
    private fun onNextCommentsLoadSuccess(
        activityId: String,
        response: CommentsWrapper,
    ) {
        addNewCommentsLocally(
            activityId,
            response.comments.map { commentWrapper: Comment.CommentWrapper ->
                commentWrapper.comment
            }
        )
        commentsRepository.getActivityCommentsPagination(activityId).next =
            response.pagination.next
    }

    private fun onPreviousCommentsLoadSuccess(
        activityId: String,
        response: CommentsWrapper,
    ) {
        commentsRepository.appendActivityComments(
            activityId,
            response.comments.map { commentWrapper: Comment.CommentWrapper ->
                commentWrapper.comment
            }
        )
        // The next token is set only while none is stored, for example after the first backward
        // load, so paging backwards doesn't move a forward cursor that is already set.
        if (commentsRepository.getActivityCommentsPagination(activityId).next == null) {
            commentsRepository.getActivityCommentsPagination(activityId).next =
                response.pagination.next
        }
        // The previous token is always replaced, moving the backward cursor one page on.
        commentsRepository.getActivityCommentsPagination(activityId).previous =
            response.pagination.previous
    }
}
