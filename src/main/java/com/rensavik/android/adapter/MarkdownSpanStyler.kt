/*
 * Styles a markdown link range matched by CustomLinkify, choosing the kind of span by the matched
 * text's prefix.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import com.rensavik.android.R
import com.rensavik.android.utils.CustomLinkify

/**
 * Styler for markdown links found by `CustomLinkify`: `/members` links get a medium sans-serif
 * typeface, all other links the hornet-orange foreground colour.
 */
internal class MarkdownSpanStyler(
    private val context: Context,
) : Function5<String, Int, Int, Spannable, CustomLinkify.LinkifiedSpan, Unit> {
    override fun invoke(matchedText: String, start: Int, end: Int,
                        spannable: Spannable, span: CustomLinkify.LinkifiedSpan) {
        // Only the matched text is tested, and the test is case-sensitive. For example,
        // "/members/42" gets the typeface span and "/stories/1" gets the colour span.
        if (matchedText.startsWith("/members")) {
            // The sans-serif-medium family is requested only from Lollipop on; older releases fall
            // back to plain sans-serif.
            spannable.setSpan(
                TypefaceSpan(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) "sans-serif-medium" else "sans-serif"),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // Unlike the typeface branch, this span is INCLUSIVE_EXCLUSIVE, so text inserted at
            // the range start is coloured too.
            spannable.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.hornet_orange)),
                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
