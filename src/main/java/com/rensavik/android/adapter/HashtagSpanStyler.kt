/*
 * Colours a hashtag range matched by CustomLinkify. It has the styler callback's shape: matched
 * text, start and end offsets, target spannable and span.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import com.rensavik.android.R
import com.rensavik.android.utils.CustomLinkify

/**
 * Styler for hashtags found by `CustomLinkify`: colours the matched range hornet-orange.
 */
internal class HashtagSpanStyler(
    private val context: Context,
) : Function5<String, Int, Int, Spannable, CustomLinkify.LinkifiedSpan, Unit> {
    override fun invoke(matchedText: String, start: Int, end: Int,
                        spannable: Spannable, span: CustomLinkify.LinkifiedSpan) {
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range take the colour,
        // while text inserted at the end does not.
        spannable.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.hornet_orange)),
            start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
