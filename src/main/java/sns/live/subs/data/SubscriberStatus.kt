/*
 * Pairs a streamer id with a subscribed flag and subscriber settings.
 */
package sns.live.subs.data

data class SubscriberStatus(
    val streamerId: String,
    val subscribed: Boolean,
    val settings: SubscriberSettings
)
