/*
 * UpdatesFilterFlow hands this collector to its upstream, so the filtering happens inside each
 * emit before the downstream collector sees anything.
 */
package com.rensavik.commons.feature.media

import com.rensavik.commons.feature.media.Downloader.Update
import kotlinx.coroutines.flow.FlowCollector

// forwards only the updates that belong to downloadId
class UpdatesFilterCollector(private val collector: FlowCollector<Update>, val downloadId: String) : FlowCollector<Update> {
    override suspend fun emit(value: Update) {
        if(value.downloadId == downloadId) collector.emit(value)
    }

}
