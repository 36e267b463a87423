package com.meetme.util.android

import android.view.View
import androidx.annotation.IdRes
import kotlin.reflect.KProperty

/**
 * Delegate that looks up a [View] by [id] on its owner.
 */
internal class ViewBinding<T : View>(
    @IdRes private val id: Int,
    /** Where to look the view up; null means the delegate's owner. */
    private val target: Any? = null
) : LazyReadOnlyProperty<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun create(thisRef: Any, property: KProperty<*>): T {
        // A missing view throws IllegalStateException naming the id and property; the view type is
        // not checked here.
        return findView(id, target ?: thisRef) as T?
            ?: error("View was not found: {id = $id, property = ${property.name}}.")
    }
}
