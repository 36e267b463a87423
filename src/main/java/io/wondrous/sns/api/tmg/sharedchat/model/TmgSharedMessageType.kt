/*
 * Message kinds keyed by their wire strings, with UNSUPPORTED as the fallback.
 */
package io.wondrous.sns.api.tmg.sharedchat.model

import kotlin.jvm.JvmStatic

enum class TmgSharedMessageType(val type: String) {
    TEXT("text"),
    GIFT("gift"),
    PHOTO("image"),
    IMAGE_LIKE("image_like"),
    STICKER("sticker"),
    UNSUPPORTED("unsupported");

    companion object {

        @JvmStatic
        fun from(text: String?) = values().find { it.type == text } ?: UNSUPPORTED
    }
}
