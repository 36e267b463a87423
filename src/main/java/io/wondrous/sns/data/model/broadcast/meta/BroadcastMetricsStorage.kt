package io.wondrous.sns.data.model.broadcast.meta

import androidx.collection.LruCache

/**
 * Holds [BroadcastMetrics] for active broadcasts, keyed by broadcast id.
 */
class BroadcastMetricsStorage : LruCache<String, BroadcastMetrics>(MAX_SIZE) {

    /**
     * Returns the [BroadcastMetrics] for [key], creating and caching one when absent.
     */
    @Synchronized
    fun getOrCreate(key: String): BroadcastMetrics {
        // On a miss LruCache calls create(), which never returns null, so the !! cannot fail.
        return get(key)!!
    }

    override fun create(key: String): BroadcastMetrics {
        return BroadcastMetrics(key)
    }

    companion object {

        /**
         * Keeps at most 10 broadcasts. Evicted entries are recreated with fresh counts on the next
         * lookup.
         */
        private const val MAX_SIZE: Int = 10

        @JvmStatic
        val instance: BroadcastMetricsStorage = BroadcastMetricsStorage()

    }
}
