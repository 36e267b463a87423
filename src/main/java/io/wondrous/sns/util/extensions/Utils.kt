/*
 * Small helpers for null checks, text views and list comparison.
 */
package io.wondrous.sns.util.extensions

import android.view.View
import android.widget.TextView

inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

fun TextView.setTextOrHideIfEmpty(value: CharSequence?) {
    text = value
    visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun Boolean?.orFalse() = this ?: false

/**
 * True when any item is missing from cache by equals; for example, [a, b] against [a] is true, and
 * an empty list is false.
 */
fun <T : Any> List<T>.isNewItemAdded(cache: List<T>): Boolean {
    return if (isEmpty()) {
        false
    } else {
        forEach { item ->
            if (!cache.contains(item)) {
                return true
            }
        }
        false
    }
}
