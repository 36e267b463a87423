/*
 * Holds one subscription's duration as a Long, with value-based equality.
 */
package sns.live.subs.data

data class SnsSubscription(val duration: Long)
