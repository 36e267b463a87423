package com.rensavik.feature.settings.data.private_gallery

import com.rensavik.commons.net.ApiService
import com.rensavik.commons.net.models.PrivateGalleryPermissionList
import retrofit2.http.GET
import retrofit2.http.Query

interface PrivateGalleryAccessApiService : ApiService {

    /**
     * Pages are numbered. The repository treats a page shorter than per_page as the last one.
     */
    @GET("permissions/private_photo_access")
    suspend fun getPhotoPermissionsSuspend(@Query("page") page: Int, @Query("per_page") perPage: Int): PrivateGalleryPermissionList

}
