/*
 * Limits for editing subscriber settings, covering color choices, grid columns, emoji count,
 * length limits and cooldowns; both minimum cooldowns default to one day, which is 86,400,000 ms.
 */
package sns.live.subs.data

import java.util.concurrent.TimeUnit

class SubscriberSettingsConfig(
    val colorOptions: List<SubsChatColorTheme>,
    colorColumnCount: Int = 3,
    emojisLimit: Int = 3,
    emojisCooldownMs: Long,
    emojisCooldownMinMs: Long = TimeUnit.DAYS.toMillis(1),
    groupNameCooldownMs: Long,
    groupNameLengthLimit: Int,
    groupNameCooldownMinMs: Long = TimeUnit.DAYS.toMillis(1),
    noteLengthLimit: Int
)
