/*
 * Per-user subscriber chat customisation: color theme, group name, emojis, note and heart emoji,
 * with optional millisecond update times for the group name and emojis.
 */
package sns.live.subs.data

data class SubscriberSettings(
    val userId: String,
    val chatColor: SubsChatColorTheme,
    val groupName: String?,
    val groupNameUpdatedAtMs: Long?,
    val emojis: String?,
    val emojisUpdatedAtMs: Long?,
    val note: String?,
    val heartEmoji: String?
)
