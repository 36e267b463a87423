/*
 * Stateless link-match callback that sets a medium-weight typeface family on each matched range in
 * comment text, and falls back to the plain family on older platform versions.
 */
package com.rensavik.android.activity.feeds

import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.TypefaceSpan
import com.rensavik.android.utils.CustomLinkify.LinkifiedSpan

object CommentLinkStyler : (String, Int, Int, Spannable, LinkifiedSpan) -> Unit {
    override fun invoke(
        matchedText: String,
        start: Int,
        end: Int,
        spannable: Spannable,
        linkifiedSpan: LinkifiedSpan
    ) {
        // The medium family is chosen only from Lollipop on; any earlier SDK level gets plain
        // "sans-serif".
        val typefaceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            "sans-serif-medium"
        } else {
            "sans-serif"
        }
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the styled
        // span.
        spannable.setSpan(TypefaceSpan(typefaceName), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
