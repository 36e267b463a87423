/*
 * Delegate that turns each assigned list of strings into a JSON array and stores it in the owner's
 * json under fieldName.
 */
package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.JsonArray

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TmgLanguagesPatchField(initialValue: List<String>?, private val owner: JsonPatch, private val fieldName: String) : ObservableProperty<List<String>?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: List<String>?, newValue: List<String>?) {
        owner.json.add(
                fieldName,
                newValue?.fold(JsonArray()) { array, interest -> array.add(interest); array }
        )
    }
}
