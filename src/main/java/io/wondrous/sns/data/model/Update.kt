/*
 * Base for partial updates: subclasses declare nullable properties through field(), and assigning
 * one records its enum key in changedFields.
 */
package io.wondrous.sns.data.model

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class Update<F : Enum<F>> {

    val changedFields: MutableSet<F> = mutableSetOf()

    fun <T> field(field: F): ReadWriteProperty<Any?, T?> {
        return object : ObservableProperty<T?>(null) {
            override fun afterChange(
                property: KProperty<*>,
                oldValue: T?,
                newValue: T?
            ) {
                // Runs on every assignment, even of null or an unchanged value, so any set counts.
                changedFields.add(field)
            }
        }
    }

    fun isChanged() = changedFields.isNotEmpty()

    fun isSet(field: F) = changedFields.contains(field)
}
