package com.rensavik.android.utils

import java.util.regex.Pattern
import com.rensavik.commons.core.formatting.CustomPatterns as CommonPatterns

/**
 * The text patterns (hashtags, @mentions, app links, web and markdown links) under the names the
 * app's screens use; each is the same compiled pattern as in the commons set.
 */
object CustomPatterns {
    @JvmField
    val ALL_PATTERN: Pattern = CommonPatterns.ANY_PATTERN

    @JvmField
    val HASHTAG_PATTERN: Pattern = CommonPatterns.HASHTAG_PATTERN

    @JvmField
    val USERNAME_PATTERN: Pattern = CommonPatterns.USERNAME_MENTION_PATTERN

    @JvmField
    val RAW_USERNAME_PATTERN: Pattern = CommonPatterns.RAW_USERNAME_PATTERN

    @JvmField
    val HRNT_LINK_PATTERN: Pattern = CommonPatterns.HORNET_LINK_PATTERN

    @JvmField
    val URL_PATTERN: Pattern = CommonPatterns.URL_PATTERN

    @JvmField
    val MARKDOWN_URLS_PATTERN: Pattern = CommonPatterns.MARKDOWN_URLS_PATTERN
}
