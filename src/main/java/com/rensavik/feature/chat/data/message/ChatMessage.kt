/*
 * Defines the properties shared by every chat message, together with the Moshi factory that picks
 * a concrete subclass from the type key of incoming JSON.
 */
package com.rensavik.feature.chat.data.message

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.util.Date

@StabilityInferred(parameters = 0)
sealed class ChatMessage(
    open val id: Long = 0L,
    open val realId: String = "",
    open val clientRef: String = "",
    open val createdAt: Date = Date(),
    open val senderId: Long = 0L,
    open val recipientId: Long = 0L,
    open val state: String = "",
    open val type: String = "chat",
    open val isDeletable: Boolean = false,
    open val isBuzz: Boolean = false
) {

    companion object {

        @JvmField
        val ChatMessageAdapterFactory: PolymorphicJsonAdapterFactory<ChatMessage> = PolymorphicJsonAdapterFactory.of(
            ChatMessage::class.java,
            "type"
        )
            .withDefaultValue(
                ChatTextMessage(
                    clientRef = "",
                    data = "Unsupported Message"
                )
            )
            .withSubtype(
                ChatTextMessage::class.java,
                "chat"
            )
            .withSubtype(
                ChatMediaMessage::class.java,
                "media"
            )
            .withSubtype(
                ChatStickerMessage::class.java,
                "sticker"
            )
            .withSubtype(
                ChatVoiceNoteMessage::class.java,
                "voice_note"
            )
    }
}
