/*
 * Caches comments per activity id in an LruCache of ActivityCommentsData. Each public method first
 * calls ensureActivityCommentsData and then reads the entry back with !!. An entry keeps comment
 * ids in display order apart from a map of id to Comment, and insertComment keeps the two in step.
 * Most mutators return the comment's index in the order list, or -1 when the id is absent.
 */
package com.rensavik.android.repositories.comments

import android.os.Build
import androidx.collection.LruCache
import com.rensavik.android.domain.feed.comments.CommentsRepository
import com.rensavik.android.models.net.response.Comment
import org.threeten.bp.ZonedDateTime

open class CommentsRepositoryImpl : CommentsRepository {

    /**
     * Least recently used activities are evicted beyond the max size, and an evicted one comes
     * back empty on its next access.
     */
    private val activityCommentsLruCache: LruCache<String, ActivityCommentsData> = LruCache(Build.VERSION.SDK_INT)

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
        // A null count stays null instead of becoming delta: null plus 2 is null, while 5 plus 2
        // is 7.
        activityCommentsData.totalComments = activityCommentsData.totalComments?.plus(delta)
        return activityCommentsLruCache[activityId]!!.totalComments
    }

    override fun getActivityComments(activityId: String): MutableList<Comment> {
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        // Builds a fresh list in display order by looking up each id; the !! relies on
        // insertComment storing data for every ordered id.
        return activityCommentsData
            .comments.mapTo(ArrayList(activityCommentsData.comments.size)) {
                activityCommentsData.commentData[it]!!
            }
    }

    override fun getActivityComment(activityId: String, commentId: Long): Comment? {
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        // Reads commentData only, so it also finds comments removed from the order or stored
        // without an order entry.
        return activityCommentsData.commentData
            .get(commentId);
    }

    override fun getActivityCommentsPagination(activityId: String): Comment.Pagination {
        ensureActivityCommentsData(activityId)
        return activityCommentsLruCache[activityId]!!.pagination
    }

    override fun appendActivityComments(activityId: String, comments: List<Comment>): Int {
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        // The size before appending is the index of the first new comment. With 3 cached,
        // appending 2 returns 3, and the new comments sit at 3 and 4.
        val firstAddedCommentPosition = activityCommentsData.comments.size
        comments.forEach {
            insertComment(activityCommentsData, it)
        }
        return firstAddedCommentPosition
    }

    private fun ensureActivityCommentsData(activityId: String) {

        // Creating an empty entry here is what lets every caller use !! on the lookup that
        // follows.
        if (activityCommentsLruCache[activityId]==null) {
            activityCommentsLruCache.put(activityId, ActivityCommentsData())
        }
    }

    /**
     * Each insert at index 0 reverses the input, so prepending [a, b] to [c] gives [b, a, c].
     */
    override fun prependActivityComments(activityId: String, comments: List<Comment>): Int {
        ensureActivityCommentsData(activityId)

        val activityCommentsData = activityCommentsLruCache[activityId]!!
        // This is the count before prepending, not an index of the new comments.
        val firstAddedCommentPosition =activityCommentsData.comments.size

        // every comment is put at the very front of the list
        comments.forEach { insertComment(activityCommentsData, it, 0) }

        return firstAddedCommentPosition
    }

    override fun markCommentDeleted(activityId: String, commentId: Long): Int {
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        // indexOf gives -1 for an id not in the order, and the flag is set only when data for the
        // id exists.
        val position = activityCommentsData.comments.indexOf(commentId)
        activityCommentsData.commentData[commentId]?.isDeleted = true
        return position
    }

    override fun markCommentAsDeleting(activityId: String, commentId: Long, state: Boolean): Int{
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        val position = activityCommentsData.comments.indexOf(commentId)
        activityCommentsData.commentData[commentId]?.isDeleting = state
        return position
    }

    override fun editCommentLocally(
        activityId: String,
        commentId: Long,
        commentBody: String,
        editedDate: ZonedDateTime
    ): Int {

        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        val position = activityCommentsData.comments.indexOf(commentId)
        activityCommentsData.commentData[commentId]?.body = commentBody
        activityCommentsData.commentData[commentId]?.editedOnDate = editedDate
        return position
    }

    override fun removeActivityComment(activityId: String, commentId: Long): Int {
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        val position = activityCommentsData.comments.indexOf(commentId)
        // Only the id leaves the order; its Comment stays in commentData until releaseCommentData,
        // so getActivityComment still returns it.
        if (position >= 0) activityCommentsData.comments.removeAt(position)
        return position
    }

    override fun updateActivityCommentLocally(activityId: String, comment: Comment): Int {
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        val position = activityCommentsData.comments.indexOf(comment.id)
        // Stores the comment even when its id is not ordered; the call then returns -1 and the
        // comment stays out of getActivityComments.
        activityCommentsData.commentData[comment.id] = comment
        return position
    }


    private fun insertComment(
        activityCommentsData: ActivityCommentsData,
        it: Comment,
        position: Int? = null
    ) {
        // Skipping ids already ordered prevents duplicates, while the data below is always
        // overwritten with the newer comment.
        if (!activityCommentsData.comments.contains(it.id)) {
            if (position != null) {
                activityCommentsData.comments.add(position, it.id)
            } else {
                activityCommentsData.comments.add(it.id)
            }
        }
        activityCommentsData.commentData[it.id] = it
    }

    override fun releaseCommentData(activityId: String): Int {
        ensureActivityCommentsData(activityId)
        val activityCommentsData = activityCommentsLruCache[activityId]!!
        // Clears pagination links, data and order but keeps the entry and its totalComments, and
        // returns how many ids were dropped.
        activityCommentsData.pagination.apply {
            previous = null
            next = null
        }
        activityCommentsData.commentData.clear()
        val initialSize = activityCommentsData.comments.size
        activityCommentsData.comments.clear()
        return initialSize
    }

    /**
     * commentData may hold more comments than the ordered ids, because removal and local updates
     * touch only one of the two.
     */
    private class ActivityCommentsData {
        var id: String? = null
        var totalComments: Int? = null
        val comments: MutableList<Long> = mutableListOf()
        val commentData: MutableMap<Long, Comment> = hashMapOf()
        val pagination = Comment.Pagination(null)
    }
}
