/*
 * Keeps one SavedStateHandle per ViewModel in a WeakHashMap, giving ViewModel an extension
 * property with per-instance storage.
 */
package com.selvetor.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.util.WeakHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SavedStateHandleDelegateProperty : ReadWriteProperty<ViewModel, SavedStateHandle?> {

    /**
     * Weak keys let an entry vanish once its ViewModel is unreachable.
     */
    val handles = WeakHashMap<ViewModel, SavedStateHandle?>()

    override fun getValue(thisRef: ViewModel, property: KProperty<*>): SavedStateHandle? {
        return handles[thisRef]
    }

    override fun setValue(thisRef: ViewModel, property: KProperty<*>, value: SavedStateHandle?) {
        handles[thisRef] = value
    }
}
