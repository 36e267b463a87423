package io.wondrous.sns.data

import kotlin.jvm.JvmField

/**
 * Represents a collection that has a ranked score.
 * can use the [score] as opaque cursor
 * [total] will be absent if it is unavailable.
 * total does not mean the total size of the [items] list, it means the server total size.
 */
data class ScoredCollection<T>(
        @JvmField
        val items: List<T>,
        @JvmField
        val score: String? = null,
        val total: Int? = null)
