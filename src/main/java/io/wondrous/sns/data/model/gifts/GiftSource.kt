/*
 * Places a gift can be sent from, parsed from fixed lowercase strings.
 */
package io.wondrous.sns.data.model.gifts

enum class GiftSource {
    BATTLES,
    CHAT,
    VIDEO,
    VIDEO_CHAT;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Video" or any unknown text returns null.
         */
        fun fromString(string: String): GiftSource? = when (string) {
            "video-chat" -> VIDEO_CHAT
            "battles" -> BATTLES
            "chat" -> CHAT
            "video" -> VIDEO
            else -> null
        }
    }
}
