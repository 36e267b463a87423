/*
 * Models a chat message with the same header fields as the sticker message, but its data key holds
 * the message text as a plain String.
 */
package com.rensavik.feature.chat.data.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Absent keys take the defaults, with type chat and createdAt set at construction. data has no
 * default, so the adapter rejects JSON that lacks a non-null data string.
 */
@JsonClass(generateAdapter = true)
data class ChatTextMessage(
    @Json(name = "id") override val id: Long = 0,
    @Json(name = "real_id") override val realId: String = "",
    @Json(name = "client_ref") override val clientRef: String = "",
    @Json(name = "created_at") override val createdAt: Date = Date(),
    @Json(name = "sender") override val senderId: Long = 0,
    @Json(name = "recipient") override val recipientId: Long = 0,
    @Json(name = "state") override val state: String = "",
    @Json(name = "type") override val type: String = "chat",
    @Json(name = "is_deletable") override val isDeletable: Boolean = false,
    @Json(name = "buzz") override val isBuzz: Boolean = false,
    @Json(name = "data") val data: String,
) : ChatMessage(id, realId, clientRef, createdAt, senderId, recipientId, state, type, isDeletable, isBuzz)
