package io.wondrous.sns.data

/**
 * A helper class that can be used to represent, for example, a GiftsTray section that have only one selection.
 */
data class SingleSelectItems<out T>(
        val items: List<T>,
        val selected: T?
)
