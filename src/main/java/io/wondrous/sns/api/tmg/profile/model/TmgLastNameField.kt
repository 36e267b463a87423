/*
 * Delegate that copies each assignment of a nullable String into the owner's json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgLastNameField(initialValue: String?, private val owner: JsonPatch, private val fieldName: String) : ObservableProperty<String?>(initialValue) {
    /**
     * Not called for the initial value, so the key is absent until the first set; null is
     * forwarded rather than skipped.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
