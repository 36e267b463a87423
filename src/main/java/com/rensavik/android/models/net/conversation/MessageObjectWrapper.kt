/*
 * Pairs one message with three fields and a Long, and holds them as given.
 */
package com.rensavik.android.models.net.conversation

class MessageObjectWrapper( val message: Message<*>, val s: String, val n: String, val t: Long) {
}
