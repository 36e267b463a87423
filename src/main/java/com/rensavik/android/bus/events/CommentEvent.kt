/*
 * Base type for comment events, exposing the comment id that every subtype supplies.
 */
package com.rensavik.android.bus.events

interface CommentEvent : Event {
    val commentId: Long
}
