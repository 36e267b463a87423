/*
 * Range filter whose bounds live in a MinMaxData built at construction; category is always
 * "general", and equality and hashing come from the range alone.
 */
package com.rensavik.commons.models.filters

import java.util.Locale

class MinMaxFilter(
    key: String?,
    min: Int,
    max: Int,
) : Filter() {
    val data: MinMaxData = MinMaxData(min, max)

    init {
        this.key = key
        this.category = "general"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val minMaxData = other as MinMaxFilter
        // Key is ignored, so filters on different keys with the same bounds are equal.
        return data == minMaxData.data
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        // Locale.US keeps the %d bounds in ASCII digits whatever the device locale.
        return String.format(
            Locale.US, "MinMaxFilter@%s(key=%s, category=%s, min=%d, max=%d)",
            Integer.toHexString(System.identityHashCode(this)), key,
            category,
            data.min,
            data.max
        )
    }

}
