/*
 * Models a chat message whose payload is a StickerData.Wrapper. A Moshi-generated adapter reads it
 * from JSON, and it passes the shared header fields up to ChatMessage.
 */
package com.rensavik.feature.chat.data.message

import com.rensavik.commons.net.chat.StickerData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Every key except data has a default, so absent keys parse as zero, empty string, false or type
 * chat, with createdAt set when the object is built. A missing or null data makes the generated
 * adapter fail.
 */
@JsonClass(generateAdapter = true)
data class ChatStickerMessage(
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
    @Json(name = "data") val data: StickerData.Wrapper,
) :
    ChatMessage(id,
        realId,
        clientRef,
        createdAt,
        senderId,
        recipientId,
        state,
        type,
        isDeletable,
        isBuzz)
