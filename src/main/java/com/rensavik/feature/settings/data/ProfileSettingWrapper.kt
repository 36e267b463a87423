/*
 * Gson envelope that nests one ProfileSetting under the profile_setting JSON key.
 */
package com.rensavik.feature.settings.data

import com.google.gson.annotations.SerializedName

class ProfileSettingWrapper(
	@SerializedName("profile_setting") val profileSetting: ProfileSetting
)
