package com.meetme.util.android

import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

object Locales {

    /**
     * Example: 10 km × 0.621371 = 6.21, rounded to 6 miles; 0.5 km gives 0.31, rounded to 0, then
     * raised to 1.
     */
    private const val KMS_TO_MILES = 0.621371

    /**
     * Converts Kms to Miles, rounded to the nearest mile and never less than 1.
     * @param kms unit of measure in kms
     */
    @JvmStatic
    fun getMiles(kms: Float): Int {
        // Never less than 1
        return java.lang.Math.max(1, (kms.toDouble() * KMS_TO_MILES).roundToInt())
    }

    /**
     * Whether the default locale's country uses kilometers rather than miles.
     */
    @JvmStatic
    fun prefersDistanceInKm(): Boolean {
        val country = Locale.getDefault().country
        // Only these four country codes give false; an empty country code gives true.
        return !("LR".equals(country, ignoreCase = true) ||
                "MM".equals(country, ignoreCase = true) ||
                "US".equals(country, ignoreCase = true) ||
                "GB".equals(Locale.getDefault().country, ignoreCase = true))
    }
}
