/*
 * Builds a CustomLinkify that matches HASHTAG_PATTERN, passes each matched string to
 * onHashTagClicked and paints the match orange.
 */
package com.rensavik.android.features.profile.utils

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.rensavik.android.R
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns

fun hashtagLinkifier(
    context: Context,
    onHashTagClicked: (String) -> Unit
): CustomLinkify {
    val linkify = CustomLinkify.with(
        CustomPatterns.HASHTAG_PATTERN,
        {
            v: String -> onHashTagClicked(v);
        },
        matchStyling = { _, start, end, text, _ ->
            text.setSpan(ForegroundColorSpan(context.getColor(R.color.orange)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    )
    linkify.useLinkColour = false
    return linkify
}
