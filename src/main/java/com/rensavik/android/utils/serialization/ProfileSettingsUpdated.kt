/*
 * PubNub notification that Gson fills from a "session" object; its "profile_settings" array is
 * parsed into a list of ProfileSetting values nested in Session.
 */
package com.rensavik.android.utils.serialization

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.feature.settings.data.ProfileSetting

class ProfileSettingsUpdated(
  @SerializedName("session") val session: Session,
) : PubNubNotification {
  class Session(@SerializedName("profile_settings") val profileSettings: List<ProfileSetting>)
}
