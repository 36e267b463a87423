package com.rensavik.android.features.profile.utils

import android.content.Context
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
        null,
        { context.getColor(R.color.orange) }
    )
    linkify.useLinkColour = false
    return linkify
}
