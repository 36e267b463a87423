package io.wondrous.sns.data.model.broadcast.meta

import com.meetme.util.kt.Delegates

/**
 * Holds metrics and metadata of a broadcast related to its viewership.
 */
data class BroadcastMetrics(
    val broadcastId: String
) {
    /**
     * Sum for the number of diamonds of the broadcast.
     */
    var diamondsCount by Delegates.incremental(0L)

    /**
     * Count of likes during broadcast from regular users.
     */
    var regularLikesCount: Int by Delegates.incremental(0)

    /**
     * Count of likes during broadcast from subscribed users.
     */
    var subscriberLikesCount: Int by Delegates.incremental(0)

    /**
     * Total count of likes during a broadcast.
     */
    val totalLikesCount: Int
        get() {
            // Sum of both like counts. For example, 3 regular and 2 subscriber likes give 5. Int
            // addition wraps on overflow.
            var totalLikesCount = regularLikesCount
            totalLikesCount += subscriberLikesCount
            return totalLikesCount
        }

    /**
     * Current viewers count.
     */
    var viewersCount: Int by Delegates.incremental(0)

    /**
     * Number of followers.
     */
    var followerCount: Int by Delegates.incremental(0)

    /**
     * The level points of the streamer at the start of the broadcast; can be assigned only once.
     */
    var levelPointsAtStart: Long? by Delegates.once(null)

    /**
     * The current level point count of the streamer. Starts as null and can only increase.
     */
    var levelPoints: Long? by Delegates.incremental(null)

    /**
     * Adds [count] to the regular likes and returns the resulting count.
     */
    fun regularLikesCountIncBy(count: Int): Int {
        // The += goes through the delegate's setter, and the value returned is read back from the
        // delegate, so it reflects what was actually stored.
        regularLikesCount += count
        return regularLikesCount
    }

    /**
     * Adds [count] to the subscriber likes and returns the resulting count.
     */
    fun subscriberLikesCountIncBy(count: Int): Int {
        subscriberLikesCount += count
        return subscriberLikesCount
    }

    /**
     * Written by hand because a data class toString lists only broadcastId; it adds the body
     * properties and the derived totalLikesCount.
     */
    override fun toString(): String {
        return "BroadcastMetrics(" +
                "broadcastId=$broadcastId, " +
                "diamondsCount=$diamondsCount, " +
                "followerCount=$followerCount, " +
                "levelPoints=$levelPoints, " +
                "levelPointsAtStart=$levelPointsAtStart, " +
                "regularLikesCount=$regularLikesCount, " +
                "subscriberLikesCount=$subscriberLikesCount, " +
                "totalLikesCount=$totalLikesCount, " +
                "viewersCount=$viewersCount)"
    }

}
