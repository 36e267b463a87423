/*
 * Describes a chat message whose payload is media data. It adds a required data field to the
 * common message properties and passes each of those properties up to ChatMessage, while the Moshi
 * annotations map every property to its JSON key.
 */
package com.rensavik.feature.chat.data.message

import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only data has no default, so JSON without a data key cannot be read, while any other absent key
 * takes the default shown here.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class ChatMediaMessage(
    @Json(name = "id") override val id: Long = 0L,
    @Json(name = "real_id") override val realId: String = "",
    @Json(name = "client_ref") override val clientRef: String = "",
    @Json(name = "created_at") override val createdAt: Date = Date(),
    @Json(name = "sender") override val senderId: Long = 0L,
    @Json(name = "recipient") override val recipientId: Long = 0L,
    @Json(name = "state") override val state: String = "",
    @Json(name = "type") override val type: String = "chat",
    @Json(name = "is_deletable") override val isDeletable: Boolean = false,
    @Json(name = "buzz") override val isBuzz: Boolean = false,
    @Json(name = "data") val data: MediaMessageData
) : ChatMessage(
    id,
    realId,
    clientRef,
    createdAt,
    senderId,
    recipientId,
    state,
    type,
    isDeletable,
    isBuzz
)
