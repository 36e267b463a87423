/*
 * Models one buzz message as received over JSON: who sent it, the chat payload, two optional read
 * times and a required creation time. Moshi reads it either directly or through two nested
 * wrappers, where PubsubWrapper holds Wrapper under "data" and Wrapper holds the message under
 * "buzz_message". The companion builds a fixed list of sample messages covering each payload kind
 * used here (six stickers, a voice note, a video media item and a text), all from one sample
 * sender.
 */
package com.rensavik.feature.chat.data.buzz

import com.rensavik.commons.net.chat.StickerData
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.feature.chat.data.message.ChatMediaMessage
import com.rensavik.feature.chat.data.message.ChatMessage
import com.rensavik.feature.chat.data.message.ChatStickerMessage
import com.rensavik.feature.chat.data.message.ChatTextMessage
import com.rensavik.feature.chat.data.message.ChatVoiceNoteMessage
import com.rensavik.feature.chat.data.message.VoiceNote
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class BuzzMessage(
    @Json(name = "id") val id: Long,
    @Json(name = "sender") val sender: BasicDisplayMember,
    @Json(name = "message") val message: ChatMessage,
    @Json(name = "notification_read_at") val notificationReadAt: Date?,
    @Json(name = "message_read_at") val messageReadAt: Date?,
    @Json(name = "created_at") val createdAt: Date,
) {

    /**
     * Outer envelope of a pubsub payload, shaped {"data": {"buzz_message": {...}}}; decode this
     * type and read data.message to reach the BuzzMessage.
     */
    @JsonClass(generateAdapter = true)
    data class PubsubWrapper(
        @Json(name = "data") val data: Wrapper
    )

    /**
     * Inner layer of the envelope; its one property, message, is read from the key buzz_message.
     */
    @JsonClass(generateAdapter = true)
    data class Wrapper(
        @Json(name = "buzz_message") val message: BuzzMessage
    )

    /**
     * Nothing in this file reads these values. Every property is built once when the companion's
     * values are initialised, so each createdAt = Date() captures that moment rather than the time
     * debug is read.
     */
    companion object {
        /**
         * The sample stickers differ only in their image URL; the other two StickerData arguments
         * are left empty.
         */
        private val testSticker = StickerData(
            "https://assets.example/uploads/image_assets/image/173/retina_01-thanks(2).png",
            "",
            ""
        )
        private val testSticker2 = StickerData(
            "https://assets.example/uploads/image_assets/image/184/42-ahh.png",
            "",
            ""
        )
        private val testSticker3 = StickerData(
            "https://assets.example/uploads/image_assets/image/175/04-facepic(2).png",
            "",
            ""
        )
        private val testSticker4 = StickerData(
            "https://assets.example/uploads/image_assets/image/196/10-heart-hornet(2).png",
            "",
            ""
        )
        private val testSticker5 = StickerData(
            "https://assets.example/uploads/image_assets/image/64/35-bear.png",
            "",
            ""
        )
        private val testSticker6 = StickerData(
            "https://assets.example/uploads/image_assets/image/57/16-peach.png",
            "",
            ""
        )

        /**
         * Single sender shared by every entry in debug.
         */
        private val testUser = BasicDisplayMember(
            1L,
            "Sample User",
            "https://assets.example/uploads/photos/sample/thumbnail.jpg",
            1,
        )
        private val testVoiceNote = VoiceNote("", "", 89)

        /**
         * Nine entries in a fixed order: six sticker messages, then a voice note, a video media
         * message and a text message. All carry id 1 and null read times, so id alone does not
         * tell them apart.
         */
        val debug = listOf(
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatStickerMessage(data = StickerData.Wrapper(testSticker)),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatStickerMessage(data = StickerData.Wrapper(testSticker2)),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatStickerMessage(data = StickerData.Wrapper(testSticker3)),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatStickerMessage(data = StickerData.Wrapper(testSticker4)),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatStickerMessage(data = StickerData.Wrapper(testSticker5)),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatStickerMessage(data = StickerData.Wrapper(testSticker6)),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatVoiceNoteMessage(data = testVoiceNote),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatMediaMessage(
                    data = MediaMessageData(
                        thumbnailUrl = "https://assets.example/uploads/photos/sample/thumbnail.jpg",
                        type = "video",
                    )
                ),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            ),
            BuzzMessage(
                id = 1,
                sender = testUser,
                message = ChatTextMessage(data = "This one should be buzz message \uD83D\uDE1C"),
                notificationReadAt = null,
                messageReadAt = null,
                createdAt = Date(),
            )

        )
    }

}
