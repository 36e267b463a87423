/*
 * Sealed set of message states: stateless singletons, plus FailedToSend holding its error and
 * Uploading with mutable progress and total.
 */
package com.rensavik.android.models.net.conversation

sealed class MessageState {

    object Sending: MessageState()

    object Online: MessageState()

    object Read: MessageState()

    object LastRead: MessageState()

    class FailedToSend(val error: Throwable): MessageState()

    class Uploading(var progress: Long, var total: Long): MessageState()
}
