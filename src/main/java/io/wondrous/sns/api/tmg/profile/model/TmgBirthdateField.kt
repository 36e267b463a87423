/*
 * Delegate that writes each assigned nullable Long into the owner's json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TmgBirthdateField(
    initialValue: Long?,
    private val owner: JsonPatch,
    private val fieldName: String
) : ObservableProperty<Long?>(initialValue) {

    /**
     * Only assignments reach here; the initial value given to the constructor leaves the json
     * untouched, and a null assignment is still written.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Long?, newValue: Long?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
