/*
 * Pairs a request flag with a message count; they default to false and zero.
 */
package io.wondrous.sns.data.model.sharedchat.inbox

data class InboxRequestData(
        val isRequest: Boolean = false,
        val messageCount: Int = 0
)
