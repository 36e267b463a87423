/*
 * Boolean filter: a flag plus the key and category stored on the Filter base, with equality and
 * hashing based on the flag alone.
 */
package com.rensavik.commons.models.filters

import java.util.Locale
import kotlin.jvm.JvmOverloads

class BooleanFilter @JvmOverloads constructor(
    val data: Boolean,
    key: String?,
    category: String? = "general",
) : Filter() {

    init {
        this.key = key
        this.category = category
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val boolFilter = other as BooleanFilter
        // Key and category are ignored, so two filters on different keys with the same flag are
        // equal.
        return data == boolFilter.data
    }

    override fun hashCode(): Int {
        return if (data) 1 else 0
    }

    override fun toString(): String {
        // Uses the device locale, while MinMaxFilter and MultiSelectFilter format with Locale.US.
        return String.format(
            Locale.getDefault(),
            "BooleanFilter@%s(key=%s, category=%s, data=%b)",
            Integer.toHexString(System.identityHashCode(this)),
            key,
            category,
            data
        )
    }
}
