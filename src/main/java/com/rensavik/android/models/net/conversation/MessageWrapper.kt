/*
 * Data class wrapping one message as a PubNubNotification, so its equality defers to
 * Message.equals.
 */
package com.rensavik.android.models.net.conversation

import com.rensavik.android.models.net.response.PubNubNotification

data class MessageWrapper( @JvmField val message: Message<*> ): PubNubNotification
