/*
 * Cuts the edited text down to the emoji ranges that Emoji.parseEmojis finds, keeping at most
 * emojiLimit of them, and passes the kept text to emojisEntered after each change. sb holds the
 * last kept text, and selfChange skips the nested callback that its own replace triggers.
 */
package io.wondrous.sns.emoji

import android.text.Editable
import android.text.TextWatcher

class EmojiLimitTextWatcher constructor(val emojisEntered: (String) -> Unit, val nonEmojiEntered: (() -> Unit)? = null) :
    TextWatcher {

    val emojiLimit: Int = Int.MAX_VALUE
    private val sb = StringBuilder()
    private var selfChange = false

    override fun afterTextChanged(editable: Editable) {
        println("afterTextChanged editable=${editable}")
        if (selfChange) {
            return
        }
        // Text that equals sb has already been filtered, so it is only reported and not parsed
        // again.
        if (editable.toString() != sb.toString()) {
            selfChange = true
            if (nonEmojiEntered != null) {
                val emojiCounts = intArrayOf(0)
                Emoji.parseEmojis(editable, emojiCounts, null)
                if (emojiCounts[0] <= 0 && editable.isNotEmpty()) {
                    nonEmojiEntered?.invoke()
                }
            }
            sb.setLength(0)
            var numberOfEmojis = emojiLimit
            val ranges = Emoji.parseEmojis(editable, null, null).iterator()
            while (ranges.hasNext()) {
                // The check runs before the decrement, so with a limit of 2 the values 2 and 1
                // pass and 0 breaks, keeping two ranges.
                if (numberOfEmojis-- <= 0) {
                    break
                }
                val range = ranges.next()
                sb.append(range.code)
            }
            editable.replace(0, editable.length, sb)
            selfChange = false
        }
        emojisEntered(sb.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
}
