/*
 * Maps Gson-named JSON keys onto two deeplinks, a settings text and a profile-link flag, which
 * defaults to false when the constructor omits it.
 */
package com.rensavik.commons.feature.atomic_config.hornetx

import com.google.gson.annotations.SerializedName

data class HornetXConfig(
    @SerializedName("hornet_x_feed_cta_deeplink") val feedCta: String,
    @SerializedName("hornet_x_settings_cta_deeplink") val settingsCta: String,
    @SerializedName("hornet_x_settings_cta_text") val settingsText: String,
    @SerializedName("hx_profile_in_hornet_setting")val linkInProfile: Boolean = false
)
