package com.rensavik.feature.settings.data.private_gallery

import com.rensavik.commons.net.ApiService
import com.rensavik.commons.net.models.PrivateGalleryPermissionList
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PrivateGalleryAccessApiService : ApiService {

    /**
     * Pages are numbered. The repository treats a page shorter than per_page as the last one.
     */
    @GET("permissions/private_photo_access")
    suspend fun getPhotoPermissionsSuspend(@Query("page") page: Int, @Query("per_page") perPage: Int): PrivateGalleryPermissionList

    /** Takes back the access the member was given to the private gallery. */
    @DELETE("permissions/private_photo_access/{member_id}")
    suspend fun revokePhotoPermission(@Path("member_id") memberId: Long): retrofit2.Response<Unit>

    /** Takes back every access given to the private gallery. */
    @DELETE("permissions/private_photo_access/destroy_all")
    suspend fun revokeAllPhotoPermissionsSuspend(): retrofit2.Response<Unit>
}
