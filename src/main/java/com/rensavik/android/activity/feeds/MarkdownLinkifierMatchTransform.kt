/*
 * Turns a regex match into a TransformedMatch, reading capture group 1 as the user and capture
 * group 2 as the display name.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.utils.CustomLinkify
import java.util.regex.Matcher

internal object MarkdownLinkifierMatchTransform : Function1<Matcher, CustomLinkify.TransformedMatch> {
	override fun invoke(matcher: Matcher): CustomLinkify.TransformedMatch {
		val user = matcher.group(1)
		val displayName = matcher.group(2)
		return CustomLinkify.TransformedMatch(user, displayName)
	}
}
