/*
 * Fetches a member's private gallery photos and serves repeat requests from a cache shared across
 * all instances in the companion object. On a miss, the request goes through handleRequest, whose
 * success callback parses the response with Gson, stores it under the member id and passes it on.
 */
package com.rensavik.android.features.manage_private_access

import com.rensavik.android.commons.base.BaseInteractor
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.manage_private_access.models.PrivateGalleryPhotosResponseWrapper
import com.rensavik.android.net.HornetApiClient
import java.util.HashMap

class ManagePrivateGalleriesInteractor(client: HornetApiClient? = SimpleDi.client()) : BaseInteractor(client) {

    companion object {
        // Already loaded photo lists, keyed by member id
        val getPhotosCache: HashMap<Long, PrivateGalleryPhotosResponseWrapper> = HashMap()
    }

    fun getPhotos(
        memberId: Long,
        onResult: (PrivateGalleryPhotosResponseWrapper) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val cachedPhotos = getPhotosCache[memberId]
        // On a hit, onResult runs synchronously and no request is made, so cached data is not
        // refreshed here.
        if (cachedPhotos != null) {
            onResult(cachedPhotos)
            return
        }
        handleRequest(
            {
                client?.service?.getPrivateGalleryPhotos(memberId)
            },
            { response ->
                val wrapperResponse: PrivateGalleryPhotosResponseWrapper =
                    SimpleDi.gson.fromJson(response, PrivateGalleryPhotosResponseWrapper::class.java) ?: throw Exception("")
                // Only parsed responses are cached; a null parse result throws before reaching
                // this line.
                getPhotosCache[memberId] = wrapperResponse
                onResult(wrapperResponse)
            },
            { error ->
                onError(error)
            },
        )
    }
}
