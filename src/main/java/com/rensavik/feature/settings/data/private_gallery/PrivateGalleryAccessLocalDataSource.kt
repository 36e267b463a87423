/*
 * Keeps gallery permissions in memory, keyed by each item's key in insertion order, as the local
 * side of the private gallery repository.
 */
package com.rensavik.feature.settings.data.private_gallery

import com.rensavik.commons.base.data.LocalDataSource
import com.rensavik.commons.base.data.StableModel
import com.rensavik.commons.net.models.GalleryPermission
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class PrivateGalleryAccessLocalDataSource(
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalDataSource<GalleryPermission>(ioDispatcher) {

    val permissions: LinkedHashMap<Long, GalleryPermission> = LinkedHashMap()

    override fun put(item: GalleryPermission, replace: Boolean) =
        with(item as GalleryPermission) {
            // A repeated key overwrites the stored permission but keeps its first position in the
            // map.
            permissions[item.key] = this
        }

}
