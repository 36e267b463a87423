/*
 * Narrows an upstream of download updates to one download id by collecting that upstream through
 * an UpdatesFilterCollector; collecting ends only when the upstream does.
 */
package com.rensavik.commons.feature.media

import com.rensavik.commons.feature.media.Downloader.Update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdatesFilterFlow(private val upstream: Flow<Update>, val downloadId: String): Flow<Update> {
    override suspend fun collect(collector: FlowCollector<Update>) {
        upstream.collect(UpdatesFilterCollector(collector, downloadId))
    }

}
