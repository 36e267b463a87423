/*
 * Receives download updates for a view model. A completed update replaces the player's media item
 * with a file URI for the downloaded file, in place of the remote source set at start-up.
 */
package com.rensavik.commons.feature.media

import android.net.Uri
import androidx.media3.common.MediaItem
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadUpdateCollector(private val viewModel: ViewMediaViewModel) : FlowCollector<Downloader.Update> {
    override suspend fun emit(value: Downloader.Update) {
        when (value) {
            is Downloader.Update.Complete -> {
                val uri = Uri.fromFile(value.file)
                viewModel.player.setMediaItem(MediaItem.fromUri(uri))
            }

            is Downloader.Update.Error ->  { }
            is Downloader.Update.Progress -> {
            }
        }
    }
}
