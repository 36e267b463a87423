package com.rensavik.commons.utils

/**
 * Metric/imperial conversions for profile heights and weights, the same as the app's
 * com.rensavik.android.utils.UnitsOfMeasure (whole kilograms are truncated before converting to
 * pounds; inches are rounded, a rounded 12 carrying into the next foot).
 */
object UnitsOfMeasure {

    @JvmStatic
    fun gramsToKilograms(grams: Int): Int = com.rensavik.android.utils.UnitsOfMeasure.gramsToKilograms(grams)

    @JvmStatic
    fun kilogramsToGrams(kg: Int): Int = com.rensavik.android.utils.UnitsOfMeasure.kilogramsToGrams(kg)

    @JvmStatic
    fun gramsToPounds(grams: Int): Int = com.rensavik.android.utils.UnitsOfMeasure.gramsToPounds(grams)

    @JvmStatic
    fun cmToFt(cm: Int): com.rensavik.android.utils.UnitsOfMeasure.Feet = com.rensavik.android.utils.UnitsOfMeasure.cmToFt(cm)

    @JvmStatic
    fun ftToCm(ft: Int, inch: Int): Int = com.rensavik.android.utils.UnitsOfMeasure.ftToCm(ft, inch)
}
