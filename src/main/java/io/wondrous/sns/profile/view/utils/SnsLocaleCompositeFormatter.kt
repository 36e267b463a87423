/*
 * Formats a locale by asking each held formatter in list order and returning the first non-null
 * result, or null when none of them answers.
 */
package io.wondrous.sns.profile.view.utils

import android.content.Context
import java.util.Locale

class SnsLocaleCompositeFormatter : SnsLocaleFormatter {
    private val items = arrayListOf<SnsLocaleFormatter>()

    override fun formatLocale(context: Context, locale: Locale): String? {
        items.forEach { formatter ->
            val formattedLocale = formatter.formatLocale(context, locale)
            if (formattedLocale != null) {
                return formattedLocale
            }
        }
        return null
    }
}
