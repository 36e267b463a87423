package com.rensavik.android.models.net.conversation

/**
 * Result of classifying message content by its emoji.
 */
enum class EmojiProcessingResult {

    /**
     * Means the content has only single emoji
     */
    SINGLE_EMOJI,

    /**
     * Contains non-emoji characters ( or more than one )
     */
    OTHER,

    /**
     * doesn't contain any emojis
     */
    IRRELEVANT;

}
