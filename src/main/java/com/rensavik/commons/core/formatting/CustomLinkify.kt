/*
 * Declares the pieces for span-based linkifying of Spannable text: a handler description and a
 * ClickableSpan. The span passes its matched string to a callback and ignores taps that come less
 * than 100 ms after the previous one.
 */
package com.rensavik.commons.core.formatting

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import java.util.regex.Matcher
import java.util.regex.Pattern

class CustomLinkify private constructor(
        private val handlerList: List<LinkHandler>
) {
    class LinkHandler(
            pattern: Pattern,
            val onSpanClickListener: (String) -> Unit,
            val matchFilter: (String) -> Boolean,
            val matchTransformation: ((Matcher) -> TransformedMatch)?,
            val matchStyling: ((String, Int, Int, Spannable, LinkifiedSpan) -> Unit)?
    )

    class LinkifiedSpan(
        val onSpanClickListener: (String) -> Unit,
        private val matchedString: String) : ClickableSpan() {
        private val useLinkColour: Boolean = true
        private val useUnderline: Boolean = true

        /**
         * Updated on every click, including ignored ones, so a steady run of taps less than 100 ms
         * apart fires only the first.
         */
        private var lastClicked : Long? = null

        override fun onClick(widget: View) {
            if (lastClicked == null || (System.currentTimeMillis() - lastClicked!!) >= 100) {
                onSpanClickListener(matchedString)
            }
            lastClicked = System.currentTimeMillis()
        }

        override fun updateDrawState(ds: TextPaint) {
            if (useLinkColour) {
                // The ClickableSpan base applies the link colour, and the underline flag is then
                // set explicitly afterwards.
                super.updateDrawState(ds)
            }
            ds.isUnderlineText = useUnderline
        }
    }

    data class TransformedMatch(val transformedText: String, val clickedText: String)

    companion object
}
