/*
 * Replaces the count's digits in the text with "1000+" once the count reaches 1000.
 */
package com.rensavik.android.discover.guys.grid

fun Int.formatViewedMeCount(content_text: String): String {
    return if (this >= 1000) {
        content_text.replace(this.toString(),"1000+")

    } else content_text
}
