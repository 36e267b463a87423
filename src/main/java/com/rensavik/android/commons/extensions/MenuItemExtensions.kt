/*
 * Sets a menu item's title to a string resource, coloured over its whole length.
 */
package com.rensavik.android.commons.extensions

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.annotation.StringRes

fun MenuItem.setTextWithColor(
    context: Context, @StringRes text: Int, color: Int
) {
    debugx("setTextWithColor")
    context.getString(text).let {
        val s = SpannableString(it)
        debugx("setTextWithColor $it ${s.length}")
        s.setSpan(ForegroundColorSpan(color), 0, s.length, 0)
        title = s
    }
}
