/*
 * Holds one page of items; a non-null cursor means more pages follow.
 */
package io.wondrous.sns.data.common

data class SnsPagedCollection<T : Any>(val items: List<T>, val cursor: String?) {

    fun hasNext() = cursor != null
}
