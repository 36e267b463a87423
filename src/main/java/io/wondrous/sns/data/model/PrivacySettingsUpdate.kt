/*
 * Records partial privacy settings edits: assigning either property, even to null or its current
 * value, adds its Field to changedFields.
 */
package io.wondrous.sns.data.model

import kotlin.properties.Delegates

class PrivacySettingsUpdate : Update<PrivacySettingsUpdate.Field>() {
    enum class Field {
        ShowLocation,
        ShowGdprData;
    }

    var showLocation: Boolean? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.ShowLocation)
    }

    var showGdprData: Boolean? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.ShowGdprData)
    }
}
