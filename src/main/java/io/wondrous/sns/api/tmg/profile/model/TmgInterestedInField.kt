/*
 * Delegate that copies each assignment of a nullable String into the owner's json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgInterestedInField(initialValue: String?, private val owner: JsonPatch, private val fieldName: String) : ObservableProperty<String?>(initialValue) {
    /**
     * The key appears only after the first set, since the initial value is not written; null
     * assignments are passed on.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
