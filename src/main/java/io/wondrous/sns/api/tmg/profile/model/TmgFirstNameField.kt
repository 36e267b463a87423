/*
 * Delegate that copies each assignment of a nullable String into the owner's json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgFirstNameField(initialValue: String?, private val owner: JsonPatch, private val fieldName: String) : ObservableProperty<String?>(initialValue) {
    /**
     * The initial value is never written; the key appears on the first set, and assigning null
     * passes null through.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
