/*
 * Delegate that stores a nested privacy-settings patch in the owner's json under fieldName each
 * time the property is assigned.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TmgPrivacySettingsPatchField(initialValue: TmgPrivacySettingsPatch?,
                                            private val owner: JsonPatch,
                                            private val fieldName: String)
    : ObservableProperty<TmgPrivacySettingsPatch?>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: TmgPrivacySettingsPatch?, newValue: TmgPrivacySettingsPatch?) {
        // The value stored is the nested patch's json, read at the moment of assignment; assigning
        // null stores null, and the constructor's initial value is never written.
        owner.json.add(fieldName, newValue?.json)
    }
}
