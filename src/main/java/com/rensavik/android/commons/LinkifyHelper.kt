package com.rensavik.android.commons

import android.widget.TextView

import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns

object LinkifyHelper {

    /**
     * Make links in text clickable based on our markdown styled links
     */
    fun formatMarkDownText(textView: TextView) {
        // The click handler is empty, so matches are only rewritten by the transform and shown
        // without link colour or underline.
        CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN, { _: String -> }, { _: String -> true }, { matcher: java.util.regex.Matcher ->
            CustomLinkify.TransformedMatch(
                matcher.group(1) ?: "",
                matcher.group(2) ?: ""
            )
        }, null)
            .useLinkColourForMatches(false)
            .useUnderlineForMatches(false)
            .into(textView)
    }

    /**
     * Makes the markdown links ([title](url)) of the text clickable: the title is shown, in the
     * link colour, and a click hands the url to [clickListener]. A null view does nothing.
     */
    fun linkify(textView: TextView?, clickListener: (String) -> Unit) {
        textView ?: return
        CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN, clickListener, { _: String -> true }, { matcher: java.util.regex.Matcher ->
            CustomLinkify.TransformedMatch(
                matcher.group(1) ?: "",
                matcher.group(2) ?: ""
            )
        }, null)
            .useLinkColourForMatches(true)
            .into(textView)
    }

}
