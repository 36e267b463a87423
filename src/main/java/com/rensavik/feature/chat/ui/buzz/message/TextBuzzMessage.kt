/*
 * Renders a text buzz message with clickable links. The shared linkifier turns the raw text into
 * annotated text, trying the markdown link pattern first and the plain URL pattern second. That
 * annotated text is drawn inside the bordered gradient frame. A tap converts its position to a
 * character offset, looks up the URL annotation covering that offset and opens its URL.
 */
package com.rensavik.feature.chat.ui.buzz.message

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.commons.core.formatting.CustomComposeLinkify
import com.rensavik.commons.core.formatting.CustomPatterns
import com.rensavik.feature.chat.ui.buzz.BuzzMessageBox

/**
 * Markdown links "[text](url)" show their text, bold and underlined, and open their url; plain
 * URLs are underlined and open themselves.
 */
val BuzzTextLinkifier: CustomComposeLinkify =
    CustomComposeLinkify.with(
        CustomPatterns.MARKDOWN_URLS_PATTERN,
        { matcher -> CustomComposeLinkify.TransformedMatch(matcher.group(1) ?: "", matcher.group(2) ?: "") },
        SpanStyle(
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline,
        ),
    ).andWith(
        CustomPatterns.URL_PATTERN,
        { matcher -> CustomComposeLinkify.TransformedMatch(matcher.group(), matcher.group()) },
        SpanStyle(
            textDecoration = TextDecoration.Underline,
        ),
    )

/**
 * A text buzz message in the animated gradient frame; links in it open in the browser. Without
 * [shouldRender] the frame stays still.
 */
@Suppress("DEPRECATION")
@OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)
@Composable
fun TextBuzzMessage(
    modifier: Modifier,
    text: String,
    shouldRender: Boolean = true,
) {
    // Read here during composition because a composition local can't be read from inside the
    // non-composable onClick lambda.
    val uriHandler = LocalUriHandler.current
    // Keyed on text, so linkifying reruns only when the text changes. The click handler also
    // searches the same annotated string that is drawn, which keeps tap offsets aligned with the
    // link spans.
    val annotated = remember(text) { BuzzTextLinkifier.into(text) }
    // shouldRender only switches the frame animation on or off, and the text is shown either way.
    BuzzMessageBox(modifier = modifier, isBordered = true, isAnimated = shouldRender, speed = 1) {
        // A tap outside any link finds no annotation and does nothing. Any exception thrown while
        // opening the URL is swallowed by runCatching, so the message stays on screen.
        ClickableText(
            text = annotated,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            style = TextStyle(color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center),
            onClick = { offset ->
                annotated.getUrlAnnotations(offset, offset).firstOrNull()?.let { range ->
                    runCatching { uriHandler.openUri(range.item.url) }
                }
            },
        )
    }
}
