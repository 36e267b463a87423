/*
 * Pages through granted private gallery access and revokes it: each page comes from the remote
 * source, is cached in the local store, then handed to paging as the members who hold access,
 * while revoke calls go straight to the API and report only success.
 */
package com.rensavik.feature.settings.data.private_gallery

import androidx.paging.PagingSource
import com.rensavik.commons.base.data.TypedHornetRepository
import com.rensavik.commons.net.models.GalleryPermission

internal class PrivateGalleryAccessRepository(
    private val apiService: PrivateGalleryAccessApiService,
    private val localDataSource: PrivateGalleryAccessLocalDataSource = PrivateGalleryAccessLocalDataSource(),
    private val remoteDataSource: PrivateGalleryAccessRemoteDataSource = PrivateGalleryAccessRemoteDataSource(apiService)
) : TypedHornetRepository<GalleryPermission, Long>(localDataSource, remoteDataSource) {

    suspend fun getPermissionsList(page: Int? = null, perPage: Int): PagingSource.LoadResult.Page<Int, com.rensavik.commons.net.models.MicroMemberSearchResult> =
        remoteDataSource.getPermissionsList(page, perPage).let { result ->
            localDataSource.putAll(result)
            // The next key is one past the requested page while the page came back full: page null
            // with perPage 20 and 20 results gives 2, while 7 results ends paging.
            PagingSource.LoadResult.Page(
                data = result.map { it.member },
                prevKey = null, // Only paging forward.
                nextKey = if (result.size < perPage) null else (page ?: 1) + 1
            )
        }

    /** True when the server took the member's access back. */
    suspend fun revoke(memberId: Long): Boolean =
        apiService.revokePhotoPermission(memberId).isSuccessful

    /** True when the server took every access back. */
    suspend fun revokeAll(): Boolean =
        apiService.revokeAllPhotoPermissionsSuspend().isSuccessful
}
