/*
 * Shared chat message holding an image url and optional text; data class equality compares all
 * constructor properties.
 */
package io.wondrous.sns.data.model.sharedchat

import java.util.Date

data class ImageLikeSharedChatMessage(
        override val id: String,
        override val senderId: String,
        override val conversationId: String,
        override val timestamp: Date,
        val text: String?,
        val url: String
) : SharedChatMessage()
