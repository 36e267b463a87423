package com.rensavik.android.features.screenshot

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.session_models.ProfileSetting

/**
 * request body on prevent screenshot
 * @param profileSetting - screenshot settings
 */
class PreventScreenShotRequest(
    @SerializedName("profile_setting")
    private val profileSetting: ProfileSetting
)
