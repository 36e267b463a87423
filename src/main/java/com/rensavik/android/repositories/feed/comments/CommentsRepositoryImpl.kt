/*
 * Caches comments in memory per activity id. Each entry pairs an ordered list of comment ids with
 * a map from id to Comment, along with paging state and a total count. Every public method first
 * calls ensureActivityCommentsData, which creates an empty entry when none is cached, so the
 * lookup with !! that follows finds one. Methods that change a single comment return its index in
 * the order list, or -1 when the id is not listed, so callers can refresh one row.
 */
package com.rensavik.android.repositories.feed.comments

import android.os.Build
import androidx.collection.LruCache
import com.rensavik.android.domain.feed.comments.CommentsRepository
import com.rensavik.android.models.net.response.Comment
import org.threeten.bp.ZonedDateTime

object CommentsRepositoryImpl : CommentsRepository {

    /**
     * LruCache counts each entry as one unless sizeOf is overridden, so this holds
     * Build.VERSION.SDK_INT activities. An evicted activity comes back empty on its next access.
     */
    private val activityCommentsLruCache = LruCache<String, ActivityCommentsData>(Build.VERSION.SDK_INT)

    /**
     * Every id in comments has an entry in commentData, because insertComment writes both and
     * removeActivityComment shortens only the list; getActivityComments relies on this through its
     * !!.
     */
    private class ActivityCommentsData {

        var id: String? = null
        // Stays null until setActivityCommentCount runs, and increaseActivityCommentCount leaves
        // null as null.
        var totalComments: Int? = null
        val comments = mutableListOf<Long>()
        val commentData = HashMap<Long, Comment>()
        // The same instance is handed to callers, so their changes persist here until
        // releaseCommentData resets it.
        val pagination = Comment.Pagination(null)
        
    }

    override fun getActivityCommentCount(activityId: String): Int? {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!
        return activityCommentsData.totalComments
    }

    override fun setActivityCommentCount(activityId: String, commentCount: Int) {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!
        activityCommentsData.totalComments = commentCount
    }

    override fun increaseActivityCommentCount(activityId: String, delta: Int): Int? {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!
        // With a total of 5 and a delta of -1 this stores 4; an unknown total stays null.
        activityCommentsData.totalComments = activityCommentsLruCache[activityId]!!.totalComments?.plus(delta)

        return activityCommentsLruCache[activityId]!!.totalComments
    }

    override fun getActivityComments(activityId: String): List<Comment> {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!
        return activityCommentsData.comments.map { activityCommentsData.commentData[it]!! }
    }

    override fun getActivityComment(activityId: String, commentId: Long): Comment? {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!
        return activityCommentsData.commentData[commentId]
    }

    override fun getActivityCommentsPagination(activityId: String): Comment.Pagination {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!
        return activityCommentsData.pagination
    }

    override fun appendActivityComments(activityId: String, comments: List<Comment>): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        // The size before appending is where the first new id lands: 10 listed plus 3 new gives
        // positions 10 to 12 and returns 10.
        val pos = activityCommentsData.comments.size

        comments.forEach { comment ->
            insertComment(activityCommentsData, comment)
        }

        return pos
    }

    private fun ensureActivityCommentsData(activityId: String) {
        if (activityCommentsLruCache[activityId] == null) {
            activityCommentsLruCache.put(activityId, ActivityCommentsData())
        }
    }

    override fun prependActivityComments(activityId: String, comments: List<Comment>): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        val pos = activityCommentsData.comments.size

        // Each comment goes to position 0, so input order is reversed: [a, b] onto [x] gives [b,
        // a, x]. The return value is the old size, not an index.
        comments.forEach { comment ->
            insertComment(activityCommentsData, comment, 0)
        }

        return pos
    }

    override fun markCommentDeleted(activityId: String, commentId: Long): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        val index = activityCommentsData.comments.indexOf(commentId)
        // The id keeps its place in the list. A comment removed from the list but still in the map
        // is flagged too, while the call returns -1.
        activityCommentsData.commentData[commentId]?.isDeleted = true

        return index
    }

    override fun markCommentAsDeleting(activityId: String, commentId: Long, state: Boolean): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        val index = activityCommentsData.comments.indexOf(commentId)
        // state is written to isDeleting as given, with the same lookup as markCommentDeleted.
        activityCommentsData.commentData[commentId]?.isDeleting = state

        return index
    }

    override fun editCommentLocally(activityId: String, commentId: Long, commentBody: String, editedDate: ZonedDateTime): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        val index = activityCommentsData.comments.indexOf(commentId)
        // Nothing changes when the id has no stored comment, but the index is still returned.
        activityCommentsData.commentData[commentId]?.body = commentBody
        activityCommentsData.commentData[commentId]?.editedOnDate = editedDate

        return index
    }

    override fun removeActivityComment(activityId: String, commentId: Long): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        val index = activityCommentsData.comments.indexOf(commentId)
        // An id that is not listed gives -1 and changes nothing. Only the order entry goes; the
        // data stays readable through getActivityComment.
        if (index >= 0) activityCommentsData.comments.removeAt(index)

        return index
    }

    override fun updateActivityCommentLocally(activityId: String, comment: Comment): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        val index = activityCommentsData.comments.indexOf(comment.id)

        // Stores the comment even when its id is not listed, without adding it to the order list;
        // in that case -1 is returned.
        activityCommentsData.commentData[comment.id] = comment

        return index
    }

    private fun insertComment(activityCommentsData: ActivityCommentsData, comment: Comment, position: Int? = null) {
        // A duplicate id keeps its current place and only its data is replaced.
        if (!activityCommentsData.comments.contains(comment.id)) {
            if (position != null) {
                activityCommentsData.comments.add(position, comment.id)
            } else {
                activityCommentsData.comments.add(comment.id)
            }
        }

        activityCommentsData.commentData[comment.id] = comment
    }

    override fun releaseCommentData(activityId: String): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!

        // The entry stays cached but is emptied, with its pagination links reset.
        activityCommentsData.pagination.next = null
        activityCommentsData.pagination.previous = null
        activityCommentsData.commentData.clear()

        // Returns how many ids were listed, read before the clear runs.
        return activityCommentsData.comments.size.also {
            activityCommentsData.comments.clear()
        }
    }
}
