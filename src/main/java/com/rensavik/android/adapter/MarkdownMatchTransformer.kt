/*
 * Turns a regex match into a TransformedMatch from groups 1 and 2; the pattern needs at least two
 * groups or group() throws.
 */
package com.rensavik.android.adapter

import com.rensavik.android.utils.CustomLinkify
import java.util.regex.Matcher

object MarkdownMatchTransformer : (Matcher) -> CustomLinkify.TransformedMatch {
    override fun invoke(matcher: Matcher): CustomLinkify.TransformedMatch =
        CustomLinkify.TransformedMatch(
            matcher.group(1),
            matcher.group(2),
        )
}
