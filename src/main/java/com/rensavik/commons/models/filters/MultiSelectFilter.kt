/*
 * Filter holding an array of selected integers with a category and key; equality and hashing use
 * the array contents, not its identity.
 */
package com.rensavik.commons.models.filters

import android.text.TextUtils
import java.util.Locale

/**
 * Takes category before key, the reverse of BooleanFilter and StringFilter.
 */
class MultiSelectFilter(category: String?, key: String?, val data: IntArray) : Filter() {
    init {
        this.category = category
        this.key = key
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val multiSelectFilter = other as MultiSelectFilter
        // Compares elements in order, so [1, 2] and [2, 1] differ; key and category are ignored.
        return data.contentEquals(multiSelectFilter.data)
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    override fun toString(): String {
        return String.format(
            Locale.US,
            "MultiSelectFilter@%s(key=%s, category=%s, data=[%s])",
            Integer.toHexString(System.identityHashCode(this)),
            key,
            category,
            TextUtils.join(", ", listOf(*data.toTypedArray()))
        )
    }
}
