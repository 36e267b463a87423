/*
 * Forwards HTML parsing to androidx HtmlCompat, with legacy mode as the default flags when callers
 * pass none.
 */
package com.rensavik.android.utils

import android.text.Spanned

object HtmlCompat {
    const val FROM_HTML_MODE_LEGACY = androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY

    @JvmStatic
    @JvmOverloads
    fun fromHtml(source: String, flags: Int = FROM_HTML_MODE_LEGACY): Spanned =
        androidx.core.text.HtmlCompat.fromHtml(source, flags)
}
