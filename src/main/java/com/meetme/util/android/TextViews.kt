package com.meetme.util.android

import android.view.View
import android.widget.TextView
import androidx.annotation.MainThread
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object TextViews {

    /**
     * Convenience extension function to set a TextView's text value and conditionally hide it.
     */
    @JvmOverloads
    @JvmStatic
    @MainThread
    fun TextView.setTextAndHideIfEmpty(
        text: CharSequence? = null,
    ) {
        setText(text)
        // Null and empty text both hide the view with GONE; whitespace-only text stays visible.
        visibility = when (text?.isEmpty() != false) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    /** [setTextAndHideIfEmpty] called with the TextView as first argument. */
    @JvmStatic
    @JvmName("setTextAndHideIfEmptyOn")
    @MainThread
    fun setTextAndHideIfEmpty(textView: TextView, text: CharSequence?) {
        textView.setTextAndHideIfEmpty(text)
    }
}
