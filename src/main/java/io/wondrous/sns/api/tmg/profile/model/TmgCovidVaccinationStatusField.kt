/*
 * Delegate that copies each assignment of a nullable String into the owner's json under fieldName,
 * which callers choose independently of the property name.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgCovidVaccinationStatusField(
    initialValue: String?,
    private val owner: JsonPatch,
    private val fieldName: String
) : ObservableProperty<String?>(initialValue) {
    /**
     * Runs after every set, including repeats of the same value; null is forwarded rather than
     * skipped.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
