/*
 * Models the message being replied to as a sealed hierarchy sharing a sender name and display
 * text. Voice derives its text from the duration through TimeFormattingUtils instead of taking it
 * as an argument.
 */
package com.rensavik.feature.chat.ui.input_bar

import com.rensavik.commons.utils.TimeFormattingUtils

/**
 * Reply message.
 */
sealed class ReplyMessage(
    open val name: String,
    open val message: String,
) {

    data class Text(
        override val name: String,
        override val message: String,
    ) : ReplyMessage(name, message)

    data class Location(
        override val name: String,
        override val message: String,
        val location: Pair<Float, Float>,
    ) : ReplyMessage(name, message)

    data class Image(
        override val name: String,
        override val message: String,
        val thumbnail: String,
        val isVideo: Boolean,
    ) : ReplyMessage(name, message)

    /**
     * Only name and duration are constructor properties, so equality and copy ignore the formatted
     * message.
     */
    data class Voice(
        override val name: String,
        val duration: Long,
    ) : ReplyMessage(
        name = name,
        message = TimeFormattingUtils.convertSecondsToMinuteDisplay(duration, false),
    )
}
