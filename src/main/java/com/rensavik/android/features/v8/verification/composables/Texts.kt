/*
 * Renders centered, 15sp text in liteTextColor in two forms: plain text, or a prefix, a tappable
 * middle part and a suffix. For the tappable form, the middle part is tinted primaryColor and
 * tagged "Clickable" while the string is built. The tag is then read back to get its character
 * range, and only taps inside that range reach onClick.
 */
package com.rensavik.android.features.v8.verification.composables

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.rensavik.android.features.v8.utils.liteTextColor
import com.rensavik.commons.ui.primaryColor

@Composable
fun ClickableLightText(
    modifier: Modifier,
    prefix: String?,
    clickableText: String,
    suffix: String? = "",
    onClick: () -> Unit
) {
    val annotatedString = buildAnnotatedString {
        // A null prefix and an empty prefix are both skipped, so the tappable span then starts at
        // offset 0.
        if (!prefix.isNullOrEmpty()) {
            append(prefix)
        }
        // The annotation's value is the clickable text itself, and its range covers only that
        // text.
        pushStringAnnotation(
            tag = "Clickable",
            annotation = clickableText
        )
        withStyle(style = SpanStyle(color = primaryColor)) {
            append(clickableText)
        }
        // Closing the annotation here keeps the suffix outside the tappable range.
        pop()
        if (!suffix.isNullOrEmpty()) {
            append(suffix)
        }
    }

    // Example: prefix "Read " and clickableText "terms" give start 5 and end 10, so a tap at
    // offset 7 calls onClick but offset 10, the first suffix character, does not.
    val annotations = annotatedString.getStringAnnotations(
        tag = "Clickable",
        start = 0,
        end = annotatedString.length
    )

    // Only the first "Clickable" annotation is used, and nothing is drawn when none is found.
    val annotation = annotations.firstOrNull()

    if (annotation != null) {
        val clickableTextStyle = TextStyle(
            color = liteTextColor,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
        // Only clicks that land on the annotated part trigger the callback
        val clickHandler = remember(annotation, onClick) {
            { offset: Int ->
                if (offset >= annotation.start && offset < annotation.end) {
                    onClick()
                }
            }
        }

        ClickableText(
            text = annotatedString,
            style = clickableTextStyle,
            modifier = modifier,
            onClick = clickHandler,
        )
    }
}

@Composable
fun LightText(
    modifier: Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = liteTextColor,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    )
}
