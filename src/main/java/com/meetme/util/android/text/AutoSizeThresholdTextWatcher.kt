package com.meetme.util.android.text

import android.util.TypedValue
import android.widget.TextView

/**
 * Adjusts the size of the provided [textView] to [minSize] when the text length is equal to or
 * greater than [lengthThreshold] and [maxSize] otherwise.
 */
class AutoSizeThresholdTextWatcher(
    val textView: TextView,
    val lengthThreshold: Int,
    val minSize: Float,
    val maxSize: Float
) : TextWatcherAdapter() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The threshold is inclusive. With lengthThreshold 10, nine characters get maxSize and ten
        // get minSize. Both sizes are in raw pixels.
        if (s.length < lengthThreshold)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize)
        else
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize)
    }
}
