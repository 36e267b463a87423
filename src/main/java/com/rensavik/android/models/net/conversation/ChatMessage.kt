/*
 * Builds an outgoing chat message: it passes the type "chat", the recipient, the sender and an
 * optional client reference and date to Message, then stores the String payload on the inherited
 * data property.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

/**
 * Chat message specialized for sending
 *
 * @property data String data representation of the chat message
 */
class ChatMessage(
    recipient: Long,

    sender: Long,

    clientRef: String? = null,

    dateCreated: ZonedDateTime? = null,

    data: String
) :
    Message<String>("chat", recipient, sender, clientRef, dateCreated) {

    /**
     * Transient, so this cached emoji result stays out of the serialized form.
     */
    @Transient
    var emojiProcessingResult: EmojiProcessingResult? = null

    /**
     * Cached Emoji processed span
     */
    @Transient
    var processedData: CharSequence? = null

    /**
     * Leaves clientRef and dateCreated null.
     */
    constructor(recipient: Long, sender: Long, data: String) : this(recipient, sender, null, null, data = data)

    constructor(recipient: Long, sender: Long, clientRef: String?, data: String) : this(recipient, sender, clientRef, null, data = data)

    init {
        this.data = data
    }

    companion object {
        val dataType: Class<String> = String::class.java
    }
}
