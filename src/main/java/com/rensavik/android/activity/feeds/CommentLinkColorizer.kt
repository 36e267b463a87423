/*
 * Link-match callback for comment text that colors each matched range with a color resource read
 * through the comment row's context.
 */
package com.rensavik.android.activity.feeds

import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.rensavik.android.R
import com.rensavik.android.activity.feeds.SingleActivityActivity.CommentItem
import com.rensavik.android.utils.CustomLinkify.LinkifiedSpan

class CommentLinkColorizer(private val commentItem: CommentItem) : (String, Int, Int, Spannable, LinkifiedSpan) -> Unit {
    override fun invoke(
        matchedText: String,
        start: Int,
        end: Int,
        spannable: Spannable,
        linkifiedSpan: LinkifiedSpan
    ) {
        // The color is looked up again on every match, not cached, using the item view's context.
        val correctColorResource =
            commentItem.itemView.context.resources
                .getColor(R.color.hornet_orange)
        // INCLUSIVE_EXCLUSIVE lets text inserted at the range start take the color, but not text
        // typed at its end; for example, start 4 and end 9 color characters 4 through 8.
        spannable.setSpan(ForegroundColorSpan(correctColorResource), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
