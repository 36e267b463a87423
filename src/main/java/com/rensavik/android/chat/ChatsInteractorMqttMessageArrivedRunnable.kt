/*
 * Takes a notification that carries a message and hands the message to the interactor. It then
 * runs type-specific follow-up for chat, permission-response and deleted messages.
 */
package com.rensavik.android.chat

import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.DeletedMessage
import com.rensavik.android.models.net.conversation.MessageWrapper
import com.rensavik.android.models.net.conversation.PermissionResponseMessage
import com.rensavik.android.models.net.response.PubNubNotification

/**
 * Adds a message arrived over MQTT and processes it by its type.
 */
internal class ChatsInteractorMqttMessageArrivedRunnable(
        private val callback: ChatsInteractorMqttClientCallback,
        private val msg: PubNubNotification)
    : Runnable {
    override fun run() {
        // The cast assumes a MessageWrapper, and any other notification type throws
        // ClassCastException before anything is added. After the cast, msg is smart-cast, so the
        // next line reads its message directly.
        callback.interactor.addMessage((this.msg as MessageWrapper).message)

        val message = this.msg.message
        // Follow-up runs after addMessage, so the message is already added when its emojis,
        // permission response or deletion are processed. Other message types need no further step.
        when (message) {
            is ChatMessage -> {
                message.processEmojis()
            }
            is PermissionResponseMessage -> {
                callback.interactor.processNewPermissionResponseMessage(message)
            }
            is DeletedMessage -> {
                callback.interactor.processMessageUpdate(message)
            }
            else -> {
            }
        }
    }
}
