/*
 * Gson model of the location and GDPR-data privacy flags, keyed by the companion constants.
 */
package io.wondrous.sns.api.tmg.profile.model

import com.google.gson.annotations.SerializedName

data class TmgPrivacySettings(
    @SerializedName(SHOW_LOCATION)
    val showLocation: Boolean = true,

    @SerializedName(SHOW_GDPR_DATA)
    val showGdprData: Boolean?
) {
    /**
     * TmgPrivacySettingsPatch writes its patch JSON under these same keys.
     */
    companion object {
        const val SHOW_LOCATION = "show_location"
        const val SHOW_GDPR_DATA = "show_gdpr_data"
    }
}
