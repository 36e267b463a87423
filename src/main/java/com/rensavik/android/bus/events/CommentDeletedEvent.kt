/*
 * Comment event carrying only the id of the deleted comment.
 */
package com.rensavik.android.bus.events

class CommentDeletedEvent(override val commentId: Long) : CommentEvent
