/*
 * LRU of at most three replay subjects keyed by user id. A missing key creates a subject that
 * keeps only the latest response, for up to ten seconds on the computation scheduler.
 */
package io.wondrous.sns.api.tmg.metadata

import androidx.collection.LruCache
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.wondrous.sns.api.tmg.metadata.response.TmgBroadcastMetadataResponse
import java.util.concurrent.TimeUnit

internal class TmgMetadataCacheByUser :
        LruCache<String, ReplaySubject<TmgBroadcastMetadataResponse>>(3) {
    override fun create(key: String): ReplaySubject<TmgBroadcastMetadataResponse> {
        return ReplaySubject.createWithTimeAndSize(
            10,
            TimeUnit.SECONDS,
            Schedulers.computation(),
            1
        )
    }
}
