package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName

import org.threeten.bp.ZonedDateTime

/**
 * The last message for a conversation
 *
 * @property type The type of message, e.g. chat, sticker
 * @property dateCreated Date of message creation
 * @property data The body of the message
 */
class ConversationLastMessage(
    @JvmField
    @SerializedName("type")
    val type: String,

    @JvmField
    @SerializedName("created_at")
    val dateCreated: ZonedDateTime,
    @JvmField
    val data: Any?
) {

    /**
     * Builds the last message from a full message
     *
     * @param message The source message to gather data from
     */
    constructor(message: Message<*>) : this(
        message.type,
        message.dateCreated!!,
        when (message.type) {
            "chat" -> message.data as String
            "sticker" -> message.data as StickerWrapper
            "web_view" -> message.data as WebViewData
            else -> null
        }
    ) {
        isBuzz = message.isBuzz
    }

    /** Sent as a buzz message (the inbox marks it). */
    @SerializedName("buzz")
    var isBuzz: Boolean = false

    /** [getDisplayTitle], read as a property. */
    @get:JvmName("displayTitleValue")
    val displayTitle: String
        get() = getDisplayTitle()

    /**
     * Gather the main text data for the message
     *
     * @return The easy-to-read message data
     */
    fun getDisplayTitle(): String {
        // The safe casts return null when the payload doesn't match the type, and that null
        // becomes an empty string, so this never throws. An unknown type shows text only when its
        // data is a String.
        return when (type) {
            "web_view" -> (data as? WebViewData)?.title
            "chat" -> (data as? String)
            "sticker" -> (data as? StickerWrapper)?.sticker?.reference
            else -> (data as? String)
        } ?: ""
    }
}
