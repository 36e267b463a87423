/*
 * Lets ViewModel properties be delegated to the SavedStateHandle a factory attached, each keyed by
 * its property name. Every read or write first fetches that handle and throws if none is attached,
 * so access must wait until construction has finished.
 */
package com.selvetor.di.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One shared delegate serves every ViewModel; the value is null until a factory assigns it.
 */
var ViewModel.stateHandle by SavedStateHandleDelegateProperty()

// Returns the handle attached by a factory, or fails with a hint on why it is missing.
private fun ViewModel.stateHandle(property: KProperty<*>): SavedStateHandle {
    return stateHandle
        ?: throw IllegalStateException(
            "SavedStateHandle is not available. \n " +
                "This may be caused by:\n" +
                "   * $this was not injected using ${SavedStateTypedViewModelFactory::class.java}\n" +
                "   * ${property.name} is accessed from constructor, property initialization or init block but\n" +
                "      savedState() properties can only be accessed after instance initialization is complete. \n" +
                "      Try deferring access to ${property.name} until after initialization is complete"
        )
}

fun <T : Any?> nullableSavedState(defaultValue: T? = null): ReadWriteProperty<ViewModel, T?> =
    object : ReadWriteProperty<ViewModel, T?> {

        override fun getValue(thisRef: ViewModel, property: KProperty<*>): T? {
            val state = thisRef.stateHandle(property)

            // A stored null and an absent key both yield defaultValue, e.g. after setting null the
            // next read returns the default again.
            return state.get(property.name) ?: defaultValue
        }

        override fun setValue(thisRef: ViewModel, property: KProperty<*>, value: T?) {
            val state = thisRef.stateHandle(property)

            // The key is only the property name, so it shares an entry with any other handle value
            // stored under that name.
            state[property.name] = value
        }
    }

fun <T : Any> savedState(initialValue: T?): ReadWriteProperty<ViewModel, T?> =
    object : ReadWriteProperty<ViewModel, T?> {

        override fun getValue(thisRef: ViewModel, property: KProperty<*>): T? {
            val state = thisRef.stateHandle(property)

            // initialValue is never written to the handle; it is only returned while the key is
            // absent or holds null.
            return (state.get<T>(property.name) ?: initialValue)
        }

        override fun setValue(thisRef: ViewModel, property: KProperty<*>, value: T?) {
            val state = thisRef.stateHandle(property)

            state[property.name] = value
        }
    }
