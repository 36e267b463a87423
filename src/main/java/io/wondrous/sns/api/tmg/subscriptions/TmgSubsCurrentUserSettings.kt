/*
 * Current user's settings read by Gson; the chat color arrives only as an id, which is resolved
 * against the theme options in config, and both update timestamps are also read from config.
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsCurrentUserSettings(
    @SerializedName(TmgSubsSettings.FIELD_CHAT_COLOR_ID)
    val chatColorId: String,

    @SerializedName(TmgSubsSettings.FIELD_EMOJI)
    override val emojis: String?,

    @SerializedName(TmgSubsSettings.FIELD_GROUP_NAME)
    override val groupName: String?,

    @SerializedName(TmgSubsSettings.FIELD_NOTE)
    override val note: String?,

    @SerializedName(TmgSubsSettings.FIELD_HEART_EMOJI)
    override val heartEmoji: String?,

    @SerializedName("config")
    val config: TmgSubsSettingsConfig
): TmgSubsSettings {

    /**
     * Searched again on every access; first throws NoSuchElementException when no option has an id
     * equal to chatColorId.
     */
    override val chatColor: TmgSubsColorTheme
        get() = config.chatColor.options.first { it.id == chatColorId }

    override val emojisUpdatedAt: Long
        get() = config.emoji.updatedAt

    override val groupNameUpdatedAt: Long
        get() = config.groupName.updatedAt
}
