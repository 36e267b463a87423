/*
 * Lists two tabs of the streamer subscription tools: subscribers and settings.
 */
package sns.live.subs.data

enum class StreamerSubToolsTab {
    SUBSCRIBERS,
    SETTINGS,
}
