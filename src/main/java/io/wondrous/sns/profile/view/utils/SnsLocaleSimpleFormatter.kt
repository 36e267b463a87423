/*
 * Turns a locale into its language's display name in the default locale, optionally followed by
 * the country's display name. It returns a localized unknown label when the platform has no name
 * for the language.
 */
package io.wondrous.sns.profile.view.utils

import android.content.Context
import java.util.Locale
import sns.profile.view.R

open class SnsLocaleSimpleFormatter(val showCountry: Boolean = false) : SnsLocaleFormatter {
    override fun formatLocale(context: Context, locale: Locale): String? {
        // An empty language, as in Locale.ROOT, yields null rather than text, so a caller such as
        // the composite formatter can move on to another formatter.
        if (locale.language.isNullOrEmpty()) {
            return null
        }
        val displayLanguage = locale.displayLanguage
        // Locale returns the raw code as the display name when it knows no name for it, so a name
        // equal to the code is treated as unknown.
        return when {
            //Showing 'Unknown'
            locale.language == displayLanguage -> {
                context.getString(R.string.sns_language_unknown)
            }
            // The country is added only when asked for and when it has a real name, using the same
            // raw-code test as for language. For example, with an English default, de-DE gives
            // "German - Germany".
            showCountry && !locale.displayCountry.isNullOrEmpty() && locale.country != locale.displayCountry -> {
                //Showing 'language - country'
                "$displayLanguage - ${locale.displayCountry}"
            }
            else -> {
                //Showing 'language'
                displayLanguage
            }
        }
    }
}
