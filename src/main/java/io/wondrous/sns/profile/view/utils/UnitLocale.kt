/*
 * Chooses imperial units when the locale's country is US, LR or MM, and metric for every other
 * country, including an empty one.
 */
package io.wondrous.sns.profile.view.utils

import java.util.Locale
import kotlin.jvm.JvmStatic

enum class UnitLocale {
    Imperial,
    Metric;

    companion object {
        @JvmStatic
        val default get() = getFrom(Locale.getDefault())

        @JvmStatic
        fun getFrom(locale: Locale): UnitLocale {
            return when (locale.country) {
                "US" -> Imperial
                "LR" -> Imperial
                "MM" -> Imperial
                else -> Metric
            }
        }
    }
}
