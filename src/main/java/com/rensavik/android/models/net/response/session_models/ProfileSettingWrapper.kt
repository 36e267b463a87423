/*
 * Wraps the ProfileSetting that Gson reads from the JSON field profile_setting.
 */
package com.rensavik.android.models.net.response.session_models

import com.google.gson.annotations.SerializedName

class ProfileSettingWrapper(
  @SerializedName("profile_setting") val profileSetting: ProfileSetting
)
