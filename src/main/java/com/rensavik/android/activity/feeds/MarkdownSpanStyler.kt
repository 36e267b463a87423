/*
 * Adds styling to each linkified match on the spannable, chosen by the path prefix of the matched
 * text; the LinkifiedSpan argument is not read.
 */
package com.rensavik.android.activity.feeds

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import com.rensavik.android.R
import com.rensavik.android.utils.CustomLinkify

internal class MarkdownSpanStyler(private val context: Context) : Function5<String, Int, Int, Spannable, CustomLinkify.LinkifiedSpan, Unit> {
	override fun invoke(matchedText: String, start: Int, end: Int, spannable: Spannable, text: CustomLinkify.LinkifiedSpan) {
		// Text that starts with none of the prefixes below gets no extra span.
		when {
			// Story, event, place and discover paths are coloured with a span whose start is
			// inclusive, so text inserted at the start takes the colour too.
			matchedText.startsWith("/stories") || matchedText.startsWith("/events") || matchedText.startsWith("/places") || matchedText.startsWith("/discover") -> spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.hornet_orange)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
			// Member paths use the medium sans-serif face from Lollipop on and plain sans-serif
			// before that, with both ends exclusive.
			matchedText.startsWith("/members") -> spannable.setSpan(TypefaceSpan(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) "sans-serif-medium" else "sans-serif"), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
	}
}
