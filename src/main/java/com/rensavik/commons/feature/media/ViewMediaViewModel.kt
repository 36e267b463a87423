/*
 * Holds the player and downloader for the media screen and reads its source and screenshot flag
 * from saved state. Start-up prepares the player and sets the source as its media item. Clearing
 * the view model releases the player.
 */
package com.rensavik.commons.feature.media

import android.webkit.URLUtil
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ViewMediaViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val player: Player,
    val mediaDownloader: HornetMediaDownloader
) : ViewModel() {
    /**
     * A missing source becomes an empty string, not null.
     */
    val mediaSource = savedStateHandle.get<String>("mediaSource") ?: ""
    val disableScreenshot = savedStateHandle.get<Boolean>("disableScreenshot") ?: false

    init {
        // The value is read but not used yet.
        savedStateHandle.get<Boolean>("autoDownload")
        URLUtil.isValidUrl(mediaSource)
        player.prepare()
        player.setMediaItem(MediaItem.fromUri(mediaSource))
    }

    override fun onCleared() {
        // release player
        super.onCleared()
        player.release()
    }
}
