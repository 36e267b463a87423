/*
 * Declares what a comment list needs from its host: paging in the next or previous comments,
 * index-based access to loaded comments and their view types, and callbacks for comment actions
 * and tapped links.
 */
package com.rensavik.android.adapter

import com.rensavik.android.models.net.response.Comment

interface CommentLoadingDelegate {
    /**
     * completeCallback receives the number of comments inserted and defaults to a no-op, so
     * callers may leave it out.
     */
    fun onFetchNextCommentsPageClicked(completeCallback: (insertedCommentCount: Int) -> Unit = {})
    fun onFetchPreviousCommentsPageClicked(completeCallback: (insertedCommentCount: Int) -> Unit = {})
    fun onReplyClicked(comment: Comment)
    fun hasMoreComments(): Boolean
    val localCommentCount: Int
    fun getCommentAt(index: Int): Comment
    fun getItemViewType(index: Int): Int
    val isOwn: Boolean
    fun onEditOwnCommentClicked(id: Long)
    fun onReportCommentClicked(id: Long)
    fun onDeleteOwnCommentClicked(id: Long)
    fun onReactionClicked(id: Long, liked: Boolean)
    fun onProfileClicked(id: Long)
    fun onHornetLinkClicked(clicked: String)
    fun onUsernameClicked(clicked: String)
    fun onHashtagClicked(clicked: String)
}
