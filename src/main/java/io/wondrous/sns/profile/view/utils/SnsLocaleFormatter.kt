/*
 * Contract for turning a Locale into display text; null means this formatter has no answer.
 */
package io.wondrous.sns.profile.view.utils

import android.content.Context
import java.util.Locale

interface SnsLocaleFormatter {
    fun formatLocale(context: Context, locale: Locale): String?
}
