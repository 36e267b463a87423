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

}
