/*
 * Comment event carrying a comment's new body and its update timestamp.
 */
package com.rensavik.android.bus.events

import org.threeten.bp.ZonedDateTime

class CommentUpdatedEvent(
    override val commentId: Long,
    val body: String,
    val updated_at: ZonedDateTime
) : CommentEvent
