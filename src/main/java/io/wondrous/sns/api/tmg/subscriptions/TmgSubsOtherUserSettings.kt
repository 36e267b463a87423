/*
 * Another user's settings read by Gson; unlike the current user's, the full chat color theme
 * arrives inline under the "chatColor" key, and no update timestamps are carried.
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsOtherUserSettings(
    @SerializedName(TmgSubsSettings.FIELD_CHAT_COLOR)
    override val chatColor: TmgSubsColorTheme,

    @SerializedName(TmgSubsSettings.FIELD_EMOJI)
    override val emojis: String?,

    @SerializedName(TmgSubsSettings.FIELD_GROUP_NAME)
    override val groupName: String?,

    @SerializedName(TmgSubsSettings.FIELD_NOTE)
    override val note: String?,

    @SerializedName(TmgSubsSettings.FIELD_HEART_EMOJI)
    override val heartEmoji: String?
) : TmgSubsSettings {

    /**
     * Both timestamps are always null here, which the interface allows by declaring them nullable.
     */
    override val emojisUpdatedAt: Long? = null

    override val groupNameUpdatedAt: Long? = null
}
