package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch
import kotlin.properties.Delegates

/**
 * A field never assigned stays out of the patch; assigning null writes an explicit JSON null.
 */
class TmgPrivacySettingsPatch : JsonPatch() {
    // Each assignment is written straight into the patch JSON under its field name.
    var showLocation: Boolean? by Delegates.observable<Boolean?>(null) { _, _, newValue ->
        json.addProperty(TmgPrivacySettings.SHOW_LOCATION, newValue)
    }
    var showGdprData: Boolean? by Delegates.observable<Boolean?>(null) { _, _, newValue ->
        json.addProperty(TmgPrivacySettings.SHOW_GDPR_DATA, newValue)
    }
}
