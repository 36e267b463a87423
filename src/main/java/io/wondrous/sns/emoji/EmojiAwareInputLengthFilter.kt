package io.wondrous.sns.emoji

import android.text.InputFilter
import android.text.Spanned

/**
 * A length filter that is aware of emojis.
 */
class EmojiAwareInputLengthFilter constructor(val max: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destChars = Emoji.getGraphemes(dest)!!
        // Number of graphemes in dest that are being replaced
        val over = destChars.asSequence()
            .runningFold(0) { acc, ch -> acc + ch.length }
            .count { it > dstart && it <= dend }
        val destLength = destChars.size
        // Graphemes that source may still add. For example, max 10, dest 8 and over 2 give keep 4.
        val keep = max - (destLength - over)
        if (keep <= 0) {
            return ""
        } else {
            val chars = Emoji.getGraphemes(source.subSequence(start, end))
            if (keep >= chars.size) {
                // Null tells InputFilter to accept source unchanged. An empty string rejects it.
                return null // don't mess with the filter results
            } else {
                // don't break in the middle of an emoji
                val newEnd = keep
                // A final high surrogate would be half a pair, so that grapheme is dropped.
                return if (Character.isHighSurrogate(chars[newEnd - 1].last())) {
                    if (newEnd - 1 == 0) {
                        ""
                    } else {
                        chars.slice(0 until newEnd - 1).joinToString("")
                    }
                } else {
                    chars.slice(0 until newEnd).joinToString("")
                }
            }
        }

    }

}
