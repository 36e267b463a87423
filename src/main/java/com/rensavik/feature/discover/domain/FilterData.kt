/*
 * Holds a filter's current value as picked indices, a toggle, or optional bounds, and each kind
 * reports whether it is active. Each kind overrides equals so that an inactive value also equals
 * null, which makes a cleared filter compare equal to a missing one.
 */
package com.rensavik.feature.discover.domain

import com.rensavik.feature.discover.ui.filters.SupportedFilters

sealed class FilterData {
    data class Multi(val value: List<Int>?) : FilterData() {
        override val isActive: Boolean
            get() = !value.isNullOrEmpty()

        /**
         * A null list gives false for any index.
         */
        fun check(index: Int): Boolean =
            this.value?.contains(index) ?: false

        // Inactive filters are equal to each other and to null
        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Multi -> value == other.value || (!isActive && !other.isActive)
                null -> value.isNullOrEmpty()
                else -> false
            }
        }
    }

    data class Bool(val value: Boolean = false) : FilterData() {
        override val isActive: Boolean
            get() = value

        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Bool -> value == other.value
                // Only false equals null, so Bool() matches a missing filter.
                null -> !value
                else -> false
            }
        }
    }

    data class Range(
        val min: Int?,
        val max: Int?
    ) : FilterData() {
        override val isActive: Boolean
            get() = min != null || max != null

        companion object {
            /**
             * The key is first mapped through getFilterForDataKey. Weight and height bounds are
             * converted for the metric or imperial unit, and a null bound skips conversion and
             * stays open.
             */
            fun build(
                key: String,
                min: Int?,
                max: Int?,
                isMetric: Boolean
            ): Range =
                when (SupportedFilters.getFilterForDataKey(key)) {
                    "weight_filter" -> Range(
                        min?.let { SupportedFilters.gramsToWeight(min, isMetric) },
                        max?.let { SupportedFilters.gramsToWeight(max, isMetric) }
                    )
                    "height_filter" -> Range(
                        min?.let { SupportedFilters.cmToHeight(min, isMetric) },
                        max?.let { SupportedFilters.cmToHeight(max, isMetric) }

                    )
                    else -> Range(min, max)
                }
        }

        override fun equals(other: Any?): Boolean {
            return when (other) {
                is Range -> min == other.min && max == other.max
                // Equals null only when both bounds are null, the same case in which isActive is
                // false.
                null -> min == null && max == null
                else -> false
            }
        }
    }

    abstract val isActive: Boolean
}
