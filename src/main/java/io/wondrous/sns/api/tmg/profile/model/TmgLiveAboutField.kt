/*
 * Delegate that writes each assigned nullable String into the owner's json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgLiveAboutField(initialValue: String?, private val owner: JsonPatch, private val fieldName: String) : ObservableProperty<String?>(initialValue) {
    /**
     * Runs after every set, even an unchanged one; the constructor's initial value never reaches
     * the json.
     */
    override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
        owner.json.addProperty(fieldName, newValue)
    }
}
