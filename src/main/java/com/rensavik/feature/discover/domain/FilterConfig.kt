package com.rensavik.feature.discover.domain

import com.rensavik.feature.discover.ui.filters.SupportedFilters

sealed class FilterConfig {
    data object Bool : FilterConfig()
    data class Multi(val labels: Map<Int, String>) : FilterConfig() {
        /**
         * An index with no label gives an empty string instead of throwing.
         */
        fun get(index: Int): String = labels.getOrDefault(index, "")
    }

    /**
     * Class used to hold the format how the range values should be displayed.
     * @param range holds the allowed values (age - years, weight - kg or lb, height - cm or inches)
     * @param format is a lambda that will be applied to the value before displaying it
     */
    data class Range(
        val range: android.util.Range<Int>,
        val format: (Int) -> String = { it.toString() }
    ) : FilterConfig() {
        fun getMin(): Int = range.lower
        fun getMax(): Int = range.upper
        // Both ends are inclusive, as in android.util.Range, so the fallback Range(0, 100) becomes
        // 0..100.
        fun toIntRange(): IntRange {
            return IntRange(getMin(), getMax())
        }

        companion object {
            fun build(
                key: String,
                isMetric: Boolean
            ): Range {
                // isMetric picks both the bounds (kg or lb, cm or inches) and the formatter, so
                // the displayed units match the range. Unknown keys fall back to 0..100 with plain
                // integer text.
                return when (key) {
                    "age_filter" -> Range(SupportedFilters.AGE_RANGE)
                    "weight_filter" -> Range(
                        if (isMetric) SupportedFilters.WEIGHT_KG_RANGE else SupportedFilters.WEIGHT_LB_RANGE,
                        format = { SupportedFilters.weightDisplay(it, isMetric) }
                    )
                    "height_filter" -> Range(
                        if (isMetric) SupportedFilters.HEIGHT_CM_RANGE else SupportedFilters.HEIGHT_INCH_RANGE,
                        format = { SupportedFilters.heightDisplay(it, isMetric) }
                    )
                    else -> Range(android.util.Range(0, 100))
                }
            }
        }
    }
}
