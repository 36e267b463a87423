/*
 * Subscription kinds, each carrying its lowercase hyphenated string value.
 */
package sns.live.subs.data

enum class SubsType(val value: String) {
    DAILY_DOUGH("daily-dough"),
    PREMIUM("premium"),
    STREAMER("streamer")
}
