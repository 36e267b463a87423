/*
 * Inflates layouts into a group and collects its descendants of a given class.
 */
package io.wondrous.sns.util.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Same as the inflate below, with the arguments swapped and no default.
 */
fun ViewGroup.inflate(attachToRoot: Boolean, @LayoutRes layoutRes: Int): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun <T : Any> ViewGroup.getViewsByType(thisType: Class<T>): List<T> {
    // Goes depth first, listing a child's descendants before the child itself; for example, a
    // LinearLayout holding a TextView, searched for View, gives the TextView and then the
    // LinearLayout.
    return (0 until childCount).map { getChildAt(it) }.flatMap { node ->
        val result = mutableListOf<T>()
        if (node is ViewGroup) {
            result += node.getViewsByType(thisType)
        }
        if (thisType.isInstance(node)) {
            result += thisType.cast(node)
        }
        result
    }.filterNotNull()
}

/**
 * Inflates [layoutRes] with this group as parent; not attached unless [attachToRoot].
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
