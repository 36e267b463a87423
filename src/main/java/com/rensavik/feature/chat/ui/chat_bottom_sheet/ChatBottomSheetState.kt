/*
 * Holds the chat bottom sheet's recent media, selected media and per-type options as Compose
 * snapshot lists, so reads during composition recompose when items change. The companion Saver
 * writes the three lists in a fixed order and builds a new state from them after recreation.
 */
package com.rensavik.feature.chat.ui.chat_bottom_sheet

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.rensavik.feature.chat.domain.model.MediaMessageUpload

class ChatBottomSheetState constructor(
    recentMedia: List<MediaMessageUpload> = emptyList(),
    selectedMedia: List<MediaMessageUpload> = emptyList(),
    mediaOptions: List<MediaMessageOption> = emptyList(),
) {

    /**
     * Each constructor argument is spread into a new snapshot list, so later changes to the
     * caller's list are not seen here.
     */
    val recentMedia: SnapshotStateList<MediaMessageUpload> =
        mutableStateListOf(*recentMedia.toTypedArray())

    private val _selectedMedia: SnapshotStateList<MediaMessageUpload> =
        mutableStateListOf(*selectedMedia.toTypedArray())

    val selectedMedia: SnapshotStateList<MediaMessageUpload> = _selectedMedia

    val mediaOptions: SnapshotStateList<MediaMessageOption> =
        mutableStateListOf(*mediaOptions.toTypedArray())

    companion object {

        val Saver: Saver<ChatBottomSheetState, *> = listSaver(
            save = {
                listOf(
                    it.recentMedia,
                    it.selectedMedia,
                    it.mediaOptions
                )
            },
            restore = {
                ChatBottomSheetState(
                    recentMedia = it[0] as List<MediaMessageUpload>,
                    selectedMedia = it[1] as List<MediaMessageUpload>,
                    mediaOptions = it[2] as List<MediaMessageOption>
                )
            }
        )
    }
}
