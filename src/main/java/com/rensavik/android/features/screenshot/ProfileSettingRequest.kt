/*
 * A request body that Gson serializes with the single setting under the "profile_setting" key.
 */
package com.rensavik.android.features.screenshot

import com.google.gson.annotations.SerializedName
import com.rensavik.feature.settings.data.ProfileSetting

class ProfileSettingRequest(@SerializedName(value = "profile_setting") private val profileSetting: ProfileSetting)
