/*
 * Precompiled regular expressions for spotting hashtags, mentions, usernames, app-scheme links,
 * web addresses and markdown links in text; each field is a shared `Pattern` built once.
 */
package com.rensavik.commons.core.formatting

import java.util.regex.Pattern

object CustomPatterns {
	@JvmField
	val ANY_PATTERN: Pattern = Pattern.compile("(.*)")
	@JvmField
	val HASHTAG_PATTERN: Pattern = Pattern.compile(
			"(?:(?<=[\\W\\s])|^)(#|\uff03)(?!\ufe0f|\u20e3)([\\p{L}\\p{M}\\p{Nd}_\\u200c\\u200d\\ua67e\\u05be\\u05f3\\u05f4\\u309b\\u309c\\u30a0\\u30fb\\u3003\\u0f0b\\u0f0c\\u00b7]*[\\p{L}\\p{M}][\\p{L}\\p{M}\\p{Nd}_\\u200c\\u200d\\ua67e\\u05be\\u05f3\\u05f4\\u309b\\u309c\\u30a0\\u30fb\\u3003\\u0f0b\\u0f0c\\u00b7]*)",
			Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)
	@JvmField
	val USERNAME_MENTION_PATTERN: Pattern =
			Pattern.compile("(?:(?<=[\\W\\s])|^)@[a-z0-9_\\.\\-!]{1,15}\\b", Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)

	@JvmField
	val RAW_USERNAME_PATTERN: Pattern = Pattern.compile("^[a-z0-9_\\.\\-!]{1,15}$", Pattern.CASE_INSENSITIVE)

	@JvmField
	val HORNET_LINK_PATTERN: Pattern = Pattern.compile(
			"(hrnt://[a-z0-9_\\-]+(?:\\/(?:[\\#\\@\\/a-z0-9_\\.\\-!])*)?)(\\b|$)",
			Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)
	@JvmField
	val SPACES_LINK_PATTERN: Pattern = Pattern.compile(
			"(spaces://[a-z0-9_\\-]+(?:\\/(?:[\\#\\@\\/a-z0-9_\\.\\-!])*)?)(\\b|$)",
			Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)

	@JvmField
	val URL_PATTERN: Pattern = Pattern.compile("^(https?:\\/\\/)?(www\\.)?([\\w]+\\.)+[\\u200C\\u200B\\w]{2,63}\\/?.*$",
			Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)

	@JvmField
	val MARKDOWN_URLS_PATTERN: Pattern =
			Pattern.compile("\\[(.+?)\\]\\(([^)]+?)\\)", Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)
}
