/*
 * Shared view of subscription settings for the current user and other users; the companion
 * constants are the JSON keys both implementations give to @SerializedName, so changing one
 * changes what Gson reads.
 */
package io.wondrous.sns.api.tmg.subscriptions

interface TmgSubsSettings {
    companion object {
        const val FIELD_CHAT_COLOR = "chatColor"
        const val FIELD_CHAT_COLOR_ID = "chatColorId"
        const val FIELD_EMOJI = "emoji"
        const val FIELD_GROUP_NAME = "groupName"
        const val FIELD_NOTE = "subscriberNote"
        const val FIELD_HEART_EMOJI = "heartEmoji"
    }

    val chatColor: TmgSubsColorTheme
    val emojis: String?
    val emojisUpdatedAt: Long?
    val groupName: String?
    val groupNameUpdatedAt: Long?
    val note: String?
    val heartEmoji: String?
}
