/*
 * Base for paged comment responses: pagination cursors plus comment wrappers that subclasses
 * supply.
 */
package com.rensavik.android.models.net.response

import java.util.ArrayList

abstract class CommentsWrapper(@JvmField val pagination: Comment.Pagination) {
	abstract val comments: ArrayList<Comment.CommentWrapper>
}
