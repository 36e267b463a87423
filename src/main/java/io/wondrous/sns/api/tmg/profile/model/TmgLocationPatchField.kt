/*
 * Delegate that stores a nested location patch in the owner's json under fieldName whenever the
 * property is assigned.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgLocationPatchField(initialValue: TmgLocationPatch?, private val owner: JsonPatch, private val fieldName: String) : ObservableProperty<TmgLocationPatch?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: TmgLocationPatch?, newValue: TmgLocationPatch?) {
        // The nested patch's own json becomes the value, and assigning null stores null; the
        // initial value is never written.
        owner.json.add(fieldName, newValue?.json)
    }
}
