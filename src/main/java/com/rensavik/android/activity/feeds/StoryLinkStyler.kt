/*
 * Colours each matched story link with the body text colour, so these links look like the
 * surrounding text.
 */
package com.rensavik.android.activity.feeds

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.rensavik.android.R
import com.rensavik.android.utils.CustomLinkify

internal class StoryLinkStyler(private val context: Context) : Function5<String, Int, Int, Spannable, CustomLinkify.LinkifiedSpan, Unit> {
	override fun invoke(matchedText: String, start: Int, end: Int, spannable: Spannable, span: CustomLinkify.LinkifiedSpan) {
		// The span's start is inclusive and its end exclusive, so text inserted at the start of
		// the link also takes the colour.
		spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.body_text_1)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
	}
}
