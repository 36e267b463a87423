package com.rensavik.feature.chat.ui.buzz.message

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.rensavik.commons.core.formatting.CustomComposeLinkify
import com.rensavik.commons.core.formatting.CustomPatterns
import com.rensavik.feature.chat.ui.buzz.BuzzMessageBox

val BuzzTextLinkifier =
    CustomComposeLinkify.with(
        CustomPatterns.MARKDOWN_URLS_PATTERN,
        linkifiedString = { match ->
            val matchContent = match.value.removeSurrounding("[", ")")
            val (_, url) = matchContent.split("](")
            url
        },
        linkStyle =
            SpanStyle(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            ),
    ).andWith(
        CustomPatterns.URL_PATTERN,
        { it.value },
        linkStyle =
            SpanStyle(
                textDecoration = TextDecoration.Underline,
            ),
    )

@Composable
fun TextBuzzMessage(
    modifier: Modifier,
    text: String,
    isOwn: Boolean,
    index: Int,
) {
    // The box is a fixed 72dp tall, so it does not grow with longer text.
    BuzzMessageBox(modifier = modifier.height(72.dp), index = index, isOwn = isOwn) {
        CustomLinkifyText(
            text = text,
            linkStyle =
                SpanStyle(
                    textDecoration = TextDecoration.Underline,
                ),
        )
    }
}
