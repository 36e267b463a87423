/*
 * Enumerates five kinds of subscription setting, from emoji through heart option.
 */
package sns.live.subs.data

enum class StreamerSubsSettings {
    EMOJI,
    GROUP_NAME,
    NOTE,
    CHAT_COLOR,
    HEART_OPTION
}
