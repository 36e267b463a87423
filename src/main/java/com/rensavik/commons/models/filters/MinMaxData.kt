/*
 * Immutable integer range with value equality on both bounds, readable from Java as fields or
 * getters.
 */
package com.rensavik.commons.models.filters

import java.util.Arrays
import kotlin.jvm.JvmField

class MinMaxData(
    @JvmField
    val min: Int,
    @JvmField
    val max: Int,
) {
    /** Getter forms for Java callers. */
    fun getMin(): Int = min

    fun getMax(): Int = max

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MinMaxData
        return max == that.max && min == that.min
    }

    override fun hashCode(): Int {
        // Order matters: (1, 5) hashes to 31*32+5 = 997, (5, 1) to 31*36+1 = 1117.
        return Arrays.hashCode(intArrayOf(min, max))
    }
}
