/*
 * Turns a raw type string into a message type, ignoring case; null, empty or unrecognised strings
 * give UNKNOWN.
 */
package io.wondrous.sns.data.model.sharedchat

import java.util.Locale
import kotlin.jvm.JvmStatic

enum class SharedChatMessageType {
    TEXT,
    GIFT,
    PHOTO,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun from(value: String?): SharedChatMessageType {
            if (value.isNullOrEmpty()) return UNKNOWN
            try {
                // Locale.ENGLISH keeps "gift" becoming "GIFT" under any default locale.
                return valueOf(value.uppercase(Locale.ENGLISH))
            } catch (e: Exception) {
                return UNKNOWN
            }
        }
    }
}
