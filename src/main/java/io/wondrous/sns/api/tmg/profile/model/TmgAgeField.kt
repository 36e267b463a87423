/*
 * Delegate that writes each assigned nullable Int into the owner's json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgAgeField(initialValue: Int?, private val owner: JsonPatch, private val fieldName: String) : ObservableProperty<Int?>(initialValue) {
    /**
     * Runs after every set, even when the new value equals the old one; null is forwarded as is
     * rather than skipped.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
