/*
 * Reads a Boolean intent extra keyed by the delegated property's name, falling back to default;
 * each access reads the intent again.
 */
package com.rensavik.android.utils.helpers

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityBooleanExtraDelegate(val default: Boolean = false) : ReadOnlyProperty<Activity, Boolean> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): Boolean {
        return thisRef.intent.getBooleanExtra(property.name, default)
    }
}
