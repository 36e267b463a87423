/*
 * Groups the four per-feature subscription settings that Gson reads from one JSON object, renaming
 * subscriberNote to note and chatColors to chatColor.
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsSettingsConfig(
    @SerializedName("emoji") val emoji: TmgSubsSettingsEmojiConfig,
    @SerializedName("groupName") val groupName: TmgSubsSettingsGroupNameConfig,
    @SerializedName("subscriberNote") val note: TmgSubsSettingsNoteConfig,
    @SerializedName("chatColors") val chatColor: TmgSubsSettingsChatColorConfig
)
