/*
 * Keeps guest display sources for up to five broadcasts, one per broadcast id, each built on its
 * first lookup. A source pairs the display fetched from the API with later displays taken from
 * guest settings change messages in that broadcast's metadata stream.
 */
package io.wondrous.sns.data

import androidx.collection.LruCache
import io.reactivex.Observable
import io.wondrous.sns.data.common.ComposeSource
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.broadcast.guest.GuestSettingsChangedMessage

class TmgMetadataRepositoryDisplaySizeCache(
    private val repository: TmgMetadataRepository
) : LruCache<String, ComposeSource<GuestDisplay>>(5) {
    public override fun create(broadcastId: String): ComposeSource<GuestDisplay> {
        val keepAlive: Observable<GuestDisplay> = repository.getGuestDisplayFromApi(broadcastId)
        val cacheChanges = repository.broadcastMetadata(broadcastId).ofType(
            GuestSettingsChangedMessage::class.java
        ).map { mapSettingsToDisplay(it) }
        return ComposeSource(keepAlive, cacheChanges)
    }

    companion object {
        @JvmStatic
        fun mapSettingsToDisplay(message: GuestSettingsChangedMessage): GuestDisplay {
            return message.component1().display
        }

        // Applies the given mapper to a settings message and hands back the display it yields
        @JvmStatic
        fun mapGuestDisplay(function: (Any?) -> Any?, p0: Any?): GuestDisplay {
            return function.invoke(p0) as GuestDisplay
        }
    }
}
