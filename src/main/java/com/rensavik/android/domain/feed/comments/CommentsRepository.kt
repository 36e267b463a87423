/*
 * Declares storage for comments held per activity, keyed by an activity id string and, for single
 * comments, a numeric comment id. It covers a cached comment list with its pagination state, pages
 * added at either end, per-comment edits and deletion steps, a comment count, and releasing an
 * activity's data.
 */
package com.rensavik.android.domain.feed.comments

import com.rensavik.android.models.net.response.Comment
import org.threeten.bp.ZonedDateTime

interface CommentsRepository {
    /**
     * A null return lets callers tell an activity with nothing stored apart from one with an empty
     * list.
     */
    fun getActivityComments(activityId: String): List<Comment>?
    fun getActivityCommentsPagination(activityId: String): Comment.Pagination?
    fun appendActivityComments(activityId: String, comments: List<Comment>): Int
    fun prependActivityComments(activityId: String, comments: List<Comment>): Int
    fun getActivityComment(activityId: String, commentId: Long): Comment?
    fun markCommentAsDeleting(activityId: String, commentId: Long, state: Boolean): Int
    fun markCommentDeleted(activityId: String, commentId: Long): Int
    fun removeActivityComment(activityId: String, commentId: Long): Int
    /**
     * Both count reads can return null, so callers need a case for an activity without a stored
     * count.
     */
    fun getActivityCommentCount(activityId: String): Int?
    fun increaseActivityCommentCount(activityId: String, delta: Int): Int?
    fun setActivityCommentCount(activityId: String, commentCount: Int)
    fun editCommentLocally(activityId: String, commentId: Long, commentBody: String, editedDate: ZonedDateTime): Int
    fun updateActivityCommentLocally(activityId: String, comment: Comment): Int
    fun releaseCommentData(activityId: String): Int
}
