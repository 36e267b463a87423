/*
 * Shows a feed item's title row by making the parent visible, then giving the title view, when
 * present, the given title or a fallback name in bold, plus a click handler that calls
 * onProfileClick.
 */
package com.rensavik.android.features.v8.feed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.rensavik.commons.extensions.setOnClick

object FeedUtil {

    fun configureFeedTitle(
        parent: View,
        titleText: TextView?,
        title: String?,
        onProfileClick: () -> Unit
    ) {
        parent.isVisible = true
        titleText.let {
            // A null titleText returns from configureFeedTitle itself, so the parent stays visible
            // with no title text or click handler set.
            val text = it ?: return
            text.isVisible = true
            text.text = title ?: "The Hornet User"
            if (text.text.startsWith((title ?: "The Hornet User"))) {
                val spannable = SpannableString(text.text)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    (title ?: "The Hornet User").length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.text = spannable
            }
            text.setOnClick {
                onProfileClick()
            }
        }
    }
}
