/*
 * Turns regex matches in a TextView's text into clickable spans, with an optional rewrite of the
 * matched text and an optional styling hook. Each with or andWith call returns a new CustomLinkify
 * whose handler list has one more LinkHandler appended. into then runs the handlers in the order
 * they were added, each over the text as earlier handlers left it. The TextView is changed only
 * when at least one match passes its filter.
 */
package com.rensavik.android.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.util.regex.Matcher
import java.util.regex.Pattern

class CustomLinkify private constructor(private val handlerList:List<LinkHandler>){
    /**
     * transformedText replaces the matched characters in the view; clickedText is what the click
     * listener receives.
     */
    data class TransformedMatch(internal val transformedText:String, internal val clickedText:String)

    /**
     * Both flags are copied onto every span that into creates, so they override the LinkifiedSpan
     * defaults.
     */
    var useUnderline:Boolean = false
    var useLinkColour:Boolean = true

    fun andWith(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit) : CustomLinkify {
        return andWith(pattern, onSpanClickListener, defaultMatchFilter,null, null)
    }

    fun andWith(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit, matchFilter: (matchedString:String) -> Boolean) : CustomLinkify {
        return andWith(pattern,onSpanClickListener,matchFilter, null, null)
    }

    fun andWith(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit, matchFilter: (matchedString:String) -> Boolean, matchTransformation: (matcher:Matcher) -> TransformedMatch) : CustomLinkify {
        return andWith(pattern,onSpanClickListener,matchFilter, matchTransformation, null)
    }

    /**
     * Builds a new instance over the old list plus this handler and leaves the receiver unchanged;
     * the two flags are not copied, so the new instance starts at false and true.
     */
    fun andWith(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit, matchFilter: (matchedString:String) -> Boolean = defaultMatchFilter, matchTransformation: ((matcher:Matcher) -> TransformedMatch)? = null, matchStyling: ((matchedString:String, startIndex:Int, endIndex:Int, text:Spannable, span: LinkifiedSpan) -> Unit)? = null) : CustomLinkify {
        return CustomLinkify(handlerList + LinkHandler(pattern,onSpanClickListener,matchFilter,matchTransformation,matchStyling))
    }

    fun useUnderlineForMatches(useUnderline:Boolean): CustomLinkify {
        this.useUnderline = useUnderline
        return this
    }

    fun useLinkColourForMatches(useLinkColour:Boolean): CustomLinkify {
        this.useLinkColour = useLinkColour
        return this
    }

