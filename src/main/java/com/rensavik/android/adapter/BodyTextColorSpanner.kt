/*
 * Callback that paints the start-to-end range of each linkified match in the body text color
 * resource.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.rensavik.android.R
import com.rensavik.android.utils.CustomLinkify

class BodyTextColorSpanner(private val context: Context) : (String, Int, Int, Spannable, CustomLinkify.LinkifiedSpan) -> Unit {
    override fun invoke(
        matchedText: String,
        start: Int,
        end: Int,
        spannable: Spannable,
        span: CustomLinkify.LinkifiedSpan,
    ) {
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start takes the color and text inserted
        // at end does not.
        spannable.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.body_text_1)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
