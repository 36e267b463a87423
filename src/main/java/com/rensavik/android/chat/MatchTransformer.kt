/*
 * Turns a regex match into a linkify match made of groups 1 and 2. The pattern needs at least two
 * capture groups.
 */
package com.rensavik.android.chat

import com.rensavik.android.utils.CustomLinkify

import java.util.regex.Matcher

internal object MatchTransformer : (Matcher) -> CustomLinkify.TransformedMatch {
    override fun invoke(matcher: Matcher): CustomLinkify.TransformedMatch {
        val match = matcher.group(1)
        val surface = matcher.group(2)
        return CustomLinkify.TransformedMatch(match, surface)
    }
}
