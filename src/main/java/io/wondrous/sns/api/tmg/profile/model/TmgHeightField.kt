/*
 * Delegate that writes each assigned nullable Int into the owner's json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TmgHeightField(initialValue: Int?,
                     private val owner: JsonPatch,
                     private val fieldName: String) : ObservableProperty<Int?>(initialValue) {
    /**
     * Called after every assignment, including one that repeats the current value; the initial
     * value from the constructor is never written.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
