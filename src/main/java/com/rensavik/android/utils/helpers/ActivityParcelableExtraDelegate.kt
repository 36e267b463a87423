/*
 * Fetches a Parcelable intent extra named after the delegated property; a missing extra or a
 * stored null yields default, itself null unless given.
 */
package com.rensavik.android.utils.helpers

import android.app.Activity
import android.os.Parcelable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityParcelableExtraDelegate<T : Parcelable>(val default: T? = null) : ReadOnlyProperty<Activity, T?> {

    override fun getValue(thisRef: Activity, property: KProperty<*>): T? {
        return thisRef.intent.getParcelableExtra(property.name) ?: default
    }
}