    /**
     * The text is copied into a SpannableString, and each handler's matcher scans that working
     * copy, so later patterns see replacements made by earlier ones.
     */
    fun into(textView: TextView) {
        var spannable:Spannable = SpannableString(textView.text)
        var didMatch = 0
        for(handler in handlerList) {
            val matcher = handler.pattern.matcher(spannable)
            while(matcher.find()) {
                val startIndex = matcher.start()
                var endIndex = matcher.end()
                var matched = spannable.subSequence(startIndex,endIndex).toString()
                if(handler.matchFilter(matched)) {
                    didMatch++
                    if (handler.matchTransformation != null) {
                        // A SpannableString cannot change length, so the copy becomes a builder on
                        // the first transformation, keeping spans already set.
                        if(spannable !is SpannableStringBuilder) {
                            spannable = SpannableStringBuilder(spannable)
                        }
                        val match = handler.matchTransformation.invoke(matcher)
                        (spannable as SpannableStringBuilder).replace(startIndex,endIndex,match.transformedText)
                        // For a match at 5 to 15 replaced by "link", endIndex becomes 9, so the
                        // span covers only the new text.
                        endIndex = startIndex + match.transformedText.length
                        matched = match.clickedText
                        // The matcher was bound to the old text. After reset, searching resumes
                        // just after the replaced text, so the replacement is not matched again.
                        matcher.reset(spannable) // Restart matching on the transformed text
                        // Transparent bounds let lookaround and word boundaries see text before
                        // the region, and with anchoring off, ^ cannot match at the region start.
                        matcher.useTransparentBounds(true).useAnchoringBounds(false).region(endIndex, spannable.length)
                    }


                    // The span carries the clicked text, which is the transformed clickedText when
                    // a transformation ran.
                    val span = LinkifiedSpan(handler.onSpanClickListener, matched).setUseUnderline(useUnderline).setUseLinkColour(useLinkColour)
                    // The hook runs before the span is attached, so it can change the span's flags
                    // or add spans over the same range.
                    handler.matchStyling?.invoke(matched, startIndex, endIndex, spannable, span)
                    spannable.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // With no accepted match, neither the text nor the movement method is touched.
        if(didMatch >= 1){
            if(textView.movementMethod !is CustomLinkMovementMethod) {
                textView.movementMethod = CustomLinkMovementMethod
            }
            textView.setText(spannable,TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Holds one pattern with its listener, filter, and optional transformation and styling, as
     * passed to with or andWith.
     */
    private class LinkHandler(internal val pattern: Pattern, internal val onSpanClickListener: (clickedString: String) -> Unit, internal val matchFilter: (matchedString:String)-> Boolean, internal val matchTransformation: ((matcher:Matcher) -> TransformedMatch)?, internal val matchStyling: ((matchedString:String, startIndex: Int, endIndex: Int, text: Spannable, span: LinkifiedSpan) -> Unit)?)


    class LinkifiedSpan(private val onSpanClickListener: (clickedString:String) -> Unit, private val matchedString: String) : ClickableSpan(){
        /**
         * Stays null until the first click, which always reaches the listener.
         */
        private var lastClicked:Long? = null
        private var useUnderline:Boolean = true
        private var useLinkColour:Boolean = true

        // Ignores repeated clicks within 100 ms of the previous one
        override fun onClick(widget: View) {
            if(lastClicked!=null) {
                if(System.currentTimeMillis() - lastClicked!! >= 100) {
                    onSpanClickListener.invoke(matchedString)
                }
            } else {
                onSpanClickListener.invoke(matchedString)
            }
           // This is updated even for ignored clicks: with clicks at 1000, 1050 and 1120 ms, only
           // the first fires, since each later one is under 100 ms from the one before.
           lastClicked = System.currentTimeMillis()
        }

        fun setUseUnderline(useUnderline:Boolean):LinkifiedSpan {
            this.useUnderline = useUnderline
            return this
        }

        fun setUseLinkColour(useLinkColour:Boolean):LinkifiedSpan {
            this.useLinkColour = useLinkColour
            return this
        }

        /**
         * When useLinkColour is false, the super call is skipped and the paint keeps the text's
         * own colour; the underline is always set from the flag.
         */
        override fun updateDrawState(ds: TextPaint) {
            if (useLinkColour) {
                super.updateDrawState(ds)
            }
            ds.isUnderlineText = useUnderline
        }
    }

    companion object {
        fun with(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit) : CustomLinkify {
            return CustomLinkify.with(pattern, onSpanClickListener, defaultMatchFilter, null, null)
        }

        fun with(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit, matchFilter: (matchedString:String) -> Boolean) : CustomLinkify {
            return CustomLinkify.with(pattern,onSpanClickListener,matchFilter, null, null)
        }

        fun with(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit, matchFilter: (matchedString:String) -> Boolean, matchTransformation: (matcher:Matcher) -> TransformedMatch) : CustomLinkify {
            return with(pattern,onSpanClickListener,matchFilter, matchTransformation, null)
        }

        fun with(pattern: Pattern, onSpanClickListener:(clickedString:String) -> Unit, matchFilter: (matchedString:String) -> Boolean = defaultMatchFilter, matchTransformation: ((matcher:Matcher) -> TransformedMatch)? = null, matchStyling: ((matchedString:String, startIndex:Int, endIndex:Int, text: Spannable, span: LinkifiedSpan) -> Unit)? = null) : CustomLinkify {
            // Starts a builder whose list holds just this one handler.
            return CustomLinkify(CustomLinkify.LinkHandler(pattern, onSpanClickListener, matchFilter, matchTransformation, matchStyling).let { listOf(it) })
        }
    }
}

/**
 * Accepts every match, so with no filter each match gets a span.
 */
private val defaultMatchFilter:(match:String) -> Boolean = {_ -> true}
