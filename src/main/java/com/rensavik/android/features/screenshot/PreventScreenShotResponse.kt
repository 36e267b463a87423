/*
 * Wraps the profile setting that Gson reads from the "profile_setting" JSON key.
 */
package com.rensavik.android.features.screenshot

import com.google.gson.annotations.SerializedName
import com.rensavik.feature.settings.data.ProfileSetting

class PreventScreenShotResponse(@SerializedName(value = "profile_setting") val profileSetting: ProfileSetting) {
    /**
     * This is true only when data is the Boolean true; null or data of any other type gives false.
     */
    val isScreenShotDisabled: Boolean
        get() = profileSetting.data as? Boolean ?: false
}
