/*
 * Fetches one page of private gallery permissions from the API and unwraps each list entry to its
 * permission.
 */
package com.rensavik.feature.settings.data.private_gallery

import com.rensavik.commons.base.data.TypedRemoteDataSource
import com.rensavik.commons.net.models.GalleryPermission
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PrivateGalleryAccessRemoteDataSource(
    apiService: PrivateGalleryAccessApiService,
    ioDispatcher: CoroutineDispatcher = Dispatchers.Default
) : TypedRemoteDataSource<GalleryPermission, PrivateGalleryAccessApiService, Long>(apiService, ioDispatcher) {

    suspend fun getPermissionsList(page: Int? = null, perPage: Int): List<GalleryPermission> {
        // A null page means the first page, so callers can start paging without a key.
        val pageInt = page ?: 1

        return apiService.getPhotoPermissionsSuspend(pageInt, perPage).permissions.map {
            it.permission
        }
    }
}
