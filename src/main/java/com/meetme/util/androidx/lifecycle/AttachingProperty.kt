/*
 * Read-only delegate that gives every read one shared ViewAttachedLifecycleOwner for the given
 * view and debounce flag.
 */
package com.meetme.util.androidx.lifecycle

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AttachingProperty(view: View, debounce: Boolean) : ReadOnlyProperty<View, ViewAttachedLifecycleOwner> {

    /**
     * Lazy, so the owner is only built on first read.
     */
    private val owner by lazy {
        ViewAttachedLifecycleOwner(view, debounce)
    }

    /**
     * thisRef is ignored; the owner stays tied to the constructor's view.
     */
    override fun getValue(thisRef: View, property: KProperty<*>): ViewAttachedLifecycleOwner {
        return owner
    }
}
