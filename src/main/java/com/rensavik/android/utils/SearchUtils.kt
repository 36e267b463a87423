package com.rensavik.android.utils

import java.util.regex.Pattern

object SearchUtils {

    const val AT_SIGN = "@"
    const val HASHTAG_SIGN = "#"

    /**
     * Text with leading whitespace splits into an empty first word, which is dropped below.
     */
    private val SPLIT_WORDS = Pattern.compile("\\s+")
    private val FIXUP_HASHTAG = Pattern.compile("^#+")
    private val FIXUP_USERNAME = Pattern.compile("^@+")

    private var SINGLE_SPACE = " "

    fun sanitizeHashtagsQuery(query: String): String {
        return SPLIT_WORDS.split(query).toList().joinToString(separator = "") {
            // Drop empty words and lone signs.
            when (it) {
                "", AT_SIGN, HASHTAG_SIGN -> ""
                else -> {
                    // Remove leading username signs from the word.
                    val newQuery = when {
                        // For example "@@#tag" becomes "#tag" before the hashtag checks.
                        it.startsWith(AT_SIGN) -> FIXUP_USERNAME.matcher(it).replaceFirst("")
                        else -> it
                    }.let { fancyHashtagQuery ->
                        // Replace all beginning hashes with a single hashtag sign.
                        val trimmedQuery = FIXUP_HASHTAG.matcher(fancyHashtagQuery).replaceFirst("#")
                        // If it isn't a valid hashtag, prefix the word without its leading hashes with a hashtag sign.
                        when {
                            // matches() requires the whole word to fit
                            // CustomPatterns.HASHTAG_PATTERN, not just a prefix.
                            CustomPatterns.HASHTAG_PATTERN.matcher(trimmedQuery).matches() -> trimmedQuery
                            else -> "#" + FIXUP_HASHTAG.matcher(trimmedQuery).replaceFirst("")
                        }
                    }
                    // Every kept word gets a trailing space, and the final trim removes the last
                    // one, so words end up separated by single spaces.
                    return@joinToString newQuery + SINGLE_SPACE
                }
            }
        }.trim { it <= ' ' }
    }

    /**
     * Sanitizes search query for usernames.
     */
    fun sanitizeUsernameQuery(inputQuery: String) = SPLIT_WORDS
        .run {
            // Take the first word when the query matches the whitespace pattern.
            when (matcher(inputQuery).find()) {
                true -> split(inputQuery.trim())[0]
                else -> inputQuery
            }
        }
        .run {
            // Drop leading hashtag signs so the "@" sign ends up first.
            when {
                // Only the leading run of "#" is removed, so "##@bob" becomes "@bob".
                startsWith(HASHTAG_SIGN) -> FIXUP_HASHTAG.matcher(this).replaceFirst("")
                else -> this
            }
        }.let {
            // A leading run of "@" collapses to one sign, so "@@bob" becomes "@bob". "bob" gets
            // the sign prepended below.
            val fixedUpQuery = FIXUP_USERNAME.matcher(it).replaceFirst(AT_SIGN)
            when {
                fixedUpQuery.startsWith(AT_SIGN) -> fixedUpQuery
                else -> AT_SIGN + fixedUpQuery
            }
        }

}
