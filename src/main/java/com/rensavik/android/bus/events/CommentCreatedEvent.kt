/*
 * Comment event carrying only the id of the created comment.
 */
package com.rensavik.android.bus.events

class CommentCreatedEvent(override val commentId: Long) : CommentEvent
