package com.rensavik.android.adapter

import com.rensavik.android.utils.CustomLinkify
import java.util.regex.Matcher

/**
 * Transform for markdown link matches: builds a [CustomLinkify.TransformedMatch] from the first
 * two capture groups of the matcher.
 */
internal object MarkdownMatchTransform : Function1<Matcher, CustomLinkify.TransformedMatch> {
    /**
     * Group 1 becomes the id and group 2 the text; a pattern with fewer groups makes group()
     * throw.
     */
    override fun invoke(matcher: Matcher): CustomLinkify.TransformedMatch {
        val id = matcher.group(1)
        val text = matcher.group(2)
        return CustomLinkify.TransformedMatch(id, text)
    }
}
