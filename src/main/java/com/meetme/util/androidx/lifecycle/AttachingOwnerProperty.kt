/*
 * Supplies, as a read-only delegate, one ViewAttachedLifecycleOwner for the view passed in, built
 * on first read.
 */
package com.meetme.util.androidx.lifecycle

import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AttachingOwnerProperty(view: View, debounce: Boolean) :
        ReadOnlyProperty<View, ViewAttachedLifecycleOwner> {
    /**
     * Created once, so every later read returns the same owner.
     */
    private val owner: ViewAttachedLifecycleOwner by lazy {
        ViewAttachedLifecycleOwner(view, debounce)
    }

    override fun getValue(thisRef: View, property: KProperty<*>): ViewAttachedLifecycleOwner =
            owner
}
