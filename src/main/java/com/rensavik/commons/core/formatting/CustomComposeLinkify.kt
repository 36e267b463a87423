/*
 * Turns plain text into an AnnotatedString in which matches of each registered regex are styled
 * and carry a URL annotation. Handlers are chained through with and andWith, and each call returns
 * a new instance. into runs the handlers one after another over a single working string, so a
 * handler may replace a match with shorter display text while earlier recorded ranges stay
 * aligned. The recorded ranges are then sorted and replayed in order into buildAnnotatedString.
 */
package com.rensavik.commons.core.formatting

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.util.regex.Matcher
import java.util.regex.Pattern

class CustomComposeLinkify private constructor(
    private val handlerList: List<LinkHandler>
) {
    /**
     * Payload of one recorded range: a non-empty url becomes a UrlAnnotation, while a null or
     * empty url gets an empty string annotation instead.
     */
    class LinkifiedAnnotation(
        val style: SpanStyle?,
        val url: String?,
        val onClickListener: (String) -> Unit = {}
    )

    /**
     * transformedText replaces the match in the output text, and clickedText becomes the
     * annotation url.
     */
    data class TransformedMatch(val transformedText: String, val clickedText: String)

    class LinkHandler(
        val pattern: Pattern,
        val matchFilter: (String) -> Boolean,
        val matchTransformation: ((Matcher) -> TransformedMatch)?,
        val spanStyle: SpanStyle?,
        val clickListener: (String) -> Unit = {}
    )

    companion object {
        // Bold markdown links combined with underlined plain URLs
        private val defaultLinkify = with(
            CustomPatterns.MARKDOWN_URLS_PATTERN,
            { matcher -> TransformedMatch(matcher.group(1) ?: "", matcher.group(2) ?: "") },
            SpanStyle(fontWeight = FontWeight.Bold)
        ).andWith(
            CustomPatterns.URL_PATTERN,
            { matcher -> TransformedMatch(matcher.group(), matcher.group()) },
            SpanStyle(textDecoration = TextDecoration.Underline)
        )

        fun with(
            pattern: Pattern,
            matchTransformation: (Matcher) -> TransformedMatch,
            spanStyle: SpanStyle,
            clickListener: (String) -> Unit = {}
        ): CustomComposeLinkify {
            return CustomComposeLinkify(
                listOf(
                    LinkHandler(pattern, defaultMatchFilter, matchTransformation, spanStyle, clickListener)
                )
            )
        }
    }

    /**
     * The new handler goes to the front of the list, so the handler added last is applied first;
     * the receiver itself is left unchanged.
     */
    fun andWith(
        pattern: Pattern,
        matchTransformation: ((Matcher) -> TransformedMatch)?,
        spanStyle: SpanStyle?,
        clickListener: (String) -> Unit = {}
    ): CustomComposeLinkify {
        return CustomComposeLinkify(
            listOf(
                LinkHandler(pattern, defaultMatchFilter, matchTransformation, spanStyle, clickListener)
            ).plus(handlerList)
        )
    }

    @OptIn(ExperimentalTextApi::class)
    fun into(text: String): AnnotatedString {
        // Working copy that transformations rewrite; every recorded offset refers to this string,
        // not to the input.
        var current = text
        val annotatedMatches = mutableListOf<AnnotatedString.Range<LinkifiedAnnotation>>()

        for (handler in handlerList) {
            var matcher = handler.pattern.matcher(current)

            while (matcher.find()) {
                val start = matcher.start()
                var end = matcher.end()
                var matchedString = current.substring(IntRange(start, end - 1))

                if (handler.matchFilter(matchedString)) {

                    handler.matchTransformation?.let {
                        val transformedMatch = handler.matchTransformation.invoke(matcher)
                        current = current.replaceRange(
                            IntRange(start, end - 1),
                            transformedMatch.transformedText
                        )
                        // Earlier ranges inside the replaced text are dropped; later ones move by the
                        // change in length.
                        val shift = transformedMatch.transformedText.length - (end - start)
                        val oldEnd = end
                        annotatedMatches.removeAll { range -> range.start < oldEnd && range.end > start }
                        // Example: a 9-character match at 4..13 replaced by 4 characters gives a
                        // shift of -5, so a range recorded at 20..25 moves to 15..20, while any
                        // range overlapping 4..13 has already been removed.
                        for (i in annotatedMatches.indices) {
                            val range = annotatedMatches[i]
                            if (range.start >= oldEnd) {
                                annotatedMatches[i] = AnnotatedString.Range(range.item, range.start + shift, range.end + shift)
                            }
                        }
                        // The new range covers the replacement text, and clickedText rather than
                        // the displayed text becomes the url.
                        end = start + transformedMatch.transformedText.length
                        matchedString = transformedMatch.clickedText
                        // A fresh matcher is needed because current has changed. Scanning resumes
                        // after the replacement so it is not matched again, transparent bounds let
                        // lookarounds see text before end, and non-anchoring bounds stop ^ from
                        // matching at the region start.
                        matcher = handler.pattern.matcher(current).region(end, current.length)
                            .useTransparentBounds(true).useAnchoringBounds(false)
                    }

                    // Without a transformation, the url is the matched text itself.
                    annotatedMatches.add(
                        AnnotatedString.Range(
                            LinkifiedAnnotation(
                                handler.spanStyle,
                                matchedString
                            ),
                            start,
                            end
                        )
                    )
                }
            }
        }

        // Each handler adds ranges in its own order, so sorting by start is required for the
        // sequential gap filling below.
        annotatedMatches.sortBy { range -> range.start }

        return buildAnnotatedString {
            // Plain text before the first range, or the whole string when nothing matched.
            append(current.substring(0 until (annotatedMatches.firstOrNull()?.start ?: current.length)))

            for ((index, value) in annotatedMatches.withIndex()) {
                val annotation = value.item
                // An annotation is pushed in both branches so that the pop() after the text closes
                // exactly one level.
                if (!annotation.url.isNullOrEmpty()) pushUrlAnnotation(UrlAnnotation(annotation.url)) else pushStringAnnotation("", "")

                // The style is popped in finally so the style stack stays balanced even if
                // substring throws.
                annotation.style?.also { style ->
                    pushStyle(style).let { spanStyle ->
                        try {
                            append(current.substring(IntRange(value.start, value.end - 1)))
                        } finally {
                            pop(spanStyle)
                        }
                    }
                } ?: append(current.substring(IntRange(value.start, value.end - 1)))

                pop()

                // Copies plain text from this range's end up to the next range's start, or up to
                // the end of the string after the last range.
                append(
                    current.substring(
                        IntRange(
                            value.end,
                            (annotatedMatches.getOrNull(index + 1)?.start ?: current.length) - 1
                        )
                    )
                )
            }
        }
    }
}
