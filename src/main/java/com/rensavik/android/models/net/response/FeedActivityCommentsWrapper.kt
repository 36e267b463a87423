/*
 * Comments list response that passes its pagination to CommentsWrapper.
 */
package com.rensavik.android.models.net.response

class FeedActivityCommentsWrapper(override val comments: ArrayList<Comment.CommentWrapper>, pagination: Comment.Pagination) : CommentsWrapper(pagination)
